package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** A tappable [AppCard] with [padding] dp around its content, as the AI setup's proposal rows draw it. */
@Composable
fun PlanCard(onClick: () -> Unit, padding: Int, content: @Composable ColumnScope.() -> Unit) =
    AppCard(onClick = onClick, padding = padding.dp, content = content)
