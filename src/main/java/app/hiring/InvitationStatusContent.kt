/*
 * Adds one lazy-list item showing a campaign's invitation delivery status inside an OcPanel.
 * invitationStatusItem only wraps Content, which does all the formatting. Content stacks an
 * optional header, a state badge with an optional recruiter marker, a progress bar fed by variant,
 * and a delivered-of-total line. Below that come a state-specific explanation and, when opensAt is
 * set, the opening time.
 */
package app.hiring

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.campaigns.CampaignUiState
import app.campaigns.InvitationStats
import app.ui.lists.AppColors
import app.ui.lists.AppText
import app.ui.lists.AppProgressIndicator
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.hiring.EmptyState

internal fun LazyListScope.invitationStatusItem(
    campaign: CampaignUiState.Loaded,
    variant: Int,
    status: InvitationStats,
    clock: ApplicationsDataSource,
) {
    // Registers a single item with no key, so the list tracks it by position.
    item {
        OcPanel(Modifier.fillMaxWidth()) {
            Content(campaign, status, clock, variant)
        }
    }
}

@Composable
private fun PanelScope.Content(
    campaign: CampaignUiState.Loaded,
    status: InvitationStats,
    clock: ApplicationsDataSource,
    variant: Int,
) {
    // A null header renders nothing, so the status row comes first.
    campaign.header?.let { AppText(it, color = LocalAppColors.current.secondaryText, style = LocalAppTypography.current.headline) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        EmptyState(status.state.uppercase(), status.state)
        // The spacer sits inside the check, so no gap is left when the marker is absent.
        if (status.enabledByRecruiter) {
            Spacer(Modifier.width(6.dp))
            AppFloatingAction("Enabled by recruiter", AppColors.primary)
        }
    }
    Spacer(Modifier.height(10.dp))
    // variant is the delivered share in percent
    AppProgressIndicator(
        progress = { variant / 100f },
        modifier = Modifier.fillMaxWidth().semantics { progressBarRangeInfo = ProgressBarRangeInfo(variant / 100f, 0f..1f) },
    )
    // Without a locale, %,d uses the default locale's grouping separator, e.g. 12345 becomes
    // "12,345" in English.
    val delivered = String.format("%,d", status.delivered)
    val goal = String.format("%,d", status.total)
    // Rate and time left are appended only while state is exactly "syncing" and the value is
    // non-null; otherwise each suffix is empty. toLong truncates, so perMinute 42.9 gives " ·
    // ~42/min".
    val speed = status.perMinute?.takeIf { status.state == "syncing" }?.let { " · ~${it.toLong()}/min" } ?: ""
    val left = status.minutesLeft?.takeIf { status.state == "syncing" }?.let { " · about ${it.toLong()} min left" } ?: ""
    AppText("$delivered of $goal invitations delivered ($variant%)$speed$left", modifier = Modifier.padding(top = 6.dp), style = LocalAppTypography.current.body)
    // Any unlisted state is shown with its first character uppercased, e.g. "paused" becomes
    // "Paused".
    val explanation = when (status.state) {
        "ready" -> "Every invitation is delivered. The test stays closed until you enable it."
        "open" -> "Open: candidates can start within their window."
        "syncing" -> "Syncing in chunks. The worker resumes automatically if interrupted."
        "draft" -> "Not started. Start syncing to send invitations; the test stays closed until you enable it."
        else -> status.state.replaceFirstChar { it.uppercase() }
    }
    AppText(explanation, color = LocalAppColors.current.secondaryText, style = LocalAppTypography.current.footnote)
    status.opensAt?.let {
        // The window suffix appears only when windowHours is non-null, e.g. 48.0 gives " · 48 h
        // window"; the time is formatted in clock.zone.
        val window = "${formatTimestamp(it, clock.zone)}${status.windowHours?.let { hours -> " · ${hours.toLong()} h window" } ?: ""}"
        AppText("Opens $window", style = LocalAppTypography.current.caption)
    }
}
