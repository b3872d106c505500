/*
 * Holds a text, a modifier and two int flags, and defers a call to one of seven text-taking
 * composable functions until invoke runs. invoke casts its first argument to s_2, passes it on
 * with the stored values and always returns D_2.a. Which function gets called depends only on
 * variant.
 */
package app.ui;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import M0.q_2;
import Q7.n_2;
import app.learn.SyncUiKt;
import app.rating.RatingComponents;
import app.ui3.ButtonComponents;
import alumni.ui2.EventComposables;
import alumni.ui2.JobChipsKt;

public final class ComposeSectionWrapper implements n_2 {
    /**
     * Selects the target in invoke: 0 section label, 1 button label, 2 rating label, 3 filled job
     * chip, 4 outlined job chip, 5 event label, and any other value the sync status.
     */
    public final int variant;
    public final String text;
    public final q_2 modifier;
    /**
     * changed is never passed raw: each branch ORs in 1 and hands the result of e_2.e0 to the
     * target, so 4 becomes 5 before that call.
     */
    public final int changed;
    public final int defaultFlags;

    public ComposeSectionWrapper(String str, q_2 modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // Q7.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The second argument is unboxed and its value thrown away, so it must still be a non-null
        // Integer or invoke throws before any target is called.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int e0 = e_2.e0(this.changed | 1);
                q_2 modifier = this.modifier;
                int i2 = this.defaultFlags;
                OrgScreenKt.sectionLabel(this.text, modifier, composer, e0, i2);
                return D_2.a;
            case 1:
                int e02 = e_2.e0(this.changed | 1);
                q_2 modifier2 = this.modifier;
                int i3 = this.defaultFlags;
                ButtonComponents.buttonLabel(this.text, modifier2, composer, e02, i3);
                return D_2.a;
            case 2:
                int e03 = e_2.e0(this.changed | 1);
                q_2 modifier3 = this.modifier;
                int i4 = this.defaultFlags;
                RatingComponents.ratingLabel(this.text, modifier3, composer, e03, i4);
                return D_2.a;
            case 3:
                int e04 = e_2.e0(this.changed | 1);
                q_2 modifier4 = this.modifier;
                int i5 = this.defaultFlags;
                JobChipsKt.filledJobChip(this.text, modifier4, composer, e04, i5);
                return D_2.a;
            case 4:
                int e05 = e_2.e0(this.changed | 1);
                q_2 modifier5 = this.modifier;
                int i6 = this.defaultFlags;
                JobChipsKt.outlinedJobChip(this.text, modifier5, composer, e05, i6);
                return D_2.a;
            case 5:
                int e06 = e_2.e0(this.changed | 1);
                q_2 modifier6 = this.modifier;
                int i7 = this.defaultFlags;
                EventComposables.eventLabel(this.text, modifier6, composer, e06, i7);
                return D_2.a;
            default:
                int e07 = e_2.e0(this.changed | 1);
                q_2 modifier7 = this.modifier;
                int i8 = this.defaultFlags;
                SyncUiKt.syncStatus(this.text, modifier7, composer, e07, i8);
                return D_2.a;
        }
    }
}
