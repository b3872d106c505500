/*
 * Serializable singleton with no fields, so it carries no arguments when encoded.
 */
package com.fenlelix.onecareer.feature.idverify

import kotlinx.serialization.Serializable

@Serializable data object IdRoute
