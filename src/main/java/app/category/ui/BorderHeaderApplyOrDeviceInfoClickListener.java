/*
 * Routes clicks from three screens by the id given at construction, casting host to the activity
 * that branch needs. Id 0 opens the border category, going through an ad first when one is loaded.
 * Id 1 finishes the apply dialog. Other ids reach DeviceInfoActivity, again going through an ad
 * when the user isn't premium and an ad is loaded. On the ad paths the next step is left to the
 * callback stored in ActionHolder.pendingCallback; BorderAdListener repeats the direct path's
 * preference write and activity start.
 */
package app.category.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity;
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity;
import com.example.charginganimationapplication.ui.activities.deviceinfo.DeviceInfoActivity;

import app.ads.ActionHolder;
import app.ads.AdManager;
import dashboard.DeviceInfoAdListener;
import premium.PremiumState;
import utils.ProgressController;

/**
 * Id 0 expects a CategoryActivity and opens the "border" category. Id 1 expects an
 * ApplyAnimationActivity, applies its progress controller and closes its dialog. Any other id
 * expects a MainActivity and opens DeviceInfoActivity.
 */
public final class BorderHeaderApplyOrDeviceInfoClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are special; any other value, negatives included, takes the device-info branch.
     */
    public final int id;
    /**
     * Cast only inside onClick, so a host of the wrong type fails on click with
     * ClassCastException, not at construction.
     */
    public final AppCompatActivity host;

    public BorderHeaderApplyOrDeviceInfoClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // With an ad ready, only the ad and BorderAdListener are set up, and nothing is
                // stored or started here.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    // pendingCallback is one static slot, so each ad click replaces whatever
                    // callback an earlier click left there.
                    ActionHolder.pendingCallback = new BorderAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // apply() updates the in-memory preferences at once, so "border" is stored before
                // the wrapper activity starts.
                sharedPreferences.edit()
                        .putString("category", "border").apply();
                categoryActivity.startActivity(new Intent(categoryActivity, WrapperActivityCategory.class));
                return;
            case 1:
                ApplyAnimationActivity applyAnimationActivity = (ApplyAnimationActivity) this.host;
                ProgressController progressController = applyAnimationActivity.progressController;
                // progressController and dialog must both be non-null. The apply step runs before
                // the dialog closes.
                progressController.apply();
                Dialog dialog = applyAnimationActivity.dialog;
                dialog.dismiss();
                return;
            default:
                // Three outcomes: premium means a direct start. Not premium with an ad loaded
                // means the ad plus DeviceInfoAdListener, and no start. Not premium without an ad
                // means a direct start.
                MainActivity mainActivity = (MainActivity) this.host;
                // Premium users skip the ad. Non-premium users without a loaded ad also go
                // straight to DeviceInfoActivity.
                if (!PremiumState.premium) {
                    // AdManager.loaded is read at click time, so the same button can take either
                    // path from one click to the next.
                    if (AdManager.loaded) {
                        // The ad path hands over to DeviceInfoAdListener and does not start
                        // DeviceInfoActivity here.
                        AdManager.show(mainActivity);
                        ActionHolder.pendingCallback = new DeviceInfoAdListener(mainActivity);
                        return;
                    }
                    mainActivity.startActivity(new Intent(mainActivity, DeviceInfoActivity.class));
                    return;
                }
                // On the premium path AdManager.loaded is never checked, so even a loaded ad is
                // not shown.
                mainActivity.startActivity(new Intent(mainActivity, DeviceInfoActivity.class));
                return;
        }
    }
}
