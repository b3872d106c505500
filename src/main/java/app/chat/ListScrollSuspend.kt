/*
 * Wraps one call to listState.b() as a suspending function.
 */
package app.chat

import w0.C4_2

class ListScrollSuspend(
    private val listState: C4_2
) : suspend () -> Unit {
    override suspend fun invoke() {
        listState.b()
    }
}
