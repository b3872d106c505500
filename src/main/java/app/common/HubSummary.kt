package app.common

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.analytics.filterHubEntries
import app.analytics.sumCounts
import app.display.AccountTier
import app.display.DueCount
import app.display.Visibility
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.VisibleEntry
import com.fenlelix.onecareer.core.model.CountryPack

/** A hub's visible entries ([filterHubEntries]) under the name the Today screen's hubs grid calls. */
fun hubItems(hub: FeatureArea, entries: List<MenuEntry>, pack: CountryPack, stage: AccountTier, visibility: Visibility, counts: Map<String, DueCount>): List<VisibleEntry> =
    filterHubEntries(hub, entries, pack, stage, visibility, counts)

/** What is due across a hub's entries ([sumCounts]); null when nothing is. */
fun dueSummary(items: List<VisibleEntry>, counts: Map<String, DueCount>): DueCount? = sumCounts(items, counts)

/** Runs [block] each time the screen resumes, [key] restarting it. */
@Composable
fun OnResume(key: Any?, block: () -> Unit) {
    LifecycleResumeEffect(key) {
        block()
        onPauseOrDispose { }
    }
}
