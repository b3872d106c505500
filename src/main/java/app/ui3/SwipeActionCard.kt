package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A screen's frame: top bar with back, the screen's icon, title and actions over its content;
 * [compact] lets the content scroll. The content is composed with the frame, so a focus request
 * made when the screen enters composition finds its field. [floatingAction] stands at the bottom end
 * and [snackbarHostState]'s messages show at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeActionCard(
    title: String,
    onBack: (() -> Unit)? = null,
    icon: ImageVector? = null,
    compact: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    subtitle: String? = null,
    floatingAction: (@Composable () -> Unit)? = null,
    snackbarHostState: SnackbarHostState? = null,
    content: @Composable () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {
                Column {
                    Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            },
            navigationIcon = {
                if (onBack != null) {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back") }
                } else if (icon != null) {
                    Icon(icon, contentDescription = null, modifier = Modifier.padding(horizontal = 12.dp))
                }
            },
            actions = actions,
        )
        val body = Modifier.fillMaxWidth().weight(1f)
        Column((if (compact) body.verticalScroll(rememberScrollState()) else body).padding(16.dp)) { content() }
    }
    if (floatingAction != null) Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { floatingAction() }
    if (snackbarHostState != null) SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
