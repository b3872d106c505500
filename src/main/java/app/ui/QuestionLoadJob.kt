package app.ui

import errors.AppException
import errors.toAppException

// Loads the application detail into [questionsState], or the failure into [errorState]; then clears [pendingState].
internal class QuestionLoadJob(private val api: OrgApi, private val request: OrgMembership, private val questionsState: A0.j0_2<ApplicationDetail?>, private val errorState: A0.j0_2<AppException?>, private val pendingState: A0.j0_2<Boolean>) { suspend fun load() { try { val result = api.getApplicationDetail(request.id); questionsState.value = result } catch (failure: Throwable) { val problem = AppException.toAppException(failure); errorState.value = problem }; pendingState.value = false } }
