/*
 * Serializable per-country settings; module visibility and custom labels are read from the raw
 * JSON map by each feature's key.
 */
package com.fenlelix.onecareer.core.model

import app.feature.Feature
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Per-country settings; [modules] maps a module key to "hide" or to an object with a "label". */
@Serializable
data class CountryPack(
    val code: String = "GLOBAL",
    val name: String = "Global",
    val currency: String? = null,
    val dateFormat: String? = null,
    val weekStart: Int? = null,
    val modules: Map<String, JsonElement> = emptyMap(),
) {
    /**
     * Recomputed on each access; only primitives whose content is exactly "hide" count, so object
     * entries never hide.
     */
    val hidden: Set<String> get() = modules.filterValues { (it as? JsonPrimitive)?.contentOrNull == "hide" }.keys
    fun isHidden(module: Feature): Boolean = module.key in hidden
    /**
     * Null when the entry is absent, not an object, lacks a primitive label, or the label is
     * blank.
     */
    fun label(module: Feature): String? =
        ((modules[module.key] as? JsonObject)?.get("label") as? JsonPrimitive)?.contentOrNull?.takeIf { !it.isNullOrBlank() }

    companion object { @JvmField val GLOBAL = CountryPack() }
}
