/*
 * Robolectric tests drive Test1.testLog against a local HTTP server that records every request
 * body. The scores.url system property points the code under test at that server, and Build.SERIAL
 * is forced to a known value. The tests check the exact form posted, the response text logged
 * under a fixed tag, and that the serial is returned even when posting fails or never starts.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import android.os.Build;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Test1Test {
	/**
	 * A Vector because the server handler adds from its own threads while the test thread reads.
	 */
	private final List<String> bodies = new Vector<>();
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when building scores.url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes()));
			// The declared length 2 matches the two bytes of "ok" written next.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("scores.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "abc123");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postsScoresLogsAnswerAndReturnsSerial() {
		assertEquals("abc123", Test1.testLog("1", "2", "3", "4", "한"));
		// The expected body fixes the field order and shows the last value arriving
		// percent-encoded.
		assertEquals(List.of("serial=abc123&sEasy=1&sNormal=2&sHard=3&sMarriage=4&sMama=%C7%D1"), bodies);
		assertEquals("ok", ShadowLog.getLogsForTag("=========").get(0).msg);
	}

	@Test
	public void failedPostStillReturnsSerial() {
		// With the server stopped, the post fails.
		server.stop(0);
		assertEquals("abc123", Test1.testLog("1", "2", "3", "4", "5"));
	}

	@Test
	public void emptySerialThrowsBeforeSending() {
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "");
		// An empty serial makes testLog throw before sending, so no body is recorded.
		assertThrows(StringIndexOutOfBoundsException.class, () -> Test1.testLog("1", "2", "3", "4", "5"));
		assertEquals(List.of(), bodies);
	}
}
