/*
 * Reads the "category" string from com.example.prefs and maps it to one of nine gallery fragments.
 * That fragment is placed in fragment_container. The back button gets the shared listener class in
 * mode 1.
 */
package com.example.charginganimationapplication.aanimationscatagories.wrapper

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.animation.gallery.BorderAnimationFragment
import app.animation.gallery.ChargingAnimationFragment
import app.animation.gallery.CircleAnimationFragment
import app.animation.gallery.ClassicAnimationFragment
import app.animation.gallery.PapoluranAnimationFragment
import app.animation.gallery.SillyAnimationFragment
import app.animation.gallery.TechnologyAnimationFragment
import app.animation.gallery.TrendingAnimationFragment
import app.animation.gallery.UniqueAnimationFragment
import app.category.ui.UniqueHeaderBackOverlayOrSettingsClickListener
import com.batterycharging.charginganimationtheme.micro.R

/** Shows the grid of the category last written under "category" in com.example.prefs. */
class WrapperActivityCategory : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrapper_category)
        findViewById<View>(R.id.back).setOnClickListener(UniqueHeaderBackOverlayOrSettingsClickListener(this, 1))

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // This is null when the key was never written, which leads to the else branch below.
            val category = getSharedPreferences("com.example.prefs", MODE_PRIVATE).getString("category", null)
            // Matching is exact and case-sensitive. "papular" is the value that opens the papular
            // grid, and any other string, or null, leaves the container empty.
            val fragment = when (category) {
                "papular" -> PapoluranAnimationFragment()
                "technology" -> TechnologyAnimationFragment()
                "silly" -> SillyAnimationFragment()
                "charger" -> ChargingAnimationFragment()
                "trending" -> TrendingAnimationFragment()
                "unique" -> UniqueAnimationFragment()
                "border" -> BorderAnimationFragment()
                "classic" -> ClassicAnimationFragment()
                "circle" -> CircleAnimationFragment()
                else -> null
            }
            if (fragment != null) {
                // The transaction uses replace, so any fragment already in the container is
                // removed. commit schedules the change rather than applying it at once.
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            }
        }
    }
}
