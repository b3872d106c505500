/*
 * Each function builds a new `k3.g_2` from the given context's `M` and `N` values and a lazily
 * computed qualifiers value. `withDefaultAnnotations` replaces the resolver only when an owner is
 * given.
 */
package app.image

fun withDefaultAnnotations(context: k3.g_2, declaration: f8.g_2, owner: l8.n_2? = null): k3.g_2 {
    val qualifiers = lazy(
        LazyThreadSafetyMode.NONE,
        app.reviews.E_2(context, 14, declaration)
    )
    val components = context.M as r8.a_2
    val resolver = if (owner != null) P2.x_2(context, declaration, owner, 0)
    else context.N as r8.e_2
    return k3.g_2(components, resolver, qualifiers)
}

fun withAdditionalAnnotations(context: k3.g_2, additionalAnnotations: g8.h_2): k3.g_2 {
    // With no annotations the same context is returned, and nothing new is built.
    if (additionalAnnotations.isEmpty()) return context
    val qualifiers = lazy(
        LazyThreadSafetyMode.NONE,
        app.reviews.E_2(context, 15, additionalAnnotations)
    )
    val components = context.M as r8.a_2
    val resolver = context.N as r8.e_2
    return k3.g_2(components, resolver, qualifiers)
}
