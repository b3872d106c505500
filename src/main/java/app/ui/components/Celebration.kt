package app.ui.components

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A small celebration for a finished step: [play] gives the device's long-press haptic. */
class Celebration(private val haptics: HapticFeedback) {
    fun play() = haptics.performHapticFeedback(HapticFeedbackType.LongPress)
}
