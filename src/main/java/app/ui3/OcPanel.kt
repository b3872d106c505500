package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A flat tinted panel that stacks its content [spacing] dp apart; tappable when [onClick] is given. */
@Composable
fun OcPanel(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    containerColor: Color = Color.Unspecified,
    spacing: Int = 8,
    content: @Composable ColumnScope.() -> Unit,
) {
    val color = if (containerColor == Color.Unspecified) MaterialTheme.colorScheme.surfaceContainer else containerColor
    val body: @Composable () -> Unit = {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = content)
    }
    if (onClick != null) {
        Surface(onClick = onClick, modifier = modifier, shape = MaterialTheme.shapes.large, color = color, content = body)
    } else {
        Surface(modifier = modifier, shape = MaterialTheme.shapes.large, color = color, content = body)
    }
}
