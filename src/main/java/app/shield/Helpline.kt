/*
 * Immutable helpline entry pairing a label and contact with an href.
 */
package app.shield

data class Helpline(val label: String, val contact: String, val href: String)
