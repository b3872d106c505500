/*
 * Serializable route object with no arguments; as a data object, it gets value equality and a
 * readable toString.
 */
package com.fenlelix.onecareer.feature.profile

import kotlinx.serialization.Serializable

@Serializable
data object SignatureRoute
