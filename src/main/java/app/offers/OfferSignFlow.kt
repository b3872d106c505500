package app.offers

/** Runs the gesture detector for this pointer-input scope, with callbacks bound to [state] and [items]. */
internal suspend fun f1.A_2.runOfferSigningFlow(
    state: A0.j0_2,
    items: K0.t_2,
) {
    // All three callbacks share state; only the second also receives items.
    b0.J.d(this, app.mentors.StateAction(state, 26), F6.ListStateAction(items, state, 1), F6.StateHandler(state, 2))
}
