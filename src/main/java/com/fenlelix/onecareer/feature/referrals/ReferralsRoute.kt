/*
 * Serializable singleton with no fields, so every reference points to one object.
 */
package com.fenlelix.onecareer.feature.referrals

import kotlinx.serialization.Serializable

@Serializable
data object ReferralsRoute
