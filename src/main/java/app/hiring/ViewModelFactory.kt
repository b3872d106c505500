/*
 * Creates a view model for an org through a CreationExtras lambda, building a fresh repository
 * from the container's REST client for each instance.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainer

class ViewModelFactory(
    private val provider: AppContainer,
    private val org: OrgSummary,
    private val campaignId: String,
    private val kind: Int,
) : Function1<CreationExtras, ViewModel> {
    override fun invoke(p1: CreationExtras): ViewModel {
        // Kind 0 gives a CampaignViewModel; any other kind gives a CandidateViewModel, which
        // receives campaignId as its candidate.
        return when (kind) {
            0 -> CampaignViewModel(
                repository = CampaignRepository(provider.getRestClient()),
                org = org,
                campaignId = campaignId,
            )
            else -> CandidateViewModel(
                repository = JsonService(provider.getRestClient()),
                orgId = org.id,
                candidate = campaignId,
            )
        }
    }
}
