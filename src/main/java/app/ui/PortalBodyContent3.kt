/*
 * Fills the portal's lazy list from a StorageState: hero and "use" items always, then admin-only
 * and data-dependent items in a fixed order. Each item has a string key and is wrapped in a
 * ComposableLambda with its own numeric key. Apart from the StorageState, the constructor values
 * are only passed on to the section contents.
 */
package app.ui

import app.action.ShellState
import app.feature.Navigator

class PortalBodyContent3(
    val actions: ActionSet,
    val orgApi: OrgApi,
    val org: OrgMembership,
    val uiState: MutableState<UiState>,
    val rosterState: MutableState<RosterUi>,
    val shellState: ShellState,
    val rowState: MutableState<RosterUi>,
    val sectionState: MutableState<RosterUi>,
    val navigator: Navigator
) : (PortalScope, StorageState) -> Unit {
    @Override
    override fun invoke(p1: PortalScope, p2: StorageState) {
        val scope = p1
        val view = p2
        scope.item(key = "hero", content = ComposableLambda(PortalSectionContent(view, 1), true, 425285791))
        scope.item(key = "use", content = ComposableLambda(PortalSectionContent(view, 3), true, -686430136))
        val isAdmin = view.isAdmin
        // The "pm" item needs both admin rights and a non-empty perMember collection.
        if (isAdmin && !view.perMember.isEmpty()) {
            scope.item(key = "pm", content = ComposableLambda(PortalSectionContent(view, 5), true, 1914630820))
        }
        if (isAdmin) {
            val profileList = ProfileListContent(
                view,
                actions,
                orgApi,
                org,
                uiState,
                rosterState,
                1
            )
            scope.item(key = "ret", content = ComposableLambda(profileList, true, 350033165))
        }
        val largest = view.largest
        // When largest is empty, the "lh" heading, its rows and the admin "rm" item are all left
        // out.
        if (!largest.isEmpty()) {
            scope.item(key = "lh", content = ComposableLambda(PortalSectionContent(view, 6), true, 795570476))
            val rowKey = RowKeySelector(0)
            val keyFactory = ItemKeyFactory(rowKey, 5, largest)
            val contentType = IndexedListAction(largest, 0)
            val rowContent = RowContent(largest, shellState, view, rowState, 0)
            // Adds one row per element of largest. The key factory, content type lookup and row
            // content all read the same list.
            scope.items(largest.size, keyFactory, contentType, ComposableLambda(rowContent, true, -632812321))
            if (isAdmin) {
                val renderer = SectionRenderer2(view, actions, orgApi, org, rowState, sectionState, uiState, rosterState, 0)
                scope.item(key = "rm", content = ComposableLambda(renderer, true, 53029809))
            }
        }
        // Non-admins get no "more" item. For admins it comes last, after any rows.
        if (isAdmin) {
            val settings = SettingsPageContent(navigator, 0)
            scope.item(key = "more", content = ComposableLambda(settings, true, 1241107787))
        }
    }

}
