package app.action

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The text style of a screen's primary items (the resumes list's titles). */
class ActionStyle(val primaryStyle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold))

val LocalActionStyle = staticCompositionLocalOf { ActionStyle() }
