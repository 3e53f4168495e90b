/*
 * Answers whether the currently active network uses cellular or Wi-Fi transport. Both public
 * checks share one private lookup on a lazily fetched connectivity manager.
 */
package device

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

class NetworkInfo(application: Application) {
    private val connectivityManager by lazy {
        ContextCompat.getSystemService(application, ConnectivityManager::class.java)
    }

    fun hasCellularTransport() = hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

    fun hasWifiTransport() = hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

    private fun hasTransport(transport: Int): Boolean {
        // A missing manager and null capabilities, such as when no network is active, both give
        // false.
        val manager = connectivityManager ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(transport)
            ?: false
    }
}
