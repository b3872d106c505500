/*
 * Adds the first two items of a job's detail list. The first is a hero column with the title, the
 * organisation line, an optional meta line and an optional salary. The second is an About card
 * with the skills, an optional eligibility section and optional tag chips.
 */
package app.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.ChipRow
import app.journey.ui.MutedText
import app.journey.ui.SectionLabel
import app.journey.ui.Skills
import app.ui.lists.OcCard
import com.fenlelix.onecareer.feature.jobs.common.Chip

fun LazyListScope.JobListItems(
    job: JobDetails,
) {
    // Hero
    item {
        Column {
            Text(job.title, style = MaterialTheme.typography.headlineSmall)
            // The organisation line always appears; verifiedPlus only switches its label between
            // "Verified+" and "Verified".
            MutedText("${job.orgName} · ${if (job.verifiedPlus) "Verified+" else "Verified"} organisation")
            // Blank meta, including whitespace-only text, is skipped rather than shown as an empty
            // line.
            if (job.meta.isNotBlank()) {
                MutedText(job.meta)
            }
            job.salary?.let {
                Text(
                    it, modifier = Modifier.padding(top = 6.dp), style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }

    // About
    item {
        OcCard {
            Skills(job.skills)
            // Each optional block gets its 10dp spacer only when it is shown, so missing sections
            // leave no gap.
            if (job.eligibility != null) {
                Spacer(Modifier.height(10.dp))
                SectionLabel("Eligibility")
                Text(job.eligibility, style = MaterialTheme.typography.bodyMedium)
            }
            if (job.tags.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                // Each tag becomes a neutral chip. An empty tag list skips both the spacer and the
                // chip row.
                ChipRow(job.tags.map { Chip(it, Chip.Kind.NEUTRAL, null) })
            }
        }
    }
}
