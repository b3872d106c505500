/*
 * RouteAction is a no-argument function that, when invoked, switches on the integer kind to send
 * the string target to one navigator call: askHelp, openItem, openLink, navigateTo, navigate with
 * a typed route, or the navigateToLink helper. Many kinds append target to a fixed dashboard or
 * org path, and others pass target unchanged. Kind 4 picks a dashboard section from keywords in
 * target. Any kind outside 0 to 25 opens ResumeTemplatesRoute.
 */
package app.screens

import app.journey.ui.navigateToLink
import app.menu.AppNavigator
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.help.HelpRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import java.util.Locale

// kind selects which destination this action opens for target.
class RouteAction(
    val navigator: AppNavigator,
    val target: String,
    val kind: Int,
) : () -> Unit {
    /**
     * This constructor takes target before navigator and fixes kind at 4, the keyword-based tip
     * routing.
     */
    constructor(target: String, navigator: AppNavigator) : this(navigator, target, 4)

    override fun invoke() {
        when (kind) {
            0 -> navigator.askHelp(target)
            1 -> navigator.openItem("offer", target, "/dashboard/offers/$target")
            2 -> navigator.openLink("/dashboard/transitions/$target")
            3 -> navigator.openLink("/dashboard/switch?transition=$target")
            4 -> {
                // Send a help tip to the matching dashboard section, or ask help about it.
                val tip = target.lowercase(Locale.ROOT)
                // The checks run top to bottom and the first match wins, so "Verify identity
                // email" goes to "/dashboard/id" even though "email" also matches. The stem
                // "certif" covers words such as certificate and certification.
                val path = if ("one-career id" in tip || "identity" in tip) {
                    "/dashboard/id"
                } else if ("email" in tip || "document" in tip || "record" in tip) {
                    "/dashboard/records"
                } else if ("exam" in tip || "certif" in tip) {
                    "/dashboard/certify"
                } else if ("skill" in tip) {
                    "/dashboard/skills"
                } else {
                    null
                }
                if (path != null) {
                    navigator.navigateTo(path)
                } else {
                    // When no keyword matches, as with "Reset password", this sends "How do I:
                    // Reset password?", keeping the original casing of target rather than the
                    // lowercased copy.
                    navigator.askHelp("How do I: $target?")
                }
            }
            5 -> navigator.navigate(ApplicationEditRoute(target))
            6 -> navigator.navigateTo("/dashboard/cover-letters/new?application=$target")
            7 -> navigator.openLink(target)
            8 -> navigator.navigateTo(target)
            9 -> navigator.navigateTo(target)
            10 -> navigator.openLink(target)
            11 -> navigator.navigate(HelpRoute(target))
            12 -> navigator.navigateTo(target)
            13 -> navigator.navigateTo(target)
            14 -> navigator.openLink("/dashboard/hiring/jobs/$target")
            15 -> navigateToLink(target, navigator)
            16 -> navigator.navigate(TransitionRoute(target))
            17 -> navigator.navigate(OfferRoute(target))
            // Same route class as kind 17, with "Decision" passed as a second argument.
            18 -> navigator.navigate(OfferRoute(target, "Decision"))
            19 -> navigator.openLink("/org/assessments/$target")
            20 -> navigator.openLink("/org/hiring/jobs/$target")
            21 -> navigator.navigate(OrgCandidateRoute(target))
            22 -> navigator.openLink("/org/placement/drives/$target")
            23 -> navigator.openLink("/org/hiring/compare/application/$target")
            24 -> navigator.navigateTo(target)
            25 -> navigator.openLink("https://portfolio.example/p/$target")
            else -> navigator.navigate(ResumeTemplatesRoute(target))
        }
    }
}
