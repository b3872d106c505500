package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeExportContinuation extends ContinuationImpl {
   public Object L$0;
   public int label;
   public final ResumeRepository this$0;

   public ResumeExportContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored in L$0, then loadOwnerProfile is re-entered with the resumed mark in
      // label.
      this.L$0 = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadOwnerProfile(this);
   }
}
