/*
 * While tag is 1, toString returns the runtime class's simple name and hashCode hashes that name.
 */
package app.analytics

abstract class TaggedValue {
    val tag: Int = 1

    override fun hashCode(): Int {
        val thisTag = this.tag
        if (thisTag != 1) return super.hashCode()
        val strValue = this.toString()
        return strValue.hashCode()
    }

    override fun toString(): String {
        val thisTag = this.tag
        if (thisTag != 1) return super.toString()
        val clsName = this::class
        // Anonymous classes have no simple name, so this throws.
        val n = clsName.simpleName!!
        return n
    }
}
