/*
 * Runs Room queries and transactions from coroutines. createFlow re-runs a callable each time an
 * observed table is invalidated and emits the results on the query executor. Both transaction
 * helpers call the callable inline when the writable database is already in a transaction.
 * Otherwise they use the enclosing transaction's dispatcher or an executor-backed fallback. The
 * cancellable variant also cancels the CancellationSignal and its worker job when the caller is
 * cancelled.
 */
package app.ui3

import android.os.CancellationSignal
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import com.fenlelix.onecareer.core.local.OcDatabase_Impl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun RoomDatabase.createFlow(tableNames: Array<String>, callable: Callable<Any>): Flow<Any?> = flow {
    // Re-run the query whenever one of the observed tables is invalidated.
    val invalidations = Channel<Unit>(Channel.CONFLATED)
    val observer = object : InvalidationTracker.Observer(tableNames) {
        override fun onInvalidated(tables: Set<String>) {
            invalidations.trySend(Unit)
        }
    }
    // Seeding one signal before the observer is added makes the first query run at once.
    invalidations.trySend(Unit)
    invalidationTracker.addObserver(observer)
    try {
        for (unit in invalidations) {
            emit(callable.call())
        }
    } finally {
        // Removing the observer in finally stops tracking when the collector cancels or the flow
        // ends.
        invalidationTracker.removeObserver(observer)
    }
}.flowOn(queryExecutor.asCoroutineDispatcher())

suspend fun RoomDatabase.performTransaction(callable: Callable<Any>): Any? {
    if (isOpenInternal && openHelper.writableDatabase.inTransaction()) {
        return callable.call()
    }
    val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
        ?: backingFieldMap.getOrPut("TransactionDispatcher") {
            transactionExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    return withContext(transactionDispatcher) { callable.call() }
}

@OptIn(DelicateCoroutinesApi::class)
suspend fun OcDatabase_Impl.performCancellableTransaction(
    signal: CancellationSignal,
    callable: Callable<Any>
): Any? {
    if (isOpenInternal && openHelper.writableDatabase.inTransaction()) {
        return callable.call()
    }
    val dispatcher = coroutineContext[TransactionElement]?.transactionDispatcher ?: queryDispatcher()
    return suspendCancellableCoroutine<Any?> { continuation ->
        val job = GlobalScope.launch(dispatcher) {
            try {
                continuation.resume(callable.call())
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
        continuation.invokeOnCancellation {
            signal.cancel()
            job.cancel()
        }
    }
}
