/*
 * Resumption record for ExamAttemptRepository.saveAnswer. On resume it records the value in
 * rawValue, sets the sign bit of stateBits and calls saveAnswer again, passing itself as the last
 * argument.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;
import kotlinx.serialization.json.JsonObject;

public final class AssessSaveContinuation extends coroutines.ContinuationImpl {
    public final ExamAttemptRepository ownerAssessor;
    public int stateBits;
    public Object rawValue;
    public Object rawSource;
    public JsonObject payload;

    public AssessSaveContinuation(ExamAttemptRepository assessor, coroutines.ContinuationImpl completion) {
        super(completion);
        this.ownerAssessor = assessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // The value saveAnswer returns goes back unchanged to whoever resumed this record.
        return this.ownerAssessor.saveAnswer(null, 0, null, this);
    }
}
