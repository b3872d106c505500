/*
 * Defines an Error whose no-argument form reports missing Kotlin reflection support; other
 * constructors take a message and optional cause.
 */
package P7

class a_2 : Error {
    constructor() : super(
        "Kotlin reflection implementation is not found at runtime. " +
                "Make sure you have kotlin-reflect.jar in the classpath"
    )

    constructor(message: String) : super(message)
    constructor(message: String?, ignored: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
