/*
 * A coroutine body that fills an empty id state from the first participant. If the MutableState
 * holds null, it takes the first JSON element of the participants list and stores that element's
 * "id" string, or null when there is no first element. The body runs to completion without
 * suspending, and invoke builds a fresh copy for each run.
 */
package app.interview;

import app.runtime.MutableState;

import app.core.Unit;

import app.collections.ListUtils2;

import app.coroutines.Continuation;

import app.coroutine.result.CoroutineSingletons;

import app.continuations.SuspendLambda;

import app.data.RowKeys;

import app.functional.Function2;

import app.jobs.CoroutineScope;

import app.analytics.ResultKt;

import kotlinx.serialization.json.c_2;

import java.util.List;

public final class LoadIdEffect extends SuspendLambda implements Function2 {
    public final List $participants;
    public final MutableState $state;

    public LoadIdEffect(List list, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$participants = list;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured list and state into a new instance bound to the given continuation,
        // so each run has its own frame.
        return new LoadIdEffect(this.$participants, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadIdEffect loadIdEffect = (LoadIdEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; the body never returns the suspension marker,
        // so Unit is returned directly.
        loadIdEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any state is touched.
        ResultKt.throwIfFailure(obj);
        RowKeys rowKeys = InterviewNotesKt.noteFields;
        MutableState mutableState = this.$state;
        // Only an unset id is filled, so an id already present is kept on later runs.
        if ((String) mutableState.getValue() == null) {
            c_2 jsonElement = (c_2) ListUtils2.first(this.$participants);
            // The null check covers a missing first element, leaving the id null instead of
            // reading from nothing.
            mutableState.setValue(jsonElement != null ? InterviewNotesKt.jsonString("id", jsonElement) : null);
        }
        return Unit.INSTANCE;
    }
}
