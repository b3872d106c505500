/*
 * Draws one lazy-list item of the letter editor, chosen by kind: kind 0 gives a single-line
 * greeting field, kind 1 gives an apply-paragraphs button, and any other kind gives a row with
 * closing and signature fields. Each control's handler is a remembered object that writes to the
 * shared letter state and visible flag. Content is an extension on LazyItemScope, so it can only
 * be called inside a lazy list item.
 */
package app.garvenex

import H0.D4_2
import H0.u3_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens.ClickActionHandler

class LetterItemContent(
    private val kind: Int,
    private val letterState: MutableState<LetterBody>,
    private val visibleState: MutableState<Boolean>,
    private val form: LetterBody,
) {
    /**
     * This shorthand always builds the action item (kind 1), and it takes its arguments in a
     * different order from the primary constructor.
     */
    constructor(letterState: MutableState<LetterBody>, form: LetterBody, visibleState: MutableState<Boolean>) :
        this(KIND_ACTION, letterState, visibleState, form)
    @Composable
    fun LazyItemScope.Content() {
        when (kind) {
            KIND_TEXT -> {
                // The key is the state and form, so a new form gives a new setter. A setter kept
                // from an older form would copy that stale snapshot and undo other fields' edits.
                val setGreeting = remember(letterState, form) {
                    LetterFieldSetter(
                        LetterFieldSetter.MODE_GREETING, letterState, visibleState, form,
                    )
                }
                D4_2.b(
                    value = form.greeting,
                    onValueChange = setGreeting,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Greeting") },
                    singleLine = true,
                )
            }
            KIND_ACTION -> {
                val applyItems = remember(letterState, form) {
                    ClickActionHandler(29, form, letterState, visibleState)
                }
                u3_2.o(
                    onClick = applyItems,
                    content = { Text("Apply paragraphs") },
                )
            }
            else -> {
                // This branch is reached for any kind other than 0 or 1, and no constant names
                // this case.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val setClosing = remember(letterState, form) {
                        LetterFieldSetter(
                            LetterFieldSetter.MODE_CLOSING, letterState, visibleState, form,
                        )
                    }
                    // Equal weights split the row width evenly between closing and signature,
                    // after the 8 dp gap.
                    D4_2.b(
                        value = form.closing,
                        onValueChange = setClosing,
                        modifier = Modifier.weight(1f, fill = true),
                        label = { Text("Closing") },
                        singleLine = true,
                    )
                    val setSignature = remember(letterState, form) {
                        LetterFieldSetter(
                            LetterFieldSetter.MODE_SIGNATURE, letterState, visibleState, form,
                        )
                    }
                    D4_2.b(
                        value = form.signature,
                        onValueChange = setSignature,
                        modifier = Modifier.weight(1f, fill = true),
                        label = { Text("Signature") },
                        singleLine = true,
                    )
                }
            }
        }
    }

    companion object {
        const val KIND_TEXT = 0
        const val KIND_ACTION = 1
    }
}
