package app.settings

import com.fenlelix.onecareer.core.model.NotificationPrefs

/**
 * prefs is null until LoadNotificationPrefs sets it to loaded or default values.
 */
data class SettingsUi(
    val prefs: NotificationPrefs?,
    val countries: List<String>,
    val saving: Boolean,
    val message: String?,
    val deleting: Boolean,
    val deleteError: String?,
    val signingOut: Boolean
) {
    /** The screen's first state: nothing loaded, nothing in flight. */
    constructor() : this(null, emptyList(), false, null, false, null, false)
}
