/*
 * A LifeFilter case carrying one pin's id, and equality compares pinId.
 */
package app.journey.ui2

data class PinDetail(val pinId: String) : LifeFilter
