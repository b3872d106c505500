package app.storage

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.contacts.ContactFilters

/**
 * Selection callback of the filter tabs: notifies [controller] and stores the chosen key in [textState].
 * [mode] tells which filter list the handler belongs to.
 */
public class FilterTextChangeHandler(
    val controller: ActionHandler,
    val textState: MutableState<String>,
    val mode: Int
) : (String) -> Unit {
    /**
     * Every mode does the same two steps in the same order: the controller is notified first, then
     * the key is stored, so perform still sees the previous key in textState.
     */
    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                controller.perform(4)
                textState.value = value
            }
            1 -> {
                controller.perform(4)
                textState.value = value
            }
            2 -> {
                controller.perform(4)
                ContactFilters.tabs
                textState.value = value
            }
            else -> {
                controller.perform(4)
                textState.value = value
            }
        }
    }
}
