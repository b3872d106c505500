package app.shield

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the open Shield matter for this end user, if there is one. Any failure yields
 * `null`. Reuses the enclosing class's members through [viewModel].
 *
 * @param scope the coroutine scope the load runs in
 * @param viewModel the enclosing [ShieldViewModel], used to reach its members
 */
internal class LoadShieldAction(private val scope: CoroutineScope, private val viewModel: ShieldViewModel) {
    suspend fun run(): ShieldCase? = scope.runCatching {
        val rpc = viewModel.container.client()
        // The call and parseShield share one runCatching, so a parse error also yields null
        // instead of reaching the caller.
        ShieldViewModel.parseShield(viewModel, rpc.callRpc("my_shield", unauthed = true))
    }.getOrNull()
}
