/*
 * Implements VPLMStatusChangeEvent with a changeStatus that returns null for any input.
 */
package com.lanvebex.enovia.callextws;

import java.rmi.RemoteException;

public class JpoVplmserviceVPLMStatusChangeEventSoapBindingImpl implements VPLMStatusChangeEvent {
    public String changeStatus(String eventName, String profile, String replicaXML) throws RemoteException {
        return null;
    }

}
