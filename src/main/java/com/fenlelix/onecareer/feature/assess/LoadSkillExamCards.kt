package com.fenlelix.onecareer.feature.assess

import app.ai.chat.SupabaseRestClient
import app.analytics.listSerializer
import app.assess.LoadUserSkillsJob
import app.concurrent.CoroutineLauncher

/** Loads the skills with their exam state in one call and decodes them as a list. */
class LoadSkillExamCards(private val repository: ExamAttemptRepository) {
    /**
     * The job returns the cards as one string, which is decoded here into a list with one
     * SkillExamCard per element.
     */
    suspend operator fun invoke(): List<SkillExamCard> =
        SupabaseRestClient.lazyConfig.decodeFromString(
            listSerializer(SkillExamCard.serializer()),
            CoroutineLauncher.execute(LoadUserSkillsJob(repository)),
        )
}
