package app.resume

import app.common.NavScreenContent
import app.data.FeatureId
import app.data.load.AppIcons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.links.RouteFromLink
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.resumes.ResumeMatchRoute
import com.fenlelix.onecareer.feature.resumes.ResumePreviewRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import com.fenlelix.onecareer.feature.resumes.ResumesRoute

object ResumeNavGraph : Feature {

    override val key: String = "resumes"

    /**
     * The path "/dashboard/resumes" is the prefix that both deep links in subRoutes extend.
     */
    override val menuItems: List<MenuEntry> = listOf(
        MenuEntry(
            area = FeatureArea.JOBS,
            label = "Resumes",
            icon = AppIcons.resume,
            requiredFeature = FeatureId.RESUMES,
            route = ResumesRoute(),
            subtitle = "Build, tailor and share your resume as a PDF",
            accent = Accent.RESUMES,
            path = "/dashboard/resumes",
            order = 40,
            promptHint = "How can I make my resume stronger for the jobs I want?"
        )
    )

    // Deep links to a new resume and to an existing resume by id.
    override val subRoutes: List<DeepLink> = listOf(
        DeepLink("/dashboard/resumes/new", null, RouteFromLink(27)),
        DeepLink("/dashboard/resumes/{id}", "resume", RouteFromLink(28)),
    )

    /**
     * Five routes are attached in a fixed order: list, single resume, preview, templates, match.
     * Each gets its own NavScreenContent number, from 23 to 27. Only the list route obtains its
     * M2.i_2 through O2.d_2.i. The other four use provider.b with n4.n5_2.a. Each cast throws if
     * the result is not an M2.i_2.
     */
    override fun attach(builder: L2.E_2, nav: Navigator) {
        val resumesScreen = NavScreenContent(nav, 23)
        val resumesContent = I0.d_2(resumesScreen, true, 2065345845)
        val provider = builder.g
        builder.d(M2.j(O2.d_2.i(provider, M2.i_2::class.java) as M2.i_2, ResumesRoute::class, resumesContent))

        val resumeScreen = NavScreenContent(nav, 24)
        val resumeContent = I0.d_2(resumeScreen, true, 1984205804)
        builder.d(M2.j(provider.b(n4.n5_2.a(M2.i_2::class.java)) as M2.i_2, ResumeRoute::class, resumeContent))

        val previewScreen = NavScreenContent(nav, 25)
        val previewContent = I0.d_2(previewScreen, true, 2019029741)
        builder.d(M2.j(provider.b(n4.n5_2.a(M2.i_2::class.java)) as M2.i_2, ResumePreviewRoute::class, previewContent))

        val templatesScreen = NavScreenContent(nav, 26)
        val templatesContent = I0.d_2(templatesScreen, true, 2053853678)
        builder.d(M2.j(provider.b(n4.n5_2.a(M2.i_2::class.java)) as M2.i_2, ResumeTemplatesRoute::class, templatesContent))

        val matchScreen = NavScreenContent(nav, 27)
        val matchContent = I0.d_2(matchScreen, true, 2088677615)
        builder.d(M2.j(provider.b(n4.n5_2.a(M2.i_2::class.java)) as M2.i_2, ResumeMatchRoute::class, matchContent))
    }
}
