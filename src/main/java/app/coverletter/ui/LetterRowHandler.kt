/*
 * One function object serves two roles, chosen by the constructor that built it. As a text
 * callback, it launches SendAnswerTask in the given scope with the received text. As a LazyRow
 * content builder, it adds one item per resume template, and each item is rendered by TemplateItem
 * with the same row, scope, repository and haptics.
 */
package app.coverletter.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ai.ui.HapticHelper
import app.resume.ResumeTemplates
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LetterRowHandler private constructor(
    private val variant: Int,
    private val letterRow: LetterRow,
    private val coroutineScope: CoroutineScope,
    private val repository: CoverLetterRepository,
    private val hapticHelper: HapticHelper,
) : (Any?) -> Unit {
    /**
     * Argument order alone picks the variant: the row first gives the list builder, and the scope
     * first gives the text callback.
     */
    constructor(
        letterRow: LetterRow,
        coroutineScope: CoroutineScope,
        repository: CoverLetterRepository,
        hapticHelper: HapticHelper,
    ) : this(1, letterRow, coroutineScope, repository, hapticHelper)

    constructor(
        coroutineScope: CoroutineScope,
        repository: CoverLetterRepository,
        letterRow: LetterRow,
        hapticHelper: HapticHelper,
    ) : this(0, letterRow, coroutineScope, repository, hapticHelper)

    override fun invoke(arg: Any?) {
        when (variant) {
            // Text callback: runs the task with the given text.
            0 -> {
                // Throws ClassCastException if the argument is not a String.
                val s = arg as String
                coroutineScope.launch(
                    block = SendAnswerTask(repository, letterRow, s, hapticHelper),
                )
            }
            // LazyRow content: one item per resume template.
            else -> {
                val lazyRowScope = arg as LazyListScope
                lazyRowScope.items(ResumeTemplates.templates, key = TemplateKey(24)) { template ->
                    TemplateItem(template, letterRow, coroutineScope, repository, hapticHelper)
                }
            }
        }
    }
}
