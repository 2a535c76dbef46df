/*
 * Tests two behaviours of VPLMStatusChangeEventServiceLocator with the port name "OtherPort":
 * setting its endpoint throws ServiceException, while getPort with that QName still returns the
 * SOAP binding stub, carrying the requested QName as its port name.
 */
package com.lanvebex.enovia.callextws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.junit.Test;

public class VPLMStatusChangeEventServiceLocatorTest {

    @Test(expected = ServiceException.class)
    public void endpointOfUnknownPortCannotBeSet() throws Exception {
        new VPLMStatusChangeEventServiceLocator().setEndpointAddress("OtherPort", "http://localhost:1/");
    }

    @Test
    public void otherPortNameGivesTheStubUnderThatName() throws Exception {
        QName other = new QName("http://vplmservice.jpo", "OtherPort");
        Remote port = new VPLMStatusChangeEventServiceLocator().getPort(other, VPLMStatusChangeEvent.class);

        assertTrue(port instanceof JpoVplmserviceVPLMStatusChangeEventSoapBindingStub);
        // getPortName is inherited from Stub and gives back the name the locator set.
        assertEquals(other, ((JpoVplmserviceVPLMStatusChangeEventSoapBindingStub) port).getPortName());
    }
}
