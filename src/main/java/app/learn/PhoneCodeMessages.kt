package app.learn

/**
 * The text for a phone or affiliation code's failure key, as app/profile2/ProfileRepository shows
 * it. A copy of app/learn/VerificationPhone.kt's errorMessage (another version, left out).
 */
fun errorMessage(code: String?): String {
    return when (code) {
        "bad_format" -> "Enter the 6-digit code."
        "rate_limited" -> "Too many codes requested. Please try again later."
        "expired" -> "The code expired. Ask for a new one."
        "sms_not_configured" -> "SMS isn't configured yet. Please try again later."
        "phone_in_use" -> "This number is already verified on another Acme account."
        "wrong_code" -> "That code isn't right."
        "already_verified" -> "Your number is already verified."
        "too_many_attempts" -> "Too many wrong tries. Ask for a new code."
        "phone_changed" -> "Your number changed. Ask for a new code."
        "no_phone" -> "Save your mobile number first."
        "no_code" -> "Ask for a new code."
        else -> "Something went wrong. Please try again."
    }
}
