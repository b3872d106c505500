/*
 * Builds Compose fragments of a profile screen from a nullable JSON object, choosing one fragment
 * by the integer case index fixed at construction. Each call runs a single when-dispatch over that
 * index. Panel cases build a fresh instance with the same profile and their body's index, so a
 * body renders the same way with or without its card frame. Missing fields become placeholder
 * text, an em dash or a skipped line instead of an error. Any index outside 0 to 14 falls through
 * to an ID-type line.
 */
package app.profile2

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
import app.account.status.JsonFieldReader
import app.assess.UploadUtils
import app.feedback.ReasonOptions
import app.learn.BodyText
import app.learn.formatDate
import app.rating.FormatUtils
import app.rating.JsonUtils
import app.reviews.ReviewOptions
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.TrustScreens
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.math.roundToInt

// Renders one profile section per index; the panel wrappers re-enter with the index of their body.
internal class ProfileSectionContent(val profile: JsonObject?, val caseIndex: Int) {
    /**
     * Called as instance(scope), and the panel wrappers pass their own receiver as scope; the
     * rendered output depends only on profile and caseIndex.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Placeholder for a missing band, which case 5 passes through humanize.
        val emDash = "\u2014"
        when (this.caseIndex) {
            0 -> {
                val bio: String? = JsonFieldReader.getString(key = "bio", profile)
                // When bio is absent, a writing prompt is shown in its place.
                val text: String = bio ?: "Add 2\u20134 lines: what you do, what you're good at, what you want next."
                val style = MaterialTheme.typography.bodyLarge
                // Repeats the bio lookup so the muted colour applies exactly when the prompt text
                // is shown.
                val color = if (JsonFieldReader.getString(key = "bio", profile) == null) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                Text(
                    text = text,
                    color = color,
                    style = style,
                )
                // The public link line appears only when a username string exists.
                val username: String? = JsonFieldReader.getString(key = "username", profile)
                if (username != null) {
                    BodyText("profiles.example/p/".plus(username))
                }
            }

            1 -> Row(verticalAlignment = Alignment.CenterVertically) {
                // The ring is filled from the percentage score. Its sub-label rounds to one
                // decimal, so 73.46 becomes 734.6, then 735, then 73.5. The label falls back to an
                // em dash when no letter is present.
                AppCard.ScoreRing(
                    fraction = ReasonOptions.percentToFraction(JsonFieldReader.getDouble(key = "score", profile)),
                    size = 112.dp,
                    label = JsonFieldReader.getString(key = "letter", profile) ?: "\u2014",
                    sub = JsonFieldReader.getDouble(key = "score", profile)
                        ?.let { dbl: Double -> ((dbl * 10).roundToInt() / 10.0).toString() },
                )
                Spacer(Modifier.width(16.dp))
                // The weight lets the text column take the width left after the 112dp ring and the
                // 16dp spacer.
                Column(modifier = Modifier.weight(1.0f)) {
                    val confidence: String? = JsonFieldReader.getString(key = "confidence", profile)
                    if (confidence != null) {
                        AppCard.Badge("${JsonFieldReader.humanize(confidence)} confidence", Accent.Neutral)
                    }
                    BodyText("Career Readiness Grade: how complete, verified and evidenced your profile is. Private unless you share it.")
                    val computedAt: String? = JsonFieldReader.getString(key = "computed_at", profile)
                    // take(10) keeps the first ten characters, which for an ISO-8601 timestamp is
                    // the calendar date. When formatDate yields null, the Updated line is skipped.
                    val updated: String? = formatDate(computedAt?.take(10))
                    if (updated != null) {
                        BodyText("Updated ".plus(updated))
                    }
                }
            }

            2 -> AppCard.OcPanel(color = MaterialTheme.colorScheme.primaryContainer) {
                // Re-enters with index 1, so the grade ring and text sit inside a
                // primary-container panel.
                ProfileSectionContent(profile, 1)(this)
            }

            3 -> {
                // Shows one score card per component object; an empty array renders nothing.
                for (component: JsonObject in JsonFieldReader.getArray(key = "components", profile)) {
                    TrustScreens.showScoreCard(component)
                }
            }

            4 -> AppCard.OcPanel {
                ProfileSectionContent(profile, 3)(this)
            }

            5 -> {
                // Read once and reused for the ring, its label and the null check. The label
                // rounds to a whole number, so 72.6 shows as 73.
                val score: Double? = JsonFieldReader.getDouble(key = "score", profile)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppCard.ScoreRing(
                        fraction = ReasonOptions.percentToFraction(score),
                        size = 112.dp,
                        label = score?.roundToInt()?.toString() ?: "\u2014",
                        sub = "of 100",
                    )
                    Spacer(Modifier.width(16.dp))
                    Column(modifier = Modifier.weight(1.0f)) {
                        // With no score, an explanation replaces the band badge; the footer text
                        // below shows in both cases.
                        if (score == null) {
                            Text(
                                text = "Not enough proof yet for a score. The steps below build it.",
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        } else {
                            val bandLabel: String =
                                "Band: ${JsonFieldReader.humanize(JsonFieldReader.getString(key = "band", profile) ?: emDash)}"
                            // strong, high and excellent map to positive, low and weak to
                            // negative, and a missing band to neutral. Any other string gets the
                            // caution accent.
                            val accent: Accent = when (JsonFieldReader.getString(key = "band", profile)) {
                                "strong" -> Accent.Positive
                                "low" -> Accent.Negative
                                "high" -> Accent.Positive
                                "weak" -> Accent.Negative
                                "excellent" -> Accent.Positive
                                null -> Accent.Neutral
                                else -> Accent.Caution
                            }
                            AppCard.Badge(bandLabel, accent)
                        }
                        BodyText("Built from verified ID and records, exam results and how reliably you show up. Never age, gender, religion or caste.")
                    }
                }
            }

            6 -> AppCard.OcPanel(color = MaterialTheme.colorScheme.primaryContainer) {
                ProfileSectionContent(profile, 5)(this)
            }

            7 -> {
                for (component: JsonObject in JsonFieldReader.getArray(key = "components", profile)) {
                    TrustScreens.showScoreCard(component)
                }
            }

            8 -> AppCard.OcPanel {
                ProfileSectionContent(profile, 7)(this)
            }

            9 -> {
                // Picks the first option whose key equals the kind value. JsonNull, an empty
                // string and the literal text null all count as absent, so nothing matches and
                // kind stays null.
                val kind: Pair<String, String>? = ReasonOptions.kindLabels.firstOrNull { option ->
                    option.first == (profile?.get("kind") as? JsonPrimitive)
                        ?.takeUnless { it is JsonNull }
                        ?.content
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                }
                // Joins the kind label and the role with a middle dot and drops whichever is
                // missing; if both are missing, the headline is empty.
                val headline: String = listOfNotNull(
                    kind?.second,
                    JsonFieldReader.getString(key = "role", profile),
                ).joinToString(" \u00b7 ")
                Text(
                    text = headline,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = JsonFieldReader.getString(key = "note", profile) ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // The label depends only on whether the file value is a non-empty string.
            10 -> Text(
                text = if (UploadUtils.stringValue("file", profile).isNotEmpty()) "Replace file" else "Choose a file",
            )

            // Switches on whether a profile object exists at all, not on any of its fields.
            11 -> Text(
                text = if (profile == null) "Track CPD" else "CPD settings",
            )

            12 -> {
                Text(
                    text = "Offers",
                    style = MaterialTheme.typography.titleMedium,
                )
                // Case 12 reads through JsonUtils rather than JsonFieldReader. A null median is
                // handed to formatAmount unchanged.
                val median: Double? = JsonUtils.getDouble(key = "median_ctc", profile)
                Text(
                    text = "Median CTC ${FormatUtils.formatAmount(JsonUtils.getString(key = "currency", profile), median)}",
                    style = MaterialTheme.typography.bodyLarge,
                )
                // toInt truncates toward zero, so 29.9 notice days displays as 29.
                val notice: String? = JsonUtils.getDouble(key = "typical_notice_days", profile)
                    ?.let { dbl: Double -> "Typical notice ${dbl.toInt()} days" }
                val accepted: String? = JsonUtils.getDouble(key = "accepted_pct", profile)
                    ?.let { dbl: Double -> "${dbl.toInt()}% accepted" }
                // The summary keeps only the parts that are present, joined by middle dots, with
                // the people count pluralized as offers.
                Text(
                    text = listOfNotNull(
                        notice,
                        accepted,
                        JsonUtils.getInt(key = "people", profile)?.let { count: Int -> FormatUtils.pluralize(count, "offer") },
                    ).joinToString(" \u00b7 "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            13 -> AppCard.OcPanel {
                ProfileSectionContent(profile, 12)(this)
            }

            14 -> {
                for (round: JsonObject in JsonUtils.getArray(key = "pattern", profile)) {
                    // A missing round number leaves it blank, giving a badge that starts with a
                    // dot.
                    val roundNo: Any = JsonUtils.getInt(key = "round_no", round) ?: ""
                    // Known round types use their label from interviewStages; any other value is
                    // humanized from the raw string.
                    val stage: String = ReviewOptions.interviewStages[JsonUtils.getString(key = "round_type", round)]
                        ?: JsonUtils.humanize(JsonUtils.getString(key = "round_type", round))
                    AppCard.Badge("$roundNo. $stage", Accent.Neutral)
                }
            }

            else -> {
                // Uses the same normalization as kind in case 9, so null, empty or literal null
                // names show Choose.
                val name: String? = (profile?.get("name") as? JsonPrimitive)
                    ?.takeUnless { it is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                Text(text = "ID type: ".plus(name ?: "Choose"))
            }
        }
    }
}
