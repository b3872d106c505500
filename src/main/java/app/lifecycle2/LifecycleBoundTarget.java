package app.lifecycle2;

import bound.LifecycleAware;

import store.ViewStore;

import holder.TargetHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds a {@link TargetHolder} to a {@link LifecycleOwner}: the target is attached
 * while the owner is started and detached when it stops, unless it was stopped by hand.
 */
public final class LifecycleBoundTarget implements LifecycleObserver, LifecycleAware {
    public final TargetHolder target;
    public final Object lock = new Object();
    public final LifecycleOwner owner;
    public boolean isStopped = false;

    public LifecycleBoundTarget(LifecycleOwner lifecycleOwner, TargetHolder target) {
        this.owner = lifecycleOwner;
        this.target = target;
        // Matches the owner's state at bind time, so a target bound to an already started owner is
        // attached at once.
        if (((LifecycleRegistry) owner.getLifecycle()).d.compareTo(Lifecycle.State.STARTED) >= 0) {
            target.attach();
        } else {
            target.detach();
        }

        owner.getLifecycle().addObserver(this);
    }
    @Override
    public final ViewStore getStore() {
        return target.store;
    }

    /**
     * @return the lifecycle owner this target is bound to.
     */
    public final LifecycleOwner getOwner() {
        synchronized (lock) {
            return owner;
        }
    }

    /**
     * @return an unmodifiable view of the target's entries.
     */
    public final List getSnapshot() {
        synchronized (lock) {
            return Collections.unmodifiableList(target.getTargets());
        }
    }

    public final void forceStop() {
        synchronized (lock) {
            // A second forceStop does nothing.
            if (isStopped) {
                return;
            }
            // onStop runs before isStopped is set. Setting the flag first would make onStop skip
            // the detach.
            onStop(owner);
            isStopped = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        synchronized (lock) {
            // Drops all of the target's entries when the owner is destroyed. No detach happens
            // here.
            target.removeTargets((ArrayList) target.getTargets());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner lifecycleOwner) {
        synchronized (lock) {
            // A target stopped by hand stays detached when the owner starts
            if (!isStopped) {
                target.attach();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner lifecycleOwner) {
        // Pause and resume take no lock and ignore isStopped.
        target.device.setActive(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner lifecycleOwner) {
        target.device.setActive(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner lifecycleOwner) {
        synchronized (lock) {
            // A target stopped by hand is already detached
            if (!isStopped) {
                target.detach();
            }
        }
    }

    public final void restart() {
        synchronized (lock) {
            // Only undoes forceStop. It does nothing when the target was not stopped by hand.
            if (!isStopped) {
                return;
            }
            // Cleared before onStart, which attaches only while isStopped is false. If the owner
            // is not started yet, the next ON_START attaches.
            isStopped = false;
            if (((LifecycleRegistry) owner.getLifecycle()).d.compareTo(Lifecycle.State.STARTED) >= 0) {
                onStart(owner);
            }
        }
    }

}
