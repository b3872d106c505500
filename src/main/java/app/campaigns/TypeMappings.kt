/*
 * When boxing is requested, a class JVM type is swapped for the type found by its fully qualified
 * name; other inputs are returned unchanged.
 */
package app.campaigns

object TypeMappings {
    fun mapToInternalName(possiblyPrimitiveType: Any, boxPrimitive: Boolean): Any {
        var type = possiblyPrimitiveType
        // With boxPrimitive false the input is returned as is; with it true the input must be a
        // JvmType or the cast throws.
        if (boxPrimitive) {
            type = type as JvmType
            if (type is ClassJvmType) {
                val classType = type.classType
                if (classType != null) {
                    type = JvmTypes.fromInternalName(InternalNames.byFqName(classType.fqName).internalName)
                }
            }
        }
        return type
    }
}
