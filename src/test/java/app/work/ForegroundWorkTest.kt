/*
 * Robolectric tests for two pieces of foreground work. ForegroundServiceStarter puts a service
 * into the foreground with a notification id and a service type, and the type takes effect only
 * above the API level the second case forces. ForegroundWorkTask looks up a work record in a
 * database by id. It hands the record to a ForegroundWorkTracker only when the record exists and
 * has constraints, and the tracker then passes it to its constraints tracker.
 */
package app.work

import android.app.Notification
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.Constraints
import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.foreground.ForegroundWorkTracker
import androidx.work.impl.model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ForegroundWorkTest {

    @Test
    fun startsTheForegroundServiceWithAndWithoutAType() {
        val service = Robolectric.buildService(SystemForegroundService::class.java).get()
        val notification = Notification.Builder(service, "work").build()

        ForegroundServiceStarter(service, 7, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC).run()
        assertEquals(7, shadowOf(service).lastForegroundNotificationId)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, service.foregroundServiceType)

        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to P through reflection and restored in finally, so later tests see
        // the real level even if run() throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            ForegroundServiceStarter(service, 8, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION).run()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(8, shadowOf(service).lastForegroundNotificationId)
        assertSame(notification, shadowOf(service).lastForegroundNotification)
        // On P the id and notification still apply but the location type does not, which shows the
        // start without a type was taken.
        assertNotEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, service.foregroundServiceType)
    }

    @Test
    fun registersOnlyAConstrainedRecordWithTheTracker() {
        // Runnable::run makes database work run on the calling thread.
        val db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true)
        val constrained = WorkSpec("charging-work", "app.Worker").apply {
            constraints = Constraints.Builder().setRequiresCharging(true).build()
        }
        db.workSpecDao().insertWorkSpec(constrained)
        db.workSpecDao().insertWorkSpec(WorkSpec("free-work", "app.Worker"))
        val replaced = mutableListOf<List<WorkSpec>>()
        // The fake records every replace call so the test can see what the tracker forwarded.
        val tracker = ForegroundWorkTracker(object : WorkConstraintsTracker {
            override fun replace(workSpecs: Iterable<WorkSpec>) { replaced += workSpecs.toList() }
            override fun reset() {}
        })

        ForegroundWorkTask(tracker, db, "free-work").run()
        ForegroundWorkTask(tracker, db, "missing-work").run()
        // An unconstrained record and a missing id both leave the tracker and its constraints
        // tracker untouched.
        assertTrue(tracker.workSpecById.isEmpty() && replaced.isEmpty())

        ForegroundWorkTask(tracker, db, "charging-work").run()
        assertEquals(setOf("charging-work"), tracker.workSpecById.keys)
        // A single replace call carrying only the constrained record.
        assertEquals(listOf(listOf("charging-work")), replaced.map { specs -> specs.map { it.id } })
        assertTrue(tracker.trackedWorkSpecs.single().hasConstraints())
    }
}
