/*
 * Wraps one string key, so two pins with equal keys are equal.
 */
package app.journey.ui2

data class Pin(val key: String)
