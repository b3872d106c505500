package app.ui.env

import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalHapticFeedback

/** What a screen deep in the tree reads of the device: its [feedback] (haptics). */
class AppEnvironment(private val haptics: HapticFeedback) {
    fun feedback(): HapticFeedback = haptics
}

/** The current [AppEnvironment], read as a composition local is. */
object LocalAppEnvironment {
    val current: AppEnvironment
        @Composable get() = AppEnvironment(LocalHapticFeedback.current)
}
