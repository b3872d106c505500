/*
 * Defines a property-free serializable object, so every reference to it is the same instance.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object JobsTab
