/*
 * Fills a slot with one of two forms chosen by variant, and reports user intent only as integer
 * codes passed to onAction. Variant 0 edits a ReviewFilter held in query. Each control writes a
 * copied filter back to that state, and the two buttons emit 0 to show results or 1 to reset. Any
 * other variant shows a follow-up question box bound to question. It emits 4 when a suggestion is
 * picked, and 5 when the question is sent from the icon or the keyboard.
 */
package app.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.jobs.common.JobsContentLambda
import designsystem.OptionSelector
import designsystem.PrimaryButton
import selection.SelectOption
import suggestions.SuggestionRow
import w0.B6_2
import w0.D2_2
import w0.F3_2
import w0.P0_2
import w0.T5_2

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ReviewSlotContent(
    variant: Int,
    onAction: (Int) -> Unit,
    query: MutableState<ReviewFilter>,
    question: MutableState<String>,
) {
    when (variant) {
        0 -> {
            // Every assignment to this delegate replaces query.value, and each control uses copy,
            // so only its own field changes. For example, typing in Role keeps location, sort and
            // verifiedOnly as they were.
            var filter by query
            T5_2.b("Who wrote it", style = B6_2.a.current.m)
            // The lambda is given the same query state as the fields below, and it is invoked with
            // the FlowRow scope as receiver and the current composer.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips of this row are drawn by the shared jobs content lambda.
                JobsContentLambda(query, 14).invoke(this, currentComposer, 0)
            }
            // The field is controlled. Its text always comes from query and changes only when
            // onValueChange stores a new filter.
            F3_2.b(
                value = filter.role,
                onValueChange = { role -> filter = filter.copy(role = role) },
                modifier = Modifier.fillMaxWidth(),
                label = { T5_2.b("Role") },
                singleLine = true,
            )
            F3_2.b(
                value = filter.location,
                onValueChange = { location -> filter = filter.copy(location = location) },
                modifier = Modifier.fillMaxWidth(),
                label = { T5_2.b("Location") },
                singleLine = true,
            )
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all remaining width, which pushes the switch to the
                // row's end.
                T5_2.b("Only verified reviewers", modifier = Modifier.weight(1f))
                Switch(
                    checked = filter.verifiedOnly,
                    onCheckedChange = { checked -> filter = filter.copy(verifiedOnly = checked) },
                )
            }
            T5_2.b("Sort by", style = B6_2.a.current.m)
            // Each pair from sortOptions becomes an option whose value, not its label, is stored
            // in filter.sort and matched against selected.
            OptionSelector(
                options = ReviewOptions.sortOptions.map { (value, label) -> SelectOption(value, label, null) },
                selected = filter.sort,
                onSelect = { sort -> filter = filter.copy(sort = sort) },
            )
            Spacer(Modifier.height(12.dp))
            // Neither button touches query here. Showing results (0) and resetting (1) are left
            // entirely to whoever handles onAction.
            PrimaryButton(
                onClick = { onAction(0) },
                modifier = Modifier.fillMaxWidth(),
                label = "Show reviews",
            )
            D2_2.m(
                onClick = { onAction(1) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
            ) {
                T5_2.b("Reset")
            }
        }
        else -> {
            // heading() marks this text as a heading for accessibility services, so users can jump
            // to this section.
            T5_2.b(
                modifier = Modifier.semantics { heading() },
                text = "✨ Ask about my journey",
                style = B6_2.a.current.h,
            )
            T5_2.b(
                text = "AI reads your path, records and goal, and you can keep asking follow-ups.",
                color = P0_2.a.current.s,
                style = B6_2.a.current.l,
            )
            Spacer(Modifier.height(8.dp))
            // onSelect only emits 4, so nothing about which suggestion was chosen reaches
            // onAction.
            SuggestionRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                onSelect = { onAction(4) },
            )
            Spacer(Modifier.height(8.dp))
            // The text lives in the caller's question state, which this field reads and overwrites
            // on every edit. Both the send icon and the keyboard Send action emit the same code 5,
            // and neither clears question.
            F3_2.b(
                value = question.value,
                onValueChange = { question.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { T5_2.b("Ask a follow-up question") },
                trailingIcon = {
                    IconButton(onClick = { onAction(5) }) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { onAction(5) }),
                singleLine = true,
            )
        }
    }
}
