/*
 * Checks and asks for write access to shared storage: check returns true at once from API 29 (Q)
 * on, and below that only when WRITE_EXTERNAL_STORAGE is granted.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The storage permission that downloads into Download/Animations need. From API 29 the app writes
 * there without one, so the check passes.
 */
object PermissionHelper {
    @JvmStatic
    fun check(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun request(activity: Activity) {
        // Request code 1 comes back in the activity's onRequestPermissionsResult for this prompt.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
    }
}
