package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeListContinuation extends ContinuationImpl {
   public ResumeRow row;
   public Object result;
   public Iterator iterator;
   public int label;
   public ResumeRepository savedRepository;
   public final ResumeRepository repository;

   public ResumeListContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored and the sign bit of label is set. The saved row, iterator
      // and savedRepository are untouched before setPrimaryResume is re-entered.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.setPrimaryResume(null, null, this);
   }
}
