/*
 * Declares a serializable singleton data object with no fields or arguments.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable
data object OrgVerificationRoute
