/*
 * Renders the Explore feature's term page body and a company's list of reviews, plus two sheets:
 * one for writing a review and one for suggesting an edit to a term's facts. The content
 * composables only read state that their caller passes in. They report what the user wants by
 * setting MutableState flags (writing, suggesting, pickerOpen, dialogs) or by calling view-model
 * methods such as load and voteHelpful. The two sheets keep their own form state with remember and
 * run the save on a coroutine scope tied to the sheet. On success they call onDone with a message;
 * on failure they show the error's message inside the sheet.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.rating.RatingStars
import app.ui.Pill
import app.ui3.ButtonBar
import app.reviews.CompanyReviewsState
import app.reviews.PartyType
import app.reviews.Review
import app.reviews.ReviewDraft
import app.reviews.ReviewOptions
import app.reviews.TermDataSource
import app.reviews.TermHead
import app.reviews.TermPageData
import app.reviews.TermPageState
import app.reviews.TermReviewsViewModel
import app.reviews.TermViewModel
import app.reviews.head
import com.fenlelix.onecareer.feature.explore.ReviewsRoute
import com.fenlelix.onecareer.feature.explore.TermRoute
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The Explore screens' bodies and sheets that DirectoryScreens.kt calls and the first commit
 * lacks: a term page's content, a company's reviews, writing a review and suggesting an edit.
 */

/** Opens the page of the term [slug] (or id). */
internal fun Navigator.profile(slug: String) = openRoute(TermRoute(slug))

/** Goes back to the home screen. */
internal fun Navigator.root() = openHome()

/** A review with its helpful count, which [onHelpful] votes once. */
@Composable
private fun ReviewWithVote(review: Review, compact: Boolean, onHelpful: () -> Unit) {
    // ReviewRow draws the review itself; the vote button and divider follow it, so every listed
    // review ends with the same separator.
    ReviewRow(review, compact)
    // The button is disabled once review.voted is true, so a review can be marked helpful only
    // once from here; the count comes from the review object and is not changed locally.
    TextButton(onClick = onHelpful, enabled = !review.voted) {
        // A voted review with 12 votes reads "Helpful · 12"; an unvoted one reads "Helpful (12)".
        Text(if (review.voted) "Helpful · ${review.helpful}" else "Helpful (${review.helpful})")
    }
    HorizontalDivider()
}

