/*
 * Describes one tool entry: label, subtitle, icon, accent tone and untyped route value.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Accent

data class Tool(

    val label: String,

    val sub: String,

    val icon: ImageVector,

    val tone: Accent,

    val route: Any,

)
