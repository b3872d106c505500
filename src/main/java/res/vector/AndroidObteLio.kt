/*
 * Reads float attributes from a vector resource, using the default when the parser lacks the
 * attribute. The TypedArray's changing-configuration bits are merged into config on every read,
 * even when the default is used. pathData starts with a 64-float buffer.
 */
package res.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import graphics.PathData
import xml.XmlAttributes

data class AndroidObteLio(
    val xmlParser: XmlResourceParser,
    var config: Int = 0,
) {
    val pathData: PathData = PathData(19, false).also { it.buffer = FloatArray(64) }

    fun readFloat(
        array: TypedArray,
        name: String,
        index: Int,
        default: Float,
    ): Float {
        val value =
            if (XmlAttributes.hasAttribute(xmlParser, name)) {
                array.getFloat(index, default)
            } else {
                default
            }
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    /**
     * Or-ing keeps earlier bits: a config of 0x1 plus a value of 0x4 gives 0x5.
     */
    fun addChangingConfigurations(value: Int) {
        config =
            value or config
    }
}
