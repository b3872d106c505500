/*
 * Coroutine body that fills a job-description text state from a stored resume row, but only while
 * that state is still unset. create copies the captured row and state into a new instance for each
 * launch. invoke builds that instance and runs invokeSuspend at once, and the body completes
 * without suspending.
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

public final class ResumeJobDescriptionSync extends SuspendLambda implements Function2 {
   public final ResumeRow $existing;
   public final MutableState<String> $jobDescriptionText;

   public ResumeJobDescriptionSync(ResumeRow existing, MutableState jobDescriptionText, Continuation completion) {
      super(2, completion);
      this.$existing = existing;
      this.$jobDescriptionText = jobDescriptionText;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ResumeJobDescriptionSync(this.$existing, this.$jobDescriptionText, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResumeJobDescriptionSync)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState<String> jobDescriptionText = this.$jobDescriptionText;
      // Only null counts as unset. An empty string already counts as set, so a later run leaves it
      // alone.
      if ((String)jobDescriptionText.getValue() == null) {
         ResumeRow existing = this.$existing;
         if (existing != null) {
            String jobDescription = existing.getJobDescription();
            // A row with no job description writes "" rather than null. Because "" is not null,
            // later runs will not refill the state.
            jobDescriptionText.setValue(jobDescription == null ? "" : jobDescription);
         }
      }

      return Unit.INSTANCE;
   }
}
