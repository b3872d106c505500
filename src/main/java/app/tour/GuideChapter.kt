package app.tour

/**
 * One chapter of the guided tour: its [steps] in order. A module chapter has an [icon]; its
 * [offset] names the core chapter that covers the same ground.
 */
data class GuideChapter(
    val id: String,
    val title: String,
    val desc: String,
    val icon: TourIcon? = null,
    val offset: String? = null,
    val steps: List<TourStep>,
)
