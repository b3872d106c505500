package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeDeleteContinuation extends ContinuationImpl {
   public ResumeRepository savedRepository;
   public Object result;
   public int label;
   public final ResumeRepository repository;

   public ResumeDeleteContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is kept and the sign bit of label is set before refreshResume is re-entered.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.refreshResume(null, this);
   }
}
