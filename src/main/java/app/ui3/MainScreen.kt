package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.action.ActionType
import app.action.NavItem
import app.ai.ui.HapticHelper
import app.feature.Navigator

/** Runs a quick action from a link: a tick of haptics, then the scanner or the voice input. */
fun handleAction(
    haptics: HapticHelper,
    onVoice: () -> Unit,
    onScan: () -> Unit,
    navigator: Navigator,
    context: Context,
    scanFlag: MutableState<*>,
    action: ActionType,
) {
    haptics.performHaptic(1)
    when (action) {
        ActionType.SCAN -> onScan()
        ActionType.VOICE -> onVoice()
    }
}

/** A bottom-bar tab; it stays selected on screens nested under its route. */
@Composable
fun RowScope.NavBarItem(item: NavItem, destination: NavDestination?, onClick: () -> Unit) {
    val selected = destination?.hierarchy?.any { item.isTab(it) } == true
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            BadgedBox(badge = { if (item.badgeCount > 0) Badge { Text(item.badgeCount.toString()) } }) {
                Icon(if (selected && item.selectedIcon != null) item.selectedIcon else item.icon, contentDescription = null)
            }
        },
        modifier = Modifier.semantics { contentDescription = item.accessibilityLabel },
        label = { TabLabel(item, selected) },
    )
}

/** A tab's label, bold while the tab is active. */
@Composable
fun TabLabel(item: NavItem, active: Boolean) {
    Text(
        item.label,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** The centre action of the bottom bar: opens the quick-add sheet. */
@Composable
fun TopBarIcon(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) {
        Icon(Icons.Filled.Add, contentDescription = "Quick add")
    }
}
