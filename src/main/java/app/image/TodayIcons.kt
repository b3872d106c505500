package app.image

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.icons.AppIcons

/** The Career Pulse card's icon. */
val PulseIcon: ImageVector get() = AppIcons.Sparkle

/** The Calendar quick action's icon. */
val CalendarIcon: ImageVector get() = AppIcons.Calendar
