/*
 * Loads the Me summary and shows it in a scaffold with back navigation. produceState runs once for
 * each value of a refresh counter, decoding AccountStatusCollector's result through
 * MeSummaryDecoder into a Result. A null result shows loading, a failure shows its error text and
 * Retry, and a success shows the summary rows. The last button hands a fixed question to the
 * navigator.
 */
package app.account.status

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.ai.chat.ChatException
import app.data.remote.StoreHolder
import app.feature.Navigator
import app.me.JsonFields
import app.me.MeSummaryDecoder
import app.ui.AppScaffold
import app.util.StringUtils

/**
 * The Me overview: profile strength with the first thing to add, the ID check's status, the trust
 * score and storage used, from the five calls AccountStatusCollector makes; written from its
 * callers (MeFeatureModule, the Me entry's texts) since the first commit's screen body is missing.
 */
@Composable
fun HelpfulMeScreen(nav: Navigator) {
    val container = StoreHolder.store.current
    // Bumping the counter reloads.
    val refresh = remember { mutableIntStateOf(0) }
    // The counter is the producer's key, so Retry's increment restarts it; the state is not reset,
    // so the error stays on screen until the new attempt sets a result.
    val result by produceState<Result<MeSummary>?>(null, refresh.intValue) {
        // runCatching turns any failure in collecting or decoding into a Result failure, so it
        // never escapes the producer.
        value = runCatching { MeSummaryDecoder.decode(AccountStatusCollector.collectStatus(container)) }
    }
    AppScaffold(title = "Me overview", onBack = nav::back) {
        val summary = result?.getOrNull()
        when {
            result == null -> Text("Loading\u2026")
            summary == null -> {
                // A non-null result whose summary is null can only be a failure, since a success
                // holds a non-null MeSummary, so both !! hold here.
                Text(StringUtils.errorMessage(ChatException.Companion, result!!.exceptionOrNull()!!))
                TextButton(onClick = { refresh.intValue += 1 }) { Text("Retry") }
            }
            else -> {
                summary.name?.let { ListItem(headlineContent = { Text(it) }) }
                // A missing completeness reads as 0; e.g. 65 gives the label "Profile strength
                // 65%" and a bar filled to 0.65.
                val strength = summary.completeness ?: 0
                ListItem(
                    headlineContent = { Text("Profile strength $strength%") },
                    supportingContent = { LinearProgressIndicator(progress = { strength / 100f }) },
                )
                summary.topGap?.let { ListItem(headlineContent = { Text("Add next") }, supportingContent = { Text(it) }) }
                // An absent ID status falls back to the string "none" before
                // JsonFields.toTitleCase formats it.
                ListItem(headlineContent = { Text("ID check") }, supportingContent = { Text(JsonFields.toTitleCase(summary.idStatus ?: "none")) })
                // Trust is printed with no decimals, e.g. 72.6 shows as "73 of 100".
                summary.trust?.let { ListItem(headlineContent = { Text("Trust score") }, supportingContent = { Text("%.0f of 100".format(it)) }) }
                summary.usedPct?.let { ListItem(headlineContent = { Text("Storage") }, supportingContent = { Text("$it% used") }) }
                TextButton(onClick = { nav.ask("What's missing from my profile, and what should I add first?") }) { Text("Ask AI what to add") }
            }
        }
    }
}
