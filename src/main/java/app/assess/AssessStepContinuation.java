/*
 * Resumption record for ExamAttemptRepository.fetchExam. It stores the resume value, sets the top
 * bit of stateBits and re-enters fetchExam with itself as the continuation.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;
import app.ai.chat.NotFoundException;

public final class AssessStepContinuation extends coroutines.ContinuationImpl {
    public final ExamAttemptRepository ownerAssessor;
    public int stateBits;
    public Object rawValue;
    public ExamAttemptRepository assessor;
    public String rawInput;

    public AssessStepContinuation(ExamAttemptRepository assessor, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerAssessor = assessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws NotFoundException {
        this.rawValue = obj;
        // Flag the continuation as resumed so the suspend function picks up its saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return this.ownerAssessor.fetchExam(null, this);
    }
}
