/*
 * Calls AssessComposables.ExamScreen again with the captured view model and navigator. The
 * composer comes from the first argument, and the stored changed flags get bit 0 set and pass
 * through A0.e_2.e0. Both branches do the same thing, so classId does not alter the result, and
 * the second argument is not read.
 */
package app.assess;

import alumni.ui2.AssessComposables;

import app.feature.Navigator;

public final class ExamComposeWrapper implements Q7.n_2 {
    public final int classId;
    public final AssessViewModel3 state;
    public final Navigator onAction;
    public final int changed;

    /**
     * i is stored as the changed flags and i2 as classId, the reverse of their field order.
     */
    public ExamComposeWrapper(AssessViewModel3 assessViewModel3, Navigator navigator, int i, int i2) {
        this.classId = i2;
        this.state = assessViewModel3;
        this.onAction = navigator;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        A0.s_2 composer = (A0.s_2) obj;
        switch (i) {
            case 0: {
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.ExamScreen(this.state, this.onAction, composer, updateChangedFlags);
                return B7.D_2.a;
            }
            default: {
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.ExamScreen(this.state, this.onAction, composer, updateChangedFlags);
                return B7.D_2.a;
            }
        }
    }
}
