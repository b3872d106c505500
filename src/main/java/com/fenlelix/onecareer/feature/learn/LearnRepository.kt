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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.ai.chat.SupabaseRestClient

class LearnRepository(c: AppContainer) : AsyncViewModel(c) {

    /**
     * Ten-minute TTL: 10 * 60 * 1000 = 600000 ms.
     */
    val skillCache = CachedLoader(
        scope = viewModelScope, c = c, key = "learn:skills",
        serializer = ListSerializer(MySkill.serializer()), ttlMs = 10 * 60 * 1000L,
    ) { loadSkills(c, this) }
    /**
     * Key must stay equal to the one grow uses; TTL is five minutes.
     */
    val gapCache = CachedLoader(
        scope = viewModelScope, c = c, key = "grow:gaps",
        serializer = GapInputs.serializer(), ttlMs = 5 * 60 * 1000L,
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
                scope = viewModelScope, c = container, key = "learn:set:$term:$level",
                serializer = LessonSet.serializer(), ttlMs = 60 * 60 * 1000L,
            ) { loadLessonSet(container, term, level) }.also { it.refresh(false) }
        }
}
