/*
 * Renders small Compose pieces of a campus profile screen from a nullable JSON object, choosing
 * the layout by an integer variant. Variants 1, 3, 5, 7 and 12 wrap another layout in a card by
 * building a new renderer over the same JSON with a lower variant and invoking it (1 wraps 0, 3
 * wraps 2, 5 wraps 4, 7 wraps 6, 12 wraps 11). The other variants read fields through the
 * JsonFields, JsonHelper and AssessUtils helpers and fall back to placeholder text or a dash when
 * a field is absent. Any variant outside 0 to 14 reaches the bio view.
 */
package app.campus.ui

import app.assess.AssessUtils
import app.jobs.ui.AiScreens
import app.jobs.ui.AppFloatingAction
import app.me.JsonFields
import app.review.RoundTypeLabels
import app.ui.semantics.Formatters
import app.ui.semantics.JsonHelper
import app.ui.status.AppPalette
import app.ui.text.formatDate
import app.ui.text.showText
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Renders one panel body, list item or button label built from [json], selected by [variant]. */
class ProfileSectionRenderer(
    val json: JsonObject?,
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        // The dash fills the ring label or band text when the letter, score or band is missing.
        val empty = "—"
        when (variant) {
            0 -> Row(verticalAlignment = Alignment.CenterVertically) {
                // The value is the score rounded to one decimal, e.g. 7.46 becomes 74.6, rounds to
                // 75 and prints as "7.5"; a null score gives a null value.
                AppFloatingAction.scoreRing(
                    progress = ShareOptions.toFraction(JsonFields.getDouble("score", json)),
                    size = 112.dp,
                    label = JsonFields.getString("letter", json) ?: empty,
                    value = JsonFields.getDouble("score", json)?.let { ((it * 10).roundToInt() / 10.0).toString() },
                )
                Spacer(Modifier.width(16.dp))
                Column(Modifier.weight(1f)) {
                    // The confidence chip appears only when the field is present.
                    JsonFields.getString("confidence", json)?.let { confidence ->
                        AppFloatingAction.label(text = "${JsonFields.toTitleCase(confidence)} confidence", status = AppPalette.Neutral)
                    }
                    showText("Career Readiness Grade: how complete, verified and evidenced your profile is. Private unless you share it.")
                    val computedAt = JsonFields.getString("computed_at", json)
                    // Only the first ten characters reach formatDate, which is the date part of an
                    // ISO-8601 timestamp; the "Updated" line is skipped when formatDate returns
                    // null.
                    formatDate(computedAt?.take(10))?.let { showText("Updated $it") }
                }
            }
            // Re-enters this renderer with variant 0 over the same JSON, so the card and the bare
            // grade view share one layout.
            1 -> AppFloatingAction.item(containerColor = MaterialTheme.colorScheme.primaryContainer) {
                ProfileSectionRenderer(json, 0)(this)
            }
            // Variants 2 and 6 are identical: each object in the components array is rendered by
            // AiObject.
            2 -> JsonFields.getObjects("components", json).forEach { AiScreens.AiObject(it) }
            3 -> AppFloatingAction.item {
                ProfileSectionRenderer(json, 2)(this)
            }
            4 -> {
                // The score is read once and reused for the ring, its label and the null check
                // below.
                val score = JsonFields.getDouble("score", json)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The ring label is the score rounded to a whole number, e.g. 72.5 gives "73",
                    // because roundToInt rounds ties upward.
                    AppFloatingAction.scoreRing(
                        progress = ShareOptions.toFraction(score),
                        size = 112.dp,
                        label = score?.roundToInt()?.toString() ?: empty,
                        value = "of 100",
                    )
                    Spacer(Modifier.width(16.dp))
                    Column(Modifier.weight(1f)) {
                        // A null score replaces the band chip with an explanation.
                        if (score == null) {
                            Text(
                                "Not enough proof yet for a score. The steps below build it.",
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        } else {
                            // With a band of "strong", "high" or "excellent" the chip is Positive,
                            // with "low" or "weak" it is Negative, and any other value is Muted; a
                            // null band makes the when give Muted, the takeIf then drops it, and
                            // the chip becomes Neutral.
                            AppFloatingAction.label(
                                text = "Band: ${JsonFields.toTitleCase(JsonFields.getString("band", json) ?: empty)}",
                                status = JsonFields.getString("band", json).let { band ->
                                    when (band) {
                                        "strong", "high", "excellent" -> AppPalette.Positive
                                        "low", "weak" -> AppPalette.Negative
                                        else -> AppPalette.Muted
                                    }.takeIf { band != null } ?: AppPalette.Neutral
                                },
                            )
                        }
                        showText("Built from verified ID and records, exam results and how reliably you show up. Never age, gender, religion or caste.")
                    }
                }
            }
            5 -> AppFloatingAction.item(containerColor = MaterialTheme.colorScheme.primaryContainer) {
                ProfileSectionRenderer(json, 4)(this)
            }
            6 -> JsonFields.getObjects("components", json).forEach { AiScreens.AiObject(it) }
            7 -> AppFloatingAction.item {
                ProfileSectionRenderer(json, 6)(this)
            }
            8 -> {
                // A missing, empty or "null" kind matches no option.
                val tag = ShareOptions.leaveReasons.firstOrNull { option ->
                    option.first == (json?.get("kind") as? JsonPrimitive)
                        ?.takeUnless { it is JsonNull }
                        ?.content
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                }
                // The heading joins the matched reason label and the role with " · ". A matched
                // kind with role "Analyst" gives "<label> · Analyst", and with neither value the
                // heading is empty.
                val head = listOfNotNull(tag?.second, JsonFields.getString("role", json)).joinToString(" · ")
                Text(head, style = MaterialTheme.typography.titleSmall)
                Text(text = JsonFields.getString("note", json) ?: "", style = MaterialTheme.typography.bodyMedium)
            }
            // The button text depends only on whether the stored file string is non-empty.
            9 -> Text(text = if (AssessUtils.getStringValue("file", json).isNotEmpty()) "Replace file" else "Choose a file")
            // A null JSON means CPD tracking has not been set up yet.
            10 -> Text(text = if (json == null) "Track CPD" else "CPD settings")
            11 -> {
                Text(text = "Offers", style = MaterialTheme.typography.titleMedium)
                Text(
                    text = "Median CTC ${Formatters.formatCurrency(JsonHelper.getString("currency", json), JsonHelper.getDouble("median_ctc", json))}",
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Only the present stats are joined. Notice 30.0 and accepted 62.8 give "Typical
                // notice 30 days · 62% accepted", because toInt truncates.
                Text(
                    text = listOfNotNull(
                        JsonHelper.getDouble("typical_notice_days", json)?.let { "Typical notice ${it.toInt()} days" },
                        JsonHelper.getDouble("accepted_pct", json)?.let { "${it.toInt()}% accepted" },
                        JsonHelper.getInt("people", json)?.let { Formatters.pluralize(it.toInt(), "offer") },
                    ).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            12 -> AppFloatingAction.item {
                ProfileSectionRenderer(json, 11)(this)
            }
            13 -> JsonHelper.getObjectList("pattern", json).forEach { round ->
                val roundNo = JsonHelper.getInt("round_no", round) ?: ""
                // Round types found in the label table use their label, and any other type goes
                // through fallbackLabel.
                val roundType = RoundTypeLabels.labels[JsonHelper.getString("round_type", round)]
                    ?: JsonHelper.fallbackLabel(JsonHelper.getString("round_type", round))
                AppFloatingAction.label(text = "$roundNo. $roundType", status = AppPalette.Neutral)
            }
            14 -> {
                // Uses the same null and empty filtering as the kind in variant 8; an unset name
                // shows "ID type: Choose".
                val idType = (json?.get("name") as? JsonPrimitive)
                    ?.takeUnless { it is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                Text(text = "ID type: " + (idType ?: "Choose"))
            }
            else -> {
                val bio = JsonFields.getString("bio", json)
                val text = bio ?: "Add 2–4 lines: what you do, what you're good at, what you want next."
                val style = MaterialTheme.typography.bodyLarge
                // Without a bio the prompt text is drawn in onSurfaceVariant, so it reads as a
                // placeholder rather than content.
                val color = if (JsonFields.getString("bio", json) == null) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                Text(text = text, color = color, style = style)
                // The profile link line appears only when a username is present.
                JsonFields.getString("username", json)?.let { showText("profile-host.example/p/$it") }
            }
        }
    }
}
