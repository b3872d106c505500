/*
 * Serializable singleton with no arguments; being a data object gives it readable toString output.
 */
package com.fenlelix.onecareer.feature.idverify

import kotlinx.serialization.Serializable

@Serializable data object VerificationRoute
