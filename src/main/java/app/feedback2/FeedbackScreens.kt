/*
 * Two screens that gather input in remembered Compose state and send it through SupportRepository.
 * FeedbackScreen offers the kinds in FeedbackConfig.kinds as chips, a message, the screen the
 * report is about and one picked image. It hands those state holders themselves to
 * SubmitFeedbackJob, together with a callback that clears the message and attachment and
 * re-enables Send. AppReviewScreen gathers a star rating, a quote, a display name and publishing
 * consent, and calls submitTestimonial directly. A success shows a snackbar; a failure shows the
 * error text above the button.
 */
package app.feedback2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.ui3.PickerUtils
import app.ui3.rememberFilePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.attachments.PickedFile
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.rating.errorMessage
import app.ui.ScreenScaffold
import app.ui3.rememberHapticHelper
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute
import kotlinx.coroutines.launch

/** Feedback & report: a kind, the message and the screen it is about, sent through [SubmitFeedbackJob]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackScreen(nav: Navigator, route: FeedbackRoute) {
    val container = LocalAppContainer.current
    val context = LocalContext.current
    // Keyed on the container, so a new repository is built only when the container itself changes.
    val repository = remember(container) { SupportRepository(container) }
    val haptics = rememberHapticHelper()
    val scope = rememberCoroutineScope()
    // A route without a kind falls back to "idea". The value goes through FeedbackConfig.kindOf,
    // and only the key it returns is stored, so the chip matching compares against a normalised
    // key.
    val kind = remember { mutableStateOf(FeedbackConfig.kindOf(route.kind ?: "idea").key) }
    val message = remember { mutableStateOf("") }
    // Starts from the route's screen name and is empty when the route gives none; the user may
    // edit it.
    val subject = remember { mutableStateOf(route.screen.orEmpty()) }
    val rating = remember { mutableStateOf(0) }
    val attachment = remember { mutableStateOf<PickedFile?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    val snackbar = remember { androidx.compose.material3.SnackbarHostState() }
    ScreenScaffold(title = "Feedback & report", onBack = nav::back, snackbarHostState = snackbar) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (k in FeedbackConfig.kinds) {
                FilterChip(selected = kind.value == k.key, onClick = { kind.value = k.key }, label = { Text("${k.emoji} ${k.label}") })
            }
        }
        OutlinedTextField(message.value, { message.value = it }, Modifier.fillMaxWidth(), label = { Text("Your message") }, minLines = 3)
        OutlinedTextField(subject.value, { subject.value = it }, Modifier.fillMaxWidth(), label = { Text("Screen it's about") }, singleLine = true)
        // A cancelled pick gives a null uri and keeps any earlier attachment. A picked file is
        // read right away and replaces the earlier one.
        val picker = rememberFilePicker { uri -> if (uri != null) attachment.value = PickerUtils.readUriContent(context, uri) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only image MIME types are offered. The label changes once a file is attached, and
            // picking again replaces that file.
            TextButton(onClick = { picker.launch(arrayOf("image/*")) }) {
                Text(if (attachment.value == null) "Attach a screenshot" else "Change screenshot")
            }
            attachment.value?.let { Text("📎 ${it.name}") }
        }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Send is disabled while sending is true. The click sets the flag before launching, so a
        // second tap cannot start another job while this one runs.
        Button(
            onClick = {
                error.value = null
                sending.value = true
                scope.launch {
                    // The job gets this launch's coroutine scope. The success callback clears only
                    // the message, the attachment and the flag, so the kind and the subject carry
                    // over to a follow-up report.
                    SubmitFeedbackJob(
                        repository, context, kind, message, subject, rating, attachment, haptics,
                        { message.value = ""; attachment.value = null; sending.value = false }, snackbar, error, sending,
                    ).invoke(this)
                }
            },
            enabled = !sending.value,
            modifier = Modifier.padding(top = 8.dp),
        ) { Text("Send") }
    }
}

/** Review the app: a rating, the quote and the name to show, with consent, sent as a testimonial. */
@Composable
fun AppReviewScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // A fresh repository over the current container, kept across recompositions like the one in
    // FeedbackScreen.
    val repository = remember(container) { SupportRepository(container) }
    val scope = rememberCoroutineScope()
    // Starts at five stars.
    val rating = remember { mutableStateOf(5) }
    val quote = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val consent = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val snackbar = remember { androidx.compose.material3.SnackbarHostState() }
    ScreenScaffold(title = "Review the app", onBack = nav::back, snackbarHostState = snackbar) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (star in 1..5) {
                // Chip n sets the rating to n and highlights every chip up to it: tapping ★3
                // lights ★1, ★2 and ★3.
                FilterChip(selected = rating.value >= star, onClick = { rating.value = star }, label = { Text("★$star") })
            }
        }
        OutlinedTextField(quote.value, { quote.value = it }, Modifier.fillMaxWidth(), label = { Text("Your review") }, minLines = 3)
        OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text("Name to show") }, singleLine = true)
        // The whole row, text included, flips consent. The Checkbox has a null onCheckedChange, so
        // it only shows the state.
        Row(Modifier.toggleable(consent.value) { consent.value = it }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(consent.value, null)
            Text("You may publish this review")
        }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = {
            error.value = null
            scope.launch {
                // Sends the quote, the rating and the name, an empty string and a null in the next
                // two slots, and the consent flag. Only the quote is cleared on success, so the
                // name, the rating and the consent keep their values for another review.
                runCatching { repository.submitTestimonial(quote.value, rating.value, name.value, "", null, consent.value) }
                    .onSuccess { quote.value = ""; snackbar.showSnackbar("Thank you! Our team will review it before it appears.") }
                    .onFailure { error.value = it.errorMessage() }
            }
        }) { Text("Send review") }
    }
}
