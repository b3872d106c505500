/*
 * Renders one item of a status list from a captured StatusState, with kind choosing what is shown.
 * Kind 0 shows the state's summary as a message. Kind 1 and every other value show the error when
 * one is set and a loading placeholder otherwise. Those two branches differ only in the arguments
 * passed to the loading placeholder.
 */
package app.account

import androidx.compose.runtime.Composer
import app.components.Placeholders
import app.status.StatusState

/** Lazy list item content for a status screen; [kind] selects the item. */
class StatusItemContent(
    @JvmField val state: StatusState,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch skips when the change bits mark nothing as changed and the composer allows
     * skipping. The receiver is never read.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Placeholders.message(state.summary(), null, composer, 0, 2)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val status = state
                    // A non-null error takes priority over loading. Each outcome opens its own
                    // replace group, and both close at the shared endReplaceGroup below.
                    if (status.error != null) {
                        composer.startReplaceGroup(-1500623473)
                        Placeholders.error(0, 6, composer, status.error, null, null)
                    } else {
                        composer.startReplaceGroup(-1500622747)
                        Placeholders.loading(null, 3, false, composer, 432, 1)
                    }
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val status = state
                    if (status.error != null) {
                        composer.startReplaceGroup(1039419252)
                        Placeholders.error(0, 6, composer, status.error, null, null)
                    } else {
                        composer.startReplaceGroup(1039419964)
                        Placeholders.loading(null, 4, false, composer, 48, 5)
                    }
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
    }
}
