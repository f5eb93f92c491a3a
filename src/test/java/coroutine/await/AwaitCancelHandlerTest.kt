/*
 * Checks that AwaitCancelHandler, registered as a Deferred's completion handler, passes the
 * Deferred's outcome into a CallbackToFutureAdapter completer. A value, including null, completes
 * the future. An exception becomes the cause of the ExecutionException thrown by get(), and
 * cancellation cancels the future.
 */
package coroutine.await

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class AwaitCancelHandlerTest {

    /**
     * The handler is attached inside the resolver, so it holds the completer before the Deferred
     * can complete; the returned string only labels the future.
     */
    private fun futureOf(deferred: CompletableDeferred<Any?>): Future<*> =
        CallbackToFutureAdapter.getFuture<Any?> { completer ->
            deferred.invokeOnCompletion(AwaitCancelHandler(completer, deferred))
            "await"
        }

    @Test
    fun completesTheFutureWithTheDeferredsValue() {
        val deferred = CompletableDeferred<Any?>()
        val future = futureOf(deferred)
        deferred.complete("done")
        assertEquals("done", future.get())

        val empty = CompletableDeferred<Any?>()
        val emptyFuture = futureOf(empty)
        // A null value must complete the future with null rather than leave it pending.
        empty.complete(null)
        assertNull(emptyFuture.get())
    }

    @Test
    fun passesOnFailureAndCancellation() {
        val failing = CompletableDeferred<Any?>()
        val failed = futureOf(failing)
        val error = IOException("no data")
        failing.completeExceptionally(error)
        assertSame(error, assertThrows(ExecutionException::class.java) { failed.get() }.cause)

        val cancelling = CompletableDeferred<Any?>()
        val cancelled = futureOf(cancelling)
        cancelling.cancel()
        assertTrue(cancelled.isCancelled)
    }
}
