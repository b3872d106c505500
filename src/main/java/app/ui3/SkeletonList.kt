package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Grey placeholder rows shown while a list loads, with an optional header bar above them. */
@Composable
fun SkeletonList(count: Int, modifier: Modifier = Modifier, showHeader: Boolean = true) {
    val tint = MaterialTheme.colorScheme.surfaceVariant
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (showHeader) {
            Box(Modifier.fillMaxWidth(0.4f).height(20.dp).background(tint, RoundedCornerShape(6.dp)))
        }
        repeat(count) {
            Box(Modifier.fillMaxWidth().height(56.dp).background(tint, RoundedCornerShape(12.dp)))
        }
    }
}
