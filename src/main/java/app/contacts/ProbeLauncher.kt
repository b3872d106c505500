/*
 * Runs an AffiliationFetcher on the IO dispatcher, with a ResumeCallbackAdapter over the sink as
 * its callback; run suspends until the fetch returns, and the scope argument is not read.
 */
package app.contacts

import android.content.Context
import androidx.compose.runtime.State
import app.resume.ResumeCallbackAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProbeLauncher(
    private val context: Context,
    private val sink: State<SnapshotSink>,
) {
    suspend fun run(scope: CoroutineScope) {
        val resume = ResumeCallbackAdapter(1, sink)
        withContext(Dispatchers.IO) {
            AffiliationFetcher(context, resume).fetch()
        }
    }
}
