package app.screens

import androidx.navigation.NavDestination
import app.icons.IconRef

/** A navigation destination: its label, icons, route, tab matcher, attention count and tour key. */
class NavItem(
    val label: String,
    val icon: IconRef,
    val activeIcon: IconRef? = null,
    val route: Any,
    val isTab: (NavDestination) -> Boolean,
    val attentionCount: Int = 0,
    val tourKey: String,
) {
    /** The label that also speaks the attention count, e.g. "My stuff, 6 need attention". */
    fun accessibilityLabel(): String =
        if (attentionCount > 0) "$label, $attentionCount need attention" else label
}
