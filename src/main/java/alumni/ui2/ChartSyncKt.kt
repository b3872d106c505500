/*
 * Keeps two buffers in step with incoming samples and fits a least-squares polynomial of degree at
 * most 2. updateSeriesBuffers clears both buffers when f1.n_2.a holds. When f1.n_2.c does not
 * hold, it appends the sample's points and newest value. It clears again after a gap over 40 since
 * the last call, then stores the time in state.s. fitPolynomial builds powers of xs,
 * orthonormalises them by Gram-Schmidt, then back-substitutes.
 */
package alumni.ui2

internal fun updateSeriesBuffers(state: P.g_2, sample: f1.p_2) {
    val snapshot = f1.n_2.a(sample)
    val bufCentres = state.N as g1.b_2
    val bufRadii   = state.M as g1.b_2
    if (snapshot) {
        bufRadii.d.fill(null)
        bufRadii.e = 0
        bufCentres.d.fill(null)
        bufCentres.e = 0
        state.s = 0L
    }

    val now = sample.b
    if (!f1.n_2.c(sample)) {
        val pts = sample.k
        val iter = (pts ?: emptyList()).iterator()
        while (iter.hasNext()) {
            val pt = iter.next() as f1.c_2
            // Each point adds one entry to each buffer, stamped with the point's own time a rather
            // than the sample time.
            bufRadii.a(S0.c_2.d(pt.c), pt.a)
            bufCentres.a(S0.c_2.e(pt.c), pt.a)
        }

        val newest = sample.l
        bufRadii.a(S0.c_2.d(newest), now)
        bufCentres.a(S0.c_2.e(newest), now)
    }
    // At this point state.s still holds the previous call's time. For example, previous 100 and
    // now 150 gives 50 > 40, so the buffers are cleared.
    if (f1.n_2.c(sample) && now - state.s > 40L) {
        bufRadii.d.fill(null)
        bufRadii.e = 0
        bufCentres.d.fill(null)
        bufCentres.e = 0
        state.s = 0L
    }

    // This runs on every path, so a reset to 0 above is always replaced by the current time.
    state.s = now
}

/** Compute the dot product of two equal-length float slices. */
fun dotProduct(xs: FloatArray, ys: FloatArray): Float {
    var sum = 0f
    for (i in xs.indices) sum += xs[i] * ys[i]
    return sum
}

/**
 * Writes out[0..degree] with the constant term first. Degree is min(2, n-1), so one point gives a
 * constant, two a line and three or more a parabola. xs and ys need at least n entries.
 */
fun fitPolynomial(xs: FloatArray, ys: FloatArray, n: Int, out: FloatArray) {
    if (n == 0) {
        alumni.ui2.D5_2.a("At least one point must be provided")
    }
    val degree = if (2 < n) 2 else n - 1
    val k = degree + 1

    // Build Vandermonde matrix: powers[j][i] = xs[i]^j
    val powers = Array(k) { FloatArray(n) }
    for (i in 0 until n) {
        powers[0][i] = 1.0f
        for (j in 1 until k) {
            powers[j][i] = powers[j - 1][i] * xs[i]
        }
    }

    // Gram-Schmidt QR decomposition
    val q = Array(k) { FloatArray(n) }
    val r = Array(k) { FloatArray(k) }

    for (j in 0 until k) {
        val col = q[j]
        powers[j].copyInto(col, 0, 0, n)

        // Subtract projections onto previous orthonormal vectors
        for (i in 0 until j) {
            val qi = q[i]
            val proj = dotProduct(col, qi)
            for (idx in 0 until n) {
                col[idx] -= qi[idx] * proj
            }
        }

        // Normalize
        var norm = kotlin.math.sqrt(dotProduct(col, col))
        // The clamp keeps invNorm finite when a column is nearly dependent on earlier ones, such
        // as when x values repeat.
        if (norm < 1.0e-6f) norm = 1.0e-6f
        val invNorm = 1.0f / norm
        for (idx in 0 until n) {
            col[idx] *= invNorm
        }

        // Fill R row: R[j][k_idx] = dot(Q[j], powers[k_idx])
        val rRow = r[j]
        for (kIdx in 0 until k) {
            rRow[kIdx] = if (kIdx < j) 0f else dotProduct(col, powers[kIdx])
        }
    }

    // Back-substitution: solve R * coeffs = Q^T * ys
    var idx = degree
    // Solves from the highest coefficient down, because each row needs only the coefficients after
    // it, which are already in out.
    while (idx >= 0) {
        var value = dotProduct(q[idx], ys)
        val rRow = r[idx]
        var tail = degree
        while (tail > idx) {
            value -= rRow[tail] * out[tail]
            tail--
        }
        out[idx] = value / rRow[idx]
        idx -= 1
    }
}
