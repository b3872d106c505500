package app.contacts2

import androidx.compose.runtime.Composable
import app.ui.theme.Accent
import components.ContactAvatar
import components.StatusPill

/** The contact's avatar. */
@Composable
internal fun ContactAvatarContent(contact: ContactEntry) {
    ContactAvatar(contact.name, null, 40)
}

/** Whether the person has agreed ("given", "yes" or "true") or has not been asked yet. */
@Composable
internal fun ConsentStatusContent(contact: ContactEntry) {
    val consent = contact.consent
    // Exact, case-sensitive match: "Yes", null or any other value shows "Not asked yet" in the
    // neutral accent.
    val consentGiven = consent == "given" || consent == "yes" || consent == "true"
    StatusPill(
        if (consentGiven) "Agreed" else "Not asked yet",
        if (consentGiven) Accent.Positive else Accent.Neutral
    )
}
