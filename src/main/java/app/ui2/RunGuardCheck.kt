/*
 * Refreshes the signed-in user's guard findings: it may trigger the server check, then syncs the
 * findings table. The view model's guard busy flag is held for the whole run, and the finally
 * block clears it even after the early return when there is no user.
 */
package app.ui2

import app.util.parseInstant
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the guard RPC (skipped offline, or when [force] is set and an open finding was seen within a day),
 * then syncs the findings.
 */
class RunGuardCheck(private val repository: CareerGuardViewModel, private val force: Boolean) {
    suspend fun run() {
        val container = repository.container
        repository.guardBusy.value = true
        try {
            val ownerId = container.sessionManager.userId() ?: return
            val newestOpen = repository.findings.state.value
                ?.filter { it.status == "open" }
                ?.mapNotNull { parseInstant(it.lastSeen) }
                ?.maxOrNull()
            // Example: with force set and the newest open finding seen 3 hours ago, 10,800,000 ms
            // is within the 86,400,000 ms day, so the RPC is skipped.
            val provenFresh = force && newestOpen != null &&
                Instant.now().toEpochMilli() - newestOpen.toEpochMilli() <= 86_400_000L
            if (!provenFresh && container.preferences.isOnline()) {
                // An RPC failure is swallowed here, so only a sync failure reaches the catch
                // below.
                runCatching { container.practiceRepository.callRpc("run_my_guard") }
            }
            container.timerRepository.runSync("guard_findings", null, repository.syncPolicy, FetchGuardFindings(repository, ownerId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (!force) {
                repository.showMessage("Needs internet \u2014 try again when you're back online.", false)
            }
        } finally {
            repository.guardBusy.value = false
        }
    }
}
