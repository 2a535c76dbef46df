package com.lanvebex.enovia.callextws;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extends Remote so every call may throw RemoteException for transport failures.
 */
public interface VPLMStatusChangeEvent extends Remote {

    /**
     * telling the external system about a status change
     *
     * Returns "OK" when the change was accepted
     */

    public String changeStatus(String event, String profile, String replicaXML) throws RemoteException;
}
