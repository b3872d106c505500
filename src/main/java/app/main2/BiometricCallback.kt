package app.main2

import q.p_2
import app.image.e0_2

class BiometricCallback(
    val onSuccess: Q7.a_2,
    val onError: Q7.k_2
) : e0_2() {

    /**
     * The error text is passed on as a String, and the success path ignores the result object.
     */
    override fun a(errString: CharSequence) {
        onError.invoke(errString.toString())
    }

    override fun b(result: p_2) {
        onSuccess.e()
    }
}
