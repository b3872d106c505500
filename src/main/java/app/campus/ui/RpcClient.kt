package app.campus.ui

import app.data.RpcError
import app.di.AppContainer
import io.github.jan.supabase.realtime.m

/**
 * Holds the AppContainer; the dispute and visibility actions reach profileRepository through
 * client.
 */
class RpcClient(val client: AppContainer) {
    // Runs the call; a failure is mapped to an error value, success returns null.
    suspend fun execute(block: suspend () -> Unit) =
        runCatching { block() }.let { result ->
            val error = result.exceptionOrNull()
            if (error != null) RpcError.m(error) else null
        }

}
