package app.route;

import app.icons.MeetingIcon;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

/**
 * Resource that is closed when its lifecycle owner is destroyed.
 */
public interface ScopedCloseable extends Closeable, LifecycleObserver, MeetingIcon {
    /**
     * Narrows Closeable.close to throw no IOException, and runs on ON_DESTROY once this is
     * registered as an observer.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
