/*
 * Renders one of four Compose screens, picked by kind, as a lambda object that takes the composer
 * and change flags directly. The four untyped fields change meaning with kind and are cast inside
 * each branch. Kind 0 draws a numbered list of options that can be toggled. Kind 1 draws a padded
 * lazy list filled by ListItems, kind 2 a full-size detail list filled by DetailItems, and any
 * other kind a submit button. invoke forwards to the content lambda, which calls Content to pick
 * the branch, and any cast throws if a caller passes values of the wrong shape for its kind.
 */
package app.certify.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.callbacks.ListCallbacks
import app.details.ButtonLabels
import app.details.DetailCallbacks
import app.details.DetailItems
import app.lists.ListItems
import app.org.OrgActions
import app.org.OrgDetails
import app.org.OrgViewModel
import app.ui.lists.AppColors
import app.ui.ListDefaults
import app.ui.ValueCallbacks
import app.ui.mergePadding
import app.viewmodel.ListViewModel

/**
 * Fields are typed Any? because what they hold depends on kind; showFeedbackMsg is the one flag
 * that every branch reads.
 */
internal class QuizContentLambda(
    val items: Any?,
    val options: Any?,
    val selected: Any?,
    val any: Any?,
    val showFeedbackMsg: Boolean,
    val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Builds the submit-button variant. Kind 3 matches no numbered branch, so it lands in the else
     * branch, with items as the article list, options as the three-argument submit callback, and
     * the two states handed on to OrgActions.
     */
    constructor(
        items: ArrayList<*>,
        showFeedbackMsg: Boolean,
        options: Function3<*, *, *, *>,
        selected: MutableState<*>,
        any: MutableState<*>,
    ) : this(items, options, selected, any, showFeedbackMsg, 3)

    /**
     * The cast goes through Any so that it compiles, and it throws at run time if content does not
     * take the composer and flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // a composable lambda runs with the composer and change flags passed explicitly
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Held as a composable lambda so that invoke can run it with the composer it was handed.
     */
    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        when (kind) {
            0 -> {
                // Kind 0: items is an optional title, options the option texts, selected the
                // chosen option numbers as strings, and any the toggle callback.
                val title = items as String?
                Column(Modifier.verticalScroll(rememberScrollState()).padding(vertical = 6.dp)) {
                    // The title is drawn upper-cased only when it holds a non-blank character, so
                    // null, empty and whitespace-only titles add no header.
                    if (!title.isNullOrBlank()) {
                        Text(
                            title.uppercase(),
                            Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                            color = Color.White.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.labelSmall.copy(fontFamily = FontFamily.Monospace),
                        )
                    }
                    (options as List<*>).forEachIndexed { index, item ->
                        val option = item as String
                        // Numbers are one-based strings, so the option at index 2 is shown and
                        // matched as "3".
                        val number = (index + 1).toString()
                        // Selection is matched by number string, not by option text, so two
                        // options with the same text are tracked separately.
                        val isSelected = (selected as List<*>).contains(number)
                        val onToggle = any as Function1<*, *>
                        // A selected row gets a translucent accent background. The toggle is
                        // enabled only while showFeedbackMsg is true; otherwise rows still show
                        // their selection but do not react to taps.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = 36.dp)
                                .background(
                                    if (isSelected) AppColors.accent.copy(alpha = 0.4f) else Color.Transparent,
                                    RectangleShape,
                                )
                                .toggleable(
                                    value = isSelected,
                                    enabled = showFeedbackMsg,
                                    role = Role.Checkbox,
                                    onValueChange = remember(onToggle, selected, number) {
                                        // Remembered on the callback, the selection list and the
                                        // number, so each row keeps the same change handler across
                                        // recompositions until one of those three changes.
                                        ValueCallbacks(9, onToggle, selected, number)
                                    },
                                )
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The number column has a fixed 32 dp width so that option texts line
                            // up. It is fully opaque when selected and drops to 0.35 alpha
                            // otherwise.
                            Text(
                                number,
                                Modifier.width(32.dp),
                                color = Color.White.copy(alpha = if (isSelected) 1.0f else 0.35f),
                                style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                            )
                            // An empty option is shown as a single space, and longer options are
                            // cut to one line.
                            Text(
                                if (option.length == 0) " " else option,
                                color = Color.White.copy(alpha = 0.92f),
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
                            )
                        }
                    }
                }
            }
            1 -> {
                // Kind 1: mergePadding combines the caller's padding in items with the list
                // defaults before the padding reaches the LazyColumn.
                val contentPadding = mergePadding(items as PaddingValues, ListDefaults.contentPadding)
                val listState = options as MutableState<*>
                val listViewModel = selected as ListViewModel
                val listCallbacks = any as ListCallbacks
                LazyColumn(
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(ListDefaults.itemSpacing),
                    content = remember(listState, listViewModel, showFeedbackMsg, listCallbacks) {
                        // The item builder is remembered on all four inputs it receives, so the
                        // list content is rebuilt only when the state, view model, callbacks or
                        // flag change.
                        ListItems(listState, listViewModel, listCallbacks, showFeedbackMsg)
                    },
                )
            }
            2 -> {
                // Kind 2: items, options and selected carry the details, the view model and the
                // callbacks; any is cast to a state only inside the builder.
                val orgDetails = items as OrgDetails
                val orgViewModel = options as OrgViewModel
                val detailCallbacks = selected as DetailCallbacks
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = remember(orgDetails, orgViewModel, detailCallbacks, showFeedbackMsg) {
                        // any is not a remember key, so the builder keeps the state it first
                        // captured until one of the four keys changes.
                        DetailItems(
                            orgDetails,
                            showFeedbackMsg,
                            orgViewModel,
                            detailCallbacks,
                            any as MutableState<*>,
                            2,
                        )
                    },
                )
            }
            else -> {
                // Every other kind lands here, including 3 from the secondary constructor: items
                // is the article list and options the submit callback.
                val articleList = items as ArrayList<*>
                val onSubmit = options as Function3<*, *, *, *>
                // The button is enabled only when the list is non-empty and showFeedbackMsg is
                // false, so either an empty list or a raised flag disables it.
                Button(
                    onClick = remember(onSubmit, articleList) {
                        // Keyed on the callback and the list only. selected and any are read when
                        // the handler is first built, so a change to just those two keeps the
                        // earlier handler.
                        OrgActions(onSubmit, articleList, selected as MutableState<*>, any as MutableState<*>, 2)
                    },
                    enabled = !(articleList.isEmpty() || showFeedbackMsg),
                ) {
                    // Calls the label lambda object by hand, passing the button's row scope, the
                    // current composer and change flags of 0.
                    ButtonLabels(articleList, showFeedbackMsg, 3).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
