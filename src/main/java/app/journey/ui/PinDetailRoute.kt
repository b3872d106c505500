/*
 * Journey destination that carries a pin id; toString prints it as PinDetail(pinId=…).
 */
package app.journey.ui

internal data class PinDetailRoute(val pinId: String) : JourneyDestination {
    override fun toString(): String = "PinDetail(pinId=$pinId)"
}
