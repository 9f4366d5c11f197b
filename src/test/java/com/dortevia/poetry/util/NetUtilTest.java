/*
 * Checks how NetUtil.createClient picks a route from two inputs: the active network reported by a
 * shadowed connectivity manager, and the http.proxyHost and http.proxyPort system properties.
 * Wi-Fi gives no default proxy even when a proxy host is set, and a mobile network takes host and
 * port from the properties or goes direct when none is set. No active network makes createClient
 * throw an IOException with the message NoSignalException. The properties are cleared after each
 * test so that a proxy set in one test cannot carry into the next.
 */
package com.dortevia.poetry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static NetworkInfo connected(int type) {
        // Builds a connected, available network info of the given type, with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void wifiGivesAClientWithoutProxy() {
        System.setProperty("http.proxyHost", "proxy.test");
        network(connected(ConnectivityManager.TYPE_WIFI));
        HttpClient client = NetUtil.createClient(context);
        assertNull(client.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY));
        // The client also registers an https scheme whose default port is 443.
        assertEquals(443, client.getConnectionManager().getSchemeRegistry().getScheme("https").getDefaultPort());
    }

    @Test
    public void mobileNetworkTakesTheSystemProxy() {
        System.setProperty("http.proxyHost", "proxy.test");
        System.setProperty("http.proxyPort", "8080");
        network(connected(ConnectivityManager.TYPE_MOBILE));
        HttpHost proxy = (HttpHost) NetUtil.createClient(context).getParams()
                .getParameter(ConnRoutePNames.DEFAULT_PROXY);
        assertEquals("proxy.test", proxy.getHostName());
        assertEquals(8080, proxy.getPort());
    }

    @Test
    public void mobileNetworkWithoutProxyGoesDirect() {
        network(connected(ConnectivityManager.TYPE_MOBILE));
        assertNull(NetUtil.createClient(context).getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY));
    }

    @Test
    public void noNetworkThrowsNoSignal() {
        // A null active network means no connection at all.
        network(null);
        try {
            NetUtil.createClient(context);
            // fail throws an AssertionError, which is not an Exception, so it escapes the catch
            // and the test fails when nothing is thrown.
            fail();
        } catch (Exception e) {
            // Comparing classes exactly rejects any subclass of IOException.
            assertEquals(IOException.class, e.getClass());
            assertEquals("NoSignalException", e.getMessage());
        }
    }
}
