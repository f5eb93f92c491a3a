/*
 * The category screen inflates its binding and wires the back button and each category header to
 * shared click listeners in mode 0. It then starts one Amplify Storage listing per thumbnail
 * folder. Each handler receives this activity, fills one of the lists below, and posts its row
 * update to the UI thread. Failures go to a logger for that category. Because the listings start
 * only in onCreate, a recreated activity lists every folder again.
 */
package com.example.charginganimationapplication.aanimationscatagories.category

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.animation.model.AnimationItem
import app.category.ui.BackOrMoreAppsClickListener
import app.category.ui.BorderHeaderApplyOrDeviceInfoClickListener
import app.category.ui.BorderListFailureLogger
import app.category.ui.BorderOrUniqueListHandler
import app.category.ui.ChargerHeaderOrSettingsClickListener
import app.category.ui.ChargerListFailureLogger
import app.category.ui.ChargerOrClassicListHandler
import app.category.ui.CircleListFailureLogger
import app.category.ui.CircleOrTrendingListHandler
import app.category.ui.ClassicListFailureLogger
import app.category.ui.ClassicListHandler
import app.category.ui.PapolurClassicSillyListFailureLogger
import app.category.ui.PapolurHeaderOrLoadingDialogClickListener
import app.category.ui.PapolurListHandler
import app.category.ui.SillyHeaderOrCloseClickListener
import app.category.ui.SillyListHandler
import app.category.ui.SillyUniqueListFailureLogger
import app.category.ui.TechnologyHeaderOrBuyAdsClickListener
import app.category.ui.TechnologyOrSillyListHandler
import app.category.ui.TechnologyTrendingListFailureLogger
import app.category.ui.TrendingHeaderApplyOrAnimationsClickListener
import app.category.ui.TrendingListFailureLogger
import app.category.ui.TrendingListHandler
import app.category.ui.UniqueHeaderBackOverlayOrSettingsClickListener
import app.category.ui.UniqueListFailureLogger
import app.category.ui.UniqueListHandler
import com.amplifyframework.core.Amplify
import databinding.ActivityCategoryBinding

/** The animations screen: one row per category, each filled from its storage folder. */
class CategoryActivity : AppCompatActivity() {

    /**
     * It must be set before any listing starts, because the unique handler's runnable reads
     * binding.uniqueRecycler. onCreate assigns it first for that reason.
     */
    lateinit var binding: ActivityCategoryBinding
    lateinit var sharedPreferences: SharedPreferences

    @JvmField var papolurItems = ArrayList<AnimationItem>()
    @JvmField var technologyItems = ArrayList<AnimationItem>()
    @JvmField var sillyItems = ArrayList<AnimationItem>()
    @JvmField var chargerItems = ArrayList<AnimationItem>()
    @JvmField var trendingItems = ArrayList<AnimationItem>()
    @JvmField var uniqueItems = ArrayList<AnimationItem>()
    @JvmField var borderItems = ArrayList<AnimationItem>()
    @JvmField var classicItems = ArrayList<AnimationItem>()
    @JvmField var circleItems = ArrayList<AnimationItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The one file of the "category" key: WrapperActivityCategory reads it.
        sharedPreferences = getSharedPreferences("com.example.prefs", MODE_PRIVATE)

        // Mode 0 selects the category-screen action of these shared listener classes. Other
        // screens build the same classes with other modes, for example 1 and 2 in
        // WrapperActivityCategory and ApplyAnimationActivity.
        binding.back.setOnClickListener(BackOrMoreAppsClickListener(this, 0))
        binding.popularHeader.setOnClickListener(PapolurHeaderOrLoadingDialogClickListener(this, 0))
        binding.sillyHeader.setOnClickListener(SillyHeaderOrCloseClickListener(this, 0))
        binding.technologyHeader.setOnClickListener(TechnologyHeaderOrBuyAdsClickListener(this, 0))
        binding.chargerHeader.setOnClickListener(ChargerHeaderOrSettingsClickListener(this, 0))
        binding.trendingHeader.setOnClickListener(TrendingHeaderApplyOrAnimationsClickListener(this, 0))
        binding.uniqueHeader.setOnClickListener(UniqueHeaderBackOverlayOrSettingsClickListener(this, 0))
        binding.borderHeader.setOnClickListener(BorderHeaderApplyOrDeviceInfoClickListener(this, 0))

        // Amplify's list calls return at once, so the nine listings run without waiting on each
        // other and their results may arrive in any order. Each one is given a folder prefix, a
        // success handler and a failure logger.
        Amplify.Storage.list("papoluranimationthumbnails/", PapolurListHandler(this), PapolurClassicSillyListFailureLogger(0))
        Amplify.Storage.list("technologyanimationthumbnails/", TechnologyOrSillyListHandler(0, this), TechnologyTrendingListFailureLogger(0))
        Amplify.Storage.list("sillyanimationthumbnails/", SillyListHandler(this), SillyUniqueListFailureLogger(0))
        Amplify.Storage.list("charginganimationthumbnails/", ChargerOrClassicListHandler(0, this), ChargerListFailureLogger())
        Amplify.Storage.list("trendinganimationthumbnails/", TrendingListHandler(this), TrendingListFailureLogger())
        Amplify.Storage.list("uniqueanimationthumbnails/", UniqueListHandler(this), UniqueListFailureLogger())
        Amplify.Storage.list("borderanimationthumbnails/", BorderOrUniqueListHandler(0, this), BorderListFailureLogger(0))
        Amplify.Storage.list("classicanimationthumbnails/", ClassicListHandler(this), ClassicListFailureLogger())
        Amplify.Storage.list("circleanimationthumbnails/", CircleOrTrendingListHandler(0, this), CircleListFailureLogger(0))
    }
}
