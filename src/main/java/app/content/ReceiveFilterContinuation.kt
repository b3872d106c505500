/*
 * Passes an outgoing request and its body, together with the held items and filters, to
 * NotificationRepository.convertRequest and returns the result.
 */
package app.content

internal class ReceiveFilterContinuation(
    private val converterRef: Z6.b_2,
    private val items: ArrayList<Any?>,
    private val filters: Set<Any?>,
) : suspend (Z6.h_2, f7.c_2, Any, u7.a_2) -> Any? {
    override suspend fun invoke(scope: Z6.h_2, request: f7.c_2, body: Any, bodyType: u7.a_2): Any? {
        return NotificationRepository.convertRequest(items, filters, request, body)
    }
}
