/*
 * Builds one of four view models for a single org and record, chosen by kind. Kinds 0, 2 and any
 * unknown kind get a JobRepository over the container's practice repository.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.data.remote.AppContainer

/** Initializer that builds the view model selected by [kind] for an org-scoped record. */
class ViewModelFactory(
        private val container: AppContainer,
        private val orgId: String,
        private val recordId: String,
        private val kind: Int) : (CreationExtras) -> ViewModel {

  override fun invoke(extras: CreationExtras): ViewModel =
      when (kind) {
        0 -> InterviewSetupViewModel(JobRepository(container.practiceRepository), orgId, recordId)
        2 -> RoundViewModel(JobRepository(container.practiceRepository), orgId, recordId)
        1 -> {
          val root = container
          // The timer key combines org and record, so orgId o1 and recordId r9 give
          // org:intr:o1:r9. The timer does not start on its own, and the integrity timeline is
          // fetched through the lambda for the same pair.
          TalentProfileViewModel(
              timer = root.timerRepository,
              appTimerKey = "org:intr:$orgId:$recordId",
              timeline = IntegrityParser::timeline,
              autoStart = false,
              integrityTimeline = { root.practiceRepository.interviewIntegrity(orgId, recordId) })
        }
        else -> ApplicationDetailViewModel(JobRepository(container.practiceRepository), orgId, recordId)
      }
}
