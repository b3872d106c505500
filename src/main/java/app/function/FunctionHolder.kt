/*
 * Casts the provider to Lambda, so any other provider throws ClassCastException.
 */
package app.function

import kotlin.jvm.internal.Lambda

class FunctionHolder(provider: () -> Any?) {
    val function: Lambda<*> = provider as Lambda<*>
}
