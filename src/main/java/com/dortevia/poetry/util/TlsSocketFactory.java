/*
 * HTTPS socket factory for NetUtil's client that takes its sockets from its own SSLContext instead
 * of the parent's. It asks for "TLS" and falls back to "SSL" if that fails, then initialises with
 * platform defaults. Both socket overrides pass through to that context's factory.
 */
package com.dortevia.poetry.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {

    protected SSLContext sslContext;

    public TlsSocketFactory(final KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The parent also builds a context from the trust store, but the overridden createSocket
        // methods never use it.
        super(truststore);
        try {
            this.sslContext = SSLContext.getInstance("TLS");
        } catch (final Exception e) {
            // If "SSL" is also unavailable, this exception leaves the constructor, and NetUtil
            // then skips registering https.
            this.sslContext = SSLContext.getInstance("SSL");
        }
        // system default trust managers
        this.sslContext.init(null, null, null);
    }

    @Override
    public final Socket createSocket() throws IOException {
        // An unconnected socket that the connection manager connects itself.
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host,
            final int port, final boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already open, such as a tunnel through a proxy;
        // autoClose decides whether closing the TLS socket also closes the one beneath.
        return this.sslContext.getSocketFactory().createSocket(socket, host,
                port, autoClose);
    }

}
