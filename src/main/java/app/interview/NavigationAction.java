/*
 * Maps a numeric mode, fixed at construction, to one call on the shared Navigator when e() runs.
 * Cases 0 to 28 each pick a route object, an in-app path, an external target, the home screen or a
 * preset question. Any other value, negatives included, falls to the default branch. The mode
 * numbers are the contract with callers, so renumbering or inserting a case changes what every
 * existing caller opens.
 */
package app.interview;

import app.feature.Navigator;
import B7.D_2;
import Q7.a_2;
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.credits.CreditsRoute;
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute;
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute;
import com.fenlelix.onecareer.feature.profile.SignatureRoute;
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;

public final class NavigationAction implements a_2 {
    public final int mode;
    public final Navigator navigator;

    public NavigationAction(Navigator nav, int i) {
        this.mode = i;
        this.navigator = nav;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                // openRoute receives either a newly built route, as with the (null, 1, null)
                // constructors here, or a shared INSTANCE object for routes that take no
                // arguments.
                this.navigator.openRoute(new InterviewNoteRoute(null, 1, null));
                return D_2.a;
            case 1:
                // openLink and openExternal are separate calls: cases 1 and 15 pass the same
                // security path, one through openLink and the other through openExternal.
                this.navigator.openLink("/dashboard/security");
                return D_2.a;
            case 2:
                this.navigator.openRoute(new ContactRequestsRoute(null, 1, null));
                return D_2.a;
            case 3:
                Navigator navigator = this.navigator;
                // Cases 3 and 5 both open ContactAccessRoute.INSTANCE, so either mode number leads
                // to the same screen.
                navigator.openRoute(ContactAccessRoute.INSTANCE);
                return D_2.a;
            case 4:
                this.navigator.openRoute(SignatureRoute.INSTANCE);
                return D_2.a;
            case 5:
                Navigator navigator2 = this.navigator;
                navigator2.openRoute(ContactAccessRoute.INSTANCE);
                return D_2.a;
            case 6:
                this.navigator.openLink("/dashboard/viewers");
                return D_2.a;
            case 7:
                this.navigator.openLink("/dashboard/profile/card-shares");
                return D_2.a;
            case 8:
                // Sends a fixed question text through Navigator's static askDefault$default
                // helper, with 2 as its last argument, instead of opening a screen.
                Navigator.askDefault$default(this.navigator, "What's missing from my profile?", 2);
                return D_2.a;
            case 9:
                // Cases 9 and 11 build identical ProjectEditRoute objects.
                this.navigator.openRoute(new ProjectEditRoute(null, 1, null));
                return D_2.a;
            case 10:
                this.navigator.openRoute(PortfolioRoute.INSTANCE);
                return D_2.a;
            case 11:
                this.navigator.openRoute(new ProjectEditRoute(null, 1, null));
                return D_2.a;
            case 12:
                // This case passes a slash-prefixed path to openExternal rather than openLink.
                // Each case decides which call receives its string, not the form of the string.
                this.navigator.openExternal("/dashboard/proof");
                return D_2.a;
            case 13:
                this.navigator.openHome();
                return D_2.a;
            case 14:
                Navigator navigator3 = this.navigator;
                navigator3.openLink("/dashboard/profile");
                return D_2.a;
            case 15:
                Navigator navigator4 = this.navigator;
                navigator4.openExternal("/dashboard/security");
                return D_2.a;
            case 16:
                Navigator navigator5 = this.navigator;
                navigator5.openLink("/dashboard/privacy");
                return D_2.a;
            case 17:
                Navigator navigator6 = this.navigator;
                navigator6.openExternal("/help");
                return D_2.a;
            case 18:
                Navigator navigator7 = this.navigator;
                navigator7.openExternal("/terms");
                return D_2.a;
            case 19:
                Navigator navigator8 = this.navigator;
                // Cases 19 and 20 are the only ones that pass a full address with scheme and host.
                // Every other openLink or openExternal argument is a path starting with a slash.
                navigator8.openExternal("https://jobs-portal.example/privacy");
                return D_2.a;
            case 20:
                Navigator navigator9 = this.navigator;
                navigator9.openExternal("https://jobs-portal.example/account/deletion");
                return D_2.a;
            case 21:
                Navigator navigator10 = this.navigator;
                navigator10.openExternal("/dashboard/feedback");
                return D_2.a;
            case 22:
                Navigator navigator11 = this.navigator;
                navigator11.openLink("/dashboard/contacts");
                return D_2.a;
            case 23:
                Navigator navigator12 = this.navigator;
                // The query part is passed through unchanged as part of the string; this case and
                // the default are the only ones that carry one.
                navigator12.openLink("/dashboard/coach/negotiate?kind=raise");
                return D_2.a;
            case 24:
                Navigator navigator13 = this.navigator;
                navigator13.openLink("/dashboard/skills/readiness");
                return D_2.a;
            case 25:
                Navigator navigator14 = this.navigator;
                navigator14.openLink("/dashboard/skills");
                return D_2.a;
            case 26:
                Navigator navigator15 = this.navigator;
                navigator15.openLink("/dashboard/skills/exam");
                return D_2.a;
            case 27:
                Navigator navigator16 = this.navigator;
                navigator16.openLink("/dashboard/skills/plan");
                return D_2.a;
            case 28:
                this.navigator.openRoute(new CreditsRoute(null, 1, null));
                return D_2.a;
            default:
                // The default also handles 29 and any value outside 0 to 28, so an unexpected mode
                // opens this target instead of failing.
                this.navigator.openExternal("/dashboard/transitions?new=1");
                return D_2.a;
        }
    }
}
