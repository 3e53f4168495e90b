package socket

import socket.o_2

import java.net.URI

class SocketManager(uri: URI, opts: o_2.o_3) : o_2(uri, opts) {

    class Options : o_2.o_3()

    fun openSocket(namespace: String?): SocketHandle {
        /**
         * Wraps whatever socket j0 returns for the namespace in a new SocketHandle.
         */
        return j0(namespace).let { SocketHandle(it) }
    }
}
