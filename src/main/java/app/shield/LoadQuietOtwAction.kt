package app.shield

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * The user's Quiet OTW settings. If the read fails, default settings are returned.
 *
 * @param scope the coroutine scope the load runs in
 * @param viewModel the enclosing [ShieldViewModel], used to reach its members
 */
internal class LoadQuietOtwAction(private val scope: CoroutineScope, private val viewModel: ShieldViewModel) {
    suspend fun run(): Quiet = scope.runCatching {
        val rpc = viewModel.container.client()
        // A non-object reply reaches parseSettings as null. Only a thrown failure falls back to
        // Quiet().
        ShieldViewModel.parseSettings(viewModel, rpc.callRpc("my_quiet_otw", unauthed = true) as? JsonObject)
    }.getOrDefault(Quiet())
}
