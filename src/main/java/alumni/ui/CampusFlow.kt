package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel

/** Runs [body] against the view model's repository; the result is always null. */
internal class CampusFlow(private val body: suspend CampusApi.() -> Unit, private val model: AlumniCampusViewModel) {
    suspend operator fun invoke(): Any? {
        // Any exception from body propagates to the caller uninterpreted.
        body(model.repository)
        return null
    }
}
