package com.example.charginganimationapplication.aanimationscatagories.category

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.animation.model.AnimationItem
import app.category.ui.BorderListHandler
import app.category.ui.CategoryDialogClickListener
import app.category.ui.CategoryOrBuyAdsClickListener
import app.category.ui.CategoryOrSettingsClickListener
import app.category.ui.ChargerListHandler
import app.category.ui.ClassicListHandler
import app.category.ui.DefaultFailureLogger
import app.category.ui.DeviceInfoClickListener
import app.category.ui.FailureLogger
import app.category.ui.ListErrorConsumer
import app.category.ui.ListFailureConsumer
import app.category.ui.ListFailureLogger
import app.category.ui.ListResultHandler
import app.category.ui.MainDialogClickListener
import app.category.ui.MainPermissionClickListener
import app.category.ui.NavigationClickListener
import app.category.ui.PapolurListHandler
import app.category.ui.PlainFailureLogger
import app.category.ui.SettingsOverlayClickListener
import app.category.ui.SillyListHandler
import app.category.ui.StorageFailureLogger
import app.category.ui.StorageFailureLogger2
import app.category.ui.StorageListConsumer
import app.category.ui.StorageResultConsumer
import app.category.ui.TabFailureLogger
import app.category.ui.TrendingListHandler
import com.amplifyframework.core.Amplify
import databinding.ActivityCategoryBinding

/** The animations screen: one row per category, each filled from its storage folder. */
class CategoryActivity : AppCompatActivity() {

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

        binding.back.setOnClickListener(NavigationClickListener(this, 0))
        binding.popularHeader.setOnClickListener(MainDialogClickListener(this, 0))
        binding.sillyHeader.setOnClickListener(CategoryDialogClickListener(this, 0))
        binding.technologyHeader.setOnClickListener(CategoryOrBuyAdsClickListener(this, 0))
        binding.chargerHeader.setOnClickListener(CategoryOrSettingsClickListener(this, 0))
        binding.trendingHeader.setOnClickListener(MainPermissionClickListener(this, 0))
        binding.uniqueHeader.setOnClickListener(SettingsOverlayClickListener(this, 0))
        binding.borderHeader.setOnClickListener(DeviceInfoClickListener(this, 0))

        Amplify.Storage.list("papoluranimationthumbnails/", PapolurListHandler(this), ListFailureLogger(0))
        Amplify.Storage.list("technologyanimationthumbnails/", ListResultHandler(0, this), StorageFailureLogger(0))
        Amplify.Storage.list("sillyanimationthumbnails/", SillyListHandler(this), TabFailureLogger(0))
        Amplify.Storage.list("charginganimationthumbnails/", ChargerListHandler(0, this), DefaultFailureLogger())
        Amplify.Storage.list("trendinganimationthumbnails/", TrendingListHandler(this), FailureLogger())
        Amplify.Storage.list("uniqueanimationthumbnails/", StorageListConsumer(this), ListErrorConsumer())
        Amplify.Storage.list("borderanimationthumbnails/", BorderListHandler(0, this), ListFailureConsumer(0))
        Amplify.Storage.list("classicanimationthumbnails/", ClassicListHandler(this), PlainFailureLogger())
        Amplify.Storage.list("circleanimationthumbnails/", StorageResultConsumer(0, this), StorageFailureLogger2(0))
    }

    companion object {
        const val CLASS_INIT: Int = 0
    }
}
