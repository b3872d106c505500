/*
 * Loads the detail of one job application: the record, its interview rounds, offers, meeting rooms
 * for active rounds, and the profile name. A successful load also subscribes to changes in that
 * application's interview rounds and clears the saving flag. If any step fails with a network
 * error, the store rebuilds the detail from the locally cached application and its non-deleted
 * rounds, and sets the flag to true. Any other error is rethrown.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import app.data.DecodedRowsFlow
import app.data.RowsQueryCallable
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.jobs.common.FeatureViewModel
import kotlinx.coroutines.flow.first

internal class ApplicationDetailStore(
    c: AppContainer,
    id: String,
) : FeatureViewModel<AppDetail, ApplicationDetailUpdate>() {
    val appId: String = id
    val roundRepository = InterviewRepository(c.practiceRepository) { c.json }
    val applicationRepository = JobApplicationRepository(c)
    val saving: MutableState<Boolean> = mutableStateOf(false)

    override suspend fun loadData(): AppDetail {
        try {
            val record = roundRepository.getJobApplication(appId)
            val rounds = roundRepository.listInterviewRounds(appId)
            // Offers that fail to load become an empty list instead of failing the whole load.
            val offers = runCatching { roundRepository.getJobOffers(appId) }.getOrDefault(emptyList())
            // Only rounds that are scheduled or have status "live" are looked up. Rounds with no
            // meeting are dropped, so the map holds round id to meeting only where one exists.
            val rooms = rounds
                .filter { InterviewLabels.isScheduled(it.status) || it.status == "live" }
                .mapNotNull { round -> roundRepository.findMeetingForRound(round.id)?.let { round.id to it } }
                .toMap()
            // A failure here does not fail the load.
            runCatching {
                applicationRepository.container.client.subscribeToDatabaseChanges(
                    "interview_rounds",
                    appId,
                    JobApplicationRepository.PkColumn,
                    ApplicationLookup(applicationRepository, appId),
                )
            }
            // This is cleared on the online path and set true on the cached path below, so its
            // value shows which path produced the last detail.
            saving.value = false
            // This call sits inside the try, so a network failure here also switches to the cached
            // fallback.
            val myName = roundRepository.getProfileName()
            return AppDetail(record, rounds, offers, rooms, myName)
        } catch (error: Throwable) {
            val exception = ChatException.from(error)
            // Errors are first mapped to ChatException types. Only a network failure falls through
            // to the cache; every other type is rethrown unchanged.
            if (exception !is NetworkChatException) {
                throw exception
            }
            // On a network failure, fall back to the cached application and its cached rounds.
            val cached = applicationRepository.container.client
                .getLocalRecord("job_applications", appId, AppRow.serializer())
                .first()
                ?.record as AppRow? ?: throw exception
            // Reached only when a cached application exists; when none exists, the network
            // exception is thrown instead.
            saving.value = true
            val store = applicationRepository.container.client
            val serializer = RoundRow.serializer()
            val dao = store.dao
            // The two bound parameters are the collection name and the parent id. Rows come newest
            // sortKey first, with ties broken by the latest local update.
            val query = P2.y_2.f(
                2,
                "SELECT * FROM rows WHERE collection = ? AND parentId = ? AND deleted = 0 ORDER BY sortKey DESC, localUpdatedAt DESC",
            )
            query.bindString(1, "interview_rounds")
            query.bindString(2, appId)
            val changes = app.ui3.D2_2.a(dao.database, arrayOf("rows"), RowsQueryCallable(dao, query, 1))
            // Only the first emission is used, and it is re-sorted with RoundComparator(1), so the
            // final order comes from the comparator rather than from the SQL ORDER BY.
            val cachedRounds = DecodedRowsFlow(changes, store, serializer, 1)
                .first()
                .map { it.record as RoundRow }
                .sortedWith(RoundComparator(1))
            // Offers, rooms and the profile name are not read from the cache, so they are returned
            // empty.
            return AppDetail(cached, cachedRounds, emptyList(), emptyMap(), "")
        }
    }
}
