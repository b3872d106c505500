package app.analytics

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/** Returns the class captured by this descriptor, following wrapping descriptors; null otherwise. */
internal fun SerialDescriptor.toKClass(): KClass<*>? = when (this) {
    is F9.b_2 -> b
    is H9.m0_2 -> a.toKClass()
    else -> null
}
