/*
 * Creates one object each time a viewModel { } initializer runs, choosing the class by caseId and
 * building it from the shared AppContainer. The CreationExtras argument is never read, so what
 * gets built depends only on the container and the case. Some classes get the container directly,
 * while others get a repository or data source made from it. Several case numbers build the same
 * class, and any value above 28 falls back to LearnViewModel.
 */
package app.certify.ui

import androidx.lifecycle.viewmodel.CreationExtras
import app.assess.AssessRepository
import app.assess.AssessViewModel
import app.assessment.SetupViewModel
import app.calendar.CalendarViewModel
import app.calls.CallViewModel
import app.career.MentorsViewModel
import app.chat.ui.ChatViewModel
import app.checklist.ui.ChecklistViewModel
import app.coach.CoachHomeViewModel
import app.dashboard.EventViewModel
import app.di.AppContainer
import app.feature.lists.ListsViewModel
import app.feature.ui.FeatureViewModel
import app.home.DashboardViewModel
import app.home.ui.JobSearchViewModel
import app.journey.ui2.JourneyRepository
import app.journey.ui2.JourneyViewModel
import app.review.JourneyState
import app.review.ReviewViewModel
import app.storage.CleanupViewModel
import barcode.scan.CoachRepository
import com.fenlelix.onecareer.feature.calendar.CalendarActivityRepository
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.events.EventsFeedViewModel
import com.fenlelix.onecareer.feature.grow.GrowDetailViewModel
import com.fenlelix.onecareer.feature.grow.GrowEditorViewModel
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.journey.JourneyDataSource
import com.fenlelix.onecareer.feature.learn.LearnViewModel

/**
 * Фабрики ViewModel для `viewModel { }`; [caseId] выбирает создаваемый класс.
 */
class ViewModelFactories(
    val context: AppContainer,
    val caseId: Int,
) : Function1<CreationExtras, Any?> {
    /**
     * The return type is Any?, so the caller's cast to its ViewModel type is the only check that
     * caseId matches the call site.
     */
    override fun invoke(extras: CreationExtras): Any? = when (caseId) {
        // Case 0 builds ModeCallback from the same container as the view models.
        0 -> ModeCallback(context)
        1 -> CleanupViewModel(context)
        2 -> ChecklistViewModel(context)
        3 -> SetupViewModel(context)
        4 -> ListsViewModel(context)
        // Builds the same thing as case 4. Cases 13, 14 and 16 likewise share EventsFeedViewModel,
        // and 18, 19 and 23 share GrowViewModel.
        5 -> ListsViewModel(context)
        6 -> ChatViewModel(context)
        // Cases 7, 8 and 12 wrap the container in a new repository on each call, so instances
        // never share that repository object.
        7 -> AssessViewModel(AssessRepository(context))
        8 -> CalendarViewModel(CalendarActivityRepository(context))
        9 -> CallViewModel(context)
        10 -> AlumniCampusViewModel(context)
        11 -> CampusInternshipsViewModel(context)
        12 -> CoachHomeViewModel(CoachRepository(context))
        13 -> EventsFeedViewModel(context)
        14 -> EventsFeedViewModel(context)
        15 -> EventViewModel(context)
        16 -> EventsFeedViewModel(context)
        // Always starts at JourneyState.COMPANY, with null as the third argument.
        17 -> ReviewViewModel(context, JourneyState.COMPANY, null)
        18 -> GrowViewModel(context)
        19 -> GrowViewModel(context)
        20 -> MentorsViewModel(context)
        21 -> GrowDetailViewModel(context)
        22 -> GrowEditorViewModel(context)
        23 -> GrowViewModel(context)
        24 -> JobSearchViewModel(context)
        25 -> DashboardViewModel(context)
        26 -> FeatureViewModel(context)
        // Both the data source and JourneyRepository get the same context.profileRepository; the
        // data source also takes the container's supabase and settingsRepository.
        27 -> JourneyViewModel(JourneyDataSource(context.profileRepository, context.supabase, context.settingsRepository), JourneyRepository(context.profileRepository))
        28 -> LearnViewModel(context)
        else -> LearnViewModel(context)
    }
}
