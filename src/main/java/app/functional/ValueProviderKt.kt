package app.functional

/** Supplies a value on demand (the repositories' user id); a lambda is one. */
fun interface ValueProvider<T> {
    fun provide(): T
}
