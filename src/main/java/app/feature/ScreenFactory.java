/*
 * Supplies one of a fixed set of initial values, chosen by an integer index fixed at construction.
 * Each provide call switches on that index. Some cases return route serializers and some construct
 * default objects. Many pass a starting value (null, "", 0, a CalendarMode or "active") to e_2.P
 * together with d0_2.Q. Cases 6 and 17 read a composition local and return null. Any index outside
 * 0 to 28 falls to the default branch.
 */
package app.feature;

import A0.d0_2;
import A0.e_2;
import A0.k1_2;

import app.action.NoOpEventListener;
import app.action.ShellState;
import app.ai.ui.ContentOptions;
import app.ai.ui.FeedComposables;
import app.contacts.Diagnostics;
import app.functional.ValueProvider;
import app.search.SearchBuilder;
import app.search.SearchSpec;
import app.shield.CalendarMode;
import alumni.ui2.AlumniRoute;

import com.fenlelix.onecareer.core.nav.SettingsRoute;
import com.fenlelix.onecareer.feature.aisetup.AiSetupRoute;
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute;
import com.fenlelix.onecareer.feature.assess.AssessListRoute;
import com.fenlelix.onecareer.feature.shield.ShieldRoute;
import com.fenlelix.onecareer.feature.trust.GradeRoute;
import com.fenlelix.onecareer.feature.trust.TrustRoute;

public final class ScreenFactory implements ValueProvider {
    /**
     * Set once per instance, so every provide call on one instance takes the same branch.
     */
    public final int index;

    public ScreenFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object provide() {
        // Cases that use new, such as 12, 13, 16 and 23, build a fresh object on each call, so
        // callers never share those results.
        switch (this.index) {
            case 0:
                return SettingsRoute.createSerializer();
            case 1:
                return e_2.P(CalendarMode.LOST_JOB, d0_2.Q);
            case 2:
                return e_2.P(null, d0_2.Q);
            case 3:
                return e_2.P(null, d0_2.Q);
            case 4:
                return ShieldRoute.createSerializer();
            case 5:
                // Returns the shared B7.D_2.a object itself rather than constructing a value.
                return B7.D_2.a;
            case 6:
                // Only touches the local so its holder gets initialised.
                k1_2 compositionLocal = Diagnostics.sinkLocal;
                return null;
            case 7:
                return e_2.P(null, d0_2.Q);
            case 8:
                return e_2.P("", d0_2.Q);
            case 9:
                return e_2.P(0, d0_2.Q);
            case 10:
                return e_2.P(null, d0_2.Q);
            case 11:
                return e_2.P("", d0_2.Q);
            case 12:
                return new ShellState(null, 1023);
            case 13:
                return new NoOpEventListener();
            case 14:
                return GradeRoute.createSerializer();
            case 15:
                return TrustRoute.createSerializer();
            case 16:
                return new ContentOptions(false, false, false, true);
            case 17:
                // Same pattern as case 6: the local is read and discarded, and the result is null.
                k1_2 compositionLocal2 = FeedComposables.emptyLocal;
                return null;
            case 18:
                return AlumniRoute.create(true);
            case 19:
                return e_2.P("", d0_2.Q);
            case 20:
                return AiSetupRoute.createSerializer();
            case 21:
                return e_2.P("active", d0_2.Q);
            case 22:
                return ContactAccessRoute.createSerializer();
            case 23:
                // The builder is passed straight into SearchSpec with no settings applied to it
                // first.
                SearchBuilder searchBuilder = new SearchBuilder();
                return new SearchSpec(searchBuilder);
            case 24:
                return e_2.P("", d0_2.Q);
            case 25:
                return AssessListRoute.createSerializer();
            case 26:
                // Cases 26, 27 and 28 produce identical results.
                return e_2.N(3);
            case 27:
                return e_2.N(3);
            case 28:
                return e_2.N(3);
            // Negative indices and any index above 28 land here, giving the same call as cases 8,
            // 11, 19 and 24.
            default:
                return e_2.P("", d0_2.Q);
        }
    }
}
