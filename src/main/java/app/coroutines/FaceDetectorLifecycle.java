/*
 * Once registered as a lifecycle observer, an implementation has close called on ON_DESTROY, so it
 * is released along with its owner.
 */
package app.coroutines;

import Y3.MeetingIcon;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface FaceDetectorLifecycle extends Closeable, LifecycleObserver, MeetingIcon {
   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   void close();
}
