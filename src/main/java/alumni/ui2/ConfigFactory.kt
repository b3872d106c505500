/*
 * Builds a DrawContext from a supplier, an optional callback and an optional label, passed in that
 * order.
 */
package alumni.ui2

import app.config.DrawContext

fun createConfiguration(
    createConfiguration: () -> Any?,
    callback: ((Any?) -> Unit)?,
    label: String?,
): DrawContext {
    return DrawContext(createConfiguration, callback, label)
}
