package app.analytics

/**
 * Makes a projection invariant: a projection whose variance matches the parameter's keeps its type,
 * any other non-invariant projection is replaced by a captured type.
 */
fun captureIfNeeded(projection: U8.N_2, parameter: f8.T_2?): U8.N_2 {
    // Invariant projections, and those with no matching parameter, are returned unchanged.
    if (parameter != null && projection.a() != U8.Z_2.INVARIANT) {
        if (parameter.a0() == projection.a()) {
            val wrapped = if (projection.c()) {
                U8.E_2(U8.x_2(T8.l_2.e) { projection.b() })
            } else {
                U8.E_2(projection.b())
            }
            return wrapped
        }
        return U8.E_2(H8.a_2(projection, H8.c_2(projection), false, U8.G_2.N))
    }
    return projection
}

/** Wraps a substitution so that every projection it yields is captured where needed. */
fun wrapWithCapturedProjections(substitution: U8.Q_2): U8.Q_2 =
    if (substitution is U8.t_2) {
        val arguments = substitution.c
        val parameters = substitution.b
        // zip stops at the shorter of the two arrays, so extra arguments are dropped.
        val captured = arguments.zip(parameters).map { captureIfNeeded(it.first, it.second) }
        U8.t_2(parameters, captured.toTypedArray(), true)
    } else {
        H8.d_2(substitution, true)
    }
