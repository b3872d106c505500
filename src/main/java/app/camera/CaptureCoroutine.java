/*
 * Runs one capture-guidance step as a coroutine body that finishes without suspending. The body
 * publishes the step's instruction and a progress fraction to shared Compose state. If the step
 * asks for capture, it then starts recording through CaptureScreens.startCapture. Most fields (the
 * other states, the preview view, buffer, executor, scope and callbacks) are held only to be
 * handed on to startCapture. invoke builds a fresh copy through create and runs it at once, and
 * every copy shares the same AtomicBoolean, so a flag set by one step is seen by all later steps.
 */
package app.camera;

import app.runtime.MutableState;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.CaptureScreens;
import app.analytics.ResultKt;

import app.coroutine.result.CoroutineSingletons;

import app.functional.Function1;
import app.functional.Function2;

import app.async.Continuation;

import app.suspend.SuspendLambda;

import app.coroutine.CoroutineScope;

import app.lang.Unit;

public final class CaptureCoroutine extends SuspendLambda implements Function2 {
    public final Step config;
    public final AtomicBoolean started;
    public final MutableState resultState;
    public final MutableState progressState;
    public final MutableState cameraState;
    public final View preview;
    public final ShapeBuffer shapeBuffer;
    public final ExecutorService executor;
    public final MutableState recordingState;
    public final CoroutineScope scope;
    public final Function1 onDone;
    public final CaptureMode context;
    public final CameraController resultHandler;
    public final MutableState timerState;
    public final MutableState errorState;

    /**
     * The arity 2 given to SuspendLambda matches the two-argument invoke: a scope and a
     * continuation.
     */
    public CaptureCoroutine(Step step, AtomicBoolean atomicBoolean, MutableState resultState, MutableState progressState, MutableState cameraState, View view, ShapeBuffer shapeBuffer, ExecutorService executorService, MutableState recordingState, CoroutineScope coroutineScope, Function1 onDone, CaptureMode captureMode, CameraController cameraController, MutableState timerState, MutableState errorState, Continuation continuation) {
        super(2, continuation);
        this.config = step;
        this.started = atomicBoolean;
        this.resultState = resultState;
        this.progressState = progressState;
        this.cameraState = cameraState;
        this.preview = view;
        this.shapeBuffer = shapeBuffer;
        this.executor = executorService;
        this.recordingState = recordingState;
        this.scope = coroutineScope;
        this.onDone = onDone;
        this.context = captureMode;
        this.resultHandler = cameraController;
        this.timerState = timerState;
        this.errorState = errorState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance holds the same references as this one, including the same AtomicBoolean
        // and state holders. It differs only in the continuation, and the first argument is
        // ignored.
        return new CaptureCoroutine(this.config, this.started, this.resultState, this.progressState, this.cameraState, this.preview, this.shapeBuffer, this.executor, this.recordingState, this.scope, this.onDone, this.context, this.resultHandler, this.timerState, this.errorState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // The scope is cast only to check its type. The work runs synchronously inside
        // invokeSuspend, and its Unit result is returned as the call's result.
        return ((CaptureCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any state is
        // written.
        ResultKt.throwOnFailure(obj);
        this.resultState.setValue(this.config.instruction);
        // Progress reaches its cap at ten stable frames: 4 frames gives 0.4, and 10 or 25 frames
        // give 1.0. The float cast keeps the division fractional, so 3 frames gives 0.3 rather
        // than 0.
        this.progressState.setValue(Math.min(1.0F, (float) this.config.stableFrames / 10));
        // Capture starts only once, on the first step that asks for it
        if (this.config.capture && this.started.compareAndSet(false, true)) {
            // The && order means a step without capture never touches the flag. Once compareAndSet
            // succeeds the flag stays true, so later steps sharing it skip this call.
            CaptureScreens.startCapture(this.cameraState, this.preview, this.shapeBuffer, this.executor, this.recordingState, this.scope, this.onDone, this.context, this.resultHandler, this.timerState, this.errorState, this.resultState, true);
        }
        return Unit.INSTANCE;
    }
}
