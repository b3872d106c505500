package app.settings

import feature.applications.ui.AppDetailLoader
import app.menu.AppNavigator

/**
 * Bound reference to a no-argument action of a navigator or a loader.
 */
class SettingsActionReference(
    val receiver: Any,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Kind 0 needs an AppNavigator receiver and any other kind an AppDetailLoader; a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> (receiver as AppNavigator).goBack()
            else -> (receiver as AppDetailLoader).reload()
        }
    }
}
