/*
 * Registers the resume feature with the app's navigation: one Jobs menu entry, two deep-link
 * patterns and six composable destinations decoded from typed routes. attach runs as an extension
 * on a NavGraphBuilder, and every destination receives the same Navigator. The history destination
 * opens the resume's web page through a dialog.
 */
package app.resume

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.analytics.ResumeEditor
import app.analytics.ResumesScreen
import app.analytics.showDesignPicker
import app.analytics.showJobCheck
import app.analytics.showResumePreview
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import app.data.remote.LocalAppContainer
import app.feature.DeepLink
import app.feature.ResumeHistoryRoute
import app.feature.ResumePreviewRoute
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import app.ui3.WebRouteDialog
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.resumes.ResumeMatchRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import com.fenlelix.onecareer.feature.resumes.ResumesRoute

object ResumeNavGraph : Feature {

    override val key: String = "resumes"

    /**
     * webPath is the prefix that the deep links below extend with /new and /{id}.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS,
            label = "Resumes",
            icon = AppIcons.Resume,
            module = FeatureId.RESUMES,
            route = ResumesRoute(),
            description = "Build, tailor and share your resume as a PDF",
            tone = Accent.RESUMES,
            webPath = "/dashboard/resumes",
            order = 40,
            ask = "How can I make my resume stronger for the jobs I want?"
        )
    )

    // Deep links to a new resume and to an existing resume by id.
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/resumes/new", null) { ResumesRoute(true) },
        DeepLink("/dashboard/resumes/{id}", "resume") { ResumeRoute(it.getValue("id")) },
    )

    /**
     * The list and single resume routes (NavScreenContent 23, 24), the preview with its design
     * picker and job check (25-27); the editor's History hands the resume's page to the web until
     * its screen joins.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The list screen gets the whole decoded route, while the other destinations take only its
        // id.
        composable<ResumesRoute> { ResumesScreen(it.toRoute<ResumesRoute>(), nav) }
        composable<ResumeRoute> { ResumeEditor(it.toRoute<ResumeRoute>().id, nav) }
        // The preview, the design picker and the job check each read only id from their own route
        // type, and all of them share nav.
        composable<ResumePreviewRoute> { showResumePreview(it.toRoute<ResumePreviewRoute>().id, nav) }
        composable<ResumeTemplatesRoute> { showDesignPicker(it.toRoute<ResumeTemplatesRoute>().id, nav) }
        composable<ResumeMatchRoute> { showJobCheck(it.toRoute<ResumeMatchRoute>().id, nav) }
        // History goes to ResumeOnWeb below instead of to a native screen.
        composable<ResumeHistoryRoute> { ResumeOnWeb(it.toRoute<ResumeHistoryRoute>().id, nav) }
    }
}

@Composable
private fun ResumeOnWeb(id: String, nav: Navigator) {
    val uri = LocalUriHandler.current
    // Builds /dashboard/resumes/{id} against the container's webBase. runCatching discards any
    // exception from openUri, so a failed launch does not escape the callback, and nav::back is
    // passed as the dialog's other callback.
    WebRouteDialog(WebRoute("/dashboard/resumes/$id"), LocalAppContainer.current.webBase, { runCatching { uri.openUri(it) } }, nav::back)
}
