/*
 * Links one owner's lifecycle to a shared registry, with start and stop forwarded as activate and
 * suspend calls. Cleanup on destroy runs entirely under the registry's lock, so the lookup,
 * suspension and map removals happen as one step for other users of that lock.
 */
package app.lifecycle2;

import registry.Registry;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Set;

/**
 * Passes the owner's start and stop on to the {@link Registry} and removes the
 * owner's entries from it when the owner is destroyed.
 */
public final class LifecycleRegistryObserver implements LifecycleObserver {

    public final LifecycleOwner owner;
    public final Registry registry;

    public LifecycleRegistryObserver(LifecycleOwner lifecycleOwner, Registry registry) {
        this.owner = lifecycleOwner;
        this.registry = registry;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner lifecycleOwner) {
        this.registry.activate(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.registry.suspend(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        synchronized (registry.lock) {
            LifecycleRegistryObserver observer = registry.findObserver(lifecycleOwner);
            // An owner with no observer in the registry has nothing to clean up.
            if (observer == null) {
                return;
            }
            registry.suspend(lifecycleOwner);
            // Each key recorded for the observer removes one entry, and afterwards the key set
            // itself is dropped.
            for (ApiException apiException : (Set<ApiException>) ((HashMap) registry.keysByObserver).get(observer)) {
                ((HashMap) registry.entries).remove(apiException);
            }
            ((HashMap) registry.keysByObserver).remove(observer);
            // Detaching from the found observer's owner stops further events reaching it.
            observer.owner.getLifecycle().removeObserver(observer);
        }
    }
}
