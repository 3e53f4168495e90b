package socket

import socket.e_2
import socket.w_2

/**
 * Each method forwards to exactly one call on the wrapped socket.
 */
class SocketHandle(private val socket: w_2) {

    fun emit(event: String, vararg args: Any?) {
        socket.a(event, *args)
    }

    fun on(event: String, fn: e_2.a_2) {
        socket.e(event, fn)
    }

    fun connect() {
        socket.J()
    }

    fun isConnected(): Boolean = socket.y()

    fun disconnect() {
        socket.x()
    }

    fun close() {
        socket.b()
    }

}
