/*
 * A two-argument callback that calls one of two screen functions again with the arguments captured
 * at construction. Each constructor fixes kind. The ReferralState constructor sets 0 and forwards
 * to ContactSaver.ReferralContent. The AppNavigator constructor sets 1 and forwards to
 * CallScreenKt.MeetTabContent. Both shapes share Object-typed fields, so invoke casts each one
 * back to the type its constructor stored.
 */
package app.home;

import app.journey.ui.ContactSaver;

import app.meet.CallIntegrity;
import app.meet.CallScreenKt;
import app.meet.MeetUi;
import app.meet.MeetViewModel2;

import app.menu.AppNavigator;

import com.fenlelix.onecareer.feature.meet.MeetState;

public final class MeetScreenLambda implements F8.n_2 {
    public final int kind;
    public final Object owner;
    public final F8.a_2 onFirst;
    public final F8.a_2 onSecond;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * Holds an F8.a_2 for kind 0 and an F8.k_2 for kind 1, and invoke casts it to the matching
     * type.
     */
    public final q8.e_2 arg7;
    public final int changed;

    public MeetScreenLambda(ReferralState state, F8.a_2 onFirst, F8.a_2 onSecond, F8.a_2 arg3, F8.a_2 arg4, F8.a_2 arg5, F8.a_2 arg6, F8.a_2 arg7, int changed) {
        this.kind = 0;
        this.owner = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.changed = changed;
    }

    /**
     * The parameter order differs from the field order. viewModel, ui, state and integrity fill
     * arg3 to arg6, onOpen fills arg7, and the two trailing callbacks fill onFirst and onSecond.
     */
    public MeetScreenLambda(AppNavigator navigator, MeetViewModel2 viewModel, MeetUi ui, MeetState state, CallIntegrity integrity, F8.k_2 onOpen, F8.a_2 onFirst, F8.a_2 onSecond, int changed) {
        this.kind = 1;
        this.owner = navigator;
        this.arg3 = viewModel;
        this.arg4 = ui;
        this.arg5 = state;
        this.arg6 = integrity;
        this.arg7 = onOpen;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of changed is forced on before g0. For example, changed = 4
                // becomes 5, while an odd value stays as it is.
                int flags = L0.d_2.g0(this.changed | 1);
                ContactSaver.ReferralContent((ReferralState) this.owner, this.onFirst, this.onSecond, (F8.a_2) this.arg3, (F8.a_2) this.arg4, (F8.a_2) this.arg5, (F8.a_2) this.arg6, (F8.a_2) this.arg7, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                CallScreenKt.MeetTabContent((AppNavigator) this.owner, (MeetViewModel2) this.arg3, (MeetUi) this.arg4, (MeetState) this.arg5, (CallIntegrity) this.arg6, (F8.k_2) this.arg7, this.onFirst, this.onSecond, composer, flags);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
