/*
 * Builds a member's qualified JVM name as "owner.descriptor". The owner comes from the Java class
 * mapping when one exists, and from the class descriptor otherwise.
 */
package app.campaigns

object DescriptorNames {
    fun qualifiedJvmName(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        val classId = ClassIds.of(classDescriptor).fqName
        val javaId = ClassMappings.mapToJava(classId)
        val owner = if (javaId != null) {
            InternalNames.of(javaId)
        } else {
            TypeNames.internalName(classDescriptor, JvmTypes)
        }
        return "$owner.$jvmDescriptor"
    }
}
