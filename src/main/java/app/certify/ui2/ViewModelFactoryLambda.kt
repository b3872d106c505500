/*
 * Builds the view model for a screen from the app container, an organisation id and an item id,
 * choosing the class by kind. Kinds 1 and 3, and any kind outside 0 to 3, wrap a new
 * CampaignRepository over the profile repository. Kind 0 hands the container straight to
 * DocumentRepository. Kind 2 builds an ActionTarget backed by the settings repository and an
 * interview journal. Every call constructs fresh objects.
 */
package app.certify.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainer
import app.org.ActionTarget
import app.org.CampaignContext
import app.org.CampaignRepository
import app.org.CandidateViewModel
import app.org.InterviewJournalRepository
import app.org.LoadRequest
import app.hiring.SessionRepository

internal class ViewModelFactoryLambda(
    val container: AppContainer,
    val orgId: String,
    val id: String,
    val kind: Int,
) : (CreationExtras) -> ViewModel {

    override fun invoke(extras: CreationExtras): ViewModel {
        return when (kind) {
            0 -> {
                DocumentRepository(container, orgId, id)
            }

            1 -> {
                CampaignContext(
                    CampaignRepository(
                        container.getProfileRepository()
                    ), orgId, id
                )
            }

            2 -> {
                // The key joins both ids, so orgId "a" and id "b" give "org:intr:a:b", and each
                // pair gets its own key.
                ActionTarget(
                    container.getSettingsRepository(),
                    "org:intr:$orgId:$id",
                    SessionRepository::timeline,
                    false,
                    InterviewJournalRepository(container, orgId, id)
                )
            }

            3 -> {
                LoadRequest(
                    CampaignRepository(
                        container.getProfileRepository()
                    ), orgId, id
                )
            }

            else -> {
                // Reached for any kind above 3 or below 0.
                CandidateViewModel(
                    CampaignRepository(
                        container.getProfileRepository()
                    ), orgId, id
                )
            }
        }
    }
}
