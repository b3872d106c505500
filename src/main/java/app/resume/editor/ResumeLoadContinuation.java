package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeLoadContinuation extends ContinuationImpl {
   public String L$0;
   public Object L$1;
   public int label;
   public ResumeRepository L$2;
   public final ResumeRepository this$0;

   public ResumeLoadContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Unlike the other continuations, the result is kept in L$1 before deleteResume is
      // re-entered with the marked label.
      this.L$1 = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deleteResume(null, this);
   }
}
