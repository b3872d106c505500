package app.work.network

import android.net.ConnectivityManager
import b3.d_2
import h3.e_2
import app.state.n_2
import kotlinx.coroutines.flow.Flow

/**
 * Constraint controller for the network request of a work spec's constraints.
 */
public class NetworkRequestConstraintController(
    public val connectivityManager: ConnectivityManager,
) : e_2 {

    /**
     * Taken from TIMEOUT_MILLIS (1000 ms), so an unanswered callback yields not-met after one
     * second.
     */
    public val timeoutMillis: Long = TIMEOUT_MILLIS

    // Constrained when the constraints carry a network request.
    override fun a(workSpec: n_2): Boolean =
        workSpec.j.a() != null

    override fun b(workSpec: n_2): Boolean {
        // Throws whenever a() is true, so false is only returned for specs without a network
        // request.
        check(!a(workSpec)) {
            "isCurrentlyConstrained() must never be called on" +
                "NetworkRequestConstraintController. " +
                "isCurrentlyConstrained() is called only on older platforms " +
                "where NetworkRequest isn't supported"
        }
        return false
    }

    override fun c(constraints: d_2): Flow<NetworkCapabilitiesConstraintState> =
        networkCallbackFlow(constraints, this)
}
