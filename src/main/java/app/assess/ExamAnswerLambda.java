/*
 * Calls AssessComposables.QuestionNavigator again with the captured state and action callback. The
 * composer comes from the first argument, and the stored changed flags get bit 0 set and pass
 * through A0.e_2.e0. Both branches are identical, so classId does not change the outcome.
 */
package app.assess;

import alumni.ui2.AssessComposables;

public final class ExamAnswerLambda implements Q7.n_2 {
    public final int classId;
    public final int changed;
    public final ExamUiState state;
    public final Q7.k_2 onAction;

    /**
     * The argument order differs from the field order: i is stored as the changed flags and i2 as
     * classId.
     */
    public ExamAnswerLambda(ExamUiState examUiState, Q7.k_2 function1, int i, int i2) {
        this.classId = i2;
        this.state = examUiState;
        this.onAction = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        A0.s_2 composer = (A0.s_2) obj;
        switch (i) {
            case 0: {
                // ORing 1 sets the lowest bit before the conversion; the second invoke argument is
                // not read.
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.QuestionNavigator(this.state, this.onAction, composer, updateChangedFlags);
                return B7.D_2.a;
            }
            default: {
                int updateChangedFlags = A0.e_2.e0(this.changed | 1);
                AssessComposables.QuestionNavigator(this.state, this.onAction, composer, updateChangedFlags);
                return B7.D_2.a;
            }
        }
    }
}
