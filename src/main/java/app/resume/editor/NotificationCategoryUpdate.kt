/*
 * Applies one category toggle to notification prefs, returning a copy whose categories gain key
 * paired with enabled.
 */
package app.resume.editor

import com.fenlelix.onecareer.core.model.NotificationPrefs

class NotificationCategoryUpdate(
    val key: String,
    val enabled: Boolean
) : (NotificationPrefs) -> NotificationPrefs {
    override fun invoke(prefs: NotificationPrefs): NotificationPrefs =
        prefs.copy(categories = prefs.categories + (key to enabled))
}
