/*
 * Creates a view model for one id, choosing the class from an integer kind, and is passed as the
 * initializer function of a view-model request. Every branch gets either the shared AppContainer
 * or pieces taken from it. The organisation view models each get a new OrgDataSource that wraps
 * the container's orgRepository. The creation extras are accepted but never read.
 */
package app.checklist.ui

import androidx.lifecycle.viewmodel.CreationExtras
import app.account.AccountViewModel
import app.company.CompanyJobsViewModel
import app.company.CompanyPeopleViewModel
import app.company.CompanyViewModel
import app.di.AppContainer
import app.events.EventViewModel
import app.interviews.InterviewViewModel
import app.jobs.JobApplicationViewModel
import app.jobs.JobMatchViewModel
import app.jobs.JobViewModel
import app.offers.OfferViewModel
import app.org.CachedListViewModel
import app.org.DriveEntryParser
import app.org.OrgDataSource
import app.org.OrgMembersViewModel
import app.org.OrgPostsViewModel
import app.org.OrgSettingsViewModel
import app.org.OrgViewModel
import app.org.orgDriveLoader
import app.pages.PageViewModel
import app.search.SearchViewModel
import app.threads.ThreadViewModel

/** `viewModel { }` initializer: [kind] selects the view model built for [id]. */
class ViewModelFactory(
    val container: AppContainer,
    val id: String,
    val kind: Int,
) : (CreationExtras) -> Any {

    /**
     * Any kind outside 0 to 17, including negative values, falls through to AccountViewModel
     * instead of failing.
     */
    override fun invoke(extras: CreationExtras): Any = when (kind) {
        0 -> ChecklistViewModel(container, id)
        1 -> PageViewModel(container, id)
        2 -> ThreadViewModel(container, id)
        3 -> CompanyViewModel(container, id)
        4 -> CompanyJobsViewModel(container, id)
        5 -> CompanyPeopleViewModel(container, id)
        6 -> EventViewModel(container, id)
        7 -> SearchViewModel(container, id)
        8 -> JobViewModel(container, id)
        9 -> JobApplicationViewModel(container, id)
        10 -> JobMatchViewModel(container, id)
        11 -> InterviewViewModel(container, id)
        12 -> OfferViewModel(container, id)
        // Kinds 13, 14, 16 and 17 each wrap the same container.orgRepository in a new
        // OrgDataSource.
        13 -> OrgViewModel(OrgDataSource(container.orgRepository), id)
        14 -> OrgMembersViewModel(OrgDataSource(container.orgRepository), id)
        // The cache key includes the id, so id "42" uses "org:drive:42" and each organisation's
        // drive list is cached separately.
        15 -> CachedListViewModel(
            container.cacheStore,
            "org:drive:$id",
            DriveEntryParser,
            true,
            orgDriveLoader(id, container),
        )
        16 -> OrgSettingsViewModel(OrgDataSource(container.orgRepository), id)
        17 -> OrgPostsViewModel(OrgDataSource(container.orgRepository), id)
        else -> AccountViewModel(container, id)
    }
}
