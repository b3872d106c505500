/*
 * Maps a controller to the simple name of its runtime class.
 */
package app.work.network

import h3.e_2

internal val ControllerNameMapper: (e_2) -> String = { it.javaClass.simpleName }
