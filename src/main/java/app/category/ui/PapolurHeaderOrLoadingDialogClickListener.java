/*
 * Click handler shared by two screens and selected by id. With id 0 on a CategoryActivity it opens
 * the papular category. If AdManager has an ad loaded, it shows the ad and leaves
 * PapolurAdListener in ActionHolder.pendingCallback to finish. Otherwise it saves "papular" under
 * "category" and starts WrapperActivityCategory. Any other id, on a MainActivity, dismisses the
 * loading dialog if there is one.
 */
package app.category.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity;

import app.ads.ActionHolder;
import app.ads.AdManager;
import dialog.LoadingDialog;

/**
 * Id 0 expects a CategoryActivity and opens the "papular" category. Any other id expects a
 * MainActivity and closes its loading dialog.
 */
public final class PapolurHeaderOrLoadingDialogClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Typed as AppCompatActivity so that both CategoryActivity and MainActivity fit. onClick
     * downcasts it by id, and a mismatch throws ClassCastException.
     */
    public final AppCompatActivity host;

    public PapolurHeaderOrLoadingDialogClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // With an ad ready, only the ad and PapolurAdListener are set up, and nothing is
                // stored or started here.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    ActionHolder.pendingCallback = new PapolurAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // Readers of the "category" key must match the exact string "papular". apply()
                // makes it visible in memory at once.
                sharedPreferences.edit().putString("category", "papular").apply();
                categoryActivity.startActivity(new Intent(categoryActivity, WrapperActivityCategory.class));
                return;
            default:
                // Any id other than 0 arrives here.
                MainActivity mainActivity = (MainActivity) this.host;
                LoadingDialog loadingDialog = mainActivity.loadingDialog;
                // loadingDialog may be null, and in that case the click does nothing.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
