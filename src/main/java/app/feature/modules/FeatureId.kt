package app.feature.modules

/** The feature ids under the name the transitions feature imports them by. */
typealias FeatureId = app.feature.FeatureId
