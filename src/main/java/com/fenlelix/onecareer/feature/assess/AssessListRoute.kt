/*
 * Declares a field-less serializable singleton whose one instance is the whole value.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data object AssessListRoute