/** A term page's body: its head, the review stats or how many are needed, the latest reviews, and the links to all reviews and to suggest an edit. */
@Composable
fun TermContent(
    page: TermPageState,
    reviews: List<Review>,
    myReview: Review?,
    writing: MutableState<Boolean>,
    suggesting: MutableState<Boolean>,
    navigator: Navigator,
    data: TermPageData?,
    vm: TermViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    wide: Boolean,
) {
    // The loading and error rows come before the data check, so they still show while data is
    // null, for example on the first load or after a failed one.
    if (page.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
    page.error?.let { message ->
        Text(message, color = MaterialTheme.colorScheme.error)
        // Retry reruns vm.load; the page is expected to refresh through page and data when that
        // finishes.
        TextButton(onClick = vm::load) { Text("Retry") }
    }
    // Nothing below can be drawn without page data, so the function stops after the status rows.
    if (data == null) return
    TermHeader(data, page.grade) { url -> navigator.openExternal(url) }
    val overall = data.overall
    // Stats appear only when there are at least k reviews and an overall score exists. With k = 3
    // and 2 reviews, or with a null overall, the threshold note appears instead.
    if (data.reviewCount >= data.k && overall != null) {
        Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            RatingStars(overall, size = 18, showValue = true)
            // The recommend share is added only when present: 14 reviews and 80 gives "  14
            // reviews · 80% recommend", while a null share leaves just the count.
            Text("  ${data.reviewCount} reviews" + (data.recommendPct?.let { " · $it% recommend" } ?: ""))
        }
    } else {
        Text(sharedThresholdNote(data.k, "Add yours"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.bodySmall)
    }
    // Only a user who has already reviewed this term gets the edit shortcut; setting writing to
    // true asks the caller to open the write sheet.
    if (myReview != null) {
        TextButton(onClick = { writing.value = true }) { Text("Your review: ${myReview.overall}★ — edit") }
    }
    // The summary card, with its link to the full reviews route, exists only for companies.
    if (data.head.kind == PartyType.COMPANY) {
        TermSummaryCard(data) { navigator.openRoute(ReviewsRoute(data.head.slug)) }
    }
    // Reviews are drawn compact on narrow layouts, and each vote is passed to the view model with
    // the review itself.
    reviews.forEach { review -> ReviewWithVote(review, compact = !wide) { vm.voteHelpful(review) } }
    TextButton(onClick = { suggesting.value = true }) { Text("Suggest an edit") }
}

/** A company's reviews, or a prompt to choose a company; a review opens whole in a dialog. */
@Composable
fun CompanyReviewsContent(
    grade: Pair<String?, String>?,
    pickerOpen: MutableState<Boolean>,
    vm: TermReviewsViewModel,
    state: CompanyReviewsState,
    wide: Boolean,
    dialogs: MutableState<(@Composable () -> Unit)?>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
) {
    if (state.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // With no company chosen there is nothing to list, so only the picker prompt is shown before
    // returning; pickerOpen is the flag the caller reads to show the picker.
    if (grade == null) {
        Text("Choose a company to read what its people say.")
        TextButton(onClick = { pickerOpen.value = true }) { Text("Choose a company") }
        return
    }
    // grade.first may be null, and then no pill is drawn; gradeFromLetter turns the letter into
    // the pill's style.
    grade.first?.let { Pill("OC-Grade $it", gradeFromLetter(it)) }
    // The empty message needs counts to be loaded and loading to be over, so an empty list during
    // the first fetch is not reported as having no matches.
    if (state.counts != null && state.items.isEmpty() && !state.loading) Text("No reviews match these filters yet.")
    state.items.forEach { review ->
        ReviewWithVote(review, compact = !wide) { vm.voteHelpful(review) }
        // Wide layouts get no Read all button. On narrow ones, the button stores a dialog
        // composable in dialogs, and both the Close button and the dismiss request set it back to
        // null.
        if (!wide) {
            TextButton(onClick = {
                dialogs.value = {
                    AlertDialog(
                        onDismissRequest = { dialogs.value = null },
                        confirmButton = { TextButton(onClick = { dialogs.value = null }) { Text("Close") } },
                        text = { androidx.compose.foundation.layout.Column { ReviewRow(review) } },
                    )
                }
            }) { Text("Read all") }
        }
    }
    // Any stored dialog is drawn here, after the list, on each recomposition until dialogs is null
    // again.
    dialogs.value?.invoke()
}

/** A review of [head] written or edited ([myReview]) by the user: how they know it, stars, pros and cons; saved through the outbox. */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun WriteReviewSheet(head: TermHead, myReview: Review?, onDismiss: () -> Unit, onDone: (String) -> Unit) {
    val container = LocalAppContainer.current
    // remember keeps one data source for the life of the sheet instead of building a new one on
    // every recomposition.
    val repository = remember { TermDataSource(container) }
    val scope = rememberCoroutineScope()
    // Relations are looked up by the head's kind, and kinds missing from the map fall back to the
    // candidate roles; both are cast unchecked to lists of key-label pairs.
    val relations = (ReviewOptions.reviewerRoles as Map<PartyType, List<Pair<String, String>>>)[head.kind]
        ?: ReviewOptions.candidateRoles as List<Pair<String, String>>
    // The relation starts from the existing review or from the first listed key, so the list must
    // not be empty when there is no review yet.
    val relation = remember { mutableStateOf(myReview?.relation ?: relations.first().first) }
    // 0 means no star is picked yet, because the chips only offer 1 to 5.
    val overall = remember { mutableStateOf(myReview?.overall ?: 0) }
    // The form fields are remembered without keys, so they are filled from myReview once and then
    // keep the user's edits across recompositions.
    val role = remember { mutableStateOf(myReview?.roleTitle.orEmpty()) }
    val pros = remember { mutableStateOf(myReview?.pros.orEmpty()) }
    val cons = remember { mutableStateOf(myReview?.cons.orEmpty()) }
    val advice = remember { mutableStateOf(myReview?.advice.orEmpty()) }
    val error = remember { mutableStateOf<String?>(null) }
    ButtonBar(if (myReview != null) "Edit your review" else "Review ${head.name}", onDismiss, true) {
        Text("How do you know it?", style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when its key equals the current relation, and tapping it stores
            // that key, so one relation is selected at a time.
            relations.forEach { (key, label) -> FilterChip(relation.value == key, { relation.value = key }, { Text(label) }) }
        }
        Text("Overall", style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            (1..5).forEach { star -> FilterChip(overall.value == star, { overall.value = star }, { Text("$star★") }) }
        }
        OutlinedTextField(role.value, { role.value = it }, Modifier.fillMaxWidth(), label = { Text("Your role") }, singleLine = true)
        OutlinedTextField(pros.value, { pros.value = it }, Modifier.fillMaxWidth(), label = { Text("What's good") })
        OutlinedTextField(cons.value, { cons.value = it }, Modifier.fillMaxWidth(), label = { Text("What could be better") })
        OutlinedTextField(advice.value, { advice.value = it }, Modifier.fillMaxWidth(), label = { Text("Advice (optional)") })
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The error is cleared before each attempt. Ratings, recommend and location have no inputs
        // here; the draft copies them from myReview, or leaves them empty or null for a new
        // review.
        Button(onClick = {
            error.value = null
            val draft = ReviewDraft(head.id, relation.value, role.value, overall.value, myReview?.ratings.orEmpty(),
                pros.value, cons.value, advice.value, myReview?.recommend, myReview?.location.orEmpty())
            scope.launch {
                // A null id saves a new review, and an existing id targets that review; any
                // exception is caught and its message, or a default text, is shown in the sheet.
                runCatching { repository.saveReview(draft, myReview?.id, head) }
                    .onSuccess { onDone("Thanks — your review is checked before it's published.") }
                    .onFailure { error.value = it.message ?: "Couldn't save the review." }
            }
        }) { Text(if (myReview != null) "Save" else "Submit") }
    }
}

/** A correction to one of [head]'s facts, with a note, sent for review through the outbox. */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun SuggestEditSheet(head: TermHead, repository: TermDataSource, onDismiss: () -> Unit, onDone: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Editable fields are looked up by the head's kind; an unknown kind gives no chips.
    val fields = (ReviewOptions.entityFields as Map<PartyType, List<Pair<String, String>>>)[head.kind].orEmpty()
    // With no fields, the choice falls back to "other", which no chip can change.
    val field = remember { mutableStateOf(fields.firstOrNull()?.first ?: "other") }
    // The value and note start empty each time the sheet opens; nothing is filled in from the
    // head.
    val value = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    ButtonBar("Suggest an edit", onDismiss, true) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            fields.forEach { (key, label) -> FilterChip(field.value == key, { field.value = key }, { Text(label) }) }
        }
        OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth(), label = { Text("The correct value") })
        OutlinedTextField(note.value, { note.value = it }, Modifier.fillMaxWidth(), label = { Text("Note (optional)") })
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = {
            error.value = null
            scope.launch {
                // The suggestion is keyed by head.id and the chosen field key. On success, the
                // field's label goes into the thanks in lowercase: a field labelled "Website"
                // gives "Thanks — we'll check the website.", while a key with no label, such as
                // "other", gives "page". Locale.US keeps the formatting the same on every device.
                runCatching { repository.submitSuggestion(head.id, field.value, value.value, note.value) }
                    .onSuccess { onDone(String.format(Locale.US, "Thanks — we'll check the %s.", fields.firstOrNull { it.first == field.value }?.second?.lowercase() ?: "page")) }
                    .onFailure { error.value = it.message ?: "Couldn't send it." }
            }
        }) { Text("Send") }
    }
}
