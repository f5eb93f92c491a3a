/*
 * Robolectric tests for the category screen's nine animation rows and its headers. Before each
 * test, a temporary folder gets one thumbnail folder per row, each holding five numbered jpg files
 * and a cover, and a system property points the storage root at it. After each test, the property
 * and the static ad state are cleared. The tests check that each row lists three thumbnail URLs
 * plus a trailing see-all cell. They also check that a header saves its category and opens
 * WrapperActivityCategory, either at once or only after a loaded ad closes.
 */
package com.example.charginganimationapplication.aanimationscatagories.category

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ads.ActionHolder
import app.ads.AdManager
import app.animation.model.AnimationItem
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every expected thumbnail URL starts with this prefix, followed by the folder and the file
     * name.
     */
    private val base = "https://media-store.example/public/"

    /** Folder of each row, as listed; its files are named animation<keyword><n>.jpg. */
    private val folders = mapOf(
        "papolur" to "papoluranimationthumbnails", "technology" to "technologyanimationthumbnails",
        "silly" to "sillyanimationthumbnails", "charger" to "charginganimationthumbnails",
        "trending" to "trendinganimationthumbnails", "unique" to "uniqueanimationthumbnails",
        "border" to "borderanimationthumbnails", "classic" to "classicanimationthumbnails",
        "circle" to "circleanimationthumbnails")

    @Before
    fun makeStorage() {
        for ((keyword, dir) in folders) {
            folder.newFolder(dir)
            // Each folder gets five numbered files and a cover, so a row must skip the cover and
            // stop after three files.
            for (n in 1..5) folder.newFile("$dir/animation$keyword$n.jpg")
            folder.newFile("$dir/cover.jpg")
        }
        System.setProperty("storage.root", folder.root.path)
    }

    @After
    fun reset() {
        // AdManager and ActionHolder hold static state; a loaded ad or a pending callback left
        // behind would change how the next test's header clicks behave.
        System.clearProperty("storage.root")
        AdManager.loaded = false
        ActionHolder.pendingCallback = null
    }

    @Test
    fun eachRowHoldsThreeMatchingAnimationsAndTheSeeAllCell() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        val b = activity.binding
        // Row keywords map to binding recyclers whose names do not follow them, such as border to
        // primaryRecycler.
        val rows: Map<String, Pair<ArrayList<AnimationItem>, RecyclerView>> = mapOf(
            "papolur" to (activity.papolurItems to b.animationRecycler),
            "technology" to (activity.technologyItems to b.secondaryRecycler),
            "silly" to (activity.sillyItems to b.animation4Recycler),
            "charger" to (activity.chargerItems to b.animation5Recycler),
            "trending" to (activity.trendingItems to b.trendingRecycler),
            "unique" to (activity.uniqueItems to b.uniqueRecycler),
            "border" to (activity.borderItems to b.primaryRecycler),
            "classic" to (activity.classicItems to b.categoryAnimation2Recycler),
            "circle" to (activity.circleItems to b.categoryAnimationRecycler))
        for ((keyword, row) in rows) {
            val (items, recycler) = row
            val dir = folders.getValue(keyword)
            // For silly this expects sillyanimationthumbnails/animationsilly1.jpg through 3.jpg
            // under the base, then null for the see-all cell, which has no URL.
            assertEquals(keyword, listOf(1, 2, 3).map { "$base$dir/animation$keyword$it.jpg" } + listOf(null),
                items.map { it.url })
            // Four cells: the three thumbnails and the see-all cell.
            assertEquals(keyword, 4, recycler.adapter!!.itemCount)
            assertNotNull(keyword, recycler.layoutManager)
        }
    }

    @Test
    fun aHeaderStoresItsCategoryAndOpensTheGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        activity.binding.borderHeader.performClick()
        assertEquals("border", prefs(activity).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withAnAdLoadedTheHeaderOpensTheGridAfterTheAd() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        AdManager.load(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdManager.loaded)

        activity.binding.popularHeader.performClick()
        // The loaded ad holds back the click: nothing starts until the ad closes.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Idling lets the ad close, which runs the held action.
        shadowOf(Looper.getMainLooper()).idle()
        // The popular header stores "papular" as its category.
        assertEquals("papular", prefs(activity).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * This is the same preference file that the strip adapters' see-all cell writes to.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE)
}
