/*
 * Builds the alumni list's header as a lazy-item lambda with optional tag chips, a single-line
 * search field, scope chips and a directory summary. Filter, query and directory are read from
 * state. Chip taps, typing and the keyboard's search action go to the view model, so the selection
 * and the field text follow state rather than the tap itself.
 */
package alumni

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.AlumniDirectory

/** Header item of the alumni list: tag chips, search field, scope chips and the directory summary. */
@OptIn(ExperimentalLayoutApi::class)
fun campusContent(
    tags: List<Pair<String, String>>,
    viewModel: AlumniCampusViewModel,
    state: MutableState<LetterBody>,
): @Composable LazyItemScope.() -> Unit = {
    // Tag chips are only shown when there is more than one tag to pick from.
    if (tags.size > 1) {
        // When the chips do not fit on one line, they wrap onto more rows with 8dp gaps.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (index in tags.indices) {
                // The pair's first value is the filter key that is compared with state and passed
                // to setFilter, and its second value is the visible label.
                val filter = tags[index].first
                val label = tags[index].second
                // A chip is selected when its key equals the current filter: with filter "cs",
                // only the ("cs", "CS") chip shows as selected, and each chip gets a minimum
                // height of 48dp.
                FilterChip(
                    selected = state.value.filter == filter,
                    onClick = { viewModel.setFilter(filter) },
                    label = { Text(label) },
                    modifier = Modifier.heightIn(min = 48.dp),
                )
            }
        }
    }
    OutlinedTextField(
        value = state.value.query,
        onValueChange = viewModel::setQuery,
        modifier = Modifier.fillMaxWidth(),
        label = { CampusSearchLabel() },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { viewModel.search() }),
        singleLine = true,
    )
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        CampusScopeChips(viewModel, state)
    }
    val directory: AlumniDirectory? = state.value.directory
    if (directory != null) {
        // This line appears only once a directory is present, so a total of 120 with institution
        // "North" reads "120 alumni · North".
        Text(
            text = "${directory.total} alumni \u00b7 ${directory.institution}",
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
