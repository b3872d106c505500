package app.catalog

/** The feature ids ([app.feature.FeatureId]) under the package the job board imports them from. */
typealias FeatureId = app.feature.FeatureId
