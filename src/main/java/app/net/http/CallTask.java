/*
 * Runs one queued HTTP call on the current thread and delivers the outcome to a callback: either
 * onResponse or onFailure, never both. Whatever happens, the dispatcher is told the task finished
 * and the thread's name is restored.
 */
package app.net.http;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import network.Callback;
import network.Response;

import app.analytics.ThrowableUtilsKt;

import platform.Logger;

public final class CallTask implements Runnable {
    public final DeleteFlags call;
    public final Callback callback;
    public volatile AtomicInteger attempts = new AtomicInteger(0);

    public CallTask(DeleteFlags deleteFlags, Callback responseCallback) {
        this.call = deleteFlags;
        this.callback = responseCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The thread is renamed after the call's redacted URL while it runs, and the outer finally
        // puts the old name back.
        String str = "OkHttp ".concat(this.call.request.url.redact());
        DeleteFlags deleteFlags = this.call;
        Thread threadCurrentThread = Thread.currentThread();
        String name = threadCurrentThread.getName();
        threadCurrentThread.setName(str);
        try {
            deleteFlags.timeout.enter();
            // Set once the response reached the callback; a later failure is then only logged.
            boolean signalledCallback = false;
            try {
                Response response = deleteFlags.getResponse();
                signalledCallback = true;
                this.callback.onResponse(deleteFlags, response);
            } catch (IOException e) {
                // An IOException after the callback got the response came from the callback
                // itself, so it is logged rather than reported as a call failure.
                if (signalledCallback) {
                    Logger logger = Logger.INSTANCE;
                    String str2 = "Callback failure for " + DeleteFlags.describe(deleteFlags);
                    logger.getClass();
                    Logger.log(str2, 4, e);
                } else {
                    this.callback.onFailure(deleteFlags, e);
                }
            } catch (Throwable th) {
                // Any other throwable cancels the call; if nothing reached the callback yet, it
                // receives an IOException carrying the cause, and the throwable is rethrown.
                deleteFlags.cancel();
                if (!signalledCallback) {
                    IOException iOException = new IOException("canceled due to " + th);
                    ThrowableUtilsKt.addSuppressedSafely(iOException, th);
                    this.callback.onFailure(deleteFlags, iOException);
                }
                throw th;
            } finally {
                deleteFlags.client.dispatcher.finished(this);
            }
        } finally {
            threadCurrentThread.setName(name);
        }
    }
}
