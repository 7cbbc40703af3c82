/*
 * A SocketFactory that wraps the platform default. Each createSocket overload delegates with the
 * same arguments, then sets the socket's send buffer to the size given at construction.
 */
package com.dorlazo.dora.data.api

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Makes the default sockets with a small send buffer, so that the bytes counted by
 * CountingRequestBody follow the bytes actually sent.
 */
class RestrictedSocketFactory(private val sendBufferSize: Int) : SocketFactory() {
    /**
     * The default factory is fetched once for each instance of this factory.
     */
    private val delegate: SocketFactory = SocketFactory.getDefault()

    override fun createSocket(): Socket = restrict(delegate.createSocket())

    override fun createSocket(host: String?, port: Int): Socket = restrict(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        restrict(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = restrict(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        restrict(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Inside apply, the bare name sendBufferSize means the socket's own property, so the qualified
     * this is needed to read the factory's value. Without it, the socket would assign its own
     * current size back to itself.
     */
    private fun restrict(socket: Socket): Socket = socket.apply { sendBufferSize = this@RestrictedSocketFactory.sendBufferSize }
}
