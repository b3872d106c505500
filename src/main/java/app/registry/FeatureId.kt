package app.registry

/** The feature ids under the name the portfolio menu entry reads them by. */
typealias FeatureId = app.feature.FeatureId
