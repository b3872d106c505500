/*
 * Resumption record for ExamAttemptRepository.uploadSelfie. Resuming saves the result in rawValue,
 * sets the top bit of stateBits and re-enters uploadSelfie with itself as the continuation.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;

public final class AssessRetryContinuation extends coroutines.ContinuationImpl {
    public final ExamAttemptRepository ownerAssessor;
    public int stateBits;
    public Object rawValue;
    public String rawQuestion;
    public ExamAttemptRepository assessor;
    public String rawAnswer;

    public AssessRetryContinuation(ExamAttemptRepository assessor, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerAssessor = assessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // The continuation is the first argument here, while saveAnswer, fetchExam and submitExam
        // take it last.
        return this.ownerAssessor.uploadSelfie(this, null, null);
    }
}
