/*
 * Field-free serializable singleton, so every reference is one equal instance.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgReferralsRoute
