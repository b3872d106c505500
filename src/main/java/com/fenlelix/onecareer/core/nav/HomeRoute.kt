/*
 * Declares a serializable singleton with no properties, so equality and hashing follow data object
 * rules.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object HomeRoute
