/*
 * Holds one shared default ProtoMessage, exposed as a static field for Java callers.
 */
package app.defaults

object DefaultInstances {
    /**
     * defaultInstance.
     */
    @JvmField
    val defaultInstance: ProtoMessage = ProtoMessage.getDefaultInstance()
}
