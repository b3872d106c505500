/*
 * Serves as a one-argument callback for the round dialogs: kind 0 clears the error, shows the
 * given message and reloads the store, while any other kind adds a new round of the given
 * directory kind through startAction.
 */
package applications.ui

import androidx.compose.runtime.MutableState

/** Callbacks of the round dialogs on the detail screen; [kind] selects which one runs. */
class RoundDialogHandler(
    private val model: ApplicationDetailStore,
    private val errorState: MutableState<String?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val msg = arg as String
            errorState.value = null
            model.showMessage(msg)
            model.reload()
            Unit
        }
        else -> {
            // This local kind shadows the field and is the round type, not the selector.
            val kind = arg as DirectoryKind
            val detail = model.uiState.value.value()
            // The next number is the highest existing roundNo plus one, so rounds 1 and 3 give 4,
            // and no rounds or no loaded detail give 1.
            val nextNo = (detail?.rounds?.maxOfOrNull { it.roundNo } ?: 0) + 1
            model.startAction(
                "round",
                "Round $nextNo added — saved on your phone, syncs when online.",
                false,
                { errorState.value = null }
            ) {
                model.saveAndSync(
                    verb = SaveVerb.INSERT,
                    fallback = SyncOp.RoundAdd(
                        newId = NewRow.id(),
                        kind = kind,
                        roundNo = nextNo,
                    ),
                    table = "application_rounds",
                    values = {
                        put("round_no", nextNo)
                        put("kind", kind.wire)
                    },
                )
            }
            Unit
        }
    }

}
