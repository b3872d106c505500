package app.campaigns

import kotlinx.serialization.KSerializer

/**
 * Finds a serializer for a type: the caches first, then the class's own
 * serializer, one built from the type arguments' serializers, or a
 * polymorphic one for interfaces. A nullable type gets a nullable
 * serializer.
 */
fun findSerializer(module: I5.a_2, type: L8.y_2, strictArguments: Boolean): KSerializer<*>? {
    val clazz = ya.b0_2.h(type)
    val isNullable = type.g()
    // A projection whose b is null is rejected with IllegalArgumentException.
    val typeParameters = type.a().map { projection: L8.B_2 ->
        projection.b ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${projection.b}")
    }
    val fromRegistry: KSerializer<*>? = if (typeParameters.isEmpty()) {
        if (ya.b0_2.g(clazz)) {
            I5.a_2.l(module, clazz)
        }
        if (!isNullable) ua.k_2.a.d(clazz) else ua.k_2.b.d(clazz)
    } else {
        // A cached entry that is a q8.n_2 counts as a miss, and lookup continues below.
        val cached = if (!isNullable) ua.k_2.c.b0(clazz, typeParameters) else ua.k_2.d.b0(clazz, typeParameters)
        (if (cached is q8.n_2) null else cached) as KSerializer<*>?
    }
    if (fromRegistry != null) return fromRegistry

    val found: KSerializer<*>? = if (typeParameters.isEmpty()) {
        classSerializerOrNull(clazz) ?: run {
            I5.a_2.l(module, clazz)
            if (ya.b0_2.g(clazz)) ua.c_2(clazz) else null
        }
    } else {
        // If any type argument has no serializer, the whole lookup returns null.
        val args = serializersForArguments(module, typeParameters, strictArguments) ?: return null
        parameterizedSerializerOrNull(clazz, args, Y7.I_2(typeParameters, 1))
            ?: if (ya.b0_2.g(clazz)) ua.c_2(clazz) else null
    }
    // Only serializers found in this step are wrapped for nullability; the cache step uses
    // separate nullable caches instead.
    return if (found != null) (if (isNullable) n3.t_2.c(found) else found) else null
}
