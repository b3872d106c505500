package app.jobs.ui

import app.data.remote.AppContainer
import kotlin.coroutines.cancellation.CancellationException
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel

class JobSwitchViewModel(c: AppContainer) : JobsViewModel() {
    private val repository = SwitchRepository(c)

    /** Loads the transitions, then the accepted employers of the private network. */
    override suspend fun loadData(): TransitionsData {
        repository.cache.clear()
        // A failure here is not caught and fails the whole load, unlike the employer lookup below.
        val transitions = repository.loadTransitions()
        val employers = runCatching { repository.loadAcceptedOffers() }
            .getOrElse { if (it is CancellationException) throw it else emptyList() } // A failure leaves the employer list empty.
        return TransitionsData(transitions, employers)
    }

    /** Requests a switch plan for an offer and passes it to [onResult] when there is one. */
    fun requestSwitchPlan(offerId: String, onResult: (String) -> Unit) {
        startAction("start", "Your job switch plan is ready.") {
            // onResult is not called when no plan comes back.
            repository.requestSwitchPlan(offerId)?.let(onResult)
        }
    }
}
