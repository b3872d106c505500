/*
 * Groups dashboard and organisation navigation taps into one e() implementation: the kind given at
 * construction selects the destination, and every branch returns B_2.a. A destination is reached
 * in one of three ways: goTo with a dashboard path, openPath with a path that may carry a query
 * string, or navigate with a route object. The route object is either a shared INSTANCE or one
 * built on the spot. Kind 6 instead sends a fixed question to the assistant. Several kinds lead to
 * the same place, so editing one branch leaves its duplicates unchanged.
 */
package app.learn.ui;

import com.fenlelix.onecareer.core.nav.SettingsRoute;
import com.fenlelix.onecareer.core.nav.WebRoute;
import com.fenlelix.onecareer.feature.calls.CallsRoute;
import com.fenlelix.onecareer.feature.idverify.IdRoute;
import com.fenlelix.onecareer.feature.offers.AddOfferRoute;
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute;
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute;
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute;
import com.fenlelix.onecareer.feature.vault.VaultRoute;

import app.hiring.SettingsRoutes;

import app.util.coroutine.B_2;

import app.menu.AppNavigator;

public final class DashboardNavActions implements F8.a_2 {
    /**
     * Branch selector. Any value of 29 or more, or below 0, falls to the default branch, which
     * opens OrgInterviewsRoute just as kind 24 does.
     */
    public final int kind;
    public final AppNavigator nav;

    public DashboardNavActions(AppNavigator nav, int kind) {
        this.kind = kind;
        this.nav = nav;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.nav.goTo("/dashboard/skills/plan");
                return B_2.a;
            case 1:
                this.nav.goTo("/dashboard/skills");
                return B_2.a;
            case 2: {
                // A new VaultRoute is built on every tap, unlike the shared INSTANCE routes that
                // other kinds pass to navigate.
                VaultRoute vaultRoute = new VaultRoute(null, null, null, 7, null);
                this.nav.navigate(vaultRoute);
                return B_2.a;
            }
            case 3: {
                AppNavigator navigator = this.nav;
                IdRoute idRoute = IdRoute.INSTANCE;
                navigator.navigate(idRoute);
                return B_2.a;
            }
            case 4: {
                AppNavigator navigator = this.nav;
                PortfolioRoute portfolioRoute = PortfolioRoute.INSTANCE;
                navigator.navigate(portfolioRoute);
                return B_2.a;
            }
            case 5:
                this.nav.goTo("/dashboard/profile");
                return B_2.a;
            case 6:
                // askAssistant is static and receives the navigator as an argument, unlike the
                // other branches, which call methods on the navigator directly.
                AppNavigator.askAssistant("What's missing from my profile, and what should I add first?", this.nav, 2);
                return B_2.a;
            case 7:
                this.nav.goTo("/dashboard/id");
                return B_2.a;
            case 8:
                this.nav.goTo("/dashboard/trust");
                return B_2.a;
            case 9:
                this.nav.goTo("/dashboard/storage");
                return B_2.a;
            case 10: {
                CallsRoute callsRoute = new CallsRoute(null, 1, null);
                this.nav.navigate(callsRoute);
                return B_2.a;
            }
            case 11:
                // Unlike the goTo branches, openPath receives a path with a query string, here
                // asking for the mentor tab.
                this.nav.openPath("/dashboard/mentors?tab=mentor");
                return B_2.a;
            case 12: {
                AppNavigator navigator = this.nav;
                SettingsRoute settingsRoute = SettingsRoute.INSTANCE;
                navigator.navigate(settingsRoute);
                return B_2.a;
            }
            case 13:
                this.nav.goTo("/dashboard/coach/negotiate");
                return B_2.a;
            case 14: {
                AppNavigator navigator = this.nav;
                // Kinds 14 and 15 each build a fresh AddOfferRoute with the same arguments and
                // behave the same.
                AddOfferRoute addOfferRoute = new AddOfferRoute(null, 1, null);
                navigator.navigate(addOfferRoute);
                return B_2.a;
            }
            case 15: {
                AppNavigator navigator = this.nav;
                AddOfferRoute addOfferRoute = new AddOfferRoute(null, 1, null);
                navigator.navigate(addOfferRoute);
                return B_2.a;
            }
            case 16: {
                AppNavigator navigator = this.nav;
                // The billing destination is the shared static WebRoute from SettingsRoutes, not a
                // route built here.
                WebRoute webRoute = SettingsRoutes.billingRoute;
                navigator.navigate(webRoute);
                return B_2.a;
            }
            case 17:
                // Kinds 17 and 18 both open /org/apply.
                this.nav.openPath("/org/apply");
                return B_2.a;
            case 18:
                this.nav.openPath("/org/apply");
                return B_2.a;
            case 19:
                this.nav.openPath("/org/analytics");
                return B_2.a;
            case 20:
                this.nav.openPath("/org/hiring/approvals");
                return B_2.a;
            case 21:
                // Kinds 21 and 22 both open /org/assessments.
                this.nav.openPath("/org/assessments");
                return B_2.a;
            case 22:
                this.nav.openPath("/org/assessments");
                return B_2.a;
            case 23:
                this.nav.openPath("/org/hiring");
                return B_2.a;
            case 24: {
                AppNavigator navigator = this.nav;
                OrgInterviewsRoute orgInterviewsRoute = OrgInterviewsRoute.INSTANCE;
                navigator.navigate(orgInterviewsRoute);
                return B_2.a;
            }
            case 25:
                this.nav.openPath("/org/integrity");
                return B_2.a;
            case 26: {
                AppNavigator navigator = this.nav;
                // Kinds 26, 27 and 28 all navigate to the same OrgPostingsRoute instance.
                OrgPostingsRoute orgPostingsRoute = OrgPostingsRoute.INSTANCE;
                navigator.navigate(orgPostingsRoute);
                return B_2.a;
            }
            case 27: {
                AppNavigator navigator = this.nav;
                OrgPostingsRoute orgPostingsRoute = OrgPostingsRoute.INSTANCE;
                navigator.navigate(orgPostingsRoute);
                return B_2.a;
            }
            case 28: {
                AppNavigator navigator = this.nav;
                OrgPostingsRoute orgPostingsRoute = OrgPostingsRoute.INSTANCE;
                navigator.navigate(orgPostingsRoute);
                return B_2.a;
            }
            default: {
                AppNavigator navigator = this.nav;
                OrgInterviewsRoute orgInterviewsRoute = OrgInterviewsRoute.INSTANCE;
                navigator.navigate(orgInterviewsRoute);
                return B_2.a;
            }
        }
    }
}
