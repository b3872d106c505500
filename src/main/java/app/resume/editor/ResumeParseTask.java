/*
 * Coroutine body that renders a stored resume row's parsed content with its template code and
 * returns the rendered value, or null. create stores the launch scope in L$0 and copies the
 * captured row. invoke creates the instance and runs it at once, and invokeSuspend completes in
 * one pass.
 */
package app.resume.editor;

import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResumeParseTask extends SuspendLambda implements Function2 {
   public Object L$0;
   public final ResumeRow $existing;

   public ResumeParseTask(ResumeRow existing, Continuation completion) {
      super(2, completion);
      this.$existing = existing;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ResumeParseTask task = new ResumeParseTask(this.$existing, completion);
      task.L$0 = value;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResumeParseTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.L$0;
      ResumeRow existing = this.$existing;

      // A failed render yields null instead of throwing.
      Object rendered;
      try {
         // Both the parsed content and the template code are read inside the try. Any Throwable
         // raised there is wrapped by createFailure as a Result.Failure, which the return check
         // turns into null.
         rendered = ResumePdfRenderer.renderPdf(existing.getParsed(), existing.getTemplateCode());
      } catch (Throwable error) {
         rendered = ResultKt.createFailure(error);
      }

      // On success the renderer's own result is returned as is, not wrapped in a Result.
      return rendered instanceof Result.Failure ? null : rendered;
   }
}
