/*
 * Click handler for four screens, chosen by id. On the category screen it opens the "unique"
 * category, going through UniqueAdListener when an interstitial is loaded. On the wrapper screen
 * it forwards to onBackPressed. On the apply screen it sends the user to the overlay permission
 * settings for this app when drawing over other apps is not yet allowed, then closes the dialog.
 * On the main screen it opens SettingActivity.
 */
package app.category.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity;
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity;
import com.example.charginganimationapplication.ui.activities.setting.SettingActivity;

import app.ads.ActionHolder;
import app.ads.AdManager;

/**
 * Id 0 expects a CategoryActivity ("unique" category). Id 1 expects a WrapperActivityCategory and
 * goes back. Id 2 expects an ApplyAnimationActivity and handles overlay permission. Any other id
 * expects a MainActivity and opens SettingActivity. A mismatched activity throws
 * ClassCastException.
 */
public final class UniqueHeaderBackOverlayOrSettingsClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Cast in onClick to the type the id needs. Any value above 2 or below 0 expects a
     * MainActivity.
     */
    public final AppCompatActivity host;

    public UniqueHeaderBackOverlayOrSettingsClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // With an ad ready, only the ad and UniqueAdListener are set up, and nothing is
                // stored or started here.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    // Stored after show() is called. The static slot holds one callback, so this
                    // replaces whatever an earlier click left there.
                    ActionHolder.pendingCallback = new UniqueAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // apply() updates the in-memory preferences at once, so "unique" is stored before
                // the wrapper activity starts.
                sharedPreferences.edit().putString("category", "unique").apply();
                categoryActivity.startActivity(new Intent(categoryActivity, WrapperActivityCategory.class));
                return;
            case 1:
                WrapperActivityCategory wrapperActivityCategory = (WrapperActivityCategory) this.host;
                // Calls the activity's back handling directly, as if the back key were pressed.
                wrapperActivityCategory.onBackPressed();
                return;
            case 2:
                // The check runs on each click, so once the permission is granted this branch only
                // closes the dialog.
                ApplyAnimationActivity applyAnimationActivity = (ApplyAnimationActivity) host;
                // The settings screen is opened only when this app may not yet draw overlays. The
                // URI is built from "package:" and this app's package name.
                if (!Settings.canDrawOverlays(applyAnimationActivity)) {
                    StringBuilder packageUri = new StringBuilder().append("package:");
                    packageUri.append(applyAnimationActivity.getPackageName());
                    // The activity's onActivityResult receives 5469 as requestCode for this
                    // request.
                    applyAnimationActivity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageUri.toString())), 5469);
                }
                // The dialog is dismissed whether or not the settings screen was opened, so it
                // must be non-null.
                Dialog dialog = applyAnimationActivity.dialog;
                // dismiss() runs as soon as startActivityForResult returns, so the dialog closes
                // while the settings screen opens.
                dialog.dismiss();
                return;
            // Every id other than 0, 1 and 2 lands here and starts SettingActivity without any
            // check.
            default:
                MainActivity mainActivity = (MainActivity) this.host;
                mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
                return;
        }
    }
}
