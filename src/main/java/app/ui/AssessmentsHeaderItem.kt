/*
 * Shows a one-line summary header for the assessments list. The row count gets a "+" when more is
 * set. For example, 20 rows with more set, 3 open and 1 syncing read "20+ assessments · 3 open · 1
 * syncing".
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AssessmentsHeaderItem(
    val openCount: Int,
    val syncingCount: Int,
    val assessments: MutableState<AssessListUi>,
) : Function3<LazyItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        Text(text = "${assessments.value.rows.size}${if (assessments.value.more) "+" else ""} assessments · $openCount open · $syncingCount syncing", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), style = MaterialTheme.typography.labelLarge)
    }
}
