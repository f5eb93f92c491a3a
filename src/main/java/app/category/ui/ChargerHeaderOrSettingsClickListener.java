/*
 * Click handler shared by two screens and selected by id. With id 0 on a CategoryActivity it opens
 * the charger category. If AdManager reports an ad loaded, it shows the ad and leaves
 * ChargerAdListener in ActionHolder.pendingCallback to finish the navigation. Otherwise it writes
 * the "category" preference and starts WrapperActivityCategory at once. Any other id, on an
 * ApplyAnimationActivity, starts SettingActivity with a "fragment" extra.
 */
package app.category.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity;
import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

import app.ads.ActionHolder;
import app.ads.AdManager;

/**
 * Id 0 expects a CategoryActivity and opens the "charger" category. Any other id expects an
 * ApplyAnimationActivity and opens SettingActivity.
 */
public final class ChargerHeaderOrSettingsClickListener implements View.OnClickListener {
    public final int id;
    public final AppCompatActivity host;

    /**
     * The argument order is (host, id), the reverse of the (kind, target) order used by
     * ChargerOrClassicListHandler.
     */
    public ChargerHeaderOrSettingsClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // With an ad ready, only the ad and ChargerAdListener are set up. The preference
                // and the wrapper launch are skipped on this path.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    // The navigation now waits for ChargerAdListener, which writes the same
                    // "charger" value and starts the same activity.
                    ActionHolder.pendingCallback = new ChargerAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // apply() updates the in-memory preferences at once, so "charger" is stored before
                // the wrapper activity starts.
                sharedPreferences.edit().putString("category", "charger").apply();
                categoryActivity.startActivity(new Intent(categoryActivity, WrapperActivityCategory.class));
                return;
            // Any id other than 0 arrives here, so the host must be an ApplyAnimationActivity or
            // the cast throws ClassCastException.
            default:
                ApplyAnimationActivity applyAnimationActivity = (ApplyAnimationActivity) this.host;
                // The application context only supplies the package for the explicit component.
                // The launch still goes through the activity, so no new-task flag is needed.
                Intent intent = new Intent(applyAnimationActivity.getApplicationContext(), SettingActivity.class);
                intent.putExtra("fragment", "setting");
                applyAnimationActivity.startActivity(intent);
                return;
        }
    }
}
