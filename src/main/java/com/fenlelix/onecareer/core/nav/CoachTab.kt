/*
 * Declares a field-free serializable singleton, so its encoded form carries no data beyond its
 * type.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object CoachTab
