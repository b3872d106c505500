/*
 * Reads extension values from an l_2 receiver, returning null instead of a value when the
 * extension is absent or the index is past the end.
 */
package app.campaigns

import t9.l_2
import t9.n_2

@Suppress("UNCHECKED_CAST")
fun <T : Any> l_2<*>.getExtensionOrNull(extension: n_2<*, T?>): T? {
  // The cast to T? is unchecked, so a wrong T fails only where the caller uses the result.
  return if (l(extension)) {
    k(extension) as T?
  } else {
    null
  }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> l_2<*>.getRepeatedExtension(
  extension: n_2<*, List<T?>?>,
  index: Int,
): T? {
  o(extension)
  val fieldSet = s
  val descriptor = extension.d
  if (!descriptor.Q) {
    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
  }
  val fields = fieldSet.a
  val current = fields.get(descriptor)
  // No entry counts as size 0, so any index returns null; with three entries, index 3 gives null,
  // and a negative index fails inside List.get.
  return if (index < (if (current == null) 0 else (current as List<*>).size)) {
    o(extension)
    if (!descriptor.Q) {
      throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val value = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
    extension.a((value as List<*>).get(index)) as T?
  } else {
    null
  }
}
