/*
 * Calls the read-only my_contact_access RPC and returns its raw result.
 */
package app.account

suspend fun ContactAccessCoroutine(viewModel: PrivacyViewModel): Any? =
    viewModel.api.practiceRepository().callRpc("my_contact_access", readOnly = true)
