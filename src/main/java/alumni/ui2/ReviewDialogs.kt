/*
 * Two composable dialogs gather review input for a term and send it through TermDataSource. Each
 * dialog keeps its form fields in remembered Compose state and passes ReviewSheet a submit lambda.
 * That lambda launches a coroutine on the composition's scope, sets busy, clears error, calls the
 * repository, and then either reports a message through the caller's callback or stores a
 * friendlyError message. The suggest dialog uses the repository the caller passes in. The edit
 * dialog builds its own repository from the local container and prefills its fields from an
 * existing record's JSON when one is given.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.LocalRecord
import app.data.remote.StoreHolder
import app.rating.JsonUtils
import app.reviews.ReviewOptions
import app.reviews.ReviewSheet
import app.reviews.TermDataSource
import app.reviews.TermHead
import app.ui3.ButtonBar
import app.ui3.ThemeProvider
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

@Composable
internal fun showSuggestFixDialog(
    head: TermHead,
    repo: TermDataSource,
    onDismiss: () -> Unit,
    onDone: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Choices are looked up by head.kind. A kind with no entry gives an empty list, so the initial
    // selection below falls back to "other" rather than to the first pair's key.
    val fieldsForEntity = ReviewOptions.entityFields[head.kind].orEmpty()
    var field by remember { mutableStateOf(fieldsForEntity.firstOrNull()?.first ?: "other") }
    val value = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    ButtonBar.FormDialog(title = "Suggest a fix", onDismiss = onDismiss, details = false) {
        ReviewSheet(
            primaryLabel = "Send suggestion",
            onSubmit = {
                if (value.value.isBlank()) error.value = "Type the details being reported." else scope.launch {
                    // Setting error to null here stops an earlier failure message from showing
                    // during a retry. Submitting a blank value only sets error and never reaches
                    // this coroutine, while an empty note is allowed.
                    busy.value = true; error.value = null
                    repo.suggestFix(head.kind, head.id, field, value.value, note.value)
                        .onSuccess { onDone("Thanks! Your suggestion was sent.") }
                        .onFailure { error.value = friendlyError(it) }
                    // This runs after either handler, so busy goes back to false whether the
                    // suggestion succeeded or failed.
                    busy.value = false
                }
            },
            busy = busy.value,
            error = error.value,
        ) {
            // The dropdown writes through the delegated var, which triggers recomposition with the
            // new selection.
            CompactDropdown("What's off?", field, ReviewOptions.optionsOf(fieldsForEntity), { field = it })
            Spacer(modifier = Modifier.height(10.dp))
            ThemedTextField(value.value, { value.value = it }, "What the right details are")
            Spacer(modifier = Modifier.height(10.dp))
            ThemedTextField(note.value, { note.value = it }, "Optional note for the reviewer")
        }
    }
}

@Composable
internal fun showReviewEditDialog(
    head: TermHead,
    review: LocalRecord?,
    onDismiss: () -> Unit,
    onSaved: (String) -> Unit,
) {
    val container = StoreHolder.LocalContainer.current
    // The repository is remembered without a key, so the first instance survives recompositions
    // even if the container value changes.
    val repo = remember { TermDataSource(container) }
    val scope = rememberCoroutineScope()
    val haptic = ThemeProvider.rememberHaptics()

    // b is null when no record is passed or its value is null, and every prefill below then takes
    // its default.
    val b = review?.value as JsonObject?
    val roles = ReviewOptions.reviewerRoles[head.kind].orEmpty()
    val relationOptions: List<Pair<String, String>> = ReviewOptions.ratingTopics[head.kind].orEmpty()

    // Text fields take the stored primitive unless it is missing, JSON null, empty or the literal "null".
    val relation = remember {
        // The role defaults to the first role's key. For example, a stored "" or the literal
        // string "null" both end up as that first key.
        mutableStateOf(
            (b?.get("relation") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: roles.first().first
        )
    }
    val roleTitle = remember {
        mutableStateOf(
            (b?.get("role_title") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
        )
    }
    val location = remember {
        mutableStateOf(
            (b?.get("location") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
        )
    }
    // A missing or non-integer "overall" starts the overall stars at 0.
    val overall = remember { mutableIntStateOf(JsonUtils.getInt("overall", b) ?: 0) }
    // Stored ratings are read as doubles and truncated, so 3.7 becomes 3. A SnapshotStateMap is
    // used so that writes from the star rows and the clear button trigger recomposition.
    val ratings = remember { SnapshotStateMap<String, Int>().apply { JsonUtils.getDoubleMap("ratings", b).forEach { (k, v) -> put(k, v.toInt()) } } }
    val pros = remember {
        mutableStateOf(
            (b?.get("pros") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
        )
    }
    val cons = remember {
        mutableStateOf(
            (b?.get("cons") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
        )
    }
    val advice = remember {
        mutableStateOf(
            (b?.get("advice") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
        )
    }
    val recommend = remember {
        val primitive = (b?.get("recommend") as? JsonPrimitive)?.takeIf { it !is JsonNull }
        // Both a JSON boolean and a string that is exactly "true" or "false" are accepted.
        // Anything else, such as "True" or "1", leaves recommend as null, meaning no answer.
        mutableStateOf(primitive?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() })
    }

    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Whether a record was passed decides the edit or create wording here, on the submit button,
    // and in the success message.
    val title = if (review != null) "Edit your review" else "Review ${head.name}"

    ButtonBar.FormDialog(title = title, onDismiss = onDismiss, details = false) {
        ReviewSheet(
            primaryLabel = if (review != null) "Save changes" else "Submit review",
            onSubmit = {
                scope.launch {
                    busy.value = true; error.value = null
                    // ratings.toMap() snapshots the current ratings into a plain map for the call.
                    // reportId is the existing record's id, or null when creating a new review.
                    val r = repo.saveReview(
                        head.kind, head.id, relation.value, roleTitle.value, location.value, ratings.toMap(),
                        overall.value, pros.value, cons.value, advice.value, recommend.value,
                        reportId = review?.id,
                    )
                    r.onSuccess {
                        // The long-press haptic plays only on success, just before the caller is
                        // told the review was saved.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onSaved(if (review != null) "Your review was updated." else "Thanks for reviewing ${head.name}!")
                    }.onFailure { error.value = friendlyError(it) }
                    // This is reached after either outcome, so busy is reset even when a save
                    // error is shown.
                    busy.value = false
                }
            },
            busy = busy.value,
            error = error.value,
        ) {
            CompactDropdown("Your role", relation.value, ReviewOptions.optionsOf(roles), { relation.value = it })
            Spacer(modifier = Modifier.height(10.dp))
            ThemedTextField(roleTitle.value, { roleTitle.value = it }, "Title")
            Spacer(modifier = Modifier.height(10.dp))
            ThemedTextField(location.value, { location.value = it }, "Location")

            Text("Rate each area", style = Type.LabelLarge, color = Ink, modifier = Modifier.padding(top = 14.dp, bottom = 4.dp), fontWeight = FontWeight.SemiBold)
            // The rows for this kind's rating topics read and write the shared ratings map
            // directly, so "Skip all" below affects them too.
            ReviewSheetScopeStarsRows(relationOptions, ratings)
            // "Skip all" clears every rating in one move.
            TextButton(onClick = { ratings.clear() }, modifier = Modifier.align(Alignment.End)) {
                Text("Skip all areas", color = Muted, style = Type.LabelMedium)
            }

            Text("Overall", color = Muted, style = Type.LabelLarge, modifier = Modifier.padding(top = 10.dp))
            // The parameter named getValue receives the new star count and stores it in overall.
            StarsAndClear(value = overall.value, getValue = { overall.value = it }, size = 26.dp)

            ReviewSheetBody(
                pros.value, { pros.value = it }, cons.value, { cons.value = it },
                advice.value, { advice.value = it }, recommend.value, { recommend.value = it },
            )
        }
    }
}
