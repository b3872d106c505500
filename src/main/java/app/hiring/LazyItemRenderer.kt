/*
 * Renders one lazy-list item picked by a fixed index, reading a shared selectedValue whose type
 * depends on that index: a String for the search field and a RosterUi for the error and load-more
 * rows. Because the class implements the composable item-content function type, an instance can be
 * passed straight to a lazy list as item content. The casts need the caller to pair each index
 * with the matching state type, or composition throws ClassCastException.
 */
package app.hiring

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton

/**
 * Lazy list item selected by [index]: the search field, the error row or the load-more row.
 */
internal class LazyItemRenderer(
    private val state: HiringListViewModel,
    private val selectedValue: MutableState<Any?>,
    private val index: Int,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Index 0 is the search field and 1 is the error row; every other index is the
            // load-more section. Its second argument is true while fewer rows are loaded than the
            // total, so 20 rows of 45 gives true and 45 of 45 gives false.
            when (index) {
                // singleLine keeps Enter from inserting a newline, so the Search IME action is
                // what sends the onSearch handler.
                0 -> OutlinedTextField(
                    value = selectedValue.value as String,
                    onValueChange = StateSetter(selectedValue, 12),
                    modifier = Modifier.fillMaxWidth(),
                    label = FieldLabels.label,
                    leadingIcon = FieldLabels.leadingIcon,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = io.github.jan.supabase.network.b_2(state, 13, selectedValue),
                    ),
                    singleLine = true,
                )
                // error!! throws if the RosterUi has no error, so this index must only be emitted
                // while an error is set.
                1 -> LoadingButton(((selectedValue.value as RosterUi)).error!!, onRetry = BooleanSetAction(state, 1))
                else -> EditableSection(
                    ((selectedValue.value as RosterUi)).loading,
                    ((selectedValue.value as RosterUi)).rows.size < ((selectedValue.value as RosterUi)).total,
                    BooleanSetAction(state, 2),
                )
            }
        }
    }
}
