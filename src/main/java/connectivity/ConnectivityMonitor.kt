package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ai.chat.NetworkCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the device has a network with internet access, kept current by [NetworkCallback] (kind 0). */
class ConnectivityMonitor(context: Context) {
    private val manager: ConnectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    val _online: MutableStateFlow<Boolean> = MutableStateFlow(isConnected())
    val online: StateFlow<Boolean> = _online.asStateFlow()

    init {
        manager.registerDefaultNetworkCallback(NetworkCallback(0, this))
    }

    /** Asks the system now: the active network has internet capability. */
    fun isConnected(): Boolean =
        manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isOnline(): Boolean = _online.value
}
