/*
 * Fetches the first page for the current query, replacing earlier results.
 */
package app.mentors

import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

internal suspend fun loadMentors(vm: MentorsViewModel) {
    vm.resultFlow.value = vm.repository.fetch(vm.queryFlow.value, offset = 0)
}
