/*
 * Suspend lambda that, when run, calls DirectoryScreens.dismissHint with its captured states, data
 * source and scope, and finishes in one step without suspending.
 */
package app.reviews;

import A0.MutableState;

import alumni.ui2.DirectoryScreens;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

import B7.Unit;

import F7.Continuation;
import H7.SuspendLambda;

import k9.EffectScope;

import p9.c_2;

public final class LaunchContinuation extends SuspendLambda implements Function2 {
   public final c_2 scope;
   public final MutableState stateOne;
   public final TermDataSource data;
   public final MutableState stateTwo;

   public LaunchContinuation(c_2 scope, MutableState stateOne, TermDataSource data, MutableState stateTwo, Continuation continuation) {
      super(2, continuation);
      this.scope = scope;
      this.stateOne = stateOne;
      this.data = data;
      this.stateTwo = stateTwo;
   }

   /**
    * Builds a fresh instance bound to the given continuation and carries over all four captured
    * fields; the value argument is not stored.
    */
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new LaunchContinuation(this.scope, this.stateOne, this.data, this.stateTwo, continuation);
   }

   /**
    * Casts the arguments to EffectScope and Continuation, runs the new instance's invokeSuspend at
    * once with Unit, and returns Unit whatever that call returns.
    */
   @Override // app.functional.Function2
   public final Object invoke(Object scopeArg, Object continuationArg) {
      LaunchContinuation continuation = (LaunchContinuation)this.create((EffectScope)scopeArg, (Continuation)continuationArg);
      Unit unit = Unit.a;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.b(result);
      // The arguments go in the order stateOne, stateTwo, data, scope, which differs from the
      // constructor's order.
      DirectoryScreens.dismissHint(this.stateOne, this.stateTwo, this.data, this.scope);
      return Unit.a;
   }
}
