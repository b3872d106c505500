/*
 * Checks the call's flags under its lock, gets a codec from its exchange finder, records a new
 * exchange on the call, then proceeds along a chain copy carrying that exchange.
 */
package P9

import L9.q_2
import L9.t_2
import L9.v_2
import L9.y_2

import java.io.IOException

object a_2 : q_2 {

    override fun a(chain: Q9.f_2): y_2 {

        val call = chain.g as i_2

        // Any failed check throws IllegalStateException.
        synchronized(call) {

            check(call.Y) {
                "released"
            }
            check(!call.X) {
                "Check failed."
            }
            check(!call.W) {
                "Check failed."
            }
        }

        val exchangeFinder: e_2 = call.S!!

        val client: t_2 = call.s

        val codec: Q9.d_2

        // The last argument is true for any method but GET.
        codec = try {
            exchangeFinder.a(
                chain.c,
                chain.d,
                chain.e,
                client.Q,
                (chain.i as v_2).b != "GET"
            ).j(client, chain)
        } catch (connectionException: o_2) {
            // Failures are reported to the finder before rethrowing, with plain IOExceptions
            // wrapped in o_2.
            exchangeFinder.c(connectionException.M)
            throw connectionException
        } catch (ioException: IOException) {
            exchangeFinder.c(ioException)
            throw o_2(ioException)
        }

        val exchange = d_2()
        exchange.b = call
        exchange.c = exchangeFinder
        exchange.d = codec
        exchange.e = codec.h()
        call.V = exchange
        call.a0 = exchange

        synchronized(call) {
            call.W = true
            call.X = true
        }

        // Cancellation is checked only once the exchange is attached and the flags are set.
        if (call.Z) {
            throw IOException("Canceled")
        }

        // Continue on a copy of the chain that carries the new exchange
        val response: y_2 = Q9.f_2.a(chain, 0, exchange, null, 61).f(chain.i as v_2)
        return response
    }
}
