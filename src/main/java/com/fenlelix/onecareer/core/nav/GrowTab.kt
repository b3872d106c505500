/*
 * Defines a serializable data object whose only information is its identity, with its toString
 * giving its name.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object GrowTab
