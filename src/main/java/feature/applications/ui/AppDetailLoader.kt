/*
 * Loads the detail for one application. Online, it fetches the application, its rounds and offers,
 * rooms for scheduled or live rounds, and the user's name, then refreshes the locally synced round
 * rows. If a failure maps to LoadFailure, it rebuilds the detail from cached local rows with empty
 * offers, rooms and name. Any other mapped error is rethrown.
 */
package feature.applications.ui

import androidx.compose.runtime.mutableStateOf
import app.di.AppContainer
import app.util.error.ErrorMapper
import app.util.error.LoadFailure
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import continuation.QueryOfflineFileCallable
import continuation.RowFlow
import kotlinx.coroutines.flow.first

class AppDetailLoader(
    c: AppContainer,
    private val id: String,
) : ActionViewModel<AppDetail>() {
    private val repository = AiGatewayClient(
        profiles = c.profileRepository,
        dates = DateFormatter(c, 1),
    )
    private val applicationsRepository = JobApplicationRepository(c)

    private val loading = mutableStateOf(false)

    override suspend fun fetchData(): AppDetail {
        try {
            val app = repository.fetchApp(id)
            val rounds = repository.fetchRounds(id)
            // Offers are optional: any failure here yields an empty list instead of aborting the
            // whole load.
            val offers = runCatching { repository.fetchOffers(id) }.getOrElse { emptyList() }
            // Only rounds with a scheduled, rescheduled or live status get a room lookup, and null
            // lookups are dropped. For example, rounds [r1 scheduled, r2 done] with r1's room
            // found give {r1: room}.
            val rooms = rounds
                .filter { InterviewOptions.isScheduled(it.status) || it.status == "live" }
                .mapNotNull { round -> repository.fetchRoom(round.id)?.let { round.id to it } }
                .toMap()
            // The sync result and any sync failure are discarded, so the detail fetched above is
            // still returned.
            runCatching {
                applicationsRepository.client.database().syncCollection(
                    collection = "interview_rounds",
                    scopeKey = id,
                    query = JobApplicationRepository.ROUND_QUERY,
                    fetchLatest = { applicationsRepository.fetchRounds(id) },
                )
            }
            loading.value = false
            return AppDetail(app, rounds, offers, rooms, repository.fetchMyName())
        } catch (error: Throwable) {
            val mapped = ErrorMapper.map(error)
            // Only LoadFailure takes the cached path; every other mapped error propagates to the
            // caller.
            if (mapped !is LoadFailure) throw mapped

            // If no cached application row exists, the original mapped failure is thrown instead.
            val app = applicationsRepository.client.database().selectRow(
                collection = "job_applications",
                id = id,
                serializer = AppRow.serializer(),
            ).first()?.value ?: throw mapped
            loading.value = true
            // Cached rounds of this application, read straight from the local rows table.
            val store = applicationsRepository.client.database()
            val serializer = RoundRow.serializer()
            val dao = store.dao()
            // The two placeholders are bound below to the round collection and this application's
            // id. Soft-deleted rows are skipped, and the highest sortKey comes first.
            val query = a3.w_2.f(
                2,
                "SELECT * FROM rows WHERE collection = ? AND parentId = ? AND deleted = 0 ORDER BY sortKey DESC, localUpdatedAt DESC",
            )
            query.bindString(1, "interview_rounds")
            query.bindString(2, id)
            val rowsFlow = F4.s7_2.a(dao.db, arrayOf("rows"), QueryOfflineFileCallable(dao, query, 1))
            // Only the first emission is taken, so later table changes are not observed. Rows are
            // cast to RoundRow and re-sorted with ApplicationComparator.
            val rounds = RowFlow(rowsFlow, store, serializer, 1).first()
                .map { it.value as RoundRow }
                .sortedWith(ApplicationComparator(1))
            // Offers, rooms and name come only from the network client, so the cached detail
            // leaves them empty.
            return AppDetail(app, rounds, emptyList(), emptyMap(), "")
        }
    }
}
