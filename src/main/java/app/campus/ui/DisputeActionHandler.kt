/*
 * Turns a button press into one of five actions, chosen by an integer kind, over three Compose
 * states that are untyped until each branch casts them. Most branches set a loading flag to true
 * and then launch a suspend job in the given scope; the job calls the callback with the input and
 * writes the result back into an error state. Kind 1 first validates a contact form (name, then
 * email, then phone) and starts saving only when no error results. The two secondary constructors
 * fix kind at 2 or 1 and differ only in where the callback sits among the parameters.
 */
package app.campus.ui

import androidx.compose.runtime.MutableState
import app.account.accountUpdateJob
import app.account.saveEmailJob
import app.contacts.ContactsModel
import app.contacts.saveContactJob
import app.forms.submitFormJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

// The three states hold different values depending on kind, so they are cast per branch.
@Suppress("UNCHECKED_CAST")
class DisputeActionHandler(
    private val kind: Int,
    private val callback: suspend (String) -> String?,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
    private val tertiaryState: MutableState<*>,
    private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Fixes kind to 2, so primaryState is read as the loading flag, secondaryState as the error
     * and tertiaryState as the input text.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        callback: suspend (String) -> String?,
        tertiaryState: MutableState<*>,
    ) : this(2, callback, primaryState, secondaryState, tertiaryState, scope)

    /**
     * Fixes kind to 1, the contact-form path, where primaryState holds the form, secondaryState
     * the error and tertiaryState the saving flag.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        callback: suspend (String) -> String?,
    ) : this(1, callback, primaryState, secondaryState, tertiaryState, scope)

    /**
     * The casts are unchecked, so a kind paired with states of other types is not caught here but
     * only where a value is later used.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val loadingState = primaryState as MutableState<Boolean>
                // Loading is set before the launch so the busy state shows at once; reasonTrimJob
                // clears it after the callback returns.
                loadingState.value = true
                val inputState = secondaryState as MutableState<String>
                val errorState = tertiaryState as MutableState<String?>
                scope.launch { reasonTrimJob(callback, inputState, errorState, loadingState) }
            }

            1 -> {
                val formState = primaryState as MutableState<ContactsModel>
                // The name check comes first; a result under 2 gives the name error and skips the
                // email and phone checks.
                var error =
                    if (io.github.jan.supabase.realtime.a_2.c(formState.value.name) < 2) {
                        "Add the person's name"
                    } else {
                        val trim = formState.value.email.trim().lowercase(Locale.ROOT)
                        if (trim.isEmpty()) {
                            null
                        } else if (!Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$").matcher(trim).matches()) {
                            "Email looks wrong"
                        } else {
                            null
                        }
                    }
                // The phone is checked only when name and email passed, so at most one message is
                // stored.
                if (error == null) {
                    // Spaces, hyphens and parentheses are removed, so "+91 98765 43210" becomes
                    // "+919876543210": a plus, a non-zero first digit and 12 digits in all, within
                    // the 7 to 15 allowed; an empty phone passes.
                    val phone = Pattern.compile("[\\s\\-()]").matcher(formState.value.phone).replaceAll("")
                    if (phone.isNotEmpty() && !Pattern.compile("^\\+[1-9][0-9]{6,14}$").matcher(phone).matches()) {
                        error = "Add the phone with country code, like +91 98765 43210"
                    }
                }
                val errorState = secondaryState as MutableState<String?>
                errorState.value = error
                // Saving starts only when no error was stored, and saveContactJob gets the same
                // errorState the validation just wrote.
                if (errorState.value == null) {
                    val savingState = tertiaryState as MutableState<Boolean>
                    savingState.value = true
                    scope.launch { saveContactJob(callback, formState, errorState, savingState) }
                }
            }

            2 -> {
                val loadingState = primaryState as MutableState<Boolean>
                loadingState.value = true
                val errorState = secondaryState as MutableState<String?>
                // This branch clears any earlier error before submitting; the other loading
                // branches leave it for the job to overwrite.
                errorState.value = null
                val inputState = tertiaryState as MutableState<String>
                scope.launch { submitFormJob(callback, inputState, loadingState, errorState) }
            }

            3 -> {
                val loadingState = primaryState as MutableState<Boolean>
                loadingState.value = true
                val inputState = secondaryState as MutableState<String>
                val errorState = tertiaryState as MutableState<String?>
                scope.launch { accountUpdateJob(callback, inputState, errorState, loadingState) }
            }

            else -> {
                // Any kind other than 0 to 3, including the 4 used by the email sheet, ends up
                // here.
                val loadingState = primaryState as MutableState<Boolean>
                loadingState.value = true
                val inputState = secondaryState as MutableState<String>
                val errorState = tertiaryState as MutableState<String?>
                scope.launch { saveEmailJob(callback, inputState, errorState, loadingState) }
            }
        }
    }
}
