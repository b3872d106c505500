/*
 * Suspension frame for a createResume call on a ResumeRepository, with a resumeId slot.
 * invokeSuspend records the resumed value, sets the sign bit of label and calls createResume again
 * with this frame, passing null six times and false once.
 */
package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStateContinuation extends ContinuationImpl {
   public int label;
   public final ResumeRepository repository;
   public Object result;
   public String resumeId;

   public ResumeStateContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.createResume(null, null, null, null, null, false, null, this);
   }
}
