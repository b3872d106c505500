/*
 * Draws a bottom navigation bar whose items sit around a central action. The first two entries of
 * items come first, then a weighted centre box holding a TopBarIcon, then the remaining entries.
 * Each item gets a handler built once through remember and is drawn with NavBarItem against the
 * current destination. The centre handler works on the shared titleState. AnimatedContent is the
 * entry point and hands the bar's RowScope to NavigationBarContent.
 */
package app.action

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.ui3.NavBarItem
import app.ui3.TopBarIcon

class NavigationContent(
    private val items: List<NavItem>,
    private val navigator: NavDestination?,
    private val presenter: HapticHelper,
    private val onSelect: NavHostController,
    private val titleState: MutableState<Boolean>,
) {

    @Composable
    fun NavigationBarContent(scope: RowScope) {

        // With fewer than three items the trailing group is empty and the centre action still
        // shows. With five items the split is two, then the centre, then three.
        val mainItems = items.take(2)
        val subItems = items.drop(2)

        mainItems.forEach { item ->
            val icon = remember(item, presenter, onSelect) {
                MeetingIcon(item, presenter, onSelect, 0)
            }
            scope.NavBarItem(item, navigator, icon)
        }

        // Center action between the first two items and the rest.
        Box(
            modifier = with(scope) { Modifier.weight(1f, fill = true).alignByBaseline() },
            contentAlignment = Alignment.Center,
        ) {
            val onClick = remember(presenter) {
                FlagToggleAction(presenter, titleState, 0)
            }
            TopBarIcon(onClick)
        }

        subItems.forEach { item ->
            val icon = remember(item, presenter, onSelect) {
                MeetingIcon(item, presenter, onSelect, 1)
            }
            scope.NavBarItem(item, navigator, icon)
        }
    }

    @Composable
    fun AnimatedContent() {
        NavigationBar(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            tonalElevation = 0.dp,
            content = {
                NavigationBarContent(this)
            },
        )
    }
}
