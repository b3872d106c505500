/*
 * Runs a connection step by having CallActions fetch its state.
 */
package app.meet

class ConnectJob(private val owner: CallActions) {
    suspend fun run() {
        owner.fetchState()
    }
}
