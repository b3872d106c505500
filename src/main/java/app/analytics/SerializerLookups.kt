package app.analytics

import app.decoding.CompositeDecoder
import app.polymorphic.PluginExceptions
import app.polymorphic.PolymorphicBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder

/**
 * Returns the serializer registered for [serializedClassName] under this base class.
 * Throws when no such subtype is registered.
 */
public fun PolymorphicBase.getPolymorphicSerializer(
  decoder: CompositeDecoder,
  serializedClassName: String?,
): KSerializer<*> =
  findSerializerOrNull(decoder, serializedClassName)
    ?: PluginExceptions.throwSubtypeNotFound(baseClass, serializedClassName)

/**
 * Returns the serializer registered for the runtime class of [value]. Throws when there is no
 * such serializer.
 */
public fun PolymorphicBase.getEncodableSerializer(encoder: Encoder, value: Any): KSerializer<*> {
  // The lookup goes by the runtime class of the value.
  val serializer = findSerializerForValueOrNull(encoder, value)
  return serializer ?: run {
    // simpleName is null for anonymous classes, so the message then uses the class's toString.
    val subClass = value::class
    PluginExceptions.throwSubtypeNotFound(baseClass, subClass.simpleName ?: subClass.toString())
  }
}
