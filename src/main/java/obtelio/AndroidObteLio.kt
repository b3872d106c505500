/*
 * Reads named float attributes through an XML resource parser and ORs each TypedArray's changing
 * configurations into config. Equality and hashing depend only on the parser and config.
 */
package obtelio

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import P4.b_2

class AndroidObteLio(@JvmField val xmlParser: XmlResourceParser) {
    @JvmField
    var config: Int = 0

    @JvmField
    val floatBuffer = b_2(18).apply { M = FloatArray(64) }

    fun TypedArray.getNamedFloat(name: String, index: Int, default: Float): Float {
        // When Q1.b_2.c is false for name, default is returned without reading index, but the
        // configurations are still merged.
        val value = if (Q1.b_2.c(xmlParser, name)) getFloat(index, default) else default
        addChangingConfigurations(changingConfigurations)
        return value
    }

    fun addChangingConfigurations(value: Int) {
        config = config or value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidObteLio) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int = config.hashCode() + xmlParser.hashCode() * 31

    override fun toString(): String = "AndroidObteLio(xmlParser=$xmlParser, config=$config)"
}
