/*
 * Declares a serializable singleton data object that holds no fields or arguments.
 */
package com.fenlelix.onecareer.feature.tortevan

import kotlinx.serialization.Serializable

@Serializable
data object TorteVanRoute
