/*
 * Continuation that records its outcome instead of running further code. resumeWith clears
 * coroutine and keeps the delivered result, and getContext always reports the empty context;
 * handle is not touched here.
 */
package app.util.coroutine;

import app.util.handle.CoroutineHandle;

import app.util.context.Continuation;

import app.util.context.CoroutineContext;

import app.util.context.EmptyCoroutineContext;

public final class ResumeCallback implements Continuation {
    public Object result;
    public Continuation<Object> coroutine;
    public CoroutineHandle handle;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.coroutine = null;
        this.result = result;
    }
}
