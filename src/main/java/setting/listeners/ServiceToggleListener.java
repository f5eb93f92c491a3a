/*
 * Switch handler that turns the background service on or off and records the choice in shared
 * preferences. It first reads the sticky battery broadcast to learn whether the device is
 * charging. When the switch is turned on while charging, it also opens the charging animation
 * screen at once. The switch state is staged on the editor and written by the final apply.
 */
package setting.listeners;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.charginganimationapplication.services.MyService;
import com.example.charginganimationapplication.ui.activities.charging.ChargingAnimationActivity;
import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

public final class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final SettingActivity activity;
    public final SharedPreferences.Editor editor;

    public ServiceToggleListener(SettingActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = activity;
        SharedPreferences.Editor edit = editor;

        Integer status;
        boolean isCharging = false;
        // Sticky battery broadcast; status 2 means the device is charging.
        Intent batteryStatus = settingActivity.getApplicationContext().registerReceiver(null,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // registerReceiver with a null receiver only returns the last sticky broadcast, and gives
        // null if there is none, which counts as not charging.
        if (batteryStatus != null) {
            status = Integer.valueOf(batteryStatus.getIntExtra("status", -1));
        } else {
            status = null;
        }
        if (status != null && status.intValue() == BatteryManager.BATTERY_STATUS_CHARGING) {
            isCharging = true;
        }
        if (isChecked) {
          Toast.makeText(settingActivity.getApplicationContext(), "The service is starting", Toast.LENGTH_SHORT).show();
          if (isCharging) {
              settingActivity.startActivity(new Intent(settingActivity.getApplicationContext(), ChargingAnimationActivity.class));
              // This flag is written right away by its own apply, before the service is started.
              edit.putBoolean("animation", true).apply();
          }
          // Staged only; the apply at the end of the method writes it.
          edit.putBoolean("isChecked", true);
            Intent intent = new Intent(settingActivity.getApplicationContext(), MyService.class);
            // On newer Android versions startService can throw IllegalStateException when the app
            // may not start background services; the preference is still saved.
            try {
                settingActivity.getApplicationContext().startService(intent);
            } catch (IllegalStateException e) {
                Toast.makeText(settingActivity.getApplicationContext(), "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(settingActivity.getApplicationContext(), "The service has been stopped", Toast.LENGTH_SHORT).show();
            edit.putBoolean("isChecked", false);
            Intent stopIntent = new Intent(settingActivity.getApplicationContext(), MyService.class);
            // Stopping uses the same explicit component as starting, so it targets the service
            // started above.
            settingActivity.getApplicationContext().stopService(stopIntent);
        }
        edit.apply();
    }
}
