/*
 * Passes the path and the handler, wrapped in L2.s_2 with true, to the receiver's a.
 */
package alumni.ui2

internal fun c.D_2.registerRoute(path: c.o_2, handler: Function1<*, *>) {
    a(path, L2.s_2(handler, true))
}
