/*
 * Declares a serializable object with no fields, so encoding it writes no property values.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object MoreRoute
