package app.tortevan

import app.data.remote.AppContainer

/** Loads the user's saved scenarios when enabled; failures are ignored. */
class ScenarioLoader(private val client: AppContainer, private val owner: TorteVanViewModel) {
    suspend operator fun invoke() {
        // runCatching catches any thrown failure, so loading never throws to the caller.
        runCatching {
            if (client.preferences.isEnabled()) {
                client.timer.fetchAndStore("path_scenarios", null, owner.columns, ScenariosQuery(client, owner)::invoke)
            }
        }
    }
}
