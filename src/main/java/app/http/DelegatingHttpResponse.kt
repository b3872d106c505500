package app.http

import io.ktor.utils.io.n_2
import app.help.content.o_2

/**
 * Response that forwards to [delegate], except for the owning call, the body and the headers.
 */
class DelegatingHttpResponse(
    private val owner: CallWithHeaders,
    private val bodySupplier: Q7.a_2,
    private val delegate: g7.b_2,
    override val headers: o_2,
) : g7.b_2() {

    /**
     * The context is read once from delegate, at construction.
     */
    private val context: F7.h_2 = delegate.b()

    override fun a(): T6.c_2 = owner

    override fun b(): F7.h_2 = context

    /**
     * Each call runs bodySupplier.e() again; the cast fails unless it returns n_2.
     */
    override fun c(): n_2 = bodySupplier.e() as n_2

    override fun d(): r7.d_2 = delegate.d()

    override fun e(): r7.d_2 = delegate.e()

    override fun f(): j7.y_2 = delegate.f()

    override fun g(): j7.x_2 = delegate.g()
}
