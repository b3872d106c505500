/*
 * Defines a serializable singleton without properties, and only one instance of it ever exists.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object NotificationsRoute
