/*
 * Suspension frame for a deleteResume call on a ResumeRepository. Between calls it keeps a resume
 * id, a saved repository reference, the last resumed value and the label. invokeSuspend passes
 * null and this frame back into deleteResume.
 */
package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeLoadContinuation extends ContinuationImpl {
   public String resumeId;
   public Object result;
   public int label;
   public ResumeRepository savedRepository;
   public final ResumeRepository repository;

   public ResumeLoadContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is kept before deleteResume is re-entered with the marked label.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.deleteResume(null, this);
   }
}
