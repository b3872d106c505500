/*
 * Wraps one write request to a remote interface and routes its outcome to a w4.g_2 callback. The
 * constructor rejects an invalid combination of code and options; a and b report options.b and the
 * feature array options.a; e makes the remote call. c and d turn a failed status or a runtime
 * exception into a failure on the callback, and f records the callback in the notifier's map
 * before registering a k3.s_2 update on callback.a.
 */
package app.remote.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureWriteCall extends Z3.o_2 {
    public final w4.g_2 callback;
    public final Z3.i_2 options;
    public final o4.s_2 completionSource;

    public FeatureWriteCall(int requestCode, Z3.i_2 options, w4.g_2 callback, o4.s_2 completionSource) {
        super(requestCode);
        this.callback = callback;
        this.options = options;
        this.completionSource = completionSource;

        // Request code 2 with options.b set is refused at construction, so such a call never
        // reaches e.
        if (requestCode == 2 && options.b) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean a(Z3.l_2 request) {
        return options.b;
    }

    @Override
    public final X3.c_2[] b(Z3.l_2 request) {
        return options.a;
    }

    @Override
    public final void c(Status status) {
        // A status that carries a resolution becomes a resolvable failure.
        Y3.d_2 exception = status.N != null ? new Y3.k_2(status) : new Y3.d_2(status);

        callback.c(exception);
    }

    @Override
    public final void d(RuntimeException exception) {
        callback.c(exception);
    }

    @Override
    public final void e(Z3.l_2 request) throws DeadObjectException {
        try {
            ((Z3.h_2) ((Z3.i_2) options.d).d).u(request.e, callback);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            // Other remote failures become a Status through Z3.o_2.g and go through c, so a status
            // carrying a resolution still produces Y3.k_2.
            c(Z3.o_2.g(e2));
        } catch (RuntimeException e3) {
            callback.c(e3);
        }
    }

    @Override
    public final void f(o0.s_2 remoteNotifier, boolean hasListener) {
        Map map = (Map) remoteNotifier.N;
        // hasListener is stored in the map under this callback before the k3.s_2 update is
        // registered on callback.a.
        map.put(callback, hasListener);
        k3.s_2 update = new k3.s_2(remoteNotifier, 10, callback);

        callback.a.a(update);
    }
}
