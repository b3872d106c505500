/*
 * Copies key/value pairs into a new Bundle by picking the typed put method that matches each
 * value's runtime class, and throws IllegalArgumentException for a value or array element type it
 * cannot store. Branch order matters because types overlap: a Bundle is also Parcelable, and every
 * object array is Serializable, so the narrower cases are tested first.
 */
package app.ui3

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * bundleOf() — converts a sequence of typed key-value pairs into a [Bundle].
 * Supports primitives, [String], [Parcelable], [Serializable], and [Bundle].
 * Throws [IllegalArgumentException] for unsupported value types.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // The pair count is passed as the initial capacity.
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when (value) {
            // Null is stored as a null String; the cast selects the putString overload, so the key
            // exists and reads back as null.
            null -> bundle.putString(key, null as String?)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // An Array<*> always has a component type, so the assertion holds; for
                // arrayOf("a", "b") it is String, and the String branch below stores it with
                // putStringArray.
                val componentType = value.javaClass.componentType!!
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        bundle.putParcelableArray(key, @Suppress("UNCHECKED_CAST") (value as Array<Parcelable>))
                    String::class.java.isAssignableFrom(componentType) ->
                        bundle.putStringArray(key, @Suppress("UNCHECKED_CAST") (value as Array<String>))
                    // Reached for element types such as StringBuilder; String arrays never get
                    // here because the String test runs first.
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        bundle.putCharSequenceArray(key, @Suppress("UNCHECKED_CAST") (value as Array<CharSequence>))
                    // The whole array is stored as one Serializable, as for an Array<Int> whose
                    // component type is Integer; an Array<Any> has component type Object and falls
                    // through to the exception.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        bundle.putSerializable(key, value as Serializable)
                    else -> throw IllegalArgumentException(
                        "Illegal value array type ${componentType.canonicalName} " +
                            "for key \"$key\""
                    )
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> throw IllegalArgumentException(
                "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
            )
        }
    }
    return bundle
}
