/*
 * Renders one compact cell of a record row, picking what to draw from the slot number given at
 * construction. Slots 0 and 1 read a typed activity or resume row, slot 2 draws rating stars from
 * the record's "overall" JSON field, and any other slot shows a status card above the record's
 * sync state. The slot must match the type held in item.value, because each branch casts it and a
 * mismatch throws ClassCastException.
 */
package app.activities

import alumni.ui2.DirectoryScreens
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.data.LocalRecord
import app.rating.RatingComponents
import app.ui.theme.Accent
import app.ui3.AppCard
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

class ActivityDetailLambda(
    private val item: LocalRecord,
    private val slot: Int) {
    @Composable
    operator fun invoke() {
        when (slot) {
            0 -> {
                // A missing completion criteria value shows as an empty text instead of being
                // skipped.
                Text(text = (item.value as ActivityRow).completionCriteria ?: "")
            }
            1 -> {
                // Resume titles are cut to a single line with an ellipsis.
                Text(text = (item.value as ResumeRow).title, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            2 -> {
                // Missing or JSON-null "overall" values give a null rating. A numeric primitive is
                // read directly, and a string primitive such as "4.5" is parsed from its content.
                // Unparsable text also gives null.
                val overall = (item.value as JsonObject?)?.get("overall")
                    ?.let { it as? JsonPrimitive }?.takeIf { it !is JsonNull }
                RatingComponents.ratingStars(
                    value = overall?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() },
                    size = 12,
                    showLabel = false,
                )
            }
            else -> {
                // Absent values, JSON null, empty strings and the literal text "null" all become a
                // null status before the label lookup.
                val status = (item.value as JsonObject?)?.get("status")
                    ?.let { it as? JsonPrimitive }?.takeIf { it !is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                Column(modifier = Modifier) {
                    AppCard(text = DirectoryScreens.statusLabel(status), Accent)
                    RatingComponents.syncStatus(item.syncState)
                }
            }
        }
    }
}
