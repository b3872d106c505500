/*
 * Maps an integer screen code to a newly built view model for one organization, taking
 * repositories from the container and the id from orgRef. Most codes build a CachedFetchViewModel
 * from the timer repository, a cache key made of a prefix and the org id, a parse function, the
 * flag true and a loader made from the container and orgRef. The other codes build session,
 * compare, progress or student-list models over a JobRepository or OrgApi wrapper around the
 * practice repository. invoke reads only the constructor fields, so each call returns a fresh
 * instance.
 */
package app.ui

import androidx.lifecycle.viewmodel.CreationExtras
import app.data.remote.AppContainer

/** Builds the org screen view model selected by [initParam]. */
class OrgViewModelFactory(
    val container: AppContainer,
    val orgRef: OrgMembership,
    val initParam: Int,
) : Function1<CreationExtras, Any> {
    /**
     * The creation extras are never read, and the return type is Any, so this table alone decides
     * which model type a given initParam yields.
     */
    override fun invoke(created: CreationExtras): Any {
        return when (initParam) {
            0 -> CachedFetchViewModel(container.getTimerRepository(), "org:storage:${orgRef.id}", DurationOptions::parse, true, OfferStatuses(container, orgRef))
            // Codes 1 and 4 and the else branch share the key "org:portal:<id>" and the same
            // parser but use different loaders; for org id 42 all three use the key
            // "org:portal:42".
            1 -> CachedFetchViewModel(container.getTimerRepository(), "org:portal:${orgRef.id}", OrgPortalParser::parse, true, OrgPortalLoader(container, orgRef))
            2 -> CachedFetchViewModel(container.getTimerRepository(), "org:joinreq:${orgRef.id}", OrgPortalParser::joinRequests, true, FetchJoinRequestsJob(container, orgRef))
            // Codes 3, 8 and 10 wrap the practice repository in JobRepository, while codes 15, 17,
            // 18 and 19 wrap it in OrgApi.
            3 -> SessionViewModel(JobRepository(container.getPracticeRepository()), orgRef.id)
            4 -> CachedFetchViewModel(container.getTimerRepository(), "org:portal:${orgRef.id}", OrgPortalParser::parse, true, OrgPortalOpener(container, orgRef))
            5 -> CachedFetchViewModel(container.getTimerRepository(), "org:jobs:${orgRef.id}", DriveJsonParser.jobListParser, true, JobOpeningsFetcher(container, orgRef))
            6 -> CachedFetchViewModel(container.getTimerRepository(), "org:intros:${orgRef.id}", SourceLabels::parse, true, RecruiterInboxFetcher(container, orgRef))
            7 -> CachedFetchViewModel(container.getTimerRepository(), "org:availability:${orgRef.id}", TimeUtils::parse, true, AvailabilityFetcher(container, orgRef))
            8 -> SessionViewModel3(JobRepository(container.getPracticeRepository()), orgRef.id)
            9 -> CachedFetchViewModel(container.getTimerRepository(), "org:integrity:${orgRef.id}", ScoreFormatter::queue, true, IntegrityQueueLoader(container, orgRef))
            10 -> OrgCompareViewModel(JobRepository(container.getPracticeRepository()), orgRef.id)
            11 -> CachedFetchViewModel(container.getTimerRepository(), "org:checkins:${orgRef.id}", NoOpHolder::parse, true, JoiningCheckinsFetcher(container, orgRef))
            12 -> CachedFetchViewModel(container.getTimerRepository(), "org:referrals:${orgRef.id}", InviteConstants::parse, true, FetchReferralsLambda(container, orgRef))
            13 -> CachedFetchViewModel(container.getTimerRepository(), "org:campus:${orgRef.id}", CampusDriveMapper::companyDrives, true, CompanyDrivesLoader(container, orgRef))
            14 -> CachedFetchViewModel(container.getTimerRepository(), "org:placement:${orgRef.id}", CampusDriveMapper::overview, true, LoadPlacementOverview(container, orgRef))
            15 -> ProgressViewModel(OrgApi(container.getPracticeRepository()), orgRef.id)
            16 -> CachedFetchViewModel(container.getTimerRepository(), "org:qbo:${orgRef.id}", QuestionBankParser::overview, true, OverviewCoroutine(container, orgRef))
            // Code 17 is the only branch outside the cached-fetch ones that also receives the
            // timer repository.
            17 -> SessionHolder(OrgApi(container.getPracticeRepository()), container.getTimerRepository(), orgRef.id)
            // Codes 18 and 19 build the same StudentListViewModel and differ only in the boolean,
            // which is true for 18 and false for 19.
            18 ->
                StudentListViewModel(
                    OrgApi(container.getPracticeRepository()),
                    orgRef.id,
                    true,
                )
            // Any code outside 0..19, including negative values, falls through to the portal fetch
            // with the shared portal key.
            19 -> StudentListViewModel(OrgApi(container.getPracticeRepository()), orgRef.id, false)
            else -> CachedFetchViewModel(container.getTimerRepository(), "org:portal:${orgRef.id}", OrgPortalParser::parse, true, OrgPortalFetch(container, orgRef))
        }
    }
}
