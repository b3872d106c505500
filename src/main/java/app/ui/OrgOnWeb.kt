package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import app.data.remote.LocalAppContainer
import app.hiring.SettingsRoutes
import app.ui3.WebRouteDialog
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.org.*

// The org hub's destinations whose screens have not joined yet (OrgModule registers each): until
// they do, each hands its page to the web with the app's "Best on a bigger screen" handoff, as a
// path without a native screen does. Each screen replaces its line here when it joins.

/** Plan & billing and Developers are web-only (ImportRoutes restricts their paths): app.hiring.SettingsRoutes' pages. */
val OrgBillingRoute = SettingsRoutes.billingRoute
val OrgDevelopersRoute = SettingsRoutes.developersRoute

/** One candidate's assessment report in a campaign: its web page, as OrgRouteFactory's branch 17 gives it. */
fun OrgReportRoute(campaign: String, invite: String) = WebRoute("/org/assessments/$campaign/report/$invite", "Candidate report")

@Composable
private fun OrgOnWeb(path: String, back: () -> Unit = {}) = OrgOnWeb(WebRoute(path), back)

@Composable
internal fun OrgOnWeb(route: WebRoute, back: () -> Unit) {
    val uri = LocalUriHandler.current
    WebRouteDialog(route, LocalAppContainer.current.webBase, { runCatching { uri.openUri(it) } }, back)
}

@Composable fun OrgCheckins(back: () -> Unit, openCandidate: (String?, String) -> Unit) = OrgOnWeb("/org/hiring/checkins", back)
