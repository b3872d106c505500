/*
 * Fills a scope, cast to f0.g_2, through calls to f0.g_2.n that each wrap one content lambda and
 * calls to listScope.o that each take a row count, a KeyFunction, an index getter and a row lambda
 * over one list. Two header entries, from ProofStatusItem and ExamScreenContent, always come
 * first. A null myAlumni adds one ContentSlotLambda slot 1 entry. Otherwise an optional minor
 * notice follows, and selectedTab's value picks the directory, requests or announcements section.
 */
package alumni.ui

import app.ui.ListItemContent
import app.ui.ListItemRenderer4
import app.ui.ListItemClickEffect
import app.profile.share.ListItemDispatcher
import app.display.ActionCallback
import app.feature.Navigator
import app.navigation.ProofStatusItem
import app.navigation.ListIndexGetter
import app.calls.RouteLambda
import app.contacts.ExamScreenContent
import app.settings.JobsSectionContent
import app.assess.ScreenBlocks
import app.ui2.CacheUi
import lists.KeyFunction
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.AlumniEligible
import com.fenlelix.onecareer.feature.campus.Announcement
import com.fenlelix.onecareer.feature.campus.MyAlumni

/**
 * selectionState and inviteState are only handed on to row lambdas, tabIndex only reaches
 * ExamScreenContent, and navigatorHost only reaches JobsSectionContent.
 */
class AlumniListContent(
    val tabIndex: Int,
    val filterState: A0.j0_2<*>,
    val selectedTab: A0.j0_2<String>,
    val rowState: A0.j0_2<*>,
    val rosterState: A0.j0_2<DirUi>,
    val selectionState: A0.j0_2<*>,
    val requestsState: A0.j0_2<CacheUi<*>>,
    val inviteState: A0.j0_2<*>,
    val navigator: ActionCallback,
    val navigatorHost: Navigator,
    val viewModel: AlumniCampusViewModel,
    val myAlumni: MyAlumni?,
    val orgTitle: String?,
    val items: List<*>
) : (Any?) -> Any? {

    override fun invoke(portalScope: Any?): Any? {
        // Any scope that is not an f0.g_2 makes this cast throw ClassCastException.
        val listScope = portalScope as f0.g_2
        f0.g_2.n(listScope, null, I0.d_2(ProofStatusItem(navigator, filterState, 1), true, 1474140455), 3)
        f0.g_2.n(listScope, null, I0.d_2(ExamScreenContent(tabIndex, 3, selectedTab), true, -192948656), 3)
        val alumni = myAlumni
        // Without an alumni record only this entry follows the headers; slot 1 reads filterState's
        // value as a CacheUi, so filterState must hold one.
        if (alumni == null) {
            f0.g_2.n(listScope, null, I0.d_2(ContentSlotLambda(viewModel, filterState, 1), true, 1494198956), 3)
        } else {
            if (alumni.isMinor) {
                f0.g_2.n(listScope, null, FieldLambdaKeys.minorNotice, 3)
            }
            val tab = selectedTab.value
            // tab contents: directory, requests, otherwise announcements
            if (tab == "directory") {
                // Minors skip only the eligible run; the rest of the directory section below still
                // runs for them.
                if (!alumni.isMinor) {
                    val rows: List<AlumniEligible> = alumni.eligible
                    val keyOf = RouteLambda(2)
                    val count = rows.size
                    listScope.o(
                        count,
                        KeyFunction(keyOf, 3, rows),
                        ListIndexGetter(29, rows),
                        I0.d_2(ListItemContent(rows, rowState, 1), true, -632812321)
                    )
                }
                val rows2 = items
                // With empty items the section stops at the JobsSectionContent entry, so the
                // roster rows, error, notices and paging footer all need a non-empty items list.
                if (rows2.isEmpty()) {
                    f0.g_2.n(listScope, null, I0.d_2(JobsSectionContent(navigatorHost, 18), true, -1462816611), 3)
                } else {
                    f0.g_2.n(
                        listScope,
                        null,
                        I0.d_2(CampusSectionContent(rows2, viewModel, rosterState, 1), true, 1050673844),
                        3
                    )
                    val error = rosterState.value.error
                    if (error != null) {
                        f0.g_2.n(listScope, null, I0.d_2(ScreenBlocks(error, 7, viewModel), true, 817850046), 3)
                    }
                    val directory = rosterState.value.directory
                    val rows3 = if (directory != null) directory.rows else null
                    // Entries flagged isMe are dropped: a directory of 3 rows with one isMe leaves
                    // 2, and a null directory or null rows leaves none.
                    val others = (rows3 ?: emptyList()).filter { !it.isMe }
                    // This notice needs a loaded directory and the loading notice below needs a
                    // null one, so at most one of the two is added per pass.
                    if (rosterState.value.directory != null && others.isEmpty()) {
                        f0.g_2.n(listScope, null, FieldLambdaKeys.noOtherAlumni, 3)
                    }
                    if (rosterState.value.directory == null && rosterState.value.loading) {
                        f0.g_2.n(listScope, null, FieldLambdaKeys.directoryLoading, 3)
                    }
                    val keyOf = RouteLambda(3)
                    val size = others.size
                    listScope.o(
                        size,
                        KeyFunction(keyOf, 4, others),
                        ListItemDispatcher(others, 8),
                        I0.d_2(ListItemClickEffect(others, alumni, rosterState, selectionState, 9), true, -632812321)
                    )
                    // The slot 0 footer compares the rows loaded with directory.total, and it is
                    // added only once a directory exists.
                    if (rosterState.value.directory != null) {
                        f0.g_2.n(
                            listScope,
                            null,
                            I0.d_2(ContentSlotLambda(viewModel, rosterState, 0), true, -1591630079),
                            3
                        )
                    }
                }
            } else if (tab == "requests") {
                // Null data becomes an empty list, while data that is not a List makes the cast
                // throw.
                val requests: List<*> = (requestsState.value.data as List<*>?) ?: emptyList<Any?>()
                if (requests.isEmpty()) {
                    f0.g_2.n(listScope, null, FieldLambdaKeys.noRequests, 3)
                }
                val keyOf = RouteLambda(4)
                listScope.o(
                    requests.size,
                    KeyFunction(keyOf, 1, requests),
                    ListIndexGetter(27, requests),
                    I0.d_2(ListItemClickEffect(requests, viewModel, orgTitle, inviteState, 8), true, -632812321)
                )
            } else {
                // Every tab value other than "directory" and "requests", including unexpected
                // ones, reaches the announcements section.
                if (alumni.announcements.isEmpty()) {
                    f0.g_2.n(listScope, null, FieldLambdaKeys.noAnnouncements, 3)
                }
                val announcements: List<Announcement> = alumni.announcements
                val keyOf = RouteLambda(5)
                listScope.o(
                    announcements.size,
                    KeyFunction(keyOf, 2, announcements),
                    ListIndexGetter(28, announcements),
                    I0.d_2(ListItemRenderer4(announcements, navigator, 3), true, -632812321)
                )
            }
        }
        return Unit
    }
}
