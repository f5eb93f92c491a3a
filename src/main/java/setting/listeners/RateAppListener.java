package setting.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

public final class RateAppListener implements View.OnClickListener{

    public final SettingActivity activity;

    public RateAppListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity settingActivity = activity;
        try {
            // The market scheme opens the installed store app. Any exception here, such as no app
            // handling the scheme, falls back to the web store page.
            settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + settingActivity.getPackageName())));
        } catch (Exception e) {
            // Fall back to the web version of the store page
            try {
                Uri uri = Uri.parse("https://market.android.com/details?id=" + settingActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                settingActivity.startActivity(intent);
            } catch (Exception e2) {
                // This toast is reached only when neither the store app
                // nor the web link can be opened.
                Toast.makeText(settingActivity.getApplicationContext(), "No Application Found to open link", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
