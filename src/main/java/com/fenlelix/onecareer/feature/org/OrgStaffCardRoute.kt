/*
 * Serializable singleton carrying no data; all references are the same instance.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgStaffCardRoute
