/*
 * Resumption record for ExamAttemptRepository.startExam. When resumed, it stores the incoming
 * value, sets the top bit of stateBits and calls startExam again with itself as the continuation.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;

public final class AssessIndexContinuation extends coroutines.ContinuationImpl {
    public final ExamAttemptRepository ownerAssessor;
    public int stateBits;
    public Object rawValue;
    public ExamAttemptRepository assessor;

    public AssessIndexContinuation(ExamAttemptRepository assessor, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerAssessor = assessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower 31 bits of stateBits are
        // unchanged by the resume.
        this.stateBits |= Integer.MIN_VALUE;
        return this.ownerAssessor.startExam(0, this, null, null);
    }
}
