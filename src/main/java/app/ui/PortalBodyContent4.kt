/*
 * Fills a portal body's lazy list, with kind choosing its shape: 0 expects job rows, 1 drive rows,
 * and any other value a placement overview. Each branch adds a leading item, an empty-state item
 * only when its list is empty, then one row per entry keyed by its id; the Navigator and
 * ShellState values go unchanged to every row.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.feature.Navigator
import app.action.ShellState

/** Fills a portal body's list; [kind] selects the jobs, drives or overview layout. */
internal class PortalBodyContent4(private val onAction: Navigator, private val navigator: ShellState, private val kind: Int) : (LazyListScope, Any?) -> Unit {
    override fun invoke(scope: LazyListScope, data: Any?) {
        when (kind) {
            0 -> {
                val jobs = data as List<OrgJob>
                scope.item(key = "copy") { JobsIntro() }
                if (jobs.isEmpty()) scope.item(key = "e") { JobsEmpty() }
                // Keys must be unique within the list, so jobIds must differ from each other and
                // from "copy" and "e".
                scope.items(jobs, key = { it.jobId }) { job ->
                    JobRow(job, onAction, navigator)
                }
            }
            1 -> {
                val orgs = data as List<OrgDrive>
                scope.item(key = "h") { DrivesHeader() }
                if (orgs.isEmpty()) scope.item(key = "e") { DrivesEmpty() }
                scope.items(orgs, key = { it.driveId }) { item ->
                    DriveRow(item, onAction, navigator)
                }
            }
            else -> {
                val overview = data as PlacementOverview
                scope.item(key = "stats") {
                    PlacementStats(overview, this)
                }
                val drives = overview.drives
                if (drives.isEmpty()) scope.item(key = "e") { OverviewEmpty() }
                scope.items(drives, key = { it.driveId }) { drive ->
                    PortalItem(drive, onAction, navigator)
                }
                // Added last in every overview, even when there are no drives.
                scope.item(key = "more") {
                    SettingsPageContent(onAction)
                }
            }
        }
    }
}
