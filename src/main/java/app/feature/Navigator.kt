package app.feature

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.account2.AskContext
import app.display.NO_ARGS
import app.display.resolveNotificationLink
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HubRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgCompareRoute
import com.fenlelix.onecareer.feature.org.OrgDriveRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityReplayRoute
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.org.OrgUnlockedRoute
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.feature.ImportRoutes.isRestrictedPath

/**
 * Navigation façade: owns the nav [controller] plus the web routing policy (restricted paths → in-app
 * web view via [webHandler], everything else → a custom tab or the browser) and in-app ask requests
 * via [askHandler]. */
class Navigator(
    val controller: NavHostController,
    val context: Context,
    val router: DeepLinkRouter,
    val webBase: String,
    val webHandler: (Any?) -> Unit,
    val askHandler: (Any?) -> Unit,
) {
    /**
     * Each call hands one fresh request to askHandler; both arguments are optional.
     */
    fun ask(question: String? = null, ctx: AskContext = AskContext()) { askHandler(AskRequest(question, ctx)) }
    fun openHome() { if (!controller.popBackStack()) controller.navigate(HomeRoute) }
    fun openTarget(target: LinkTarget) {
        when (target) {
            is UrlRoute -> {
                // The base is trimmed so a webBase ending in '/' still prefixes URLs written
                // without it.
                val base = webBase.trimEnd('/')
                var path = target.url.removePrefix(base)
                // A URL that is exactly the web base becomes "/", so the root is checked like any
                // other path.
                if (path.isBlank()) path = "/"
                // Only restricted paths on our own web base stay in the in-app web view.
                if (target.url.startsWith(base) && isRestrictedPath(path)) webHandler(WebRoute(path)) else openExternal(target.url)
            }
            is NativeRoute -> openRoute(target.route)
        }
    }
    fun openRoute(route: Any) {
        if (route is WebRoute) {
            routeWeb(route)
        } else {
            // Native destinations open single-top.
            controller.navigate(route, navOptions { launchSingleTop = true })
        }
    }
    private fun routeWeb(route: WebRoute) { if (isRestrictedPath(route.path)) webHandler(route) else openExternal(route.path) }
    /**
     * Null or blank links are ignored rather than resolved.
     */
    fun openLink(rawLink: String?) { if (rawLink.isNullOrBlank()) return; openTarget(router.resolve(rawLink)) }
    /** Opens an entity by [type] and [id] through its native route when that is allowed (not a module,
     * not an `/org` link, an accepted [id]); otherwise via the link resolved from [rawLink]. */
    fun openEntity(type: String?, id: String?, rawLink: String?) {
        val route = resolveNotificationLink(rawLink, type, id)
        // An `/org` route or a `module:` type always goes through the link. A null route still
        // allows the native route.
        val entity = if ((route == null || !route.startsWith("/org")) && type != null && !type.startsWith("module:") && id != null)
            id.takeIf { NO_ARGS.matches(it) }?.let { type to it }
            else null
        openEntityOrLink(entity?.first, entity?.second, route)
    }
    fun openEntityOrLink(type: String?, id: String?, rawLink: String?) {
        // Blank type or id means there is no native route to try.
        var target: LinkTarget? = if (type == null || type.isNullOrBlank() || id == null || id.isNullOrBlank()) null
            else router.routesByEntityType[type.lowercase()]?.let {
                NativeRoute(it.route(mapOf("id" to id, "entity_type" to type)))
            }
        // The raw link is resolved only when no native route was found for the entity.
        if (target == null) target = if (rawLink.isNullOrBlank()) null else router.resolve(rawLink)
        if (target != null) openTarget(target)
    }
    fun openExternal(pathOrUrl: String) {
        val ctx = context
        val target = if (!pathOrUrl.startsWith("http"))
            "${webBase.trimEnd('/')}/${pathOrUrl.trimStart('/')}" else pathOrUrl
        val uri = Uri.parse(target)
        try {
            val tabs = CustomTabsIntent.Builder().setShowTitle(true)
                .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(0xFF14213D.toInt()).build()).build()
            val intent = tabs.intent
            intent.data = uri
            ctx.startActivity(intent, tabs.startAnimationBundle)
        } catch (e: ActivityNotFoundException) { runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
    }

    /** Opens [route] the way [openRoute] does: native routes single-top, web routes by the web policy. */
    fun navigate(route: Any) { openRoute(route) }
    /** A path such as "/settings" opens as a link. */
    fun navigate(path: String) { openLink(path) }
    /** A hub opens on its tab (Jobs, Grow, Me) or its hub page. */
    fun openHub(hub: FeatureArea) {
        openRoute(when (hub) { FeatureArea.JOBS -> JobsTab; FeatureArea.GROW -> GrowTab; FeatureArea.ME -> MeTab; else -> HubRoute(hub.name) })
    }
    /** Leaves the current screen. */
    fun back() { controller.popBackStack() }

    // The org hub's links (app/ui/OrgModule.kt hands these to its screens).
    fun openOrgJob(job: String) = openRoute(OrgPipelineRoute(job))
    fun openOrgPipeline(job: String) = openRoute(OrgPipelineRoute(job))
    fun openOrgCandidate(job: String?, app: String) = openRoute(OrgCandidateRoute(app, job))
    fun openOrgRound(round: String) = openRoute(OrgRoundRoute(round))
    fun openOrgSchedule(app: String, round: String?) = openRoute(OrgScheduleRoute(app, roundId = round?.ifEmpty { null }))
    fun openOrgShortlist(job: String) = openRoute(OrgCompareRoute(job))
    fun openOrgIntegrityReplay(kind: String, id: String) = openRoute(OrgIntegrityReplayRoute(kind, id))
    fun openOrgReport(campaign: String, invite: String) = openExternal("/org/assessments/$campaign/report/$invite")
    fun openOrgTalent(candidate: String) = openRoute(OrgTalentProfileRoute(candidate))
    fun openOrgUnlocked() = openRoute(OrgUnlockedRoute)
    fun openOrgPlacementDrive(id: String) = openRoute(OrgDriveRoute(id))
    fun openPerson(id: String) = openEntityOrLink("profile", id, null)
    fun openAccountRequests() = openLink("/dashboard/requests")
    /** A resume by its link: the resume screen where one is registered, else its web page. */
    fun openResume(id: String) = openLink("/dashboard/resumes/$id")
    fun openCoverLetter(id: String) = openRoute(com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute(id))
    fun openCoverLetterPreview(id: String) = openRoute(com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute(id))
}
