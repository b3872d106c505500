package app.ui

/** Suspend action that accepts the question merge [item] through [OrgRepository.decideQuestionMerge]. */
fun RefreshCoroutine(o: OrgRepository, item: QbMerge): suspend () -> Unit = {
    o.decideQuestionMerge(item.id, accept = true)
}
