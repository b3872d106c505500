package app.hiring

import androidx.compose.runtime.Composable

/**
 * Lazy-list item: the registration count as a title, or the counts joined on one line.
 */
@Composable
internal fun RegistrationsSection(header: Boolean, owner: DriveDetail) {
    if (header) {
        EmptyState.SectionTitle("Registrations · ${owner.registrations.size}")
    } else {
        // Only the count keys are shown, each mapped through OrgLabelMapper; the values are never
        // displayed.
        EmptyState.SectionBody(
            owner.counts.entries.joinToString(" · ") { OrgLabelMapper(it.key) },
        )
    }
}
