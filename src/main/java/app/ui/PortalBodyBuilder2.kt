package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.action.ShellState
import app.feature.Navigator

/**
 * Task list: a filter header, then the open tasks on the "todo" tab and the finished ones otherwise.
 */
internal fun taskPortalBody(
  tab: MutableState<String>,
  shell: ShellState,
  navigator: Navigator,
): LazyListScope.(List<PortalTask>) -> Unit = { all ->
  val open = all.filter { !it.done }
  item(key = "f") { TaskFilterBar(open, all, tab) }
  item(key = "fair") { FairBanner() }
  val shown = if (tab.value != "todo") all.filter { it.done } else open
  if (shown.isEmpty()) {
    // Header items stay above the placeholder, so the filter is shown even when nothing matches.
    item(key = "empty") { TaskEmptyState(tab) }
  }
  items(shown, key = { it.id }) { task -> TaskCard(task, shell, navigator) }
}

/**
 * Profile list: a tab header, then either the profiles or the other entries depending on the tab.
 */
internal fun profilePortalBody(
  tab: MutableState<String>,
  navigator: Navigator,
  shell: ShellState,
): LazyListScope.(PortalData) -> Unit = { data ->
  item(key = "f") { ProfileTabs(data, tab) }
  if (tab.value == "profiles") {
    val profiles = data.profiles
    if (profiles.isEmpty()) {
      // Empty-state keys e1 and e2 differ so switching tabs never reuses an item.
      item(key = "e1") { NoProfiles() }
    }
    // Keys come from ids, so duplicate ids in one list make the lazy list throw.
    items(profiles, key = { it.id }) { profile -> ProfileCard(profile, navigator, shell) }
  } else {
    val entries = data.entries
    if (entries.isEmpty()) {
      item(key = "e2") { NoEntries() }
    }
    items(entries, key = { it.id }) { entry -> EntryCard(entry, navigator) }
  }
}
