/*
 * Fills a lazy list in one of three layouts picked by index; value must already have the type that
 * layout casts it to, or the cast throws.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.menu.PortalNavigator
import app.screens.ApplicationsDataSource

/** Fills the portal list: a header, an empty state when needed and one row per entry. */
class PortalBodyContent3(
	val provider: PortalNavigator,
	val navigator: ApplicationsDataSource,
	val index: Int
) : (LazyListScope, Any?) -> Unit {
	override fun invoke(scope: LazyListScope, value: Any?) {
		// Index 0 lists applications, 1 lists offers, and any other index shows a roster.
		when (index) {
			0 -> {
				val rows = value as List<Any?>
				scope.item(key = "copy", content = RowsSections.copy)
				// The empty item sits between the header and the rows, so an empty list shows the
				// header followed by the empty state; the key "e" recurs across branches, but each
				// call takes only one branch.
				if (rows.isEmpty()) scope.item(key = "e", content = RowsSections.empty)
				scope.items(rows, key = RowKeySelector(5)) { row ->
					PortalItemHeader(row as PortalApplication, provider, navigator)
				}
			}

			1 -> {
				val drives = value as List<Any?>
				scope.item(key = "h", content = DrivesSections.header)
				if (drives.isEmpty()) scope.item(key = "e", content = DrivesSections.empty)
				scope.items(drives, key = RowKeySelector(8)) { drive ->
					PortalsHeader(drive as CandidateOffer, provider, navigator)
				}
			}

			else -> {
				val roster = value as DriveRoster
				scope.item(key = "stats") { DriveRosterHeader(roster) }
				val entries = roster.entries
				if (entries.isEmpty()) scope.item(key = "e", content = DrivesSections.rosterEmpty)
				scope.items(entries, key = RowKeySelector(7)) { entry ->
					DriveEntryRow(entry, provider, navigator)
				}
				// The load-more row is appended even when entries is empty.
				scope.item(key = "more") { LoadMoreRow(provider) }
			}
		}
	}
}
