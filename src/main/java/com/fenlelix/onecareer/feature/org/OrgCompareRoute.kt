/*
 * Serializable value holding one required app string; equality compares it.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data class OrgCompareRoute(val app: String)
