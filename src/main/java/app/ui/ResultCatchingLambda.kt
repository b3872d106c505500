package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] and publishes what [on] makes of its result, reloading afterwards when
 * [reload] is set. A failure publishes its error message instead. Loading is switched
 * off in every case.
 */
class ResultCatchingLambda<T>(
    private val block: suspend () -> T,
    private val viewModel: TalentProfileViewModel,
    private val on: (T) -> String?,
    private val reload: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null from the mapper clears the shown error.
            viewModel.errorFlow.value = on(block())
            if (reload) {
                // A refresh failure is caught below and published too; loading resets only
                // afterwards.
                viewModel.refresh(true)
            }
        } catch (e: Throwable) {
            viewModel.errorFlow.value = errorMessage(e)
        } finally {
            viewModel.loading.value = false
        }
    }
}
