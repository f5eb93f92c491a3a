/*
 * Turns the charging service on for the chosen animation: it stores isChecked true in the service
 * preferences, starts MyService and shows the applied dialog, in that order.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.example.charginganimationapplication.services.MyService

/**
 * Applies the chosen animation (already saved under "animation"): the charging service is switched
 * on, so the animation plays on the next charge, and [appliedDialog] tells the user.
 */
class ProgressController(private val context: Context, private val appliedDialog: Dialog) {

    fun apply() {
        // apply writes to memory at once and to disk later, so reads in this process already see
        // true.
        context.getSharedPreferences("com.example.service", Context.MODE_PRIVATE).edit()
            .putBoolean("isChecked", true).apply()
        context.startService(Intent(context, MyService::class.java))
        appliedDialog.show()
    }
}
