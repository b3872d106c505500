package app.http

import app.help.content.o_2

/**
 * Call that wraps the request and response of [call], taking the response body from
 * [bodySupplier] and using [responseHeaders] as the response headers.
 */
class CallWithHeaders(
    client: S6.e_2,
    bodySupplier: Q7.a_2,
    call: T6.c_2,
    responseHeaders: o_2,
) : T6.c_2(client) {

    init {
        // The request comes from call. The response keeps call.e() but swaps in a new body and
        // headers.
        M = T6.g_2(this, call.d())
        N = DelegatingHttpResponse(this, bodySupplier, call.e(), responseHeaders)
    }
}
