/*
 * Checks that Priorities maps DEFAULT, VERY_LOW and HIGHEST to 0, 1 and 2 and back again. It must
 * reject what it cannot map: 3 with IllegalArgumentException and a null priority with
 * IllegalStateException.
 */
package app.priority

import com.google.android.datatransport.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrioritiesTest {

    @Test
    fun mapsEachPriorityToItsNumberAndBack() {
        for ((priority, value) in listOf(Priority.DEFAULT to 0, Priority.VERY_LOW to 1, Priority.HIGHEST to 2)) {
            assertEquals(value, Priorities.toValue(priority))
            assertEquals(priority, Priorities.toPriority(value))
        }
    }

    @Test
    fun unknownValuesThrow() {
        assertThrows(IllegalArgumentException::class.java) { Priorities.toPriority(3) }
        assertThrows(IllegalStateException::class.java) { Priorities.toValue(null) }
    }
}
