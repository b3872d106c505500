/*
 * Packs many kinds of teardown into one Disposable, so an effect can hand back a single object
 * whose dispose undoes what it set up. The kind code picks which branch runs, and target and
 * argument are cast to the types that branch expects. A mismatched pair therefore fails with a
 * ClassCastException only at dispose time. Branches that can meet a null target or missing value
 * check for it and then do nothing. Three branches catch Throwable and wrap it through
 * ResultKt.createFailure, discarding the result, so teardown never throws from those calls.
 */
package app.camera;

import app.runtime.Disposable;
import app.runtime.DisposableEffectScope;
import app.runtime.MutableState;
import app.runtime.ReadableState;

import app.registry.Callback;
import app.registry.Handle;
import app.registry.Holder;
import app.registry.Key;
import app.registry.Provider2;
import app.registry.Registry;

import app.attach.ViewAttachTracker;

import app.cleanup.CleanupRegistry;

import app.nav.NavBackStackEntry2;
import app.nav.Observer;

import app.navigation.DestinationType;
import app.navigation.ObserverTarget;

import app.contacts.ActivityConsumer;
import app.contacts.EventReceiver;
import app.contacts.ExternalDisplayListener;

import app.coroutines.FaceDetectorLifecycle;

import app.detection.ClosableDetector;

import app.analytics.ResultKt;

import viewparent.ViewAttachHelper;
import viewparent.ViewCompatStore;

import ui.clip.ContextCallbacks;
import ui.clip.ContextCallbacks2;

import app.display.DisplayListener;
import app.display.DisplayState;
import app.display.DisplayStateCopy;

import app.host.HostActivity;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public final class DisposableAction implements Disposable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The general constructor. The kind must be paired with the target and argument types its
     * branch in dispose casts to.
     */
    public DisposableAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Same as the general constructor, with a different parameter order. The effect scope is
     * accepted but not stored.
     */
    public DisposableAction(Object target, DisposableEffectScope disposableEffectScope, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixed to kind 4, so dispose unregisters the receiver from this context. The effect scope is
     * not stored.
     */
    public DisposableAction(DisposableEffectScope disposableEffectScope, Context context, EventReceiver receiver) {
        this.kind = 4;
        this.target = context;
        this.argument = receiver;
    }

    @Override
    public final void dispose() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ExecutorService) target).shutdown();
                FaceDetectorLifecycle faceDetectorLifecycle = (FaceDetectorLifecycle) argument;
                if (faceDetectorLifecycle != null) {
                    ((ClosableDetector) faceDetectorLifecycle).close();
                    return;
                }
                return;
            case 1:
                ((NavBackStackEntry2) target).observers.remove((ObserverTarget) argument);
                return;
            case 2:
                // Each entry in the list currently held by the state is removed from the
                // destination's state. The state must hold a List at this point, or the cast
                // fails.
                for (NavBackStackEntry2 entry : (List<NavBackStackEntry2>) ((ReadableState) target).getValue()) {
                    ((DestinationType) argument).state().remove(entry);
                }
                return;
            case 3:
                DisplayManager displayManager = (DisplayManager) target;
                if (displayManager != null) {
                    displayManager.unregisterDisplayListener((ExternalDisplayListener) argument);
                    return;
                }
                return;
            case 4:
                // Context.unregisterReceiver throws if the receiver is not registered. The catch
                // turns a second dispose, or one before registration, into a no-op.
                try {
                    ((Context) target).unregisterReceiver((EventReceiver) argument);
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            case 5:
                ((Provider2) target).owner.unregister((Callback) argument);
                return;
            case 6:
                ((Registry) target).children.remove((Registry) argument);
                return;
            case 7:
                Registry registry = (Registry) target;
                // Only the handle currently stored in the holder is looked up. If the holder is
                // empty, no key is removed.
                Handle handle = (Handle) ((Holder) argument).current.getValue();
                if (handle != null) {
                    Key key = handle.key;
                    registry.keys.remove(key);
                    return;
                }
                return;
            case 8:
                ((Registry) target).keys.remove((Key) argument);
                return;
            case 9:
                MediaRecorder mediaRecorder = (MediaRecorder) ((MutableState) target).getValue();
                if (mediaRecorder != null) {
                    // MediaRecorder.stop can throw, for example when no data was recorded yet.
                    // Catching here lets release still free the recorder, after which the output
                    // file recorded so far is deleted.
                    try {
                        mediaRecorder.stop();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    mediaRecorder.release();
                }
                File file = (File) ((MutableState) argument).getValue();
                if (file != null) {
                    file.delete();
                    return;
                }
                return;
            case 10:
                ViewAttachTracker viewAttachTracker = (ViewAttachTracker) target;
                // Reference count of attached users. Only the dispose that takes it from 1 to 0
                // clears the view's handler and delegate and detaches the listener. Going from 2
                // to 1 just stores the lower count.
                int count = viewAttachTracker.attachCount - 1;
                viewAttachTracker.attachCount = count;
                if (count == 0) {
                    WeakHashMap viewMap = ViewCompatStore.viewMap;
                    View view = (View) argument;
                    ViewAttachHelper.setHandler(view, null);
                    ViewCompatStore.setDelegate(view, null);
                    view.removeOnAttachStateChangeListener(viewAttachTracker.attachListener);
                    return;
                }
                return;
            case 11:
                ((CleanupRegistry) target).items.add(argument);
                return;
            case 12:
                Window window = (Window) target;
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    Float brightness = (Float) argument;
                    // A null stored brightness restores -1.0f, which WindowManager.LayoutParams
                    // treats as no override, so the system brightness applies again. setAttributes
                    // is required for the change to take effect.
                    attributes.screenBrightness = brightness != null ? brightness.floatValue() : -1.0f;
                    window.setAttributes(attributes);
                    return;
                }
                return;
            case 13:
                MutableState displayStateHolder = (MutableState) target;
                DisplayState displayState = (DisplayState) displayStateHolder.getValue();
                if (displayState != null) {
                    // The listener receives a copy rather than the held object. The holder is then
                    // cleared, so a second dispose finds null and does nothing.
                    DisplayStateCopy copy = new DisplayStateCopy(displayState);
                    DisplayListener displayListener = (DisplayListener) argument;
                    if (displayListener != null) {
                        displayListener.onChanged(copy);
                    }
                    displayStateHolder.setValue((Object) null);
                    return;
                }
                return;
            case 14:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((ContextCallbacks) argument);
                return;
            case 15:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((ContextCallbacks2) argument);
                return;
            case 16:
                ((androidx.lifecycle.w_2) target).h().b((Observer) argument);
                return;
            case 17:
                SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) target;
                // The sink is removed only when a renderer was given. Any error from removeSink is
                // wrapped and dropped.
                if (surfaceViewRenderer != null) {
                    try {
                        ((VideoTrack) argument).removeSink(surfaceViewRenderer);
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                }
                return;
            default:
                // Every kind not matched above, including negative values and values over 17,
                // lands here, and target is treated as a HostActivity.
                HostActivity hostActivity = (HostActivity) target;
                if (hostActivity != null) {
                    hostActivity.removeListener((ActivityConsumer) argument);
                    return;
                }
                return;
        }
    }
}
