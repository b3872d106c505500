/*
 * Handles a release request with request code 4. e removes the session stored under the null key
 * in request.i and completes the callback's task with FALSE. Failures in that step reach the
 * callback through c or d. a always reports false, b returns null, and f does nothing.
 */
package app.remote.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ReleaseCall extends Z3.o_2 {
    public final w4.g_2 callback;

    public ReleaseCall(Z3.f_2 releaseRequest, w4.g_2 callback) {
        super(4);
        this.callback = callback;
    }

    @Override
    public final boolean a(Z3.l_2 request) {
        Z3.s_2 session = (Z3.s_2) request.i.get(null);
        return false;
    }

    @Override
    public final X3.c_2[] b(Z3.l_2 request) {
        Z3.s_2 session = (Z3.s_2) request.i.get(null);
        return null;
    }

    @Override
    public final void c(Status status) {
        Y3.d_2 exception = new Y3.d_2(status);

        callback.c(exception);
    }

    @Override
    public final void d(RuntimeException exception) {
        callback.c(exception);
    }

    @Override
    public final void e(Z3.l_2 request) throws DeadObjectException {
        try {
            releaseSession(request);
        } catch (DeadObjectException e) {
            Status status = Z3.o_2.g(e);
            c(status);

            throw e;
        } catch (RemoteException e2) {
            Status status2 = Z3.o_2.g(e2);
            c(status2);
        } catch (RuntimeException e3) {
            callback.c(e3);
        }
    }

    @Override
    public final void f(o0.s_2 remoteNotifier, boolean hasListener) {
    }

    public final void releaseSession(Z3.l_2 request) throws RemoteException {
        Z3.s_2 session = (Z3.s_2) request.i.remove(null);

        Boolean success = Boolean.FALSE;
        // Completes through callback.a.l with FALSE, whether or not a session was stored under the
        // null key.
        callback.a.l(success);
    }
}
