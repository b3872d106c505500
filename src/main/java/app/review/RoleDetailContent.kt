/*
 * Adds one item to a lazy list: a panel for a term page, built from a JSON document. Job-title
 * terms show pay percentiles from the document's salary object, and any other kind shows a member
 * count. Optional skill and company link lists follow. Every value is read through JsonHelper.
 * Names become link pairs that CategoryList renders with nav, and hintMode is only passed on to
 * emptyHint to word placeholder text.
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
import app.ui.semantics.Formatters
import app.ui.semantics.JsonHelper
import kotlinx.serialization.json.JsonObject

fun LazyListScope.RoleDetailContent(
    doc: JsonObject,
    page: TermPageData,
    nav: AppNavigator,
    hintMode: Int,
) {
    item {
        OcPanel {
            val salary = JsonHelper.obj("salary", doc)
            // Only job-title terms get the pay block; every other kind falls through to the
            // certification head count.
            if (page.term.kind == JourneyState.JOB_TITLE) {
                Text("Pay for this role", style = MaterialTheme.typography.titleMedium)
                // A missing salary object shows a hint instead of pay; a present one renders even
                // when its fields are null, since those values go straight to formatCurrency.
                if (salary == null) {
                    Text(emptyHint(hintMode, "Add your job and pay"), style = MaterialTheme.typography.bodySmall)
                } else {
                    val currency = JsonHelper.string("currency", salary)
                    Text(
                        "Median ${Formatters.formatCurrency(currency, JsonHelper.double("median", salary))}",
                        style = MaterialTheme.typography.headlineSmall
                    )
                    // p25 and p75 bound the middle half of pay, e.g. 40000 and 60000 render as one
                    // dash-separated range.
                    Text(
                        "Middle half ${Formatters.formatCurrency(currency, JsonHelper.double("p25", salary))} \u2013 ${Formatters.formatCurrency(currency, JsonHelper.double("p75", salary))}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            } else {
                Text("Members with this certification", style = MaterialTheme.typography.titleMedium)
                // If the people lookup yields null, 0 is shown.
                Text("${JsonHelper.int("people", doc) ?: 0}", style = MaterialTheme.typography.headlineSmall)
            }
            // The skills section is hidden entirely when empty, unlike the pay block, which falls
            // back to a hint.
            val skills = JsonHelper.list("top_skills", doc)
            if (skills.isNotEmpty()) {
                Text("Skills that go with it", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleMedium)
                // Each skill becomes a label and link pair built with a null slug and the skill
                // name.
                CategoryList(nav, skills.map { it to link(JourneyState.SKILL, null, it) })
            }
            val companies = JsonHelper.arrayOrEmpty("companies", doc)
            if (companies.isNotEmpty()) {
                Text("Where members work", Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleMedium)
                // Company entries without a company string are dropped by mapNotNull; a missing
                // slug is passed to link as null.
                CategoryList(nav, companies.mapNotNull { co ->
                    JsonHelper.string("company", co)?.let { nm ->
                        nm to link(JourneyState.COMPANY, JsonHelper.string("slug", co), nm)
                    }
                })
            }
        }
    }
}
