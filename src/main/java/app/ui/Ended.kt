/*
 * Holds a single text value as a CallStatus and compares instances by content.
 */
package app.ui

data class Ended(val text: String) : CallStatus
