/*
 * Pairs a signal message with the peer manager that processes it.
 */
package app.meet

private data class ApplyEventCoroutine(
    val viewModel: PeerManager,
    val event: SignalMessage
) {
    protected suspend fun handleSignal() {
        viewModel.processSignal(event)
    }

}
