/*
 * Runs the web application from src/main/webapp in embedded Jetty on a free port under
 * /IntR17SP4_M1, and calls it with CallExternalWebService while capturing System.err. The first
 * call goes to ExternalTestServlet, whose printed text must show the request with the three
 * values. The second call goes to the SOAP service path, which must print "VPLMStatusChangeEvent
 * says null" and make the client return -1. The finally block restores the stream and stops the
 * server.
 */
package com.lanvebex.enovia.callextws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class WebAppTest {

    @Test
    public void servletPrintsTheRequestAndServiceAnswersThroughTheImpl() throws Exception {
        Server server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/IntR17SP4_M1"));
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        server.start();
        try {
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/IntR17SP4_M1";
            // Capture starts after server.start, so text printed during startup stays out of the
            // checked output.
            System.setErr(new PrintStream(printed, true, "UTF-8"));
            CallExternalWebService client = new CallExternalWebService(null, null, "Released", "P1", "R1", null, "u", "p");
            client.call(base + "/ExternalTestServlet/", null);
            String servletOutput = printed.toString("UTF-8");
            assertTrue(servletOutput, servletOutput.matches(
                    "(?s).*TestServlet read : \\d+ bytes in message Line: .*changeStatus.*>Released</event>.*>P1</profile>.*>R1</replicaXML>.*"));

            // Clearing the buffer leaves only the second call's output for the next check.
            printed.reset();
            assertEquals(-1, client.call(base + "/services/JpoVplmserviceVPLMStatusChangeEvent", null));
            // trim drops the line ending around the printed message.
            assertEquals("VPLMStatusChangeEvent says null", printed.toString("UTF-8").trim());
        } finally {
            System.setErr(err);
            server.stop();
        }
    }
}
