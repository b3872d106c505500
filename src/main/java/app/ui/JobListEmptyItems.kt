/*
 * Produces one lazy-list item body, chosen by variant. Values 0 to 3 give fixed empty-state or
 * feature cards, and any other value gives a horizontal chip row. keyState is read differently per
 * variant: as a status key, as a count, or as a value passed to the navigator. The caller must
 * therefore supply the type that variant expects.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WorkOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.icons.AppIcons
import app.quickactions.quickActionChips
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.FeatureCard
import app.ui3.SectionHeader
import app.util.pluralize

/** Single lazy-list items (empty states, feature cards, chip row); [variant] picks which one. */
fun jobListEmptyItems(
    navigator: Navigator,
    keyState: MutableState<*>,
    variant: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (variant) {
        0 -> {
            // keyState.value must be a String matching the first part of some statusOptions entry.
            // Otherwise the cast or first throws. The label is lowercased, so a label "Closed"
            // gives "No closed postings".
            val status = ListHolder.statusOptions.first { it.first == keyState.value as String }.second.lowercase()
            SectionHeader(title = "No $status postings", meta = "Create and edit postings in the web portal; they appear here to manage candidates on the go.", icon = Icons.Outlined.WorkOff, actionLabel = "Open hiring on the web", onAction = { navigator.openHiringPortal() })
        }
        1 -> {
            // keyState.value is read inside the click handler, so the tap passes whatever the
            // state holds at that moment.
            FeatureCard(eyebrow = "Practise out loud", title = "Interview mode", body = "The phone asks, you answer by voice, AI tells you what to fix.", icon = AppIcons.interview, accent = Accent.Primary, onClick = { navigator.openInterviewMode(keyState.value) })
        }
        2 -> {
            // keyState.value must be a Number here; toInt drops any fraction, so 3.7 counts as 3.
            AppCard(title = "${(keyState.value as Number).toInt().pluralize("thing")} to check", body = "Career Guard found possible problems with pay, PF or documents.", icon = AppIcons.careerGuard, accent = Accent.Primary, emphasized = true, onClick = { navigator.openCareerGuard() })
        }
        3 -> {
            SectionHeader(title = "No article matches", meta = "Try other words, or ask AI — it knows the whole app.", icon = AppIcons.searchEmpty, actionLabel = "Ask AI", onAction = { navigator.askAi(keyState.value) })
        }
        else -> {
            LazyRow(contentPadding = PaddingValues(horizontal = 2.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                quickActionChips(keyState, navigator)
            }
        }
    }
}
