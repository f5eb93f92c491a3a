package coroutine.await

import java.util.concurrent.CancellationException
import mb.f0_2
import u.a_2
import u.b_2

/**
 * Invoked with the deferred's terminal cause; a null cause means it finished normally and its
 * value can be read.
 */
class AwaitCancelHandler(
    val continuation: b_2<Any?>,
    val deferred: f0_2<Any?>
) : (Throwable?) -> Unit {
    // Passes the deferred's outcome (cancellation, failure or value) on to the completer
    override fun invoke(e: Throwable?) {
        if (e != null) {
            // A cancellation is passed on as cancel(true) on the delegate, not stored as a
            // failure.
            if (e is CancellationException) {
                val completer = continuation
                completer.d = true
                val future = completer.b
                val success = if (future == null) {
                    false
                } else {
                    val delegate = future.r
                    delegate.cancel(true)
                }
                // The fields are cleared only when the delegate took the outcome; if b is null or
                // the store was refused, they are left as they are.
                if (success) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            } else {
                val completer = continuation
                completer.d = true
                val success = run {
                    val future = completer.b
                    if (future == null) return@run false
                    val delegate = future.r
                    val failure = a_2.c_2(e)
                    // The store only goes through while the delegate still holds null, so a later
                    // outcome never replaces an earlier one.
                    if (!a_2.v.b(delegate, null, failure)) return@run false
                    a_2.b(delegate)
                    true
                }
                if (success) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
        } else {
            val completer = continuation
            // Reached only when e is null, so the value is read after normal completion.
            val value = deferred.f()
            completer.d = true
            val success = run {
                val future = completer.b
                if (future == null) return@run false
                val delegate = future.r
                // A null result is stored as the null marker
                val newValue = value ?: a_2.w
                if (!a_2.v.b(delegate, null, newValue)) return@run false
                a_2.b(delegate)
                true
            }
            if (success) {
                completer.a = null
                completer.b = null
                completer.c = null
            }
        }
    }
}
