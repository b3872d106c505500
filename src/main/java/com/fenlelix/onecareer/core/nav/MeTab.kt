/*
 * Defines a stateless serializable singleton whose generated toString returns its simple name.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object MeTab
