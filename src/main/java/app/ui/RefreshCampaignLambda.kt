package app.ui

/**
 * Suspend block that asks the view model's repository for the contact masks of
 * [ApplicationDetailViewModel.appName] and returns the result.
 */
internal class RefreshCampaignLambda(
    private val source: ApplicationDetailViewModel,
) : suspend () -> Any? {

    /**
     * appName is read on each call, so every run uses the view model's current value.
     */
    override suspend operator fun invoke(): Any? {
        val repo = source.repository
        return repo.getContactMasks(source.appName)
    }
}
