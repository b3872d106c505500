/*
 * Reads extensions from an extendable message and returns null, instead of failing, when a
 * singular extension is unset or a repeated index is past the stored elements.
 */
package app.analytics

import app.proto.ExtendableMessage
import app.proto.GeneratedExtension

/**
 * Checks hasExtension first, so an unset extension gives null.
 */
inline fun <T : Any> ExtendableMessage<out ExtendableMessage<*>>.getExtensionOrNull(
  extension: GeneratedExtension<*, T>
): T? {
  @Suppress("UNCHECKED_CAST")
  return if (hasExtension(extension)) getExtension(extension as GeneratedExtension<out ExtendableMessage<*>, *>) as T else null
}

/** Element [getIndex] of a repeated extension, or null when the index is not below its size. */
fun <T : Any> ExtendableMessage<out ExtendableMessage<*>>.getRepeatedElementOrNull(
  extension: GeneratedExtension<*, T>,
  getIndex: Int
): T? {
  @Suppress("UNCHECKED_CAST")
  val e = extension as GeneratedExtension<out ExtendableMessage<*>, *>
  verifyExtensionContainingType(e)
  val descriptor = extension.descriptor
  if (!descriptor.isRepeated) {
    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
  }
  val fields = extensions.fields
  // The stored list's size, or zero when the descriptor has no entry. For example, with two stored
  // values index 1 returns an element and index 2 returns null.
  val count = (fields[descriptor] as List<*>?)?.size ?: 0
  return if (getIndex < count) {
    verifyExtensionContainingType(e)
    if (!descriptor.isRepeated) {
      throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val list = fields[descriptor] ?: throw IndexOutOfBoundsException()
    // Converts the stored raw element to the extension's value type.
    @Suppress("UNCHECKED_CAST")
    extension.singularFromFieldSetType((list as List<*>)[getIndex]) as T
  } else {
    null
  }
}
