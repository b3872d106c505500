/*
 * Declares a serializable, field-free singleton data object for the portfolio feature.
 */
package com.fenlelix.onecareer.feature.portfolio

import kotlinx.serialization.Serializable

@Serializable
data object PortfolioRoute
