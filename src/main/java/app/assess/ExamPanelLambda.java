/*
 * Draws the exam's header or footer for the captured state. The composer comes from the first
 * argument, and the stored flags get bit 0 set and pass through A0.e_2.e0. classId 0 selects
 * ExamHeader, and every other value selects ExamFooter. The second argument is not read.
 */
package app.assess;

import alumni.ui2.AssessComposables;

public final class ExamPanelLambda implements Q7.n_2 {
    public final int classId;
    public final int changed;
    public final ExamUiState state;

    /**
     * i becomes the changed flags and i2 the classId.
     */
    public ExamPanelLambda(ExamUiState examUiState, int i, int i2) {
        this.classId = i2;
        this.state = examUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        A0.s_2 composer = (A0.s_2) obj;
        switch (i) {
            case 0: {
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.ExamHeader(this.state, composer, updateChangedFlags);
                return B7.D_2.a;
            }
            // Case 1 and default are identical, so any nonzero id draws the footer.
            case 1: {
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.ExamFooter(this.state, composer, updateChangedFlags);
                return B7.D_2.a;
            }
            default: {
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.ExamFooter(this.state, composer, updateChangedFlags);
                return B7.D_2.a;
            }
        }
    }
}
