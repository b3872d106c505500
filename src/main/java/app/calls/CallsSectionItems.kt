/*
 * Three stateless section composables, each writing the user's choice into a MutableState that the
 * caller owns: a tab strip whose requests label can carry a count, a row of numeric chips, and a
 * rules block with an acknowledgement checkbox. Because they hold nothing themselves, the caller
 * decides what each selection means and when to act on it.
 */
package app.calls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CheckboxRow
import app.ui.components.TabStrip

/** Directory / requests / news tabs; the requests tab shows its count when there is one. */
@Composable
internal fun DirectoryTabs(requestCount: Int, selectedTab: MutableState<String>) {
    val directory = "directory" to "Directory"
    // A count of zero or below drops the suffix: 3 gives "Requests (3)" and 0 gives "Requests".
    val requestsLabel = if (requestCount > 0) "Requests ($requestCount)" else "Requests"
    val tabs = listOf(directory, "requests" to requestsLabel, "news" to "News")
    TabStrip(tabs, selectedTab.value, { selectedTab.value = it })
}

/** One chip per value from 1 to 4; the chip of the current value is selected. */
@Composable
internal fun ValueChoiceRow(current: Int, choice: MutableState<Int>) {
    // The selected chip follows the current parameter, while a tap writes choice. The highlight
    // therefore moves only when the caller passes the new value back as current.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        (1..4).forEach { value ->
            FilterChip(
                selected = current == value,
                onClick = { choice.value = value },
                label = { Text(value.toString()) },
                modifier = Modifier.widthIn(min = 48.dp),
            )
        }
    }
}

/** The rules shown before a timed test starts, with the acknowledgement checkbox. */
@Composable
internal fun TestRulesContent(minutes: Int, rulesRead: MutableState<Boolean>) {
    Text("Before you start", style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(6.dp))
    // minutes is inserted into the first rule as given, for example 30 gives "You have 30
    // minutes."
    for (rule in listOf(
        "You have $minutes minutes. The timer keeps running if you leave the app. Answers save automatically, even offline.",
        "Work on your own. Don't use other people, apps or tools unless a question says you may.",
        "When time is up your answers are submitted automatically.",
        "Scores are advisory: a person reviews results before any decision.",
    )) {
        Text("\u2022 $rule", style = MaterialTheme.typography.bodyMedium)
    }
    // The checkbox only writes rulesRead, so blocking the test start until it is ticked is up to
    // the caller.
    CheckboxRow("I've read the rules.", rulesRead.value, { rulesRead.value = it })
}
