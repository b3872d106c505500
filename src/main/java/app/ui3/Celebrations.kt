package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalHapticFeedback
import app.ui.components.Celebration

/** A [Celebration] over the device's haptics, kept across recompositions. */
@Composable
fun rememberCelebration(): Celebration {
    val haptics = LocalHapticFeedback.current
    return remember(haptics) { Celebration(haptics) }
}
