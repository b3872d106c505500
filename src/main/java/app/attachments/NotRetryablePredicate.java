/*
 * Checks an AuthState inside a suspend lambda of arity 2. Each invoke creates a new predicate that
 * stores the state in value and evaluates it immediately, returning true for every state except
 * AuthLoading. No suspension happens, so the result is a plain Boolean.
 */
package app.attachments;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.analytics.ResultChecks;
import app.account2.AuthLoading;
import app.account2.AuthState;

// True for any auth state other than loading.
public final class NotRetryablePredicate extends SuspendLambda implements Function2 {
   public Object value;

   public NotRetryablePredicate(int arity, Continuation completion) {
      super(arity, completion);
   }

   /**
    * A fresh instance per call keeps each checked state separate from the others.
    */
   public final Continuation create(Object value, Continuation completion) {
      NotRetryablePredicate predicate = new NotRetryablePredicate(2, completion);
      predicate.value = value;
      return predicate;
   }

   /**
    * A non-AuthState argument throws ClassCastException here, before any check is made.
    */
   public final Object invoke(Object state, Object completion) {
      return ((NotRetryablePredicate)this.create((AuthState)state, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultChecks.throwIfFailure(result);
      boolean notLoading;
      if (!((AuthState)this.value instanceof AuthLoading)) {
         notLoading = true;
      } else {
         notLoading = false;
      }

      return notLoading;
   }
}
