package app.routing

import app.http.plugins.HttpPlugin
import app.screens.LambdaCallback
import app.screens.ScreenActions

/**
 * Collects the plugins to install and the configuration blocks registered for each of them.
 */
class PluginRegistry {

    val configureBlocks = mutableMapOf<Any, (Any) -> Unit>()

    var autoInstall: Boolean = true
    var strictMode: Boolean = true

    val pluginInstances = mutableMapOf<Any, (Any) -> Any>()
    val extraEntries = mutableMapOf<Any, Any>()
    val identityMapper = RouteMapper(1)


    fun <C : Any, TPlugin : Any> installPlugin(plugin: HttpPlugin<C, TPlugin>, configureBlock: C.() -> Unit) {
        // Chains the new block after any block registered earlier for the same plugin
        val previousConfigureBlocks = configureBlocks[plugin.key] as (C.() -> Unit)?
        configureBlocks[plugin.key] = ScreenActions(previousConfigureBlocks, 6, configureBlock)

        // Only the first call for a key creates the instance factory. Later calls only add
        // configuration, so the factory keeps the first plugin object.
        if (pluginInstances.containsKey(plugin.key)) return
        pluginInstances[plugin.key] = (LambdaCallback(9, plugin))
    }
}
