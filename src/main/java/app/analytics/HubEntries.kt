package app.analytics

import com.fenlelix.onecareer.core.model.CountryPack
import app.feature.FeatureId
import app.display.AccountTier
import app.display.DueCount
import app.display.Visibility
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.VisibleEntry

/**
 * Entries shown on a hub: filtered by hub and visibility, adjusted for the
 * account stage, ordered with the stage's preferred features first, then
 * combined with the country pack and due counts.
 */
fun filterHubEntries(
  hub: FeatureArea,
  entries: List<MenuEntry>,
  pack: CountryPack,
  stage: AccountTier,
  visibility: Visibility,
  counts: Map<String, DueCount>,
): List<VisibleEntry> {
  // The sort key is the position of the entry's feature in this list, and ties are ordered by
  // route.
  val allow = when (stage) {
    // With an empty list every entry ties, so order is by route alone.
    AccountTier.TINY_YOUNG -> emptyList()
    AccountTier.TEEN -> if (hub == FeatureArea.JOBS)
      listOf(
        FeatureId.HIRING, FeatureId.APPLICATIONS, FeatureId.RESUMES,
        FeatureId.COVER_LETTERS, FeatureId.CONTACTS,
      )
    else emptyList()
    AccountTier.ADULT -> when (hub) {
      FeatureArea.JOBS -> listOf(
        FeatureId.HIRING,
        FeatureId.RESUMES,
      )
      FeatureArea.ME -> listOf(FeatureId.PROJECTS, FeatureId.PORTFOLIO, FeatureId.CERTIFICATES, FeatureId.SKILLS)
      FeatureArea.LEARN -> listOf(FeatureId.LEARN, FeatureId.EXAMS, FeatureId.ROLES, FeatureId.EVENTS)
      else -> emptyList()
    }
    else -> emptyList()
  }
  return entries
      .asSequence()
      .filter { it.isShownIn(hub, visibility) }
      .sortedWith(
          compareBy<MenuEntry>(
              { v -> allow.indexOf(v.module).let { if (it < 0) allow.size else it } },
              { it.route.toString() },
          ),
      )
      .map { it.withCounts(pack, counts) }
      .toList()
}

/** Sum of due counts over the distinct features of [rows]; null when nothing is due. */
fun sumCounts(
  rows: List<VisibleEntry>,
  counts: Map<String, DueCount>,
): DueCount? {
  // The set counts a feature once even when several rows open it. Rows without a feature are
  // skipped.
  val total = rows.mapNotNull { v -> v.entry.badge }
    .toSet()
    .sumOf { id -> counts[id.key]?.due ?: 0 }
  // For features due 3 and 2 the result is DueCount(0, 5). A total of 0 gives null.
  return total.takeIf { it > 0 }?.let { DueCount(0, it) }
}

/** Whether [hub] lists this entry: its own hub, and its module hidden neither by the country nor by the stage. */
private fun MenuEntry.isShownIn(hub: FeatureArea, visibility: Visibility): Boolean =
  this.hub == hub && module.key !in visibility.countryHidden && module.key !in visibility.stageHidden

/** The entry as shown, with the counts of the module that badges it. */
private fun MenuEntry.withCounts(pack: CountryPack, counts: Map<String, DueCount>): VisibleEntry =
  VisibleEntry(this, label, badge?.let { counts[it.key] })
