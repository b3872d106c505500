/*
 * A restart lambda that calls ContentStyleProvider.Provide when kind is non-zero and
 * AnswerPhase.Provide otherwise, passing the captured value, style and content.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restart lambda that re-invokes one of two composables with the captured arguments. */
class ParamForwardLambda(
    @JvmField val value: Long,
    @JvmField val style: F1.K_2,
    @JvmField val content: Function2<Composer, Int, Unit>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        if (kind != 0) {
            // Setting bit 0 of changed forces the called composable to recompose instead of
            // skipping. The incoming int argument is not used.
            ContentStyleProvider.Provide(value, style, content, composer, updateChangedFlags(changed or 1))
        } else {
            AnswerPhase.Provide(value, style, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
