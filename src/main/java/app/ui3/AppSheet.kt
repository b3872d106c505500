package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A bottom sheet with a title (none when null); [fullHeight] opens it fully expanded. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSheet(title: String?, onDismiss: () -> Unit, fullHeight: Boolean, content: @Composable ColumnScope.() -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = fullHeight)) {
        Column {
            if (title != null) Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(horizontal = 16.dp))
            content()
        }
    }
}

/** [AppSheet] under the name the task editor calls. */
@Composable
fun FormSheet(title: String, onDismiss: () -> Unit, fullHeight: Boolean, content: @Composable ColumnScope.() -> Unit) =
    AppSheet(title, onDismiss, fullHeight, content)
