/*
 * Builds kotlinx.serialization serializers for lists of values and for nullable values.
 */
package app.analytics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

fun listSerializer(elementSerializer: KSerializer<Any>): KSerializer<List<Any>> {
    return ListSerializer(elementSerializer)
}

@Suppress("UNCHECKED_CAST")
fun KSerializer<Any>.nullableSerializer(): KSerializer<Any?> {
    // Wraps only when the descriptor is not already nullable, so a serializer is never wrapped
    // twice.
    return if (!descriptor.isNullable) this.nullable else this as KSerializer<Any?>
}
