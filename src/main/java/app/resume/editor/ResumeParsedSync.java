/*
 * Coroutine body that copies the parsed content of a loaded resume row into a parsed-resume state,
 * but only while that state is empty. It reads the row through a LoadResult held in a second
 * state, so it uses whatever load result is current when the body runs. invoke creates a fresh
 * instance and runs it immediately, and nothing suspends.
 */
package app.resume.editor;

import androidx.compose.runtime.MutableState;

import continuation.LoadResult;

import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResumeParsedSync extends SuspendLambda implements Function2 {
   public final MutableState $existing;
   public final MutableState<ResumeContent> $parsedResume;

   public ResumeParsedSync(MutableState parsedResume, MutableState existing, Continuation completion) {
      super(2, completion);
      this.$parsedResume = parsedResume;
      this.$existing = existing;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MutableState existing = this.$existing;
      return new ResumeParsedSync(this.$parsedResume, existing, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResumeParsedSync)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState<ResumeContent> parsedResume = this.$parsedResume;
      if ((ResumeContent)parsedResume.getValue() == null) {
         // Each level may be null: there may be no LoadResult yet, or a LoadResult whose data is
         // null. In either case the parsed state stays null, so a later run can still fill it.
         LoadResult existing = (LoadResult)this.$existing.getValue();
         if (existing != null) {
            ResumeRow row = (ResumeRow)existing.data;
            if (row != null) {
               parsedResume.setValue(row.getParsed());
            }
         }
      }

      return Unit.INSTANCE;
   }
}
