/*
 * Wraps the socket factory of an SSLContext built once in the constructor and reuses it for every
 * call. Each createSocket overload passes its arguments to that delegate, then widens the enabled
 * protocols of the socket it gets back. The two cipher-suite queries pass straight through
 * unchanged.
 */
package com.raltatia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for TlsHttpConnection: a TLS context's sockets with every protocol the socket
 * supports enabled (older devices enable only some of them by default).
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // With three nulls, SSLContext uses the platform's default key managers, trust managers
        // and SecureRandom, so certificate checking stays as the platform sets it.
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    private Socket enableProtocols(Socket socket) {
        // Only SSLSocket results are changed, and any other Socket is returned as is. Every
        // supported protocol is enabled, so the handshake can settle on any version the server
        // also accepts.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an already connected socket, and autoClose decides whether
        // closing the TLS socket also closes s.
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
