/*
 * Suspension frame for a generateResumeDraft call on a ResumeRepository. invokeSuspend stores the
 * resumed value, sets the sign bit of label and calls generateResumeDraft again with null
 * arguments and itself. Any ApiException propagates.
 */
package app.resume.editor;

import app.api.ApiException;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeSaveContinuation extends ContinuationImpl {
   public Object result;
   public final ResumeRepository this$0;
   public int label;

   public ResumeSaveContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) throws ApiException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.generateResumeDraft(null, null, this);
   }
}
