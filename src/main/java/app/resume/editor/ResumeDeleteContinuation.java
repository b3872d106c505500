package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeDeleteContinuation extends ContinuationImpl {
   public ResumeRepository L$0;
   public Object L$1;
   public int label;
   public final ResumeRepository this$0;

   public ResumeDeleteContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is kept in L$1 and the sign bit of label is set before refreshResume is
      // re-entered.
      this.L$1 = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshResume(null, this);
   }
}
