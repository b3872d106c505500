/*
 * Bundles a raw frame byte array with width, height and luma.
 */
package app.meet

data class Nv21(val bytes: ByteArray, val w: Int, val h: Int, val luma: Int)
