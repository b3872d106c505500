/*
 * Three LazyListScope extensions each add one panel item built from a JSON document. The first
 * lists top skills and the institutions people came from. The second lists alumni employers,
 * median first-job pay and alumni skills. The third shows a bar per skill level plus certification
 * counters and companies. All three read fields through JsonHelper, turn names into link pairs
 * rendered by CategoryList with nav, and use emptyHint with hintMode for most missing sections.
 */
package app.review

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.ui.CategoryList
import app.assess.ui.emptyHint
import app.assess.ui.link
import app.jobs.ui.OcPanel
import app.menu.AppNavigator
import app.ui.semantics.BarRow
import app.ui.semantics.Formatters
import app.ui.semantics.JsonHelper
import kotlinx.serialization.json.JsonObject

/**
 * Both sections always show their heading; an empty list swaps the link list for a hint asking the
 * user to add data.
 */
fun LazyListScope.SectionContent(
    doc: JsonObject,
    nav: AppNavigator,
    hintMode: Int,
) {
    item {
        OcPanel {
            Text("Top skills here", style = MaterialTheme.typography.titleMedium)
            val skills = JsonHelper.list("top_skills", doc)
            if (skills.isEmpty()) {
                Text(emptyHint(hintMode, "Add your skills"), style = MaterialTheme.typography.bodySmall)
            } else {
                CategoryList(nav, skills.map { it to link(JourneyState.SKILL, null, it) })
            }
            Text("People came from", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleMedium)
            // came_from entries are linked as institution pages with a null slug.
            val institutions = JsonHelper.list("came_from", doc)
            if (institutions.isEmpty()) {
                Text(emptyHint(hintMode, "Add your studies"), style = MaterialTheme.typography.bodySmall)
            } else {
                CategoryList(nav, institutions.map { it to link(JourneyState.INSTITUTION, null, it) })
            }
        }
    }
}

/**
 * Unlike the list sections, the pay section is a single Text whose content falls back to a hint.
 */
fun LazyListScope.AlumniContent(
    doc: JsonObject,
    nav: AppNavigator,
    hintMode: Int,
) {
    item {
        OcPanel {
            Text("Where alumni work", style = MaterialTheme.typography.titleMedium)
            val companies = JsonHelper.arrayOrEmpty("alumni_work_at", doc)
            if (companies.isEmpty()) {
                Text(emptyHint(hintMode, "Add your studies and job"), style = MaterialTheme.typography.bodySmall)
            } else {
                // Entries lacking a company name are skipped; a missing slug still goes to link as
                // null.
                CategoryList(nav, companies.mapNotNull { co ->
                    JsonHelper.string("company", co)?.let { nm ->
                        nm to link(JourneyState.COMPANY, JsonHelper.string("slug", co), nm)
                    }
                })
            }
            Text("First job pay (median)", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleMedium)
            val salary = JsonHelper.obj("first_job_median", doc)
            // The hint appears only when first_job_median is absent; a present object is handed to
            // formatCurrency even if its median or currency is null.
            Text(
                salary?.let {
                    val median = JsonHelper.double("median", it)
                    Formatters.formatCurrency(JsonHelper.string("currency", it), median)
                } ?: emptyHint(hintMode, "Add your first job pay"),
                style = MaterialTheme.typography.bodyLarge
            )
            Text("Top skills of alumni", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleMedium)
            val skills = JsonHelper.list("top_skills", doc)
            if (skills.isEmpty()) {
                Text(emptyHint(hintMode, "Add your skills"), style = MaterialTheme.typography.bodySmall)
            } else {
                CategoryList(nav, skills.map { it to link(JourneyState.SKILL, null, it) })
            }
        }
    }
}

/**
 * Shows level counts as bars scaled against their sum, then a one-line counter summary, then
 * companies when any exist.
 */
fun LazyListScope.SkillContent(
    doc: JsonObject,
    nav: AppNavigator,
    hintMode: Int,
) {
    item {
        OcPanel {
            Text("People with this skill", style = MaterialTheme.typography.titleMedium)
            val levelMix = JsonHelper.map("level_mix", doc)
            // At least 1 so the bar fractions never divide by zero
            val total = levelMix.values.sum().coerceAtLeast(1.0)
            // Bars use this fixed order and these labels; level_mix keys outside 1 to 4 get no bar
            // but still add to total, shrinking every bar.
            val levels = listOf("1" to "Beginner", "2" to "Working", "3" to "Strong", "4" to "Expert")
            // total is computed before this check, but it is unused when the map is empty.
            if (levelMix.isEmpty()) {
                Text(emptyHint(hintMode, "Add your skills"), style = MaterialTheme.typography.bodySmall)
            } else {
                levels.forEach { (key, label) ->
                    val count = levelMix[key] ?: 0.0
                    // Example: counts 3, 1, 0, 0 give total 4, so bars of 0.75, 0.25, 0 and 0
                    // labelled 3, 1, 0, 0; a missing level counts as 0.
                    BarRow(label, (count / total).toFloat(), count.toInt().toString())
                }
            }
            // Any counter whose lookup yields null shows as 0 in the summary line.
            val cert = JsonHelper.int("certified", doc) ?: 0
            val exam = JsonHelper.int("exam_questions", doc) ?: 0
            val lessons = JsonHelper.int("lessons", doc) ?: 0
            val paths = JsonHelper.int("in_paths", doc) ?: 0
            Text(
                "$cert valid certificates \u00b7 $exam exam questions \u00b7 $lessons lessons \u00b7 in $paths career paths",
                Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodySmall
            )
            // The company section is omitted entirely when empty rather than showing a hint.
            val companies = JsonHelper.arrayOrEmpty("companies", doc)
            if (companies.isNotEmpty()) {
                Text("Companies that use it", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleMedium)
                CategoryList(nav, companies.mapNotNull { co ->
                    JsonHelper.string("company", co)?.let { nm ->
                        nm to link(JourneyState.COMPANY, JsonHelper.string("slug", co), nm)
                    }
                })
            }
        }
    }
}
