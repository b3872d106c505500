/*
 * Declares a serializable singleton data object that carries no fields.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable
data object OrgUnlockedRoute
