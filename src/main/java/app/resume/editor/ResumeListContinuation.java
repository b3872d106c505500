package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeListContinuation extends ContinuationImpl {
   public ResumeRow L$0;
   public Object L$1;
   public Iterator L$2;
   public int label;
   public ResumeRepository L$3;
   public final ResumeRepository this$0;

   public ResumeListContinuation(ResumeRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored in L$1 and the sign bit of label is set. The other L$ fields are
      // untouched before setPrimaryResume is re-entered.
      this.L$1 = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setPrimaryResume(null, null, this);
   }
}
