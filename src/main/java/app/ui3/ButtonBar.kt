package app.ui3

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.FilterOption

/** A row of filter chips, one per option (with its count when known); the selected key is marked. */
@Composable
fun ButtonBar(
    options: List<FilterOption>,
    selected: String?,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (option in options) {
            FilterChip(
                selected = option.key == selected,
                onClick = { onSelect(option.key) },
                label = { Text(if (option.count != null) "${option.label} ${option.count}" else option.label) },
            )
        }
    }
}

/** [ButtonBar] over key-label pairs with its callback named onSelected, as app/profile2/SignatureSheet calls it. */
@Composable
@JvmName("ButtonBarOfPairs")
fun ButtonBar(options: List<Pair<String, String>>, selected: String?, onSelected: (String) -> Unit, modifier: Modifier = Modifier) =
    ButtonBar(options.map { app.ai.ui.FilterOption(it.first, it.second, null) }, selected, onSelect = onSelected, modifier = modifier)
