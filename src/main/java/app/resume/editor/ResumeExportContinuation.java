package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeExportContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ResumeRepository repository;

   public ResumeExportContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored, then loadOwnerProfile is re-entered with the resumed mark in label.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.loadOwnerProfile(this);
   }
}
