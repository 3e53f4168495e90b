package device

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Device facts sent with every request.
 */
class AppCommonInfo {

    /**
     * The first IPv4 address of an active, non-loopback interface, read on each access; empty when
     * there is none or the interfaces cannot be read.
     */
    val ipAddress: String
        get() = runCatching {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }
                ?.hostAddress
        }.getOrNull() ?: ""
}
