/*
 * JAX-RPC service contract for obtaining VPLMStatusChangeEvent proxies, either at the default
 * address it reports or at a URL the caller supplies.
 */
package com.lanvebex.enovia.callextws;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface VPLMStatusChangeEventService extends Service {

    public String getJpoVplmserviceVPLMStatusChangeEventAddress();

    public VPLMStatusChangeEvent getJpoVplmserviceVPLMStatusChangeEvent() throws ServiceException;

    public VPLMStatusChangeEvent getJpoVplmserviceVPLMStatusChangeEvent(URL portAddress) throws ServiceException;
}
