package socket

import io.socket.client.IO
import io.socket.client.Manager

import java.net.URI

class SocketManager(uri: URI, opts: Manager.Options) : Manager(uri, opts) {

    class Options : IO.Options()

    fun openSocket(namespace: String?): SocketHandle {
        /**
         * Wraps whatever socket the manager returns for the namespace in a new SocketHandle.
         */
        return socket(namespace).let { SocketHandle(it) }
    }
}
