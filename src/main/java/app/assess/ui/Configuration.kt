package app.assess.ui

import app.http.plugins.ClientPluginBlock
import app.http.plugins.ClientPluginBuilder

/// Bundles the configuration factory, the setup block and the name into a plugin.
fun <Config : Any> createPlugin(
    createConfiguration: () -> Config,
    body: ClientPluginBuilder<Config>.() -> Unit,
    name: String,
): ClientPluginBlock<Config> = ClientPluginBlock(createConfiguration, body, name)
