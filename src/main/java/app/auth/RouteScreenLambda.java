/*
 * Wraps a flags-only screen function as a Q7.n_2. invoke casts the s_2, checks the Integer, then
 * calls the function picked by variant, passing changed | 1 run through A0.e_2.e0. Variants 2 and
 * 3 both call sendIcon, and any value outside 0 to 4 calls loadingSkeleton.
 */
package app.auth;

import A0.s_2;

import B7.D_2;

import app.analytics.SendIcons;
import app.analytics.SignInScreens;

import app.chat.AskScreenKt;

import app.journey.ui.JourneyUiKt;

public final class RouteScreenLambda implements Q7.n_2 {
    public final int variant;
    public final int changed;

    /**
     * changed is the first parameter and variant the second, which is the reverse of the field
     * order.
     */
    public RouteScreenLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.variant;
        // The cast and intValue run before the switch, so every variant fails in the same way on a
        // null or non-Integer second argument.
        s_2 composer = (s_2)object;
        ((Integer)object2).intValue();
        switch (n) {
            default: {
                JourneyUiKt.loadingSkeleton(A0.e_2.e0(this.changed | 1), composer);
                return D_2.a;
            }
            case 4: {
                AskScreenKt.ThinkingIndicator(A0.e_2.e0(this.changed | 1), composer);
                return D_2.a;
            }
            case 3: {
                SendIcons.sendIcon(A0.e_2.e0(this.changed | 1), composer);
                return D_2.a;
            }
            case 2: {
                SendIcons.sendIcon(A0.e_2.e0(this.changed | 1), composer);
                return D_2.a;
            }
            case 1: {
                SignInScreens.Backdrop(A0.e_2.e0(this.changed | 1), composer);
                return D_2.a;
            }
            case 0: {
                SignInScreens.AuthRoute(A0.e_2.e0(this.changed | 1), composer);
                return D_2.a;
            }
        }
    }
}
