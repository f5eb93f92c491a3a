/*
 * One click listener for two screens, with the id fixed at construction picking the branch. Id 0
 * delegates to the host's onBackPressed. Any other id tries an ACTION_VIEW intent for an external
 * page and falls back to a second intent if the first start throws. Only when both fail is the
 * user told, with a short toast.
 */
package app.category.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;
import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

/**
 * Id 0 expects a CategoryActivity and behaves like back. Any other id expects a SettingActivity
 * and opens the developer page link. A mismatched activity throws ClassCastException on click.
 */
public final class BackOrMoreAppsClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value, negatives included, takes the link branch.
     */
    public final int id;

    /**
     * Cast to the concrete activity type only on click, so a host of the wrong type isn't noticed
     * when the listener is built.
     */
    public final AppCompatActivity host;

    public BackOrMoreAppsClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) host;
                categoryActivity.onBackPressed();
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) host;
                // startActivity throws when no app handles the VIEW intent. The catch then tries a
                // second VIEW intent, and a toast is shown only if that one throws too.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    settingActivity.startActivity(intent);
                } catch (Exception e) {
                    try {
                        Uri parse = Uri.parse("");
                        settingActivity.startActivity(new Intent(Intent.ACTION_VIEW, parse));
                    } catch (Exception fallbackError) {
                        // Both exceptions are discarded without logging; the toast is the only
                        // trace of the failure.
                        Toast.makeText(settingActivity, "No Application Found to open link", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

}
