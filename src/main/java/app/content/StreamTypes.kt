/*
 * Holds a shared set of classes whose only member is InputStream.
 */
package app.content

import java.io.InputStream
import kotlin.reflect.KClass

val STREAM_TYPES: Set<KClass<*>> = setOf(InputStream::class)
