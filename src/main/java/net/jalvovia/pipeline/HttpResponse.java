/*
 * Acts as the base for a response. Subclasses supply six abstract accessors, and toString is
 * final, so every subclass prints the same bracketed form.
 */
package net.jalvovia.pipeline;

import io.ktor.utils.io.n_2;

import app.help.content.u_2;

import app.help.content.x_2;

import app.help.content.y_2;

import k9.A_2;

import alumni.ui2.i5_2;

/**
 * An HTTP response.
 */
public abstract class HttpResponse implements u_2, A_2 {

    public abstract T6.c_2 a();

    public abstract n_2 c();

    public abstract r7.d_2 d();

    public abstract r7.d_2 e();

    public abstract y_2 f();

    public abstract x_2 g();

    @Override
    public final String toString() {
        // Produces "HttpResponse[" + i5_2.c(this).C() + ", " + f() + "]", so each toString call
        // invokes both f() and i5_2.c on this object.
        StringBuilder append = new StringBuilder()
            .append(
                "HttpResponse["
            );
        append.append(
            i5_2.c(this).C()
        );
        return append
            .append(
                ", "
            )
            .append(
                f()
            )
            .append(
                "]"
            )
            .toString();
    }
}
