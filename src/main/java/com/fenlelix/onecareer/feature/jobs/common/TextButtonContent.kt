/*
 * Shows a button label in a Row chosen by index, and any index outside 0 to 14 shows Cancel.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.TextButtonContent(index: Int) {
    // Several indexes share a label: 0 and 3 give Clear, 1 and 6 give OK, and 2, 5 and 7 give
    // Cancel.
    when (index) {
        0 -> Text("Clear")
        1 -> Text("OK")
        2 -> Text("Cancel")
        3 -> Text("Clear")
        4 -> Text("Next")
        5 -> Text("Cancel")
        6 -> Text("OK")
        7 -> Text("Cancel")
        8 -> Text("Retry")
        9 -> Text("Copy")
        10 -> Text("Share")
        11 -> Text("Close")
        12 -> Text("Check")
        13 -> Text("Make it a task")
        14 -> Text("Not relevant")
        else -> Text("Cancel")
    }
}
