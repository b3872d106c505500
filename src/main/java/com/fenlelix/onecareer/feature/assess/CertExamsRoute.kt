/*
 * Serializable singleton with no fields, so it carries no data and has exactly one instance.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data object CertExamsRoute
