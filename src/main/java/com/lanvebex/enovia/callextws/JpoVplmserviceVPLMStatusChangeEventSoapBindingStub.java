/*
 * Sends a changeStatus SOAP RPC call through Apache Axis and returns the string the service
 * answers. The constructor only stores the service and endpoint. Each call to changeStatus builds
 * a fresh Call from the settings kept in the inherited Stub fields, so anything set on the stub
 * before a call applies to that call. It then describes the operation as RPC/encoded with three
 * string inputs and a string result, and invokes it.
 */
package com.lanvebex.enovia.callextws;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;

public class JpoVplmserviceVPLMStatusChangeEventSoapBindingStub extends Stub implements VPLMStatusChangeEvent {

    /**
     * Only stores the arguments in Stub's fields; no Call is made until changeStatus runs, so a
     * null endpoint here is simply skipped later by createCall.
     */
    public JpoVplmserviceVPLMStatusChangeEventSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.service = service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Hands what was set on the stub (session, user name, password, endpoint, port name) to a new Call.
     */
    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            return _call;
        }
        catch (ServiceException e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
    }

    /**
     * Every invocation repeats the full operation description on a new Call, so no state carries
     * over between calls except what lives in the stub fields.
     */
    public String changeStatus(String event, String profile, String replicaXML) throws RemoteException {
        Call _call = createCall();
        _call.setOperationStyle(Style.RPC);
        _call.setOperationUse(Use.ENCODED);
        _call.setEncodingStyle(Constants.URI_SOAP11_ENC);
        _call.setOperationName(new QName("http://vplmservice.jpo", "changeStatus"));
        _call.addParameter("event", Constants.XSD_STRING, String.class, ParameterMode.IN);
        _call.addParameter("profile", Constants.XSD_STRING, String.class, ParameterMode.IN);
        _call.addParameter("replicaXML", Constants.XSD_STRING, String.class, ParameterMode.IN);
        _call.setReturnType(Constants.XSD_STRING, String.class);
        // A SOAPAction header is sent, with an empty URI as its value.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        // The array order must match the addParameter order above, because the values are bound by
        // position to event, profile and replicaXML.
        return (String) _call.invoke(new Object[] {event, profile, replicaXML});
    }
}
