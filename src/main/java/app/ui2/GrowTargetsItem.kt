/*
 * Renders an ErrorCard with the error from gapState and a retry callback built from the view
 * model, as a composable function object taking a composer and flags.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.ErrorCard
import app.ai.chat.UnknownException
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel

/** List item showing the current error with a retry action; [variant] selects the retry action. */
class GrowTargetsItem(
    val repository: GrowRolesViewModel,
    val gapState: MutableState<AnalysisReport>,
    private val variant: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        val it2 = p2 as Composer
        val it3 = p3 as Int
        if ((it3 and 17) != 16 || !it2.skipping) {
            // A null error still produces a card, with a fresh UnknownException as its message.
            val message = gapState.value.error ?: UnknownException()
            // Each variant uses its own group key. The retry callback, WrapComposeFunction with 2
            // or 4, is rebuilt only when the view model instance changes.
            it2.startReplaceGroup(if (variant == 0) -336804204 else 2146023935)
            var onRetry = it2.rememberedValue()
            if (it2.changedInstance(repository) || onRetry === Composer.Empty) {
                onRetry = WrapComposeFunction(repository, if (variant == 0) 2 else 4)
                it2.updateRememberedValue(onRetry)
            }
            it2.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ErrorCard.Content(
                message = message,
                modifier = null,
                onRetry = onRetry as () -> Unit,
                composer = it2,
                i = 0,
                i2 = 2,
            )
        } else {
            it2.skipToGroupEnd()
        }
    }
}
