/*
 * Renders one small detail composable for a RowEntry, choosing by kind between plain activity or
 * resume text and two readings of a JSON object held in the entry's value. Each JSON branch pulls
 * a single field, treats anything that is not a non-null primitive as missing, and hands the
 * result to a shared badge or label component.
 */
package app.activities.flow

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import app.jobs.ui.SkillMatch
import app.assess.ui.ReviewScreens
import app.ui.lists.AppPalette
import app.ui.semantics.ItemMeta
import app.ui.semantics.ScoreBadge
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import continuation.RowEntry
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Row detail slots: completion criteria (0), resume title (1), overall score (2),
 * status chip with meta (else).
 */
internal class RowDetailLambda(
    private val item: RowEntry,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val activity = this.item.value as ActivityRow
                // A null completion criterion shows as empty text rather than removing the Text.
                Text(activity.completionCriteria ?: "")
            }

            1 -> {
                val resumeRow = this.item.value as ResumeRow
                // Long titles are cut to a single line ending in an ellipsis.
                Text(
                    resumeRow.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            2 -> {
                // A null value, a missing overall key or a non-primitive overall all leave d null,
                // and the badge is still shown.
                val jsonObjectNullable = this.item.value as JsonObject?
                val jsonElement0 =
                    jsonObjectNullable?.get("overall")
                val jsonElement =
                    if (jsonElement0 is JsonPrimitive) jsonElement0 else null
                val jsonElement2 =
                    if (jsonElement is JsonNull) null else jsonElement
                var d: Double? = null
                if (jsonElement2 != null) {
                    // Strings and numbers both parse, e.g. 87.5 or "87.5" give 87.5, while "high"
                    // gives null.
                    d = jsonElement2.content.toDoubleOrNull()
                    if (d == null) {
                        d = jsonElement2.content.toDoubleOrNull()
                    }
                }
                ScoreBadge(d, size = 12, showLabel = false)
            }

            else -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val jsonObjectNullable = item.value as JsonObject?
                    val jsonElement0 =
                        jsonObjectNullable?.get("status")
                    val jsonElement =
                        if (jsonElement0 is JsonPrimitive) jsonElement0 else null
                    val jsonElement2 =
                        if (jsonElement is JsonNull) null else jsonElement
                    // Empty and literal "null" statuses count as missing
                    var status: String? = jsonElement2?.content
                    // E.g. {"status":""} and {"status":"null"} both reach statusLabel as null,
                    // while a number like 3 arrives as "3".
                    if (status == null || status.length <= 0 || status == "null") {
                        status = null
                    }
                    val label = ReviewScreens.statusLabel(status)
                    SkillMatch(label, AppPalette.status)
                    ItemMeta(item.meta)
                }
            }
        }
    }
}
