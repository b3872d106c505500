/*
 * Builds the body of a talent profile card as a column-scoped composable. It shows a header row
 * with the name, a meta line and an optional readiness letter, then an optional row of readiness
 * reasons, then a row of status pills and badges. All content comes from the TalentCard passed in,
 * and the only remembered value is the semantics object for the letter.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.kit.AppText
import app.ui.theme.Accent

@OptIn(ExperimentalLayoutApi::class)
internal fun profileCardContent(state: TalentCard): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1.0f)) {
            Text(state.displayName(), style = MaterialTheme.typography.titleMedium)
            // Missing parts are dropped before joining with " · ", so a card with only a code and
            // a city shows "code · city" with no empty gaps. Years passes through toInt before "
            // yrs" is appended.
            MetaText(
                listOfNotNull(
                    state.code,
                    state.course,
                    state.city,
                    state.years?.let { "${it.toInt()} yrs" }
                ).joinToString(" · ")
            )
        }
        state.readinessLetter?.let { letter ->
            val semantics = remember(letter) { TextSemantics(letter, 0) }
            AppText(letter, Accent.Tertiary, Modifier.semantics(mergeDescendants = false, properties = semantics))
        }
    }
    if (state.readinessWhy.isNotEmpty()) {
        FlowRow(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // At most six reasons are shown, and any further ones are dropped.
            state.readinessWhy.take(6).forEach { tag -> AppText(tag, accent = Accent.Secondary) }
        }
    }
    FlowRow(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // At most one pill carries the relationship in plain words.
        when {
            // Branch order sets priority: ownStudent wins over unlocked, unlocked over pending,
            // and mode "ask" shows only when none of those hold. With all of them false, no
            // relationship pill appears.
            state.ownStudent -> AppText("Your student", Accent.Primary)
            state.unlocked -> AppText("Unlocked", Accent.Primary)
            state.pending -> AppText("Waiting for them", Accent.Muted)
            state.mode == "ask" -> AppText("Asks first", Accent.Muted)
        }
        // This pill is shown independently of the relationship pill above.
        if (state.openToWork) AppText("Open to work", Accent.Tertiary)

        // Only the first three badges appear.
        state.badges.take(3).forEach { b -> AppText(b, Accent.Primary) }
    }
}
