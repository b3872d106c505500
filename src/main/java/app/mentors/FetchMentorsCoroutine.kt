package app.mentors

import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

// Loads mentors for the current query and publishes them to the results state.
internal suspend fun fetchMentors(viewModel: MentorsViewModel) {
    // The query is read once, so edits made during the fetch don't change this request.
    val query = viewModel.query.value
    viewModel.results.value = viewModel.repository.fetch(query, 0)
}
