/*
 * Builds the lazy-list header for one status group of candidates, and kind picks the layout. Kind
 * 0 shows an action bar with a pending count and a Show button. Any other kind shows a section
 * header whose See all action uses StateValueSetter kind 11, which plainly assigns status into
 * selected.
 */
package app.checklist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.jobs.ui.ActionBar
import app.jobs.ui.SectionHeader

/** Header of one status group; kind 0 shows how many candidates still await action. */
fun CandidateGroupHeader(
    status: String,
    group: ArrayList<CampaignCandidate>,
    selected: MutableState<*>,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        0 -> {
            // An unlabelled status is shown as its raw string.
            val label = CANDIDATE_STATUS_LABELS[status] ?: status
            // Pending excludes statuses in CANDIDATE_ACTIONED, so 5 candidates with 2 actioned
            // read "(3/5)".
            val pending = group.count { it.status !in CANDIDATE_ACTIONED }
            ActionBar(
                "$label ($pending/${group.size})",
                actions = CandidateStatusText(status, selected, 0),
            )
        }
        else -> SectionHeader(
            title = status,
            actionLabel = if (group.size > 3) "See all" else null,
            onAction = remember(selected, status) { StateValueSetter(status, selected, 11) },
        )
    }
}
