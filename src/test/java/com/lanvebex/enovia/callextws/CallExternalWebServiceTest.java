/*
 * Tests CallExternalWebService against a local JDK HttpServer that stores the last request body
 * and Authorization header in fields and replies with a fixed SOAP envelope. Each test starts a
 * server through serve, points the client at the returned URL, then checks the return code and
 * what was stored; @After stops any server still running. The tests expect a changeStatusReturn of
 * "ok" or "OK" to give 0, and another value, a fault with status 500, or a port with no listener
 * to give -1.
 */
package com.lanvebex.enovia.callextws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class CallExternalWebServiceTest {

    private static final String ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>%s</soapenv:Body></soapenv:Envelope>";

    private HttpServer server;
    /**
     * Both fields are written on the server's handler thread and read by the test after call
     * returns.
     */
    private String request;
    private String authorization;

    /** Starts a server on a free port of localhost that answers every POST with the given status and body. */
    private String serve(final int status, String body) throws Exception {
        // The reply is encoded once, so reply.length is the byte count used as the Content-Length.
        final byte[] reply = String.format(ENVELOPE, body).getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                // Reading stops once read returns -1 at end of stream.
                for (int n; (n = is.read(buf)) > 0;) {
                    in.write(buf, 0, n);
                }
            }
            request = in.toString("UTF-8");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        // The "/" context handles every path, so the service path only mirrors the real endpoint
        // name.
        return "http://localhost:" + server.getAddress().getPort() + "/services/JpoVplmserviceVPLMStatusChangeEvent";
    }

    private static String answer(String value) {
        return "<ns1:changeStatusResponse xmlns:ns1=\"http://vplmservice.jpo\"><changeStatusReturn>" + value
                + "</changeStatusReturn></ns1:changeStatusResponse>";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void okAnswerGivesZeroAndRequestCarriesValuesAndBasicAuthentication() throws Exception {
        String url = serve(200, answer("ok"));
        int code = new CallExternalWebService(null, null, "Released", "P1", "<r/>", null, "user", "secret").call(url, null);

        assertEquals(0, code);
        assertTrue(request, request.contains("changeStatus"));
        assertTrue(request, request.contains(">Released</event>"));
        assertTrue(request, request.contains(">P1</profile>"));
        // The XML payload goes out as string text, so its angle brackets arrive escaped.
        assertTrue(request, request.contains(">&lt;r/&gt;</replicaXML>"));
        // Basic authentication is "Basic " followed by the Base64 of "user:secret".
        assertEquals("Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes(StandardCharsets.UTF_8)), authorization);
    }

    @Test
    public void otherAnswerFaultAndNoServerGiveMinusOne() throws Exception {
        CallExternalWebService client = new CallExternalWebService(null, null, "Released", "P1", "<r/>", null, "user", "secret");
        assertEquals(-1, client.call(serve(200, answer("REFUSED")), null));
        // serve overwrites the server field, so the first server must be stopped here or it would
        // stay running.
        stop();
        assertEquals(-1, client.call(serve(500, "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>refused</faultstring></soapenv:Fault>"), null));
        stop();
        // Clearing the field keeps @After from stopping a server that is already stopped.
        server = null;
        int port;
        // The socket is closed before the call, so nothing listens on this port and the connection
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals(-1, client.call("http://localhost:" + port + "/services/JpoVplmserviceVPLMStatusChangeEvent", null));
    }

    @Test
    public void secondInstanceDoesNotChangeWhatTheFirstSends() throws Exception {
        String url = serve(200, answer("OK"));
        CallExternalWebService first = new CallExternalWebService(null, null, "Released", "P1", "<r/>", null, "u", "p");
        // This client is built but never called; it checks that building a second instance leaves
        // the first one's values unchanged.
        new CallExternalWebService(null, null, "Obsolete", "P2", "<s/>", null, "v", "q");

        assertEquals(0, first.call(url, null));
        assertTrue(request, request.contains(">Released</event>") && request.contains(">P1</profile>"));
        assertEquals("Basic " + Base64.getEncoder().encodeToString("u:p".getBytes(StandardCharsets.UTF_8)), authorization);
    }
}
