/*
 * Composables for an organisation's home screen and app bar, plus a top-level accessor for the
 * app's preferences. OrganisationScreen gets a PortalViewModel for the membership and collects its
 * state. It builds section lists that depend on role and organisation kind, then passes them to
 * the home content inside pull-to-refresh. getPreferences needs appContext to be set first.
 */
package app.state

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.OrgHomeData
import app.ui.OrgMembership
import app.ui.OrgRoles
import app.ui.PortalViewModel
import app.ai.ui.PullRefreshContent
import app.ai.ui.SwipeActionCard
import app.data.remote.LocalRepository
import app.feature.Navigator
import app.session.LocalSession
import J9.j
import java.time.Instant

/**
 * This must be set before getPreferences runs, because while it is null, checkNotNull throws
 * IllegalStateException.
 */
var appContext: Context? = null

fun getPreferences(): j {
    val context = checkNotNull(appContext)
    // Opens the private file named after the package name plus _preferences.
    val prefs = checkNotNull(context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE))
    return j(prefs)
}

@Composable
fun OrganisationScreen(
    nav: Navigator,
    membership: OrgMembership,
    entries: List<Any>
) {
    val userId = LocalSession.current.profile?.id
    val key = "org-home-${membership.id}"
    val repository = LocalRepository.current
    // Because the key includes the membership id, each organisation gets its own view model, and
    // switching membership does not reuse the previous one.
    val viewModel: PortalViewModel = viewModel(key = key) {
        PortalViewModel(repository, membership, userId)
    }
    val state = viewModel.state.collectAsState()

    // Captured once, so recompositions see the same time.
    val now = remember { Instant.now() }
    // A null data() gives null, but a non-null value of another type throws.
    val orgHome = state.value.data() as OrgHomeData?

    // Section titles with the entries visible for the member's role and organisation kind
    val sections = remember(membership.role, membership.kind) {
        // For example, an interviewer gets Hiring with only interviews, Talent with only
        // referrals, You, and Organisation with storage and verification, plus the admin entries
        // only if the role is in adminRoles.
        val isRestricted = membership.role == "interviewer"
        val manageable = OrgRoles.manageableRoles
        listOf(
            Pair(
                "Hiring",
                buildList {
                    if (!isRestricted) add("inbox")
                    add("interviews")
                    if (membership.role != "interviewer") add("assessments")
                    if (!isRestricted) {
                        add("question_bank")
                        add("analytics")
                        add("integrity")
                        add("checkins")
                    }
                }
            ),
            Pair(
                "Talent",
                buildList {
                    if (!isRestricted) {
                        add("talent")
                        // Students appear only for institutes, and placement appears for
                        // institutes and companies.
                        if (membership.kind == "institute") add("students")
                        if (membership.kind == "institute" || membership.kind == "company") add("placement")
                        add("unlocked")
                        add("introductions")
                    }
                    add("referrals")
                }
            ),
            Pair(
                "You",
                listOf("availability", "staff_card")
            ),
            Pair(
                "Organisation",
                buildList {
                    if (membership.role in OrgRoles.adminRoles) {
                        add("team")
                        add("activity")
                    }
                    add("storage")
                    add("verification")
                    if (membership.role in OrgRoles.adminRoles) {
                        add("billing")
                        add("developers")
                    }
                }
            )
        ).filter { (_, items) -> items.isNotEmpty() }
    }

    // Remembered for each view model, so PullRefreshContent gets a stable callback across
    // recompositions.
    val refreshFunc = remember(viewModel) { viewModel::refresh }
    PullRefreshContent(
        isRefreshing = false,
        onRefresh = refreshFunc
    ) {
        OrganisationHomeContent(state, orgHome, viewModel, membership, nav, now, entries, sections)
    }
}

@Composable
fun OrganisationAppBar(nav: Navigator) {
    // Remembered for each navigator, so the back callback stays stable across recompositions.
    val navBackFunc = remember(nav) { nav::back }
    SwipeActionCard(
        title = "Organisation",
        onBack = navBackFunc,
        actions = { OrganisationMenu(nav) },
        content = { OrganisationBody(nav) }
    )
}
