/*
 * Serializable singleton with no fields; it carries no arguments to encode.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgCheckinsRoute
