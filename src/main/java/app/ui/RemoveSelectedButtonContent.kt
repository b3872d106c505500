package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// Label of the "Remove selected" button, in the error color, with the formatted value when anything is selected.
class RemoveSelectedButtonContent(private val selectedCount: Long, private val selectedIds: MutableState<Set<String>>): Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The suffix appears whenever selectedIds is non-empty, whatever selectedCount holds, so a
        // zero count still shows while anything is selected.
        Text(
            text = "Remove selected" + (if ((selectedIds.value.isNotEmpty())) (" · " + ValueFormatter.formatBytes(selectedCount)) else ""),
            color = MaterialTheme.colorScheme.error
        )
    }
}
