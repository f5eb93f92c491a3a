package coroutine.await

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Invoked with the deferred's terminal cause; a null cause means it finished normally and its
 * value can be read.
 */
class AwaitCancelHandler(
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val deferred: Deferred<Any?>
) : (Throwable?) -> Unit {
    // Passes the deferred's outcome (cancellation, failure or value) on to the completer
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(e: Throwable?) {
        // The completer only takes the first outcome, so a later outcome never replaces an
        // earlier one.
        if (e != null) {
            // A cancellation is passed on as cancel(true) on the delegate, not stored as a
            // failure.
            if (e is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(e)
            }
        } else {
            // Reached only when e is null, so the value is read after normal completion.
            completer.set(deferred.getCompleted())
        }
    }
}
