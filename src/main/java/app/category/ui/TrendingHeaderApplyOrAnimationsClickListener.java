/*
 * One click handler used on three screens, selected by the id passed in. On the category screen it
 * opens the "trending" category, and hands over to TrendingAdListener when an interstitial is
 * loaded. On the apply screen it runs the progress controller's apply step and closes the dialog.
 * On the main screen it checks a permission, then either shows an ad and hands over to
 * MainAdListener or opens CategoryActivity directly.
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

import app.ads.ActionHolder;
import app.ads.AdManager;
import dashboard.MainAdListener;
import premium.PremiumState;
import utils.PermissionHelper;
import utils.ProgressController;

/**
 * Id 0 expects a CategoryActivity and opens the "trending" category. Id 1 expects an
 * ApplyAnimationActivity, applies its progress controller and closes its dialog. Any other id
 * expects a MainActivity and opens CategoryActivity once the permission check passes.
 */
public final class TrendingHeaderApplyOrAnimationsClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Cast to the activity type that the id expects. The cast happens on each click, not in the
     * constructor, so a wrong pairing fails only when the view is clicked.
     */
    public final AppCompatActivity host;

    public TrendingHeaderApplyOrAnimationsClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // With an ad ready, only the ad and TrendingAdListener are set up, and nothing is
                // stored or started here.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    // Assigned after show() is called. ActionHolder.pendingCallback is a single
                    // static slot, so this replaces any callback that an earlier click set.
                    ActionHolder.pendingCallback = new TrendingAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // apply() updates the in-memory preferences at once, so "trending" is stored
                // before the wrapper activity starts.
                sharedPreferences.edit().putString("category", "trending").apply();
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
                // Every id other than 0 and 1, including negative ones, takes this branch.
                MainActivity mainActivity = (MainActivity) this.host;
                // Without the permission, this click only requests it and opens nothing.
                if (PermissionHelper.check(mainActivity)) {
                    // Premium users skip the ad. Non-premium users without a loaded ad also go
                    // straight to CategoryActivity.
                    if (!PremiumState.premium) {
                        // Trace for a non-premium user who has the permission: if loaded is true,
                        // the ad is shown and the method returns. If loaded is false, control
                        // falls through to start CategoryActivity, the same as the premium path
                        // below.
                        if (AdManager.loaded) {
                            // The ad path hands over to MainAdListener and does not start
                            // CategoryActivity here.
                            AdManager.show(mainActivity);
                            ActionHolder.pendingCallback = new MainAdListener(mainActivity);
                            return;
                        }
                        mainActivity.startActivity(new Intent(mainActivity, CategoryActivity.class));
                        return;
                    }
                    mainActivity.startActivity(new Intent(mainActivity, CategoryActivity.class));
                    return;
                }
                // Reached only when check returns false. The click is used up by the request, so
                // it must be repeated after the permission is granted to open anything.
                PermissionHelper.request(mainActivity);
                return;
        }
    }
}
