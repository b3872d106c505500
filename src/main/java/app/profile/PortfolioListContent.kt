/*
 * Fills the portfolio screen's lazy list in a fixed order: the status card, the share checklist,
 * the theme header and section, the "What shows" header and badges, then the project rows or an
 * empty panel, and settings last. It only forwards the caller's state and services to each item.
 * publishState is shared by the status card and the checklist, and sectionsState alone decides
 * which project rows appear.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.account.UserProfile
import app.feature.Navigator
import app.projects.ProjectRepository
import app.data.LocalRecord
import app.ui.ComposeScreenLambda
import app.screens.EmptyProjectsPanel
import app.ui.SettingsPageContent
import app.store.ProjectStore
import app.themes.ThemeOption
import kotlinx.serialization.json.c_2
import w0.e5_2

/**
 * Each argument goes to one or more items unchanged; json, navigator and projectStore are shared
 * by several of them.
 */
fun LazyListScope.PortfolioListContent(
    isLive: Boolean,
    pageSlug: String,
    isOnline: Boolean,
    navigator: Navigator,
    context: Context,
    publishState: MutableState<Boolean>,
    json: c_2,
    sectionCount: Int,
    theme: ThemeOption,
    themeName: String,
    projectStore: ProjectStore,
    mediaHandler: e5_2,
    actions: PortfolioActions,
    profile: UserProfile,
    headerState: MutableState<Boolean>,
    sectionsState: MutableState<List<LocalRecord>?>,
    loader: ProjectRepository,
) {
    item {
        PortfolioStatusContent(isLive, pageSlug, isOnline, navigator, context, publishState)
    }
    item {
        ShareChecklistPanel(json, sectionCount, navigator, isLive, publishState)
    }
    // The header items take the shared lambdas directly, with no key, so they keep their place by
    // position.
    item(content = ThemeHeaderItem)
    item {
        ProfileSectionLambda(
            theme,
            themeName,
            isOnline,
            projectStore,
            mediaHandler,
            actions,
            json,
            profile,
            navigator,
            headerState
        )
    }
    item(content = WhatShowsHeaderItem)
    item {
        ProfileBadgesContent(json, projectStore, actions)
    }
    // Not loaded yet counts as no projects.
    val sections = sectionsState.value ?: emptyList()
    if (sections.isEmpty()) {
        item {
            EmptyProjectsPanel(navigator)
        }
    } else {
        // Adds one item per loaded section, in list order, between the badges and the settings.
        for (section in sections) {
            // Keying by rowId keeps each row's composed state with its record when sections are
            // added, removed or reordered. rowIds must be distinct, because the lazy list rejects
            // duplicate keys.
            item(key = section.rowId) {
                ComposeScreenLambda(section, navigator, projectStore, loader)
            }
        }
    }
    // Settings comes last, after either the empty panel or the rows.
    item {
        SettingsPageContent(navigator)
    }
}
