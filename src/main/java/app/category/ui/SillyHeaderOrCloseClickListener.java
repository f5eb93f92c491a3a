/*
 * Click handler shared by two screens and chosen by id. On a CategoryActivity with id 0 it opens
 * the silly category. When AdManager reports an ad loaded, it shows the ad first and hands the
 * navigation to SillyAdListener. Otherwise it writes the preference and starts
 * WrapperActivityCategory directly. On an ApplyAnimationActivity with any other id, it dismisses
 * applyAnimationDialog and then goes back.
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

import app.ads.ActionHolder;
import app.ads.AdManager;

/**
 * Id 0 expects a CategoryActivity and opens the "silly" category. Any other id expects an
 * ApplyAnimationActivity, closes its dialog and goes back.
 */
public final class SillyHeaderOrCloseClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Declared as AppCompatActivity so either screen fits. onClick casts it by id and throws
     * ClassCastException on a mismatch.
     */
    public final AppCompatActivity host;

    public SillyHeaderOrCloseClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // When an ad is ready, it is shown and SillyAdListener is stored in
                // ActionHolder.pendingCallback. This path returns without writing the category or
                // starting the wrapper activity.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    ActionHolder.pendingCallback = new SillyAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the value is in place before WrapperActivityCategory starts.
                sharedPreferences.edit().putString("category", "silly").apply();
                categoryActivity.startActivity(new Intent(categoryActivity, WrapperActivityCategory.class));
                return;
            // Every id other than 0 falls through to here.
            default:
                ApplyAnimationActivity applyAnimationActivity = (ApplyAnimationActivity) this.host;
                Dialog dialog = applyAnimationActivity.applyAnimationDialog;
                // applyAnimationDialog must be non-null here, and it is dismissed before
                // onBackPressed runs.
                dialog.dismiss();
                // If dismiss() threw because the dialog was null, this line is never reached and
                // the screen stays where it is.
                applyAnimationActivity.onBackPressed();
                return;
        }
    }
}
