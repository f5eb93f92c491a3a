/*
 * Checks SharedHelpers' shared instances and static helpers under Robolectric: collapsing repeated
 * stack frames, the empty string lookup, reading the setting from SettingsHolder, choosing a
 * corner treatment, summing ancestor elevation and the event name tables.
 */
package androidx.lifecycle

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsHolder

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {

    /**
     * Frames differ only by method and line, so each call gives a distinct frame.
     */
    private fun frame(method: String, line: Int) = StackTraceElement("app.Loop", method, "Loop.kt", line)

    @Test
    fun collapsesARepeatedRunToTenCopies() {
        val a = frame("a", 1)
        val b = frame("b", 2)
        val top = frame("top", 3)
        // Fifteen copies of the pair a, b and then top: 31 frames, of which only the repeated run
        // is shortened, to ten pairs, giving 21.
        val trace = (List(15) { listOf(a, b) }.flatten() + top).toTypedArray()

        val trimmed = SharedHelpers.sharedInstance.collapseRepeatedFrames(trace)

        assertArrayEquals((List(10) { listOf(a, b) }.flatten() + top).toTypedArray(), trimmed)
        val plain = arrayOf(a, b, top)
        // With nothing repeated the very same array comes back, not a copy.
        assertSame(plain, SharedHelpers.sharedInstance.collapseRepeatedFrames(plain))
    }

    @Test
    fun resolvesNoStringAndReadsTheSettingAsAnInt() {
        assertNull(SharedHelpers.otherInstance.resolveString("key", "fallback"))
        // The supplier is static and stays set after this test ends.
        SettingsHolder.supplier = androidx.core.util.Supplier { SettingsHolder.Setting { 42L } }
        // The setting's long 42 is read back as the Int 42.
        assertEquals(42, SharedHelpers.sharedInstance.currentValue)
    }

    @Test
    fun cornerFamilyOneIsCutAndTheRestRounded() {
        assertTrue(SharedHelpers.createCornerTreatment(1) is CutCornerTreatment)
        // Family 0 and 2 both give the rounded treatment; only 1 gives the cut one.
        assertTrue(SharedHelpers.createCornerTreatment(0) is RoundedCornerTreatment)
        assertTrue(SharedHelpers.createCornerTreatment(2) is RoundedCornerTreatment)
    }

    @Test
    fun storesTheAncestorsElevationOnlyWithTheOverlayOn() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents
        )
        val outer = FrameLayout(context).apply { elevation = 3f }
        val inner = FrameLayout(context).apply { elevation = 4f }
        val view = View(context)
        outer.addView(inner)
        inner.addView(view)

        val overlaid = MaterialShapeDrawable.createWithElevationOverlay(context)
        SharedHelpers.setParentAbsoluteElevation(view, overlaid)
        // Outer 3 plus inner 4 gives 7.
        assertEquals(7f, overlaid.parentAbsoluteElevation, 0f)

        val plain = MaterialShapeDrawable()
        SharedHelpers.setParentAbsoluteElevation(view, plain)
        // Without the overlay the stored elevation stays at its default 0.
        assertEquals(0f, plain.parentAbsoluteElevation, 0f)
    }

    @Test
    fun eventNameTablesLineUp() {
        // The two tables pair up by index, so they must have equal length.
        assertEquals(SharedHelpers.eventNames.size, SharedHelpers.eventShortNames.size)
        assertEquals("_err", SharedHelpers.eventShortNames[SharedHelpers.eventNames.indexOf("error")])
        assertEquals("_vs", SharedHelpers.eventShortNames[SharedHelpers.eventNames.indexOf("screen_view")])
        // Every impression event name must also be a known event name.
        assertTrue(SharedHelpers.impressionEventNames.all { it in SharedHelpers.eventNames })
    }
}
