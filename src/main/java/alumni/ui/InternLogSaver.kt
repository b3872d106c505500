/*
 * The optimistic row and the queued request carry the same trimmed summary and the same
 * blank-to-null learnings, so local and queued content agree.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.InternLog
import com.fenlelix.onecareer.feature.campus.Internship
import app.data.OutboxSpec
import reducers.OptimisticLogUpdate
import remote.PracticeRepository

// Saves one week's internship log: the local-* row is added to state first, then the
// internship_log_save RPC is queued through the outbox.
internal class InternLogSaver(
    private val week: String,
    private val hours: Double,
    private val summary: String,
    private val learnings: String?,
    private val campusRepository: CampusInternshipViewModel,
    private val internship: Internship,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The id is local- plus the week, so week 7 gives local-7 with status pending; learnings
        // of three spaces trim to empty and become null.
        val optimistic =
            InternLog(
                "local-".plus(week),
                week,
                hours,
                summary.trim(),
                learnings?.trim()?.ifEmpty { null },
                "pending",
            )
        campusRepository.logState.update(OptimisticLogUpdate(internship, optimistic, week))
        val outbox = campusRepository.container.offlineRepository()
        // These params repeat the trimming on their own rather than reading from the row, so both
        // places must change together.
        val params =
            PracticeRepository.buildParams(
                "p_id" to internship.id,
                "p_week" to week,
                "p_hours" to hours,
                "p_summary" to summary.trim(),
                "p_learnings" to learnings?.trim()?.ifEmpty { null },
            )
        outbox.enqueue(OutboxSpec("rpc", "internship_log_save", payload = params), null, null)
    }
}
