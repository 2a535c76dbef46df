/*
 * Axis client service that creates JpoVplmserviceVPLMStatusChangeEventSoapBindingStub proxies for
 * VPLMStatusChangeEvent. The endpoint address and port name live in mutable fields. Methods
 * without a URL argument read the stored address, and the setEndpointAddress methods change it for
 * stubs created later. Stubs carry the stored port name unless getPort is given another one.
 * getPort resolves requests by interface or by port name, and getPorts lists the single known
 * port.
 */
package com.lanvebex.enovia.callextws;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class VPLMStatusChangeEventServiceLocator extends Service implements VPLMStatusChangeEventService {

    public VPLMStatusChangeEventServiceLocator() {
    }


    public VPLMStatusChangeEventServiceLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * The Axis superclass loads the service description from wsdlLoc and selects the service named
     * sName.
     */
    public VPLMStatusChangeEventServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for JpoVplmserviceVPLMStatusChangeEvent
    private String JpoVplmserviceVPLMStatusChangeEvent_address = "http://localhost:8180/ematrix/services/JpoVplmserviceVPLMStatusChangeEvent";

    public String getJpoVplmserviceVPLMStatusChangeEventAddress() {
        return JpoVplmserviceVPLMStatusChangeEvent_address;
    }

    // The WSDD service name defaults to the port name.
    private String JpoVplmserviceVPLMStatusChangeEventWSDDServiceName = "JpoVplmserviceVPLMStatusChangeEvent";

    public String getJpoVplmserviceVPLMStatusChangeEventWSDDServiceName() {
        return JpoVplmserviceVPLMStatusChangeEventWSDDServiceName;
    }

    public void setJpoVplmserviceVPLMStatusChangeEventWSDDServiceName(String name) {
        JpoVplmserviceVPLMStatusChangeEventWSDDServiceName = name;
    }

    /**
     * A malformed stored address surfaces as a ServiceException wrapping the
     * MalformedURLException.
     */
    public VPLMStatusChangeEvent getJpoVplmserviceVPLMStatusChangeEvent() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(JpoVplmserviceVPLMStatusChangeEvent_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getJpoVplmserviceVPLMStatusChangeEvent(endpoint);
    }

    /**
     * An AxisFault while building the stub yields null instead of an exception, so callers must
     * check the result.
     */
    public VPLMStatusChangeEvent getJpoVplmserviceVPLMStatusChangeEvent(URL portAddress) throws ServiceException {
        try {
            JpoVplmserviceVPLMStatusChangeEventSoapBindingStub _stub = new JpoVplmserviceVPLMStatusChangeEventSoapBindingStub(portAddress, this);
            _stub.setPortName(getJpoVplmserviceVPLMStatusChangeEventWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * Only stubs created after this call use the new address; existing stubs keep theirs.
     */
    public void setJpoVplmserviceVPLMStatusChangeEventEndpointAddress(String address) {
        JpoVplmserviceVPLMStatusChangeEvent_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Accepts VPLMStatusChangeEvent or any subinterface of it; a supertype such as Remote
            // fails the test and reaches the no-stub exception below. A null class throws
            // NullPointerException here, which the Throwable catch wraps.
            if (VPLMStatusChangeEvent.class.isAssignableFrom(serviceEndpointInterface)) {
                JpoVplmserviceVPLMStatusChangeEventSoapBindingStub _stub = new JpoVplmserviceVPLMStatusChangeEventSoapBindingStub(new URL(JpoVplmserviceVPLMStatusChangeEvent_address), this);
                _stub.setPortName(getJpoVplmserviceVPLMStatusChangeEventWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part of the QName is compared, so the namespace is ignored. The known
        // port gets a stub at the stored address with the stored port name. Any other name goes
        // through the interface lookup, and that stub is then relabelled with the given QName.
        if ("JpoVplmserviceVPLMStatusChangeEvent".equals(inputPortName)) {
            return getJpoVplmserviceVPLMStatusChangeEvent();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://vplmservice.jpo", "VPLMStatusChangeEventService");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // The set is built on the first call and reused afterwards; it holds the one port QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://vplmservice.jpo", "JpoVplmserviceVPLMStatusChangeEvent"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Only the exact port name is accepted; any other name, including null, throws
        // ServiceException and leaves the address unchanged.
        if ("JpoVplmserviceVPLMStatusChangeEvent".equals(portName)) {
            setJpoVplmserviceVPLMStatusChangeEventEndpointAddress(address);
        }
        else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // The namespace is dropped and only the local part is matched; a null portName throws
        // NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
