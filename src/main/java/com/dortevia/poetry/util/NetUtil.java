/*
 * Builds an Apache HttpClient suited to the current connection. createClient classifies the active
 * network, makes a client with fixed timeouts and http/https schemes, fails on no network, and on
 * mobile data sets the system default proxy, read through readProxyInfo. sneakyThrow lets that
 * failure leave as a checked IOException without a throws clause.
 */
package com.dortevia.poetry.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class NetUtil {
    public static HttpClient createClient(final Context ctx) {
        DefaultHttpClient client = null;

        final ConnectivityManager connManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = connManager.getActiveNetworkInfo();
        NetworkType type = null;
        // A missing or unavailable network counts as NOTHING; any available type other than
        // mobile, such as ethernet, is treated as WIFI.
        if (ni != null && ni.isAvailable()) {
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = NetworkType.MOBILE;
            } else {
                type = NetworkType.WIFI;
            }
        } else {
            type = NetworkType.NOTHING;
        }

        client = createDefaultClient();

        if (type == NetworkType.NOTHING) {
            // The throw keyword is only for the compiler: sneakyThrow never returns, and the
            // IOException reaches the caller unchanged.
            throw NetUtil.<RuntimeException>sneakyThrow(new IOException("NoSignalException"));
        }

        if (type == NetworkType.MOBILE) {
            final ApnInfo netInfo = NetUtil.readProxyInfo(ctx);
            // proxy
            if (!TextUtils.isEmpty(netInfo.proxy)) {
                final HttpHost proxy = new HttpHost(netInfo.proxy, netInfo.port);
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                        proxy);
            }
        }
        return client;
    }

    private static DefaultHttpClient createDefaultClient() {
        // Create and initialize HTTP parameters
        final HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "utf-8");
        HttpProtocolParams.setUseExpectContinue(params, false);

        // Three limits in milliseconds: waiting for a pooled connection 1000, opening a connection
        // 50000, waiting for data on a socket 20000.
        ConnManagerParams.setTimeout(params, 1000);
        HttpConnectionParams.setConnectionTimeout(params, 50000);
        HttpConnectionParams.setSoTimeout(params, 20000);

        // Create and initialize scheme registry
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));

        // If building the TLS factory throws, the error is only logged and the client still works
        // for http but has no https scheme.
        try {
            final KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            // Loading with null stream and password gives an empty key store, which the parent
            // constructor is handed.
            trustStore.load(null, null);
            final SSLSocketFactory sf = new TlsSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", sf, 443));
        } catch (final Exception e) {
            Log.e("HttpUtil", "https:", e);
        }

        // Create an HttpClient with the ThreadSafeClientConnManager.
        // This connection manager must be used if more than one thread will
        // be using the HttpClient.
        final ClientConnectionManager cm = new ThreadSafeClientConnManager(
                params, schemeRegistry);

        return new DefaultHttpClient(cm, params);
    }

    /**
     * Reads the preferred APN's name and apn from the telephony provider, plus the system's
     * default proxy host and port.
     */
    private static ApnInfo readProxyInfo(final Context ctx) {
        final ApnInfo ni = new ApnInfo();

        Cursor apn = null;
        try {
            final Uri preferApn = Uri
                    .parse("content://telephony/carriers/preferapn");
            apn = ctx.getContentResolver().query(
                    preferApn,
                    new String[] { "name", // 它建立数据连接时的接入点名称
                            "apn", // 网络接入点的名称
                            "proxy", // 代理
                            "port", // 端口 
                            }, null, null, null);
        } catch (Exception ex) {
        }

        if (apn != null) {
            apn.moveToFirst();
            // An empty result leaves the cursor after the last row, so it is treated like a failed
            // query.
            if (apn.isAfterLast()) {
                ni.name = "N/A";
                ni.apn = "N/A";
            } else {
                ni.name = (apn.getString(0) == null) ? "" : apn.getString(0).trim();
                ni.apn = (apn.getString(1) == null) ? "" : apn.getString(1).trim();
            }
            apn.close();
        } else {
            ni.name = "N/A";
            ni.apn = "N/A";
        }
        ni.proxy = Proxy.getDefaultHost();
        if (TextUtils.isEmpty(ni.proxy)) {
            ni.proxy = "";
        }
        // proxy port, 80 by default
        ni.port = Proxy.getDefaultPort();
        // A port of zero or less, such as -1 when no proxy is set, becomes 80.
        ni.port = ni.port > 0 ? ni.port : 80;

        return ni;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, whatever
        // its checked type.
        throw (T) t;
    }
}
