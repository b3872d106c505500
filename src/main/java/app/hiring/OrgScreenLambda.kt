/*
 * Draws the parts of the storage usage screen from one usage snapshot: a ring with a summary, a
 * breakdown by content type, a per-recruiter list and a section title. Kinds 1, 3 and 5 wrap kinds
 * 0, 2 and 4 in a full-width panel by building a new instance with the same usage. Any kind
 * outside 0 to 5 shows the largest-recordings title, worded for the org view or for the user's own
 * view.
 */
package app.hiring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.AppRing
import app.jobs.ui.OcPanel

// Draws one part of the storage usage screen, chosen by kind.
private class OrgScreenLambda(
    private val usage: OrgStorageUsage,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The ring's progress is a fraction clamped to 0..1. A pct of 42 gives 0.42, and a
                // pct of 130 fills the ring completely while the label still shows the unclamped
                // percentage.
                AppRing(progress = (usage.pct / 100.0).toFloat().coerceIn(0f, 1f), sizeDp = 88f, label = "${DisplayUtils.formatPercent(0, usage.pct)}%")
                Column(Modifier.padding(start = 16.dp)) {
                    Text("${DisplayUtils.formatBytes(usage.used)} of ${DisplayUtils.formatBytes(usage.quota)}", style = MaterialTheme.typography.titleLarge)
                    // Thresholds are tested highest first. From 80 the actual percentage is
                    // reported, for example "87% used."
                    Text(when { usage.pct >= 100 -> "Full: new recordings can't start until space is freed."; usage.pct >= 95 -> "Almost full."; usage.pct >= 80 -> "${DisplayUtils.formatPercent(0, usage.pct)}% used."; else -> "Plenty of room." }, style = MaterialTheme.typography.bodyMedium)
                }
            }
            }
            1 -> {
            OcPanel(modifier = Modifier.fillMaxWidth()) {
                OrgScreenLambda(usage, 0)()
            }
            }
            2 -> {
            Text("What's using space", style = MaterialTheme.typography.titleSmall)
            // Recording rows add their item count to the label, and each row shows its byte total
            // formatted for display.
            EmptyState("Interview recordings \u00b7 " + usage.interviewRecordingCount, DisplayUtils.formatBytes(usage.interviewRecordingBytes))
            EmptyState("Assessment uploads", DisplayUtils.formatBytes(usage.assessmentUploadBytes))
            EmptyState("Recordings you made \u00b7 " + usage.ownRecordingCount, DisplayUtils.formatBytes(usage.ownRecordingBytes))
            // This note explains why candidate files do not appear among the rows above.
            ListRow("Candidate files (resumes, ID proofs) stay in each candidate's own storage and follow their privacy choices.")
            }
            3 -> {
            OcPanel(modifier = Modifier.fillMaxWidth()) {
                OrgScreenLambda(usage, 2)()
            }
            }
            4 -> {
            Text("By recruiter", style = MaterialTheme.typography.titleSmall)
            // Each byRecruiter element is destructured into an id, a count and a byte total. This
            // gives one row per element, labelled like "org-a · 4" with its formatted size.
            for ((orgId, count, bytes) in usage.byRecruiter) {
                EmptyState(((orgId + " \u00b7 ") + count), DisplayUtils.formatBytes(bytes))
            }
            }
            5 -> {
            OcPanel(modifier = Modifier.fillMaxWidth()) {
                OrgScreenLambda(usage, 4)()
            }
            }
            else -> {
            SectionTitle(if (usage.isOrgView) "Largest recordings" else "Your largest recordings")
            }
        }
    }
}
