/*
 * Turns an integer kind into a single navigation call on the supplied Navigator. The call receives
 * target as is, inside a path or query string, or wrapped in a route object. The secondary
 * constructor fixes kind at 12, the help-tip branch, which matches keywords in the tip text.
 * provide() always ends by returning Unit, whatever the branch does.
 */
package app.ui

import app.feature.Navigator
import app.feedback.ReasonOptions
import app.functional.ValueProvider
import app.profile.UsernameRules
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.help.HelpRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import com.fenlelix.onecareer.feature.transitions.TransitionRoute

/** Navigation action selected by [kind] and applied to [target]. */
class DeepLinkAction(
    private val navigator: Navigator,
    private val target: String,
    private val kind: Int,
) : ValueProvider {

    // Help-tip action: routes the tip to a matching screen or asks about it.
    constructor(target: String, navigator: Navigator) : this(navigator, target, 12)

    /**
     * Branches that only call a navigator method, such as 5, 11, 18 to 20 and 23, drop that call's
     * result and reach the final return, so callers always get Unit.
     */
    override fun provide(): Any {
        when (kind) {
            0 -> {
                navigator.openExternal("/org/assessments/$target")
                return Unit
            }
            1 -> {
                navigator.openExternal("/org/hiring/jobs/$target")
                return Unit
            }
            2 -> {
                navigator.openRoute(OrgCandidateRoute(target))
                return Unit
            }
            3 -> {
                navigator.openExternal("/org/placement/drives/$target")
                return Unit
            }
            4 -> {
                navigator.openExternal("/org/hiring/compare/application/$target")
                return Unit
            }
            5 -> navigator.openLink(target)
            6 -> {
                val templates = UsernameRules.templates
                navigator.openExternal("https://careers.example/p/$target")
                return Unit
            }
            7 -> {
                navigator.openRoute(ResumeTemplatesRoute(target))
                return Unit
            }
            8 -> {
                navigator.openEntityOrLink("offer", target, "/dashboard/offers/$target")
                return Unit
            }
            9 -> {
                navigator.openExternal("/dashboard/transitions/$target")
                return Unit
            }
            10 -> {
                navigator.openExternal("/dashboard/switch?transition=$target")
                return Unit
            }
            11 -> navigator.ask(target)
            12 -> {
                val noneOptions = ReasonOptions.noneOptions
                // The text is lowercased once, so the case-sensitive contains checks below still
                // match any casing of the keywords.
                val lower = target.lowercase()
                // The first matching branch wins. "Verify your Identity document" matches
                // "identity" and opens /dashboard/id, not records. "Skill exam" opens the exam
                // page because "exam" is checked before "skill".
                val path = when {
                    lower.contains("one-career id", false) ||
                            lower.contains("identity", false) -> "/dashboard/id"
                    lower.contains("email", false) ||
                            lower.contains("document", false) ||
                            lower.contains("record", false) -> "/dashboard/records"
                    lower.contains("exam", false) -> "/dashboard/skills/exam"
                    lower.contains("skill", false) -> "/dashboard/skills"
                    else -> null
                }
                if (path != null) {
                    navigator.openLink(path)
                    return Unit
                }
                // With no keyword match, the tip becomes a question: "reset password" is sent as
                // "How do I: reset password?".
                navigator.ask("How do I: $target?")
                return Unit
            }
            13 -> {
                navigator.openRoute(ApplicationEditRoute(target))
                return Unit
            }
            14 -> {
                navigator.openLink("/dashboard/cover-letters/new?application=$target")
                return Unit
            }
            15 -> {
                navigator.openExternal(target)
                return Unit
            }
            16 -> {
                navigator.openExternal("/dashboard/applications/$target")
                return Unit
            }
            17 -> {
                navigator.openLink("/c/$target")
                return Unit
            }
            18 -> navigator.openLink(target)
            19 -> navigator.openLink(target)
            20 -> navigator.openLink(target)
            21 -> {
                navigator.openExternal(target)
                return Unit
            }
            22 -> {
                navigator.openRoute(HelpRoute(target))
                return Unit
            }
            23 -> navigator.openLink(target)
            24 -> {
                navigator.openExternal("/dashboard/hiring/jobs/$target")
                return Unit
            }
            25 -> {
                navigator.openRoute(TransitionRoute(target))
                return Unit
            }
            26 -> {
                navigator.openRoute(OfferRoute(target))
                return Unit
            }
            else -> {
                navigator.openRoute(OfferRoute(target, "Decision"))
                return Unit
            }
        }
        // Only reached by branches that do not return themselves.
        return Unit
    }
}
