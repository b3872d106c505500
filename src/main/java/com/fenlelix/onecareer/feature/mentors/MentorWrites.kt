package com.fenlelix.onecareer.feature.mentors

import app.ui2.AsyncViewModel

/**
 * A write tagged [tag] (online only, one at a time): runs [block], then shows [ok] and runs [after].
 */
internal fun AsyncViewModel.mutate(tag: String, ok: String, after: () -> Unit, block: suspend () -> Unit) =
    launchIfOnline(tag, after = { showMessage(ok, true); after() }, block = block)
