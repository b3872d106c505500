package app.menu

/** Registry B's navigator: the one [app.feature.Navigator] the features' screens are handed. */
typealias NavController = app.feature.Navigator
