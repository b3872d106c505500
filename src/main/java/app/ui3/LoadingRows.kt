package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [rows] grey placeholder rows while a list loads; [compact] rows are lower. */
@Composable
fun LoadingRows(rows: Int, compact: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(rows) {
            Box(Modifier.fillMaxWidth().height(if (compact) 32.dp else 56.dp).background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small))
        }
    }
}
