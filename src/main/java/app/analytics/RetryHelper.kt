package app.analytics

import app.connectivity.CancelSignal
import app.connectivity.SessionStartCoroutine
import app.flow.EventFlow
import kotlinx.coroutines.coroutineScope

object RetryHelper {

	/** A CancelSignal carrying this block's hash code ends the collection early with null. */
	suspend fun collectSafely(source: EventFlow, s: SessionStartCoroutine): Any? {
		val code = s.hashCode()
		return try {
			coroutineScope { source.collectWith(s) }
		} catch (e: CancelSignal) {
			// Only this block's own signal is absorbed; any other code is rethrown.
			if (e.code == code) null else throw e
		}
	}
}
