/*
 * Coroutine body that passes the current value of a TourStep2 holder to a refresh callback, once
 * per launch. create copies both captured references into a new instance, invoke creates and runs
 * it at once, and the body finishes without suspending.
 */
package app.tour;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TourPrefetchJob extends SuspendLambda implements Function2 {
   public final TourStep2 $data;
   public final Function1 $refreshData;

   public TourPrefetchJob(TourStep2 data, Function1 refreshData, Continuation completion) {
      super(2, completion);
      this.$data = data;
      this.$refreshData = refreshData;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TourPrefetchJob(this.$data, this.$refreshData, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TourPrefetchJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The value is read once into a local, so the callback receives that same object. A null
      // value skips the callback, and the body still returns Unit.
      Object value = this.$data.value;
      if (value != null) {
         this.$refreshData.invoke(value);
      }

      return Unit.INSTANCE;
   }
}
