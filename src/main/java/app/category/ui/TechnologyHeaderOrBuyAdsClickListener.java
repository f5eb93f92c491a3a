/*
 * Click handler shared by two screens, with the branch picked by the id given at construction. On
 * the category screen it either shows a loaded interstitial and leaves navigation to
 * TechnologyAdListener, or it stores the category and opens WrapperActivityCategory directly. On
 * the main screen it opens BuyAdsActivity. The host is held as an AppCompatActivity and is cast in
 * each branch.
 */
package app.category.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;
import com.example.charginganimationapplication.ui.activities.buyads.BuyAdsActivity;
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity;

import app.ads.ActionHolder;
import app.ads.AdManager;

/**
 * Id 0 expects a CategoryActivity and opens the "technology" category. Any other id expects a
 * MainActivity and opens BuyAdsActivity.
 */
public final class TechnologyHeaderOrBuyAdsClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Cast to CategoryActivity or MainActivity in onClick, depending on id. Any other subclass
     * fails at that cast.
     */
    public final AppCompatActivity host;

    public TechnologyHeaderOrBuyAdsClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                // With an ad ready, only the ad and TechnologyAdListener are set up, and nothing
                // is stored or started here.
                if (AdManager.loaded) {
                    AdManager.show(categoryActivity);
                    // The callback is set after show() is called. ActionHolder.pendingCallback is
                    // a single static slot, so a later click that shows another ad replaces this
                    // callback.
                    ActionHolder.pendingCallback = new TechnologyAdListener(categoryActivity);
                    return;
                }
                SharedPreferences sharedPreferences = categoryActivity.sharedPreferences;
                // apply() updates the in-memory preferences at once, so "technology" is stored
                // before the wrapper activity starts.
                sharedPreferences.edit().putString("category", "technology").apply();
                categoryActivity.startActivity(new Intent(categoryActivity, WrapperActivityCategory.class));
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.host;
                // This opens BuyAdsActivity with no premium or ad check.
                mainActivity.startActivity(new Intent(mainActivity, BuyAdsActivity.class));
                return;
        }
    }
}
