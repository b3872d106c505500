/*
 * Builds the view model for an organisation screen, chosen by an integer kind, from the app
 * container and the selected membership. Most kinds create a CachedResourceViewModel with a cache
 * key made from a prefix and the membership id, a parser and a fetcher. The other kinds build
 * dedicated view models from a profile-repository service and the id. The instance works as a
 * CreationExtras-to-ViewModel function and ignores the extras.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainer

internal class OrgViewModelFactory(
    private val deps: AppContainer,
    private val args: OrgMembership,
    private val kind: Int,
) : (CreationExtras) -> ViewModel {
    override fun invoke(scope: CreationExtras): ViewModel {
        val d = deps
        val a = args
        // Kinds 0 to 20 are mapped explicitly, and any other value, negatives included, falls
        // through to the portal detail screen.
        return when (kind) {
            // Cache keys are "org:<area>:" plus the membership id. For example, kind 0 with id 42
            // uses "org:storage:42", so each organisation gets its own key.
            0 -> CachedResourceViewModel(d.settingsRepository, "org:storage:" + a.id, OrgStorageParser::parse, true, OrgStorageFetcher(d, a))
            1 -> CachedResourceViewModel(d.settingsRepository, "org:portal:" + a.id, OrgPortalParser::parse, true, OrgPortalFetcher(d, a))
            2 -> CachedResourceViewModel(d.settingsRepository, "org:joinreq:" + a.id, OrgPortalParser::joinRequests, true, JoinRequestsFetcher(d, a))
            3 -> RequestsViewModel(d.profileRepository, a.id)
            4 -> InvitationViewModel(AvailabilityService(d.profileRepository), a.id)
            // Kind 5 passes the same "org:portal:" key and parser as kind 1 but a different
            // fetcher, and the default branch does the same.
            5 -> CachedResourceViewModel(d.settingsRepository, "org:portal:" + a.id, OrgPortalParser::parse, true, OrgPortalHomeFetcher(d, a))
            6 -> CachedResourceViewModel(d.settingsRepository, "org:jobs:" + a.id, ::parseOrgJobs, true, OrgJobsFetcher(d, a))
            7 -> CachedResourceViewModel(d.settingsRepository, "org:intros:" + a.id, IntrosParser::parse, true, IntrosFetcher(d, a))
            8 -> CachedResourceViewModel(d.settingsRepository, "org:availability:" + a.id, MyAvailabilityParser::parse, true, MyAvailabilityFetcher(d, a))
            9 -> RefreshingViewModel(AvailabilityService(d.profileRepository), a.id)
            10 -> CachedResourceViewModel(d.settingsRepository, "org:integrity:" + a.id, IntegrityParser::queue, true, IntegrityQueueFetcher(d, a))
            11 -> IntegrityQueueViewModel(AvailabilityService(d.profileRepository), a.id)
            12 -> CachedResourceViewModel(d.settingsRepository, "org:checkins:" + a.id, CheckinsParser::parse, true, CheckinsFetcher(d, a))
            13 -> CachedResourceViewModel(d.settingsRepository, "org:referrals:" + a.id, ReferralsParser::parse, true, ReferralsFetcher(d, a))
            14 -> CachedResourceViewModel(d.settingsRepository, "org:campus:" + a.id, PlacementParser::companyDrives, true, CampusDrivesFetcher(d, a))
            15 -> CachedResourceViewModel(d.settingsRepository, "org:placement:" + a.id, PlacementParser::overview, true, PlacementOverviewFetcher(d, a))
            16 -> HiringListViewModel(ApplicationSnapshot(d.profileRepository), a.id)
            17 -> CachedResourceViewModel(d.settingsRepository, "org:qbo:" + a.id, QbParser::overview, true, QbOverviewFetcher(d, a))
            18 -> MessageViewModel(ApplicationSnapshot(d.profileRepository), d.settingsRepository, a.id)
            // Kinds 19 and 20 differ only in the boolean flag passed to NoteViewModel.
            19 -> NoteViewModel(ApplicationSnapshot(d.profileRepository), a.id, true)
            20 -> NoteViewModel(ApplicationSnapshot(d.profileRepository), a.id, false)
            else -> CachedResourceViewModel(d.settingsRepository, "org:portal:" + a.id, OrgPortalParser::parse, true, OrgPortalDetailFetcher(d, a))
        }
    }
}
