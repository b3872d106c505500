/*
 * Implements e() as a per-kind default factory: the kind fixed at construction picks one branch,
 * and each call runs that branch again, so a branch that builds an object returns a new one per
 * call. Most kinds call d_2.R with a fixed first argument (null, false, true, an empty string,
 * "other" or "all") and V_2.T. The other kinds return route objects, create a WebRTC EglBase,
 * clear the shared meet session, or throw.
 */
package app.learn.ui;

import F8.a_2;

import L0.V_2;
import L0.d_2;

import com.fenlelix.onecareer.feature.me.MeRoute;
import com.fenlelix.onecareer.feature.meet.MeetHomeRoute;

import io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider;

import app.meet.MeetMedia;

import org.webrtc.EglBase;

import app.util.coroutine.B_2;

public final class AppContainerDefaults implements a_2 {
    /**
     * Selects the branch of e(). Any value outside 0 to 28, negatives included, takes the default
     * branch.
     */
    public final int kind;

    public AppContainerDefaults(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                return d_2.R(null, V_2.T);
            case 1:
                return d_2.R(Boolean.FALSE, V_2.T);
            case 2:
                return DefaultAuthProvider.Config.a();
            case 3:
                return MeRoute.a();
            case 4:
                MeetMedia meetMedia = MeetMedia.INSTANCE;
                // Changes shared static state: the session is cleared for every user of MeetMedia,
                // and e() then returns B_2.a, the same value the action classes in this package
                // return.
                MeetMedia.session = null;
                return B_2.a;
            case 5:
                return d_2.R("", V_2.T);
            case 6:
                return d_2.R(Boolean.FALSE, V_2.T);
            case 7:
                return MeetHomeRoute.a();
            case 8:
                return d_2.R(Boolean.TRUE, V_2.T);
            case 9:
                return d_2.R(Boolean.TRUE, V_2.T);
            case 10:
                return d_2.R("", V_2.T);
            case 11:
                return d_2.R(null, V_2.T);
            case 12:
                return d_2.R("", V_2.T);
            case 13:
                // Each call creates a separate EglBase that only the caller holds; the switch
                // keeps no reference to it.
                return EglBase.create();
            case 14:
                return d_2.R("", V_2.T);
            case 15:
                return d_2.R("", V_2.T);
            case 16:
                return d_2.R(Boolean.FALSE, V_2.T);
            case 17:
                return d_2.R(null, V_2.T);
            case 18:
                return d_2.R(Boolean.FALSE, V_2.T);
            case 19:
                return d_2.R("other", V_2.T);
            case 20:
                return d_2.R("", V_2.T);
            case 21:
                return d_2.R("", V_2.T);
            case 22:
                return d_2.R("", V_2.T);
            case 23:
                // This is the only kind that uses d_2.P, called with 5, instead of d_2.R.
                return d_2.P(5);
            case 24:
                return d_2.R("", V_2.T);
            case 25:
                return d_2.R("", V_2.T);
            case 26:
                return d_2.R(Boolean.FALSE, V_2.T);
            case 27:
                // Kind 27 has no default value, so calling e() for it always fails.
                throw new IllegalStateException("AppContainer not provided");
            case 28:
                return d_2.R("all", V_2.T);
            default:
                // Reached for kind 29 and above and for negative kinds. It makes the same call as
                // kinds 1, 6, 16, 18 and 26.
                return d_2.R(Boolean.FALSE, V_2.T);
        }
    }
}
