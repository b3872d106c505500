/*
 * Picks which ViewModel to build from the case number. Most cases pass the shared AppContainer
 * directly; cases 4 and 7 first wrap some of its repositories in another object. The
 * CreationExtras argument is never read.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.data.remote.AppContainer
import app.journey.ui.JourneyViewModel
import app.meet.InterviewViewModel
import app.meet.MeetApi
import app.offers.RankOffersViewModel
import app.career.DashboardViewModel
import app.evrevan.JobBoardViewModel
import app.dashboard2.Dashboard2ViewModel
import app.feature.viewmodel.ViewModelRefresh
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.journey.JourneyRepository
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

/**
 * `viewModel { }` initializer that builds the screen's ViewModel from [container].
 */
class ViewModelFactory(private val container: AppContainer, private val caseIndex: Int) :
    (CreationExtras) -> ViewModel {
    override fun invoke(this_: CreationExtras): ViewModel {
        return when (caseIndex) {
    0 -> GrowRolesViewModel(container)
    1 -> JobBoardViewModel(container)
    2 -> Dashboard2ViewModel(container)
    3 -> DashboardViewModel(container)
    // JourneyRepository is built from the container's practice repository, supabase and timer
    // repository.
    4 -> JourneyViewModel(JourneyRepository(container.practiceRepository, container.supabase, container.timerRepository))
    5 -> LearnRepository(container)
    6 -> LearnRepository(container)
    // InterviewViewModel gets a MeetApi built over the practice repository instead of the
    // container itself.
    7 -> InterviewViewModel(MeetApi(container.practiceRepository))
    8 -> MentorsViewModel(container)
    9 -> ViewModelRefresh(
        container
    )
    else -> RankOffersViewModel(container)
}
    }
}
