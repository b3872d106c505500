/*
 * Contract that takes a request, a response and a content length. It has methods that may throw
 * IOException and a cancel hook.
 */
package Ha;

import Ca.w_2;
import Ca.y_2;
import Ca.z;

import Ga.l_2;

import Qa.H_2;
import Qa.J_2;

import java.io.IOException;

public interface d_2 {
    void a();

    void b();

    J_2 c(z response);

    void cancel();

    long d(z response);

    y_2 e(boolean expectContinue) throws IOException;

    void f(w_2 request) throws IOException;

    H_2 g(w_2 request, long contentLength);

    l_2 h();
}
