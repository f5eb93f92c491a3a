/*
 * Checks that the category wrapper screen picks its grid adapter and item list from the "category"
 * string in shared preferences, and that it reads thumbnails from the folder named by the
 * "storage.root" system property. The test first fills a temporary folder with empty numbered .jpg
 * files for every case. Then, for each case, it stores the category, launches the activity, and
 * checks the adapter class, the fragment's public "items" list and what the back button does. The
 * property is set only after all folders exist, and it is cleared after the test.
 */
package com.example.charginganimationapplication.aanimationscatagories.wrapper

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation.BorderGridAdapter
import app.animation.TechnologyGridAdapter
import app.animation.CircleGridAdapter
import app.animation.ClassicGridAdapter
import app.animation.ChargerGridAdapter
import app.animation.PapolurGridAdapter
import app.animation.SillyGridAdapter
import app.animation.TrendingGridAdapter
import app.animation.UniqueGridAdapter
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WrapperActivityCategoryTest {

    @get:Rule
    val storage = TemporaryFolder()

    /** A "category" value, its storage folder and file stem, its grid's size and adapter. */
    private class Case(val category: String, val folder: String, val stem: String, val count: Int, val adapter: Class<*>)

    /**
     * The category value is kept apart from the folder and stem because they need not match:
     * "papular" reads "papoluranimationthumbnails" with the stem "papolur".
     */
    private val cases = listOf(
        Case("papular", "papoluranimationthumbnails", "papolur", 15, PapolurGridAdapter::class.java),
        Case("technology", "technologyanimationthumbnails", "technology", 15, TechnologyGridAdapter::class.java),
        Case("silly", "sillyanimationthumbnails", "silly", 50, SillyGridAdapter::class.java),
        Case("charger", "charginganimationthumbnails", "charger", 11, ChargerGridAdapter::class.java),
        Case("trending", "trendinganimationthumbnails", "trending", 15, TrendingGridAdapter::class.java),
        Case("unique", "uniqueanimationthumbnails", "unique", 15, UniqueGridAdapter::class.java),
        Case("border", "borderanimationthumbnails", "border", 7, BorderGridAdapter::class.java),
        Case("classic", "classicanimationthumbnails", "classic", 15, ClassicGridAdapter::class.java),
        Case("circle", "circleanimationthumbnails", "circle", 10, CircleGridAdapter::class.java),
    )

    @After
    fun reset() {
        // Cleared so that no later test reads a path whose folder TemporaryFolder has already
        // deleted.
        System.clearProperty("storage.root")
    }

    @Test
    fun eachCategoryShowsItsOwnGridAndBackCloses() {
        for (c in cases) {
            val folder = storage.newFolder(c.folder)
            // The charger case makes animationcharger1.jpg up to animationcharger11.jpg; the files
            // stay empty because only their names are compared.
            for (n in 1..c.count) File(folder, "animation${c.stem}$n.jpg").createNewFile()
        }
        System.setProperty("storage.root", storage.root.path)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE)

        for (c in cases) {
            // commit() writes synchronously, so the activity built next reads this case's value
            // when it is created.
            prefs.edit().putString("category", c.category).commit()
            val activity = Robolectric.buildActivity(WrapperActivityCategory::class.java).setup().get()

            val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(c.category, c.adapter, grid.adapter!!.javaClass)
            assertTrue(c.category, grid.childCount > 0)
            val fragment = activity.supportFragmentManager.fragments.single()
            @Suppress("UNCHECKED_CAST")
            val items = fragment.javaClass.getField("items").get(fragment) as List<AnimationItem>
            // Order is ignored and each URL is cut after "/public/", so for border the expected
            // list is borderanimationthumbnails/animationborder1.jpg up to animationborder7.jpg.
            assertEquals(c.category, (1..c.count).map { "${c.folder}/animation${c.stem}$it.jpg" }.sorted(),
                items.map { it.url!!.substringAfter("/public/") }.sorted())

            activity.findViewById<View>(R.id.back).performClick()
            assertTrue(c.category, activity.isFinishing)
        }
    }
}
