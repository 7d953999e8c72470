/*
 * Tests Tools.getHttp against a local HTTP server that is started before each test and stopped
 * after it. The server records each request's raw query and answers "one\ntwo". It returns status
 * 200 only for /ok and 500 for any other path. One test checks query joining and line endings, and
 * the other checks the error result and its Sentry report.
 */
package com.peltenex.smsgateway24com;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import io.sentry.Sentry;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Copy-on-write, because the handler adds entries on the server's thread while the test reads
     * the list on its own thread.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = "one\ntwo".getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Closing Sentry keeps one test's init from carrying into the next.
        Sentry.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void joinsParamsAndEndsEveryLine() {
        assertEquals("one\ntwo\n", Tools.getHttp(url("/ok"), "a=1", "b=2"));
        assertEquals("one\ntwo\n", Tools.getHttp(url("/ok")));
        // The call without parameters sends no query string, so getRawQuery records null for it.
        assertEquals(Arrays.asList("a=1&b=2", null), queries);
    }

    @Test
    public void errorStatusReturnsExceptionAndReportsIt() {
        List<Throwable> sent = new ArrayList<>();
        Sentry.init(options -> {
            options.setDsn("http://key@127.0.0.1:1/1");
            // Returning null drops the event so nothing is sent, while its throwable is still
            // captured for the assertions.
            options.setBeforeSend((event, hint) -> {
                sent.add(event.getThrowable());
                return null;
            });
        });
        String result = Tools.getHttp(url("/missing"));
        assertEquals(1, sent.size());
        assertEquals("Exception: " + sent.get(0).getMessage(), result);
    }
}
