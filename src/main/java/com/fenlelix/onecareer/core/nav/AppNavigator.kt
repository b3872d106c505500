package com.fenlelix.onecareer.core.nav

/** The app's navigator under the name the ID feature's destinations take it by. */
typealias AppNavigator = app.feature.Navigator
