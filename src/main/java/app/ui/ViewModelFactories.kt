/*
 * Builds a view model for a lifecycle factory: each instance holds the container and a fixed
 * integer kind, and every call maps that kind to one view model type, ignoring the creation
 * extras. Most kinds pass the container straight to the constructor, while a few first wrap it in
 * a new repository. Several kinds produce the same type (11 and 12; 20, 21 and 23; 25 and 26), and
 * any kind outside 0 to 28, negative ones included, yields GrowViewModel. Kind 0 alone also
 * performs one-time setup of CoachBridge before building its view model.
 */
package app.ui

import androidx.lifecycle.viewmodel.CreationExtras
import app.action.AccountViewModel
import app.ai.setup.ReviewViewModel
import app.assess.AssessRepository
import app.assess.ExamViewModel
import app.auth.AuthViewModel
import app.calendar.AgendaViewModel
import app.calls.IncomingCallViewModel
import app.chat.ChatViewModel
import app.coach.CoachViewModel
import app.coaching.CoachRepository
import app.velvidor.VelviDorViewModel
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import app.jobs.ui.JobSwitchViewModel
import app.ui2.MentorsViewModel
import app.tortevan.TorteVanViewModel
import app.account.PrivacyViewModel
import app.reviews.DirectoryViewModel
import app.reviews.PartyType
import app.settings.SettingsViewModel
import app.shield.ShieldViewModel
import app.storage.StorageViewModel
import com.fenlelix.onecareer.feature.calendar.CalendarRepository
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import kotlinx.coroutines.launch

/** Creates the view model selected by [kind] from the shared [module]. */
class ViewModelFactories(
    val module: AppContainer,
    val kind: Int
) : (CreationExtras) -> Any {

    override fun invoke(extras: CreationExtras): Any =
        when (kind) {
            0 -> {
                val settings = module.settings
                val appScope = module.appScope
                // The first creation binds the bridge and starts collecting the settings.
                if (CoachBridge.settings == null) {
                    // The bridge fields are set only while settings is still null, so later kind 0
                    // creations leave them and the running collector alone.
                    CoachBridge.settings = settings
                    CoachBridge.scope = appScope
                    // The collector runs on the container's scope, not on the view model being
                    // created.
                    appScope.launch(block = SettingsCollector(settings))
                }
                // Each kind 0 creation wraps the container's practice repository in a new
                // JobRepository.
                val practiceRepository = module.getPracticeRepository()
                OrgSetupViewModel(JobRepository(practiceRepository))
            }
            1 -> AccountViewModel(module)
            2 -> TorteVanViewModel(module)
            3 -> AuthViewModel(module)
            4 -> PrivacyViewModel(module)
            5 -> ProofViewModel(module)
            6 -> SettingsViewModel(module)
            7 -> ShieldViewModel(module)
            8 -> StorageViewModel(module)
            9 -> JobSwitchViewModel(module)
            10 -> ReviewViewModel(module)
            11 -> VelviDorViewModel(module)
            12 -> VelviDorViewModel(module)
            13 -> ChatViewModel(module)
            14 -> {
                // A fresh repository is made for each created view model, and the same holds for
                // kinds 15 and 19.
                val repository = AssessRepository(module)
                ExamViewModel(repository)
            }
            15 -> {
                val repository = CalendarRepository(module)
                AgendaViewModel(repository)
            }
            16 -> IncomingCallViewModel(module)
            17 -> AlumniCampusViewModel(module)
            18 -> CampusInternshipViewModel(module)
            19 -> {
                val repository = CoachRepository(module)
                CoachViewModel(repository)
            }
            20 -> EventsViewModel(module)
            21 -> EventsViewModel(module)
            22 -> JobsViewModel(module)
            23 -> EventsViewModel(module)
            // This is the only case with extra arguments: the party type is fixed to COMPANY and
            // the third argument is null.
            24 -> DirectoryViewModel(module, PartyType.COMPANY, null)
            25 -> GrowRolesViewModel(module)
            26 -> GrowRolesViewModel(module)
            27 -> MentorsViewModel(module)
            28 -> CareerGuardViewModel(module)
            else -> GrowViewModel(module)
        }
}
