/*
 * Serializable route with no arguments, declared as a data object so it has one instance.
 */
package com.fenlelix.onecareer.feature.trust

import kotlinx.serialization.Serializable

@Serializable data object TrustRoute
