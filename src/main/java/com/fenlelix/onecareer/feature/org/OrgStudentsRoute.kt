/*
 * Serializable singleton with no properties, so it holds no state to encode.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgStudentsRoute
