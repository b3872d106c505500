package app.garvenex

/** The app's navigator under the name the interview rooms home takes it by. */
typealias AppNavigator = app.feature.Navigator
