/*
 * Thin wrapper that forwards emit, listener registration, connecting and closing straight to the
 * one Socket.IO socket it is given.
 */
package socket

import io.socket.client.Socket
import io.socket.emitter.Emitter

class SocketHandle(private val socket: Socket) {

    fun emit(event: String, vararg args: Any?) {
        // The spread keeps each arg a separate argument.
        socket.emit(event, *args)
    }

    fun on(event: String, fn: Emitter.Listener) {
        socket.on(event, fn)
    }

    fun connect() {
        socket.connect()
    }

    fun isConnected(): Boolean = socket.connected()

    fun disconnect() {
        socket.disconnect()
    }

    fun close() {
        socket.close()
    }

}
