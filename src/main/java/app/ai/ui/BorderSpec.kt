package app.ai.ui

import androidx.compose.ui.unit.dp

/** Spacing between cards that share a row. */
object BorderSpec {
    val Gap = 8.dp
}
