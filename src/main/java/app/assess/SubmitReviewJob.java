/*
 * Resumption record for ExamAttemptRepository.submitExam. It saves the value it is resumed with in
 * rawValue, sets the sign bit of stateBits to mark the resume, and re-enters submitExam with
 * itself.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;

public final class SubmitReviewJob extends coroutines.ContinuationImpl {
    public final ExamAttemptRepository ownerAssessor;
    public int stateBits;
    public Object rawValue;
    public ExamAttemptRepository assessor;

    public SubmitReviewJob(ExamAttemptRepository assessor, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerAssessor = assessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // Whatever submitExam returns passes straight back to the caller, unchanged.
        return this.ownerAssessor.submitExam(null, this);
    }
}
