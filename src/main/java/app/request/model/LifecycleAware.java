/*
 * Lifecycle hooks for a request, all optional: by default awaitLifecycle returns Unit at once, and
 * start and stop do nothing.
 */
package app.request.model;

import app.core.Unit;

import app.options.RequestContinuation;

public interface LifecycleAware {
    default Object awaitLifecycle(RequestContinuation continuation) {
        return Unit.INSTANCE;
    }

    default void stop() {}

    default void start() {}
}
