package com.fenlelix.onecareer.feature.learn

import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.grow.GapInputs
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import core.MappedFlow
import java.net.URLEncoder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.ai.chat.SupabaseRestClient.Companion.params
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.ai.chat.SupabaseRestClient

class LearnRepository(c: AppContainer) : AsyncViewModel(c) {

    /**
     * Ten-minute TTL: 10 * 60 * 1000 = 600000 ms.
     */
    val skillCache = CachedLoader(
        scope = viewModelScope, container = c, key = "learn:skills",
        serializer = ListSerializer(MySkill.serializer()), ttlMillis = 10 * 60 * 1000L,
    ) { loadSkills(c, this) }
    /**
     * Key must stay equal to the one grow uses; TTL is five minutes.
     */
    internal val gapCache = CachedLoader(
        scope = viewModelScope, container = c, key = "grow:gaps",
        serializer = GapInputs.serializer(), ttlMillis = 5 * 60 * 1000L,
    ) { loadGapInputs(c) }    // ключ как у grow

    /** Кеш CachedLoader по терму и уровню. */
    private val setCaches = mutableMapOf<String, CachedLoader<LessonSet>>()

    /** Прогресс уроков по ключу lesson_progress. */
    val lessonProgress: StateFlow<Map<String, Float>> =
        MappedFlow(c.timerRepository.observe("lesson_progress"), 2)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Both loads start as soon as the repository is constructed.
     */
    init {
        skillCache.refresh(false)
        gapCache.refresh(false)
    }

    /** Загрузить урок по id: (Lesson, (termId, level)).
     *  null — урок не найден или ошибка. */
    suspend fun fetchSkillLesson(lessonId: String): Pair<Lesson, Pair<String, Int>>? =
        try {
            // Один урок вместе с его (term_id, level).
            val rows = container.practiceRepository.selectRows(
                "skill_lessons",
                "select=id,term_id,level,ord,title,minutes,body&id=eq." +
                    URLEncoder.encode(lessonId, "UTF-8") + "&limit=1",
            )
            // No rows, or a first row that is not an object, yields null.
            val row = rows.firstOrNull() as? JsonObject
            row?.let {
                // Only lesson fields go to the decoder; term_id and level are read from the row
                // below.
                val lesson = container.timerRepository.json.decodeFromJsonElement(
                    Lesson.serializer(),
                    JsonObject(it.filterKeys { k -> k in listOf("id", "ord", "title", "minutes", "body") }),
                )
                // A missing term_id or level, or a non-numeric level, throws, and the catch
                // returns null.
                lesson to ((it["term_id"] as JsonPrimitive).content to
                    (it["level"] as JsonPrimitive).content.toInt())
            }
        } catch (e: Throwable) { null }

    /** Навык урока через RPC lesson_skill. null — офлайн или ошибка. */
    suspend fun fetchLessonSkill(lessonId: String): LessonSkill? {
        // Offline returns null before any RPC is attempted.
        if (!container.network.isOnline()) return null
        // Any RPC or decoding failure becomes null.
        return runCatching {
            container.timerRepository.json.decodeFromJsonElement(
                LessonSkill.serializer(),
                container.practiceRepository.callRpc(
                    "lesson_skill",
                    SupabaseRestClient.params("p_lesson" to lessonId),
                ),
            )
        }.getOrNull()
    }

    /** Загрузчик набора уроков для терма и уровня, создаётся один раз на ключ. */
    fun lessonSetCache(level: Int, term: String): CachedLoader<LessonSet> =
        setCaches.getOrPut("$term:$level") {
            // Built once per term:level pair and refreshed at once; TTL is one hour, 3600000 ms.
            CachedLoader(
                scope = viewModelScope, container = container, key = "learn:set:$term:$level",
                serializer = LessonSet.serializer(), ttlMillis = 60 * 60 * 1000L,
            ) { loadLessonSet(container, term, level) }.also { it.refresh(false) }
        }

    // The learn screens read the loaders and lookups above under these names.
    val mySkills get() = skillCache
    internal val gapInputs get() = gapCache
    val progress get() = lessonProgress
    fun lessons(level: Int, term: String) = lessonSetCache(level, term)
    suspend fun findLesson(id: String): Lesson? = fetchSkillLesson(id)?.first
    suspend fun skillForLesson(lesson: Lesson): LessonSkill? = fetchLessonSkill(lesson.id)

    /** Lessons finished on this device: those whose progress reached 1. */
    val completedIds: StateFlow<Set<String>> = lessonProgress
        .map { progress -> progress.filterValues { it >= 1f }.keys }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    fun launchTask(tag: String?, block: suspend () -> Unit) = launch(tag ?: "learn", block)

    /** Keeps the lesson as finished on the device (lesson_progress is local only); the screen plays [celebrate]. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun completeLesson(lesson: Lesson, celebrate: Boolean) {
        container.timerRepository.putRecord("lesson_progress", buildJsonObject {
            put("id", lesson.id)
            put("progress", 1f)
        })
    }

    /** Puts the lesson's skill on the profile at its level (add_my_skills), then reloads the skills. */
    fun addSkill(skill: LessonSkill) = launchIfOnline("add-skill") {
        runCatching {
            container.practiceRepository.callRpc(
                "add_my_skills", params("p_names" to listOf(skill.name), "p_level" to skill.level),
            )
        }.onSuccess {
            skillCache.refresh(false)
            showMessage("Added ${skill.name} to your skills", true)
        }.onFailure { showMessage("Couldn't add ${skill.name}", false) }
    }
}
