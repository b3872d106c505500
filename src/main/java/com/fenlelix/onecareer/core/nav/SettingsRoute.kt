/*
 * Defines a field-free serializable singleton whose value is set entirely by its type.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object SettingsRoute
