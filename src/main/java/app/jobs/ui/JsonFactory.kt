package app.jobs.ui

import app.assess.ui.TypeProvider
import app.resolve.NoType
import app.resolve.Optional
import app.resolve.ResolvedType
import app.resolve.TypeGroup
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonFactory {
    /**
     * Starts from Json.Default settings, then applies the builder.
     */
    fun createJson(builderAction: JsonBuilder.() -> Unit): Json =
        Json(Json.Default, builderAction)

    /** No type, the single type, or a group of them; more than one is wrapped in [Optional]. */
    fun buildDescriptor(
        message: String,
        types: Collection<TypeProvider>,
    ): ResolvedType {
        // Sorted before use, so a group keeps priority order.
        val resolved = types.map { it.resolve() }.prioritySort()
        val result = when (resolved.size) {
            0 -> NoType
            1 -> resolved[0]
            else -> TypeGroup(message, resolved.toTypedArray())
        }
        // Only groups of two or more become Optional; NoType and a single type pass through.
        return if (resolved.size <= 1) result else Optional(result)
    }
}
