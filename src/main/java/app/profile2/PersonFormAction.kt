/*
 * Runs one of four click handlers chosen by caseIndex. Each handler reads the three captured
 * MutableState slots as the types it needs and launches a coroutine object on the shared scope,
 * passing along the same callback. Cases 0 and 1 and the fallback raise a flag in stateA before
 * launching. Case 2 first validates a contact form and launches only when no error is found,
 * raising its flag in stateC instead. A slot holding the wrong type fails with a
 * ClassCastException when clicked.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.account.status.ResolveAndStoreCoroutine
import app.contacts2.ContactForm
import app.contacts2.NameSaveCoroutine
import app.feedback.SaveFieldCoroutine
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Contact and identity click handlers; caseIndex picks the handler, the states are what it captured.
class PersonFormAction(
    val caseIndex: Int,
    val stateA: MutableState<*>,
    val stateB: MutableState<*>,
    val stateC: MutableState<*>,
    val callback: Function2<kotlin.String, kotlinx.serialization.json.JsonElement, kotlin.Unit>,
    val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Any caseIndex other than 0, 1 or 2 goes to the ResolveAndStoreCoroutine branch.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The flag is set before the launch, and the same state object is passed to
                // SaveEmailSuspend.
                val startedState = stateA as MutableState<Boolean>
                startedState.value = true
                scope.launch(
                    block = SaveEmailSuspend(
                        callback,
                        stateB,
                        stateC,
                        startedState,
                    ),
                )
                return
            }

            1 -> {
                val startedState = stateA as MutableState<Boolean>
                startedState.value = true
                scope.launch(
                    block = SaveFieldCoroutine(
                        callback,
                        stateB,
                        stateC,
                        startedState,
                    ),
                )
                return
            }

            2 -> {
                val formState = stateA as MutableState<ContactForm>
                // The checks run in the order name, email, phone. The first one that fails
                // supplies the message, and the later checks are skipped.
                val nameError =
                    if (
                        A0.o_2.c(formState.value.name) < 2
                    ) {
                        "Add the person's name"
                    } else {
                        val trim = formState.value.email.trim().lowercase()
                        val emailError = if (trim.isEmpty()) {
                            null
                        } else {
                            if (
                                !Pattern
                                    .compile("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$")
                                    .matcher(trim)
                                    .matches()
                            ) {
                                "Email looks wrong"
                            } else {
                                null
                            }
                        }
                        if (emailError == null) {
                            // Spaces, hyphens and parentheses are removed before matching. So "+91
                            // 98765 43210" becomes "+919876543210": a plus, a non-zero digit and
                            // 11 more digits, which is inside the 6 to 14 range.
                            val stripped = Pattern
                                .compile("[\\s\\-()]")
                                .matcher(formState.value.phone)
                                .replaceAll(
                                    "",
                                )
                            if (stripped.isEmpty()) {
                                null
                            } else {
                                if (
                                    !Pattern
                                        .compile("^\\+[1-9][0-9]{6,14}\$")
                                        .matcher(stripped)
                                        .matches()
                                ) {
                                    "Add the phone with country code, like +91 98765 43210"
                                } else {
                                    null
                                }
                            }
                        } else {
                            emailError
                        }
                    }
                val errorState = stateB as MutableState<String?>
                errorState.value = nameError
                // The error is written even when it is null, which clears any earlier message.
                // Only a form without an error sets the flag in stateC and launches
                // NameSaveCoroutine.
                val currentError = errorState.value
                if (currentError == null) {
                    val startedState = stateC as MutableState<Boolean>
                    startedState.value = true
                    scope.launch(
                        block = NameSaveCoroutine(
                            callback,
                            formState,
                            errorState,
                            startedState,
                        ),
                    )
                }
                return
            }

            else -> {
                (stateA as MutableState<Boolean>).value = true
                (stateB as MutableState<String?>).value = null
                // The flag in stateA is raised and the old error in stateB cleared before the
                // launch. Both are handed to ResolveAndStoreCoroutine along with stateC.
                scope.launch(
                    block = ResolveAndStoreCoroutine(
                        callback,
                        stateC,
                        stateA,
                        stateB,
                    ),
                )
                return
            }
        }
    }
}
