/*
 * Coroutine body that overwrites a draft state with a resume row's parsed content. It does so only
 * when local syncing is off, a row is present and the draft already holds a value. create copies
 * the captured row and both states into a new instance, invoke creates and runs it at once, and
 * the body never suspends.
 */
package app.resume.editor;

import androidx.compose.runtime.MutableState;

import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResumeSummarySync extends SuspendLambda implements Function2 {
   public final MutableState<ResumeContent> $draft;
   public final MutableState<Boolean> $shouldSyncLocal;
   public final ResumeRow $resume;

   public ResumeSummarySync(ResumeRow resume, MutableState shouldSyncLocal, MutableState draft, Continuation completion) {
      super(2, completion);
      this.$resume = resume;
      this.$shouldSyncLocal = shouldSyncLocal;
      this.$draft = draft;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MutableState shouldSyncLocal = this.$shouldSyncLocal;
      MutableState draft = this.$draft;
      return new ResumeSummarySync(this.$resume, shouldSyncLocal, draft, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResumeSummarySync)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Example: with shouldSyncLocal false, a row present and a non-null draft, the draft becomes
      // row.getParsed(). If shouldSyncLocal is true, the row is null or the draft is still null,
      // nothing changes.
      if (!(Boolean)this.$shouldSyncLocal.getValue()) {
         ResumeRow resume = this.$resume;
         if (resume != null) {
            MutableState<ResumeContent> draft = this.$draft;
            if ((ResumeContent)draft.getValue() != null) {
               draft.setValue(resume.getParsed());
            }
         }
      }

      return Unit.INSTANCE;
   }
}
