/*
 * Exercises EdjRestClient against a real HttpServer bound to a free loopback port. For each
 * request, the handler writes the method and every decoded name=value pair into received, then
 * answers with the JSON held in reply. A test therefore sets reply first, calls send, and checks
 * both the parsed EdjRestRespond and what went over the wire. send idles the Robolectric main
 * looper until one of the two listeners has fired. The last test calls
 * BaseRestRequest.ObjectToKvList directly to check how fields are flattened into pairs.
 */
package com.velrelix.baselib.android.net.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestClient;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond;
import com.velrelix.emenu.rest.EmenuCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EdjRestClientTest {
    private HttpServer server;
    private String reply;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String received;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; send reads the chosen one back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/emenu/rest", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // InputStream.read returns -1 at the end of the stream, which ends the loop; the whole
            // body is buffered before it is parsed.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // A GET carries its parameters in the raw query string; any other method carries them
            // in the form body.
            String raw = "GET".equals(exchange.getRequestMethod())
                    ? exchange.getRequestURI().getRawQuery() : body.toString("UTF-8");
            // Produces one line of the method and space-separated pairs, e.g. "POST deskcode=A01
            // foodlist=A01|F001|1 ...". Splitting with limit 2 keeps any further '=' inside the
            // value, and a pair without '=' gets an empty value.
            StringBuilder pairs = new StringBuilder(exchange.getRequestMethod());
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                pairs.append(" ").append(URLDecoder.decode(kv[0], "UTF-8")).append("=")
                        .append(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            received = pairs.toString();
            byte[] out = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // The exact byte length is sent as the content length, and closing the body stream
            // completes the exchange.
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private EdjRestRespond send(int method, RestParam param) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/emenu/rest";
        // A one-element array lets the lambdas store the outcome, since they can only capture
        // effectively final locals.
        final Object[] result = new Object[1];
        new EdjRestClient(RuntimeEnvironment.getApplication(), url, method).execute(param,
                (Response.Listener) response -> result[0] = response,
                (Response.ErrorListener) error -> result[0] = error);
        // Polls for at most ten seconds of wall time, advancing the paused main looper 50 ms per
        // round so the listeners get a chance to run.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no reply", result[0]);
        // An error reply fails the test with the VolleyError attached, so callers only ever
        // receive an EdjRestRespond.
        if (result[0] instanceof VolleyError) {
            throw new AssertionError(result[0]);
        }
        return (EdjRestRespond) result[0];
    }

    @Test
    public void getSendsTheCommandAsQueryStringAndDeliversTheReply() {
        // Must be set before send, because the handler reads reply while it answers.
        reply = "{\"edj_response\":{\"errcode\":3,\"msg\":\"餐台未开台\"}}";
        EmenuCmd.CmdZDCX cmd = new EmenuCmd.CmdZDCX();
        cmd.deskcode = "A01";
        EdjRestRespond respond = send(Request.Method.GET, cmd);
        assertEquals(3, respond.getErrorCode());
        assertEquals("餐台未开台", respond.getMessage());
        assertTrue(received, received.startsWith("GET "));
        assertTrue(received, received.contains(" method=edj.emenu.zdcx"));
        // The pair must be followed by a space or end the line, so a longer value that merely
        // starts with A01 does not match.
        assertTrue(received, received.contains(" deskcode=A01 ") || received.endsWith(" deskcode=A01"));
        assertTrue(received, received.contains(" format=json"));
    }

    @Test
    public void postSendsTheFormBodyWithListFieldsRepeated() {
        reply = "{\"edj_response\":{\"errcode\":0,\"msg\":\"ok\"}}";
        EmenuCmd.CmdDC cmd = new EmenuCmd.CmdDC();
        cmd.deskcode = "A01";
        // A list field must reach the server as one foodlist pair per element.
        cmd.foodlist = Arrays.asList("A01|F001|1", "A01|F002|2");
        EdjRestRespond respond = send(Request.Method.POST, cmd);
        assertEquals(0, respond.getErrorCode());
        assertTrue(received, received.startsWith("POST "));
        assertTrue(received, received.contains("foodlist=A01|F001|1"));
        assertTrue(received, received.contains("foodlist=A01|F002|2"));
        assertTrue(received, received.contains("method=edj.emenu.dc"));
    }

    @Test
    public void replyWithoutErrcodeGivesMinusOne() {
        reply = "{\"edj_response\":{\"msg\":\"x\"}}";
        EdjRestRespond respond = send(Request.Method.GET, new EmenuCmd.CmdKXHZ());
        // A reply object without errcode yields -1 from getErrorCode.
        assertEquals(-1, respond.getErrorCode());
        assertEquals("x", respond.getMessage());
        // A top-level JSON array instead of an object also yields -1.
        reply = "[]";
        assertEquals(-1, send(Request.Method.GET, new EmenuCmd.CmdKXHZ()).getErrorCode());
    }

    public static class Line {
        public String code;
        Line(String code) {
            this.code = code;
        }
    }

    /**
     * Holds a primitive int array and a List of plain objects, so the flattening has to walk both
     * kinds of collection.
     */
    public static class Lists implements RestParam {
        public int[] nums = {1, 2};
        public java.util.List lines = Arrays.asList(new Line("F001"), new Line("F002"));
    }

    @Test
    public void primitiveArraysAndListsOfObjectsKeepEveryElement() throws Exception {
        // IdentityHashMap compares keys by reference, so entries whose names are equal strings can
        // coexist when they are distinct objects.
        java.util.Map map = new java.util.IdentityHashMap();
        BaseRestRequest.ObjectToKvList(map, new Lists());
        // The TreeSet sorts the values in string order and drops duplicates, so all four elements
        // must be present to give "1", "2", "F001", "F002".
        assertEquals(Arrays.asList("1", "2", "F001", "F002"), new java.util.ArrayList(new java.util.TreeSet(map.values())));
    }
}
