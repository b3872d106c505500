/*
 * Suspension frame for a generateResumeContent call on a ResumeRepository, with a ResumeContent
 * slot in L$0 and the resumed value in L$1. invokeSuspend stores that value, sets the sign bit of
 * label and re-enters generateResumeContent with null arguments.
 */
package app.resume.editor;

import app.api.ApiException;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeMatchContinuation extends ContinuationImpl {
   public ResumeContent L$0;
   public Object L$1;
   public int label;
   public final ResumeRepository this$0;

   public ResumeMatchContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) throws ApiException {
      this.L$1 = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.generateResumeContent(null, null, this);
   }
}
