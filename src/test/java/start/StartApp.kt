/*
 * Drives the app screen by screen. Each pass builds the activity for the current intent, idles the
 * looper, grants any permission it asked for, prints and saves its view tree, may press the next
 * queued label, and then waits for the intent of the next screen. describe, find and capture all
 * walk the window's decor view from the top. The loop stops when no activity follows, when the
 * next intent has no component, or after 20 screens.
 */
package start

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.google.common.collect.Iterators
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): the app run as a phone would, with Robolectric as its host.
 * It launches the manifest's launcher activity with the real Application and runs the main looper,
 * so the app's own timers and transitions go on. Each activity the app opens is printed with the
 * texts and buttons it shows, and its screen is written to target/screens/<n>-<Activity>.png.
 * -Dstorage.root=<folder> points the storage stand-in at a folder of animation files;
 * -Dpress=<label>,<label>,... presses those buttons (by text or view id name) in order, each on the
 * first screen that shows it, as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // A peeking iterator lets a label wait in the queue until a screen shows it. Blanks are
        // dropped because splitting an empty property gives one empty string.
        val presses = Iterators.peekingIterator(System.getProperty("press", "").split(',').filter { it.isNotBlank() }.iterator())
        // Null when the manifest has no launcher activity, and then nothing runs.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        // The 20-screen cap ends runs in which screens keep opening one another.
        while (intent != null && screen < 20) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            // The user allows what the screen asks for (e.g. notifications on API 33+).
            shadowOf(activity).lastRequestedPermission?.let { prompt ->
                shadowOf(app).grantPermissions(*prompt.requestedPermissions)
                // After granting, the activity's callback is called directly with a grant for
                // every requested permission.
                activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                    IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            screen++
            println("== Screen $screen: ${type.name}")
            describe(activity.window.decorView)
            capture(activity.window.decorView, "$screen-${type.simpleName}")
            if (presses.hasNext()) {
                // peek() looks without consuming, and next() takes the label only when a view
                // matched; otherwise the label waits for a later screen.
                find(activity.window.decorView, presses.peek())?.let { println("   -> pressed ${presses.next()}"); it.performClick() }
            }
            intent = null
            // Waits up to 30 simulated seconds, one per pass, and skips a permission-request
            // intent. A finishing activity gets one extra second for its successor to start,
            // because second > 1 forbids breaking on the first pass.
            for (second in 1..30) {
                intent = shadowOf(app).nextStartedActivity
                if (intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") intent = shadowOf(app).nextStartedActivity
                if (intent != null || activity.isFinishing && second > 1) break
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            }
            // Intents without a component, such as links opened with ACTION_VIEW, cannot be built
            // as activities and end the run.
            if (intent?.component == null) intent = null
        }
    }

    private fun describe(view: View) {
        if (view.visibility != View.VISIBLE) return
        // CompoundButton is tested before Button, and Button before TextView, because each extends
        // the next.
        when {
            view is CompoundButton -> println("   [switch] ${view.text} (${if (view.isChecked) "on" else "off"})")
            view is Button -> println("   [button] ${view.text}")
            view is TextView && view.text.isNotEmpty() -> println("   ${view.text}")
            // Other clickable leaves are named by content description, else by id entry name, else
            // "?" when the id has no resource name.
            view !is ViewGroup && view.hasOnClickListeners() ->
                println("   [button] ${view.contentDescription ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("?")}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i))
    }

    private fun find(view: View, label: String): View? {
        if (view.visibility != View.VISIBLE) return null
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        // Only clickable views match, by text, content description or id entry name; the first
        // match in depth-first order wins.
        if (view.hasOnClickListeners() && ((view as? TextView)?.text?.toString() == label
                    || view.contentDescription == label || name == label)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }

    private fun capture(view: View, name: String) {
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw; the qualifiers on the class fix the screen size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (screen written to $file)")
    }
}
