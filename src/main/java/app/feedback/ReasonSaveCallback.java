/*
 * Takes a Boolean and passes a new worker object, together with $scope and the value 3, to
 * k9.C_2.C. classId 0 uses ShowStudentGradeCoroutine and any other id ShowRecruiterGradeCoroutine.
 * Both receive the runner, the Boolean, the scope, $refreshScores and $notMyWorkSeen.
 */
package app.feedback;

import A0.n0_2;

import w0.e5_2;

public final class ReasonSaveCallback implements Q7.k_2 {
    public final p9.c_2 $scope;
    public final n0_2 $notMyWorkSeen;
    public final SuspendCallRunner this$0;
    public final e5_2 $refreshScores;
    public final int classId;

    public ReasonSaveCallback(p9.c_2 scope, SuspendCallRunner runner, e5_2 refreshScores, n0_2 notMyWorkSeen,
            int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.this$0 = runner;
        this.$refreshScores = refreshScores;
        this.$notMyWorkSeen = notMyWorkSeen;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws on unboxing before any object is created.
        boolean studentGrade = (Boolean) obj;
        switch (this.classId) {
            case 0:
                k9.C_2.C(this.$scope, null, null, new ShowStudentGradeCoroutine(this.this$0, studentGrade, this.$scope, this.$refreshScores, this.$notMyWorkSeen, null), 3);
                return B7.D_2.a;
            default:
                k9.C_2.C(this.$scope, null, null, new ShowRecruiterGradeCoroutine(this.this$0, studentGrade, this.$scope, this.$refreshScores, this.$notMyWorkSeen, null), 3);
                return B7.D_2.a;
        }
    }
}
