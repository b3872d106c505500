/*
 * Holds the SkipSaveBody and ResponseBodySaved attribute keys and builds DoubleReceivePlugin once,
 * from ClassFactory and CalendarLambda(29), when the object initializes.
 */
package app.http.plugins

import app.assess.ui.createConfiguration
import app.attributes.AttributeKey
import app.calendar.CalendarLambda

internal object HttpPluginKeys {
    val SkipSaveBodyKey = AttributeKey<Unit>("SkipSaveBody")
    val ResponseBodySavedKey = AttributeKey<Unit>("ResponseBodySaved")

    val DoubleReceivePlugin = createConfiguration(ClassFactory, CalendarLambda(29), "DoubleReceivePlugin")
}
