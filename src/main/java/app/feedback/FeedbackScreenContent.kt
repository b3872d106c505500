/*
 * Renders the feedback form. Every field reads from and writes back to a MutableState owned by the
 * caller, so the entered values live outside these composables. FeedbackFormItem only wraps
 * FeedbackScreenContent in a panel for use inside a lazy list, passing each state through
 * unchanged. Pressing the send button builds a FeedbackSendJob from those same states plus the
 * scope, repository and snackbar host, and invokes it. The button shows its loading look while
 * isSending is true, and errorMessage is shown above the button whenever it is non-null.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.actions2.ActionHandler
import app.ui.common.RatingSlider
import app.ui.components.OcPanel
import app.ui.components.OcPrimaryButton
import app.ui.components.OcTextArea

// Lazy list item that wraps the feedback form in a panel.
@Composable
fun LazyItemScope.FeedbackFormItem(
    rating: MutableState<Int>,
    reviewText: MutableState<String>,
    helpedText: MutableState<String>,
    improvements: MutableState<String>,
    canPublish: MutableState<Boolean>,
    feedback: ActionHandler,
    scope: CoroutineScope,
    repository: FeedbackRepository,
    selectedTags: MutableState<Set<String>>,
    snackbarHostState: SnackbarHostState,
    errorMessage: MutableState<String?>,
    isSending: MutableState<Boolean>,
) {
    OcPanel {
        FeedbackScreenContent(
            rating = rating,
            reviewText = reviewText,
            helpedText = helpedText,
            improvements = improvements,
            canPublish = canPublish,
            feedback = feedback,
            scope = scope,
            repository = repository,
            selectedTags = selectedTags,
            snackbarHostState = snackbarHostState,
            errorMessage = errorMessage,
            isSending = isSending,
        )
    }
}

/**
 * The opt-in is needed because FlowRow, used for the tag chips below, is an experimental layout
 * API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.FeedbackScreenContent(
    rating: MutableState<Int>,
    reviewText: MutableState<String>,
    helpedText: MutableState<String>,
    improvements: MutableState<String>,
    canPublish: MutableState<Boolean>,
    feedback: ActionHandler,
    scope: CoroutineScope,
    repository: FeedbackRepository,
    selectedTags: MutableState<Set<String>>,
    snackbarHostState: SnackbarHostState,
    errorMessage: MutableState<String?>,
    isSending: MutableState<Boolean>,
) {
    Text("Your rating", style = MaterialTheme.typography.labelLarge)
    // The slider only reports changes; the chosen value lives in rating, which is overwritten on
    // every change and read back on the next recomposition.
    RatingSlider(
        value = rating.value,
        onValueChange = { rating.value = it },
        label = "Your rating",
    )
    // Only the 600-character upper limit is passed to the text area; the 20-character minimum
    // stated in the hint below is not checked anywhere in this composable.
    OcTextArea(
        value = reviewText.value,
        onValueChange = { reviewText.value = it },
        label = "Your review",
        minLines = 4,
        maxLength = 600,
    )
    Text(
        "20 to 600 characters. Please don't include phone numbers, emails or other people's names.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(
        value = helpedText.value,
        onValueChange = { helpedText.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = helpedTextLabel,
        singleLine = true,
    )
    OutlinedTextField(
        value = improvements.value,
        onValueChange = { improvements.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = improvementsLabel,
        placeholder = improvementsPlaceholder,
        singleLine = true,
    )
    Text(
        "What helped most? (optional)",
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.labelLarge,
    )
    // selectedTags is a Set, so a tag can be recorded at most once however the chips update it.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        HelpedTagChips(selectedTags)
    }
    // mergeDescendants makes accessibility services treat the checkbox and its sentence as one
    // node, so the consent text is read together with the checked state.
    Row(
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = canPublish.value,
            onCheckedChange = { canPublish.value = it },
        )
        Text(
            "Northwind Jobs may show this review with my name and role on its website.",
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // The send job receives this same errorMessage state, so whatever it stores there appears here
    // on the next recomposition; null hides the line entirely.
    errorMessage.value?.let {
        Text(it, color = MaterialTheme.colorScheme.error)
    }
    // A fresh FeedbackSendJob is created on each click and invoked immediately with the current
    // states. Because loading reads isSending.value, any change to that shared state redraws the
    // button in or out of its loading look.
    OcPrimaryButton(
        text = "Send review",
        onClick = {
            val job =
                FeedbackSendJob(
                    handler = feedback,
                    scope = scope,
                    content = reviewText,
                    whatHelped = helpedText,
                    improvements = improvements,
                    snackbarHostState = snackbarHostState,
                    canPublish = canPublish,
                    repository = repository,
                    rating = rating,
                    selectedTags = selectedTags,
                    errorMessage = errorMessage,
                    isSending = isSending,
                )
            job.invoke()
        },
        modifier = Modifier.fillMaxWidth(),
        loading = isSending.value,
    )
}
