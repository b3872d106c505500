/*
 * Compose pieces for rating screens: a labelled progress row, an offline notice, an interactive
 * five-star input, a read-only star summary and a sync chip, plus helpers for error text, the
 * feature flag and timestamps. The star input holds no rating of its own: the caller passes the
 * current value and gets every tap back through onChange. Both star rows hand their spoken text to
 * StarSemantics or RatingSemantics objects, which are remembered and keyed on their inputs. For
 * network failures errorMessage returns the same words that offlineMessage shows by default.
 */
package app.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import app.ai.ui.rememberHapticHelper
import app.di.LocalAppContainer
import app.errors.AppException
import app.ai.chat.NetworkChatException
import app.ui.ChipTone
import app.ui.StatusChip
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Opaque colour shared by the filled and outlined star icons in both star rows.
 */
internal val Gold = Color(0xFFF2A900)

/**
 * Label, progress bar and trailing value in one row, read out as a single node.
 */
@Composable
internal fun labeledRow(
    label: String, frozen: Float, trailing: String,
    modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary,
) = Row(
    modifier.fillMaxWidth().sizeIn(minHeight = 32.dp)
        .semantics(mergeDescendants = true) { contentDescription = "$label: $trailing" },
    verticalAlignment = Alignment.CenterVertically,
) {
    // The fixed 112dp width keeps the bars of stacked rows lined up; a longer label is cut to one
    // line with an ellipsis.
    Text(
        label, Modifier.width(112.dp), overflow = TextOverflow.Ellipsis, maxLines = 1,
        style = MaterialTheme.typography.bodyMedium,
    )
    // weight(1f) gives the bar whatever width is left between the fixed label and the trailing
    // text.
    Box(Modifier.weight(1f).padding(horizontal = 8.dp), contentAlignment = Alignment.CenterStart) {
        // The butt cap, zero gap and empty stop indicator draw a plain filled bar, with no end
        // dot, whose filled part is the frozen fraction.
        LinearProgressIndicator(
            progress = { frozen },
            modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
            color = color,
            trackColor = MaterialTheme.colorScheme.surfaceContainerLow,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }
    // The trailing text has no fixed width, so a longer value takes room from the bar rather than
    // from the label.
    Text(trailing, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
}

/**
 * Quiet inline notice with a leading icon; defaults to the offline copy.
 */
@Composable
internal fun offlineMessage(
    copy: String = "Needs internet — try again when you're back online.",
    modifier: Modifier = Modifier,
) = Row(
    modifier.fillMaxWidth().padding(vertical = 6.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon has no description because the text next to it carries the meaning.
    Icon(Icons.Outlined.CloudOff, null, Modifier.size(18.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    Text(copy, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

/** Row of five tappable stars for a 1–5 rating. */
@Composable
internal fun ratingBar(
    current: Int, onChange: (Int) -> Unit, label: String, modifier: Modifier = Modifier,
) {
    // Haptics are used only for taps that change the rating.
    val haptics = rememberHapticHelper()
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        (1..5).forEach { i ->
            val starSemantics = remember(current, label, i) { StarSemantics(label, i, current) }
            // Tapping the star that is already selected skips the haptic but still calls onChange:
            // with current 3, a tap on star 3 gives no vibration and then onChange(3).
            IconButton(
                onClick = {
                    if (i != current) haptics.performHaptic(HapticFeedbackConstantsCompat.CONFIRM)
                    onChange(i)
                },
                modifier = Modifier.size(48.dp).semantics(mergeDescendants = false, starSemantics::invoke),
            ) {
                // Stars 1 through current are filled, so current 0 shows five outlines; the
                // description comes from the button's StarSemantics.
                Icon(
                    if (i <= current) Icons.Filled.Star else Icons.Outlined.StarOutline,
                    null, Modifier.size(32.dp), Gold,
                )
            }
        }
    }
}

/** Non-interactive average with one decimal. */
@Composable
internal fun ratingStars(
    rating: Double?, modifier: Modifier = Modifier, starSize: Dp = 16.dp,
    showNumber: Boolean = true,
) {
    // A null rating draws as 0.0, so all five stars are outlined, while the number is hidden and
    // the announcement says there is no rating yet.
    val r = rating ?: 0.0
    val summarySemantics = remember(rating, r) { RatingSemantics(rating, r) }
    // Each star fills once r reaches i − 0.25: 3.75 fills four stars and 3.7 fills three. The
    // merged node reads the summary instead of each star.
    Row(
        modifier.semantics(mergeDescendants = true, summarySemantics::invoke),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        (1..5).forEach { i ->
            Icon(
                if (i - 0.25 <= r) Icons.Filled.Star else Icons.Outlined.StarOutline,
                null, Modifier.size(starSize), Gold,
            )
        }
        // Locale.US keeps a decimal point whatever the device locale is, so 4.16 shows as "4.2".
        if (showNumber && rating != null) { Spacer(Modifier.width(6.dp)); Text("%.1f".format(Locale.US, r), style = MaterialTheme.typography.labelLarge) }
    }
}

/** Chip for a sync that is waiting (1) or has failed (2); nothing for any other state. */
@Composable
internal fun syncStatus(state: Int, modifier: Modifier = Modifier) {
    // Only states 1 and 2 show a chip; any other value draws nothing and takes no space.
    when (state) {
        1 -> StatusChip("Waiting to sync", ChipTone.Pending, modifier)
        2 -> StatusChip("Couldn't sync", ChipTone.Failed, modifier)
        else -> Unit
    }
}

/** User-facing copy for a rating failure — offline gets calm, human words. */
internal fun errorMessage(e: Throwable): String {
    // Every throwable is mapped to an AppException first, so the type check below sees the mapped
    // form.
    val mapped = AppException.toAppException(e)
    // Network failures reuse the default offline words; other errors show the mapped message
    // unchanged.
    return if (mapped is NetworkChatException)
        "Needs internet — try again when you're back online."
    else mapped.message
}

/** Observes the feature flag exposed by the app container. */
@Composable
internal fun isFeatureEnabled(): Boolean =
    LocalAppContainer.current.store.featureEnabled.collectAsState().value

/** Formats epoch millis as "d MMM, h:mm a" in the device's time zone. */
internal fun formatTimestamp(millis: Long): String =
    DateTimeFormatter.ofPattern("d MMM, h:mm a", Locale.ENGLISH)
        .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
