/*
 * Puts a File extra and a String extra into one intent and returns that same intent, since
 * Intent.putExtra returns the intent it was called on.
 */
package app.util

import android.content.Intent
import java.io.File

object IntentHelper {
    /** Puts [file] under [fileKey] and [value] under [key] into [intent]. */
    fun putFileExtras(file: File, intent: Intent, fileKey: String, key: String, value: String): Intent {
        intent.putExtra(fileKey, file)
        return intent.putExtra(key, value)
    }
}
