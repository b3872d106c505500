package app.actions2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A labelled swipe action with its icon, color and handler. */
data class SwipeAction(
  val label: String,
  val icon: ImageVector,
  val color: Color,
  val onSwipe: () -> Unit,
)
