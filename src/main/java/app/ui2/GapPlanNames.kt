package app.ui2

/** GapPlanner's names for the plan's pieces, which stand here under others. */
typealias UnmetPair = RoleSkillPair
typealias SkillLift = SkillClosure
typealias StepAlternative = Alternative

val RoleSkillPair.roleId: String get() = roleTermId
val RoleSkillPair.roleName: String get() = role
val RoleSkillPair.weightSum: Double get() = wsum
val SkillClosure.roleId: String get() = roleTermId
val SkillClosure.roleName: String get() = role
val SkillClosure.after: Double get() = toLevel

/** [CachedLoader.uiState] under the name the growth screens read. */
val <T : Any> CachedLoader<T>.state: kotlinx.coroutines.flow.StateFlow<CacheUi<T>> get() = uiState

/** [CachedLoader.updateCached] under the name the news actions call. */
fun <T : Any> CachedLoader<T>.post(block: (T) -> T) = updateCached(block)
