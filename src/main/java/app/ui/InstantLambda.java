/*
 * Keeps a navigator, an interview, an Instant and an int, and on invoke sends them with the first
 * argument (cast to A0.s_2) to one of two InterviewCard functions: HiringScreensKt's for kind 0,
 * InterviewScreens' for any other kind.
 */
package app.ui;

import java.time.Instant;

import app.feature.Navigator;

public final class InstantLambda implements Q7.n_2 {

    public final int kind;

    public final Navigator navigator;

    public final Interview interview;

    public final Instant instant;

    public final int changed;

    public InstantLambda(Navigator navigator, Interview interview, Instant instant, int i, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.interview = interview;
        this.instant = instant;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        A0.s_2 composer = (A0.s_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // Setting the lowest bit of changed before A0.e_2.e0 means 8 is passed as 9 while
                // odd values stay unchanged.
                int flags = A0.e_2.e0(this.changed | 1);
                HiringScreensKt.InterviewCard(this.navigator, this.interview, this.instant, composer, flags);
                return B7.D_2.a;
            }
            default: {
                int flags = A0.e_2.e0(this.changed | 1);
                InterviewScreens.InterviewCard(this.navigator, this.interview, this.instant, composer, flags);
                return B7.D_2.a;
            }
        }
    }
}
