package app.modules

/** The feature ids under the name the Jobs overview's menu entry imports them by. */
typealias FeatureId = app.feature.FeatureId
