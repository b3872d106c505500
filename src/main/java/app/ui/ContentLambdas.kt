/*
 * Packs the arguments of four different composable screen parts into one object of eight untyped
 * slots plus a variant number, then rebuilds the right UI when invoked. Each public constructor
 * stores its arguments in a fixed slot order, and the matching branch of invoke casts each slot
 * back to its type, so the two must stay in step or composition fails with a ClassCastException.
 * Variants 0 to 2 are a list row, a visibility button and a submit button. Any other variant,
 * which the list constructor sets as 3, renders a lazy list.
 */
package app.ui

import actions.ListContent
import app.ui.SubmitAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.ActionButton
import components.RowIcon
import components.StatusBadge
import forms.FormButtonContent
import icons.DefaultTrailingIcon
import kotlinx.coroutines.CoroutineScope
import model.ScreenModel
import screens.ScreenContext
import screens.ScreenDimens
import screens.combinedPadding
import app.ui.theme.Accent
import visibility.VisibilityButtonContent
import visibility.VisibilityToggle
import visibility.VisibilityViewModel

/** Composable bodies shared by several screens; [variant] picks the layout. */
class ContentLambdas private constructor(
    val variant: Int,
    val leading: Any?,
    val support: Any?,
    val subject: Any?,
    val flag: Boolean,
    val trailing: Any?,
    val heading: Any?,
    val detail: Any?,
) {

    /** List row: icon, title with optional subtitle, status badge and a trailing slot. */
    constructor(
        icon: ImageVector,
        accent: Accent,
        status: String,
        highlighted: Boolean,
        trailing: (@Composable () -> Unit)?,
        title: String,
        subtitle: String?,
    ) : this(0, icon, accent, status, highlighted, trailing, title, subtitle)

    /** Lazy list padded by the screen's content padding. */
    constructor(
        padding: PaddingValues,
        flag: Boolean,
        state: MutableState<*>,
        context: ScreenContext,
        model: ScreenModel,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
    ) : this(3, padding, state, context, flag, snackbarHostState, model, scope)

    /** Visibility action: "Become visible" when hidden, otherwise the hide button. */
    constructor(
        status: String,
        enabled: Boolean,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        context: ScreenContext,
        viewModel: VisibilityViewModel,
        pending: MutableIntState,
    ) : this(1, scope, snackbarHostState, status, enabled, pending, context, viewModel)

    /** Submit button, disabled while [busy]. */
    constructor(
        busy: Boolean,
        onSubmit: Function<Unit>,
        firstInput: MutableState<*>,
        secondInput: MutableState<*>,
        thirdInput: MutableState<*>,
        fourthInput: MutableState<*>,
        fifthInput: MutableState<*>,
    ) : this(2, onSubmit, firstInput, secondInput, busy, fifthInput, thirdInput, fourthInput)

    /**
     * Needed because the slots hold function types and generic states that can only be cast
     * unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // The row is at least 56dp tall even when its texts are short.
                Row(
                    modifier = Modifier.heightIn(min = 56.dp).padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // leading and support hold the icon and accent passed to the row constructor.
                    RowIcon(leading as ImageVector, support as Accent)
                    Spacer(Modifier.width(14.dp))
                    // Weight 1f gives the text column all the width left after the icon, badge and
                    // trailing slot, so long titles ellipsize after two lines instead of pushing
                    // those aside.
                    Column(Modifier.weight(1f)) {
                        Text(
                            text = heading as String,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // A null or blank subtitle, such as "  ", adds no second line.
                        val subtitle = detail as String?
                        if (subtitle != null && !subtitle.isBlank()) {
                            Text(
                                text = subtitle,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    StatusBadge(subject as String, flag, Modifier.padding(start = 8.dp))
                    // Without a caller-supplied trailing slot the row falls back to the default
                    // trailing icon.
                    val trailingContent = trailing as (@Composable () -> Unit)?
                    if (trailingContent != null) {
                        trailingContent()
                    } else {
                        Icon(
                            imageVector = DefaultTrailingIcon,
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            // The slots here hold scope, snackbar host, status, enabled flag, pending counter,
            // context and view model, as stored by the visibility constructor.
            1 -> {
                // Only the exact, case-sensitive status "hidden" selects the "Become visible"
                // button; every other status shows the outlined hide button.
                val hidden = (subject as String).equals("hidden")
                val scope = leading as CoroutineScope
                val viewModel = detail as VisibilityViewModel
                val context = heading as ScreenContext
                val snackbarHostState = support as SnackbarHostState
                if (hidden) {
                    // The toggle is cached and rebuilt when the enabled flag, scope, snackbar
                    // host, context or view model changes; the last argument, 0 here and 1 in the
                    // other branch, is the only difference between the two toggles.
                    val onClick = remember(flag, scope, snackbarHostState, context, viewModel) {
                        VisibilityToggle(viewModel, flag, scope, snackbarHostState, context, trailing as MutableIntState, 0)
                    }
                    // Both buttons are disabled while flag is false.
                    ActionButton(onClick = onClick, text = "Become visible", enabled = flag)
                } else {
                    val onClick = remember(flag, scope, snackbarHostState, context, viewModel) {
                        VisibilityToggle(viewModel, flag, scope, snackbarHostState, context, trailing as MutableIntState, 1)
                    }
                    OutlinedButton(onClick = onClick, enabled = flag, content = VisibilityButtonContent.label)
                }
            }
            // flag holds busy here, so busy true gives a disabled button.
            2 -> {
                val enabled = !flag
                val onSubmit = leading as Function<Unit>
                // The submit action is built once per onSubmit and rebuilt only when that callback
                // changes.
                val onClick = remember(onSubmit) {
                    // The constructor stored the five inputs out of order, with first in support,
                    // second in subject, third in heading, fourth in detail and fifth in trailing;
                    // this call passes them back in first-to-fifth order.
                    SubmitAction(
                        onSubmit,
                        support as MutableState<*>,
                        subject as MutableState<*>,
                        heading as MutableState<*>,
                        detail as MutableState<*>,
                        trailing as MutableState<*>,
                        1,
                    )
                }
                TextButton(onClick = onClick, enabled = enabled, content = FormButtonContent.submitLabel)
            }
            else -> {
                // The caller's padding is combined with the screen's own content padding before
                // reaching the list.
                val contentPadding = combinedPadding(leading as PaddingValues, ScreenDimens.contentPadding)
                val itemSpacing = Arrangement.spacedBy(ScreenDimens.itemSpacing)
                val state = support as MutableState<*>
                val context = subject as ScreenContext
                val model = heading as ScreenModel
                val scope = detail as CoroutineScope
                val snackbarHostState = trailing as SnackbarHostState
                // Caching keeps the same item builder across recompositions until one of these six
                // values changes.
                val content = remember(flag, state, context, model, scope, snackbarHostState) {
                    ListContent(flag, state, model, context, scope, snackbarHostState)
                }
                LazyColumn(contentPadding = contentPadding, verticalArrangement = itemSpacing, content = content)
            }
        }
    }
}
