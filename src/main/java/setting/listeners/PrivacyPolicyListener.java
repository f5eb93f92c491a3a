/*
 * Click handler that opens the privacy policy page in whatever app handles ACTION_VIEW for the
 * URI. It shows a short toast instead of crashing when no such app exists.
 */
package setting.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

public final class PrivacyPolicyListener implements View.OnClickListener{
    public final SettingActivity activity;

    public PrivacyPolicyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity settingActivity = activity;
        Uri uri = Uri.parse("https://policy.example/home");
        try {
            // startActivity throws ActivityNotFoundException when no installed app can view the
            // URI, which the catch below handles.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            settingActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(settingActivity, "Couldn't launch the market", Toast.LENGTH_SHORT).show();
        }
    }

}
