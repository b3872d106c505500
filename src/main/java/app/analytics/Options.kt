package app.analytics

import app.analytics.Options
import app.options.OptionsBuilder

/** Builds [Options] from [changeOptions], always with [OptionsBuilder.enabled] set. */
fun buildOptions(changeOptions: OptionsBuilder.() -> Unit): Options {
    val listOptionsBuilder = OptionsBuilder()
    listOptionsBuilder.changeOptions()
    listOptionsBuilder.enabled = true
    return Options(listOptionsBuilder)
}
