/*
 * Builds two composable lambdas for the profile screen. The first reads date_of_birth from the
 * profile JSON, parses it, formats it with the user's date format preference and shows it in a
 * card whose click goes to onDateOfBirthClick. The second lays out a monitoring consent panel: a
 * bullet list chosen by integrity level, a footer assembled from optional parts, and checkboxes
 * that write straight into caller-owned MutableState. For example, with photoOption false,
 * retentionDays 30 and organization "Org", the footer ends "video or audio. Kept for 30 days under
 * Org."
 */
package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dates.formatDate
import app.dates.parseLocalDate
import app.pipeline.ScreenScope
import app.settings.AppPreferences
import app.ui.CheckboxRow
import app.ui.ClickableCard
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import proctor.IntegrityLevel

/** Lazy item showing the profile's date of birth as a clickable card. */
internal fun profileEditContent(
    bio: JsonObject?,
    adminMode: Boolean,
    mutation: ScreenScope,
    savedLabel: SnackbarHostState,
    preferences: AppPreferences,
    onOpen: MutableState<Boolean>,
    locked: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    val dob = (bio?.get("date_of_birth") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
    val parsedDob = parseLocalDate(dob)
    val dobLabel = parsedDob?.let { formatDate(it, preferences.dateFormat) }
    val onClick = remember(adminMode, mutation, savedLabel) {
        { onDateOfBirthClick(adminMode, onOpen, mutation, savedLabel) }
    }
    ClickableCard(onClick = onClick) {
        // dobLabel is null when the field is missing, empty or the literal text "null", or when
        // parseLocalDate gives null; locked is passed through unchanged.
        DateOfBirthRow(dobLabel, locked)
    }
}

/** Panel body explaining what is recorded during a monitored test and asking for consent. */
internal fun monitoringConsentPanel(
    strict: Boolean,
    level: IntegrityLevel,
    photoOption: Boolean,
    retentionDays: Int?,
    organization: String?,
    consent: MutableState<Boolean>,
    photoConsent: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Text(
        if (strict) "Strict monitoring \u2014 exactly what is recorded" else "Monitoring \u2014 exactly what is recorded",
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(Modifier.height(6.dp))
    val recorded = when (level) {
        // OFF yields no bullets, but the heading, footer and consent checkbox still render.
        IntegrityLevel.OFF -> emptyList()
        else -> buildList {
            // Every level other than OFF lists these six items; STRICT adds two more, plus a third
            // when photoOption is true, so at most nine bullets appear.
            add("Leaving the app (home, recents, another app) and how long you were away")
            add("Pulling down notifications, split screen, floating windows and screen pinning being turned off")
            add("A second display, casting or screen mirroring")
            add("Copy and paste in answers (blocked) and network drops")
            add("Device facts: rooted phone, emulator, developer options, USB debugging, battery and clock changes")
            add("Screenshots and screen recording are blocked on the test screen")
            // Camera and microphone checks only apply in strict mode.
            if (level == IntegrityLevel.STRICT) {
                add("Front camera, on this phone only: whether a face is visible, whether more than one face is visible, and looking away from the screen for a while")
                add("Microphone loudness only (no audio is recorded or sent)")
                // This line depends on level being STRICT, whereas the photo checkbox further down
                // depends on the separate strict flag.
                if (photoOption) {
                    add("Optional: a small photo every 3 minutes, only if you tick the box below")
                }
            }
        }
    }
    recorded.forEach {
        // Each item becomes its own Text line prefixed with a bullet character.
        Text("\u2022 $it", style = MaterialTheme.typography.bodyMedium)
    }
    Spacer(Modifier.height(6.dp))
    val snapshots = if (photoOption) ", except the optional snapshots below" else ""
    val kept = retentionDays?.let { " Kept for $it days" } ?: ""
    val under = organization?.let { " under $it." } ?: ""
    Text(
        "Only events (what, when, how long) are sent \u2014 never your screen, video or audio$snapshots.$kept$under",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Text(
        "These are signals for a person to discuss with you, not proof. Nothing is failed automatically.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    val agreed = consent.value
    CheckboxRow(
        checked = agreed,
        onCheckedChange = remember { { checked: Boolean -> consent.value = checked } },
        label = "I agree to this monitoring for this test only.",
    )
    if (photoOption && strict) {
        // The photo checkbox needs both photoOption and strict; its state is kept apart from the
        // main consent, so agreeing to one never ticks the other.
        val photoAgreed = photoConsent.value
        // Reading photoConsent.value during composition means a tick written by the callback
        // recomposes this row with the new value.
        CheckboxRow(
            checked = photoAgreed,
            onCheckedChange = remember { { checked: Boolean -> photoConsent.value = checked } },
            label = "Also allow a small photo every 3 minutes (optional).",
        )
    }
}
