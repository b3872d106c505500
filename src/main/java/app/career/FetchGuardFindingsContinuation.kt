/*
 * Loads the guard findings table for the current session, first running the guard function on the
 * server unless a forced refresh already holds an open finding created within the last day. Any
 * failure shows an offline message on normal loads only, and the outer finally passes false to
 * isLoading.i on every exit, including the early return when there is no token.
 */
package app.career

import app.money.DateUtils
import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel
import java.time.Instant

suspend fun GuardFindingsViewModel.fetchGuardFindings(forceRefresh: Boolean) {
    isLoading.i(null, true)
    try {
        val token = config.sessionRepository.currentToken() ?: return
        val current = findings.value
        val latest = current?.let { findings ->
            val dates = findings.filter { it.status == "open" }.mapNotNull { DateUtils.parseInstant(it.createdAt) }
            r8.m_2.T(dates) as Instant?
        }
        val asOfMs = Instant.now().toEpochMilli() - (latest?.toEpochMilli() ?: 0L)
        // 86_400_000 ms is 24 hours, so an open finding made 10 hours ago gives 36,000,000 and
        // lets a forced refresh skip the guard run; with no parsable open date, latest is null and
        // this is false.
        val visibleWithinADay = forceRefresh && latest != null && asOfMs <= 86_400_000L
        if (!visibleWithinADay && config.notifier.isAvailable()) {
            // A failed guard run does not stop the findings from loading.
            runCatching { config.getProfileRepository().callFunction("run_my_guard") }
        }
        config.getSettingsRepository().loadTable("guard_findings", null, listSpec, GuardFindingsFetcher(this, token, null))
    } catch (error: Throwable) {
        if (!forceRefresh) {
            try {
                setMessage("Needs internet — try again when you're back online.", false)
            } finally {
                isLoading.i(null, false)
            }
        }
    } finally {
        isLoading.i(null, false)
    }
}
