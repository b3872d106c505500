package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import app.data.remote.LocalAppContainer
import app.hiring.SettingsRoutes
import app.ui3.WebRouteDialog
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.org.*
import kotlinx.serialization.Serializable

// The org hub's destinations whose screens have not joined yet (OrgModule registers each): until
// they do, each hands its page to the web with the app's "Best on a bigger screen" handoff, as a
// path without a native screen does. Each screen replaces its line here when it joins.

/** Plan & billing and Developers are web-only (ImportRoutes restricts their paths): app.hiring.SettingsRoutes' pages. */
val OrgBillingRoute = SettingsRoutes.billingRoute
val OrgDevelopersRoute = SettingsRoutes.developersRoute

/** One candidate's assessment report in a campaign (/org/assessments/{id}/report/{invite}). */
@Serializable data class OrgReportRoute(val campaign: String, val invite: String)

@Composable
private fun OrgOnWeb(path: String, back: () -> Unit = {}) {
    val uri = LocalUriHandler.current
    WebRouteDialog(WebRoute(path), LocalAppContainer.current.webBase, { runCatching { uri.openUri(it) } }, back)
}

@Composable fun OrgCheckins(back: () -> Unit, openCandidate: (String?, String) -> Unit) = OrgOnWeb("/org/hiring/checkins", back)
@Composable fun OrgTalentProfile(route: OrgTalentProfileRoute, back: () -> Unit, openContact: () -> Unit) = OrgOnWeb("/org/talent/${route.candidate}", back)
