package com.fenlelix.onecareer.feature.mentors

import app.ai.chat.ErrorMapper
import app.ui2.AsyncViewModel

/**
 * A write tagged [tag] (online only, one at a time): runs [block], then shows [ok] and runs [after];
 * a write the server refuses shows what went wrong instead.
 */
internal fun AsyncViewModel.mutate(tag: String, ok: String, after: () -> Unit, block: suspend () -> Unit) =
    launchIfOnline(tag) {
        try { block() } catch (t: Throwable) { showMessage(ErrorMapper.toUserMessage(t), false); return@launchIfOnline }
        showMessage(ok, true); after()
    }
