/*
 * Adds the review form to a lazy list, where every input is a MutableState owned by the caller.
 * Each field writes its edits straight back into that state, so the caller always holds the
 * current form values and recomposition redraws the fields from them. The send button hands all of
 * these states to submitReview, which reads their values at tap time. The error and sending states
 * are only read here, to show a failure line and the button's loading state.
 */
package app.feedback2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.rating.ratingBar
import app.ui.LimitedTextField
import app.ui.OcPanel
import app.ui.PrimaryButton
import kotlinx.coroutines.CoroutineScope

/** Adds the review form as a single list item wrapped in an [OcPanel]. */
@OptIn(ExperimentalLayoutApi::class)
internal fun LazyListScope.reviewFormContent(
    rating: MutableState<Int>,
    review: MutableState<String>,
    displayName: MutableState<String>,
    roleTitle: MutableState<String>,
    consentToPublish: MutableState<Boolean>,
    haptics: HapticHelper,
    scope: CoroutineScope,
    repository: SupportRepository,
    helpedTags: MutableState<Set<String>>,
    snackbarHostState: SnackbarHostState?,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
) {
    // One item means the whole form is composed and scrolled as a single block, not field by
    // field.
    item {
        OcPanel {
            Text("Your rating", style = MaterialTheme.typography.labelLarge)
            // Each tap on the bar stores the chosen value into rating. The label string is reused
            // as the bar's description.
            ratingBar(rating.value, { rating.value = it }, "Your rating", null)

            // Only the upper bound of 600 is given to the field. The helper text below states the
            // full range of 20 to 600.
            LimitedTextField(
                review.value,
                { review.value = it },
                "Your review",
                minLines = 4,
                maxLength = 600
            )
            Text(
                "20 to 600 characters. Please don't include phone numbers, emails or other people's names.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // Adds 8 dp between the review block and the name and role fields.
            Spacer(modifier = Modifier.height(8.dp))
            // This is single line, so the name stays on one row, and every edit goes straight into
            // displayName.
            OutlinedTextField(
                value = displayName.value,
                onValueChange = { displayName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Your name") },
                singleLine = true
            )
            // The placeholder only suggests a format. roleTitle stays empty until the user types.
            OutlinedTextField(
                value = roleTitle.value,
                onValueChange = { roleTitle.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Your role") },
                placeholder = { Text("e.g. Product designer") },
                singleLine = true
            )

            Text(
                "What helped most? (optional)",
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.labelLarge
            )
            // FlowRow wraps the chips onto further lines when they do not fit the width, leaving
            // an 8 dp gap between chips.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // It receives the helpedTags state object itself, not a copy of its value.
                HelpedMostChips(helpedTags)
            }

            // Consent row is read out as one element by accessibility services.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the checkbox toggles consent. The Row has no click handler, so tapping the
                // text beside it changes nothing.
                Checkbox(
                    checked = consentToPublish.value,
                    onCheckedChange = { consentToPublish.value = it }
                )
                Text(
                    "One-Career may show this review with my name and role on its website.",
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // This line is rendered only while error holds a message. A null value shows nothing.
            error.value?.let {
                Text(it, color = MaterialTheme.colorScheme.error)
            }

            // The states are passed themselves, not their values, so submitReview sees the latest
            // edits. The sending flag drives the button's loading flag.
            PrimaryButton(
                text = "Send review",
                onClick = {
                    submitReview(
                        haptics, scope, review, displayName, consentToPublish, error, sending,
                        repository, rating, roleTitle, helpedTags, snackbarHostState
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                loading = sending.value
            )
        }
    }
}
