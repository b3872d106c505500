package catalog

/** The feature ids under the name the viewers feature imports them by. */
typealias FeatureId = app.feature.FeatureId
