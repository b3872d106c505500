/*
 * Renders one of two fixed messages through T5_2.b, worded by whether the captured exam is a
 * practice run. classId 0 shows the note about the running timer; any other value asks whether to
 * submit or finish. Both skip drawing and call composer.P() when the flags' low two bits equal 2
 * and composer.C() is true.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.CertExam;

import w0.T5_2;

public final class ExamLeaveDialog implements Q7.n_2 {
    public final int classId;
    public final CertExam exam;

    public ExamLeaveDialog(CertExam certExam, int i) {
        this.classId = i;
        this.exam = certExam;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        CertExam certExam = this.exam;
        A0.s_2 composer = (A0.s_2) obj;
        switch (i) {
            case 0:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // A practice exam ends the sentence after "running."; any other exam adds that
                    // leaving is recorded and that the user may return before time is up.
                    T5_2.b("The timer keeps running"
                            .concat(certExam.getPractice() ? "."
                            : " and leaving is recorded. You can come back before time is up."), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // Practice exams ask to finish; other exams ask to submit.
                    T5_2.b(certExam.getPractice() ? "Finish this practice?" : "Submit your exam?", null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
        }
    }
}
