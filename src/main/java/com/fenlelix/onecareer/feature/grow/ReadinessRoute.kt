/*
 * A serializable singleton with no properties, so every encoding of it is identical.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
object ReadinessRoute
