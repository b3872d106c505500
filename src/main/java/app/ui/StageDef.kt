/*
 * Pairs a stage key with its label as a value compared on both fields.
 */
package app.ui

class StageDef(val key: String, val label: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StageDef) {
            return false
        }
        val stage = other
        if (this.key != stage.key) {
            return false
        }
        if (this.label != stage.label) {
            return false
        }
        return true
    }

    /**
     * The hash is key.hashCode()·31 + label.hashCode(). For example, hashes 2 and 3 give 65.
     */
    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result += label.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as StageDef(key=k, label=L).
        return StringBuilder("StageDef(key=").append(key).append(", label=").append(label).append(")").toString()
    }

}
