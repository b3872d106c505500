/*
 * Suspend helper fetching campaign progress for campaignId from repository.
 */
package app.ui

private suspend fun CampaignViewModel.loadPrimary() =
    repository.getCampaignProgress(campaignId)
