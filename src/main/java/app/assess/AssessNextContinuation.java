/*
 * Resumption record for ExamAttemptRepository.getExamIdStatus. On resume it keeps the value in
 * rawValue, sets the sign bit of stateBits and re-enters getExamIdStatus, passing itself as the
 * only argument.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;

public final class AssessNextContinuation extends coroutines.ContinuationImpl {
    public final ExamAttemptRepository ownerAssessor;
    public int stateBits;
    public Object rawValue;
    public ExamAttemptRepository assessor;

    public AssessNextContinuation(ExamAttemptRepository assessor, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerAssessor = assessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // Whatever getExamIdStatus returns is handed straight back to the caller of invokeSuspend.
        return this.ownerAssessor.getExamIdStatus(this);
    }
}
