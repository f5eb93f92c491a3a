/*
 * Click handler that sends the settings screen's back action to the activity, as if the system
 * back button had been pressed.
 */
package setting.listeners;

import android.view.View;

import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

public final class BackButtonListener implements View.OnClickListener{
    public final SettingActivity activity;

    public BackButtonListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        SettingActivity settingActivity = activity;
        settingActivity.onBackPressed();
    }
}
