/*
 * Composable dialogs for suggesting a fix to a term and for writing or editing a review of it.
 * Both look up label lists keyed by term.kind, seed remembered Compose state, and pass that state
 * to a form composable inside an ActionButton. The edit dialog seeds its fields from the JSON data
 * of an existing ActivityResult when one is given, and from defaults otherwise. The private textOf
 * helper reads string fields from that JSON.
 */
package app.assess.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.di.RepositoryLocal
import app.jobs.ui.ActionButton
import app.jobs.ui.rememberActionHandler
import app.review.FixKindLabels
import app.review.RelationLabels
import app.review.ReviewFormContent
import app.review.ReviewRepository
import app.review.RoundTypeLabels
import app.review.TermHead
import app.ui.semantics.JsonHelper
import continuation.ActivityResult
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

@Composable
fun showSuggestFixDialog(
    term: TermHead,
    repo: ReviewRepository,
    onDismiss: () -> Unit,
    onDone: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // A kind with no entry in FixKindLabels yields an empty label list rather than null.
    val labels = FixKindLabels[term.kind] ?: emptyList()
    // The initial fix kind is the second value of the first label pair, or "other" when the list
    // is empty.
    var fixKind by remember { mutableStateOf(labels.firstOrNull()?.second ?: "other") }
    var title by remember { mutableStateOf("") }
    var body by remember { mutableStateOf("") }
    var recommend by remember { mutableStateOf(false) }
    var overall by remember { mutableStateOf<Int?>(null) }

    // The dismiss callback is passed through as is; unlike the exam dialogs, no lock check guards
    // it.
    ActionButton("Suggest a fix", onDismiss, isWide = false) {
        SuggestFixForm(
            term = term,
            scope = scope,
            repo = repo,
            onDone = onDone,
            labels = labels,
            fixKind = fixKind,
            title = title,
            body = body,
            overall = overall,
            recommend = recommend,
        )
    }
}

@Composable
fun showEditReviewDialog(
    term: TermHead,
    existing: ActivityResult?,
    onDismiss: () -> Unit,
    onSaved: (String) -> Unit,
) {
    val context = RepositoryLocal.current
    // The repository is built once from the context provided by RepositoryLocal and is kept across
    // recompositions.
    val repo = remember { ReviewRepository(context) }
    val scope = rememberCoroutineScope()
    val handler = rememberActionHandler()
    val formData = existing?.data
    // Returns null for every key when no existing result is given, because formData is then null.
    fun formString(key: String): String? = formData.textOf(key)

    val pivotLabels = RelationLabels[term.kind] ?: emptyList()
    val mode = RoundTypeLabels[term.kind] ?: emptyList()
    var relation by remember {
        // A stored relation that is missing or empty falls back to the second value of the first
        // RelationLabels pair; in that case first() throws if the kind's list is empty.
        mutableStateOf(formString("relation").takeIf { !it.isNullOrEmpty() } ?: pivotLabels.first().second)
    }
    var roleTitle by remember { mutableStateOf(formString("role_title") ?: "") }
    var location by remember { mutableStateOf(formString("location") ?: "") }
    // A missing stored rating starts at 0 here, whereas the suggest-fix dialog starts its overall
    // at null.
    var overall by remember { mutableIntStateOf(JsonHelper.getInt("overall", formData) ?: 0) }
    val ratings = remember {
        // Each stored rating is converted through Double to Int, which truncates the fraction, so
        // 4.7 becomes 4.
        mutableStateMapOf<String, Int>().also { map -> JsonHelper.getObject("ratings", formData).let { obj -> obj.entries.forEach { (k, v) -> map[k] = (v as Number).toDouble().toInt() } } }
    }
    var pros by remember { mutableStateOf(formString("pros") ?: "") }
    var cons by remember { mutableStateOf(formString("cons") ?: "") }
    var advice by remember { mutableStateOf(formString("advice") ?: "") }
    var recommend by remember {
        mutableStateOf(
            (formData?.get("recommend") as? JsonPrimitive)
                ?.takeIf { it !is JsonNull }
                ?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() },
        )
    }
    var anonymous by remember { mutableStateOf(false) }
    // Starts as null and is passed to the form as voteCounts.
    var overall2 by remember { mutableStateOf<Int?>(null) }

    // The title shows whether an existing review is being edited or a new one is being written for
    // the term.
    ActionButton(
        if (existing != null) "Edit your review" else "Review " + term.name,
        onDismiss,
        isWide = false,
    ) {
        ReviewFormContent(
            mode = mode,
            term = term,
            existing = existing,
            handler = handler,
            repo = repo,
            scope = scope,
            onSaved = onSaved,
            pivotLabels = pivotLabels,
            relation = relation,
            overall = overall,
            ratings = ratings,
            roleTitle = roleTitle,
            location = location,
            pros = pros,
            cons = cons,
            advice = advice,
            recommend = recommend,
            voteCounts = overall2,
            anonymous = anonymous,
        )
    }
}

// Non-empty primitive value of [field]; JSON null and the literal "null" count as absent.
private fun JsonElement?.textOf(field: String): String? {
    // A receiver that is null or is not a JSON object gives null, so empty strings and the literal
    // "null" both read as absent. For example, {"pros": ""} returns null for "pros".
    val obj = this as? JsonObject ?: return null
    return (obj[field] as? JsonPrimitive)
        .takeIf { it !is JsonNull }
        ?.content
        ?.takeIf { it.isNotEmpty() && it != "null" }
}
