/*
 * Fills a lazy list with the portfolio editor and serves as the LazyListScope content lambda.
 * Items are added in a fixed order: the certification block, the section items, the theme header
 * and theme editor, and the what-shows header and settings. After those come either the projects
 * or an empty-state entry, then a closing entry. Constructor values go straight to the item
 * builders, and projectsFlow is read once per call.
 */
package app.portfolio

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.career.CareerScreenContent
import app.certify.ui2.CertifyItemContent
import app.design.ThemeItemContent
import app.hiring.ContentRenderer
import app.me.AiChatModel
import app.menu.NavController
import app.profile.PageSnapshot
import app.projects.Project
import app.store.ProfileStore
import app.ui.lists.ItemStyle
import app.project.UserRepository
import kotlinx.serialization.json.Json

class PortfolioScreen(
    private val isEditing: Boolean,
    private val slug: String,
    private val isPublished: Boolean,
    private val nav: NavController,
    private val context: Context,
    private val profileState: MutableState<Any?>,
    private val settingsJson: Json,
    private val maxItems: Int,
    private val pageData: AiChatModel,
    private val pageKey: String,
    private val listState: ProfileStore,
    private val theme: ItemStyle,
    private val bannerState: PortfolioState,
    private val snapshot: PageSnapshot,
    private val draftState: MutableState<Any?>,
    private val projectsFlow: MutableState<List<Project>?>,
    private val repository: UserRepository
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = CertifyItemContent(profileState, context, slug, nav, isEditing, isPublished))
        scope.item(content = PortfolioSectionItems(settingsJson, maxItems, nav, isEditing, profileState, 1))
        scope.item(content = PortfolioLambdas.themeHeaderItem)
        scope.item(
            content = ThemeItemContent(
                pageData, pageKey, isPublished, listState, theme, bannerState, settingsJson, snapshot, nav, draftState
            )
        )
        scope.item(content = PortfolioLambdas.whatShowsHeaderItem)
        scope.item(content = PortfolioSettingsItems(settingsJson, listState, bannerState, 1))
        // A null project list is treated the same as an empty one.
        val projects = projectsFlow.value ?: emptyList()
        if (projects.isEmpty()) {
            scope.item(content = ContentRenderer(nav, 16))
        } else {
            for (project in projects) {
                val key = project.id
                // Using project.id as the item key keeps each project's item state attached to
                // that project when the list changes. Ids must be unique, because Compose rejects
                // duplicate keys in one list.
                scope.item(key = key, content = CareerScreenContent(project, nav, listState, repository, 23))
            }
        }
        // This closing entry is added after the projects in both branches.
        scope.item(content = ContentRenderer(nav, 17))
    }
}
