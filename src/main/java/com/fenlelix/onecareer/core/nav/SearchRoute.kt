/*
 * Declares a stateless serializable data object that takes no arguments and has one instance.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object SearchRoute
