/*
 * Sends one status-change event to a remote SOAP service and reduces the reply to an integer code.
 * The constructors store the event name, profile, replica XML and credentials in fields. call then
 * builds a stub through VPLMStatusChangeEventServiceLocator, turns on session maintenance and the
 * stored user name and password, and calls changeStatus with the stored values. It returns 0 only
 * for a reply equal to "OK", ignoring case. main runs a single call with the no-argument
 * constructor.
 */
package com.lanvebex.enovia.callextws;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

public class CallExternalWebService {
	protected String _targetObjectURI = null;
	protected String _fullTargetObjectURI = null;
	protected String _methodName = null;
	protected String _eventName = null;
	protected String _profile = null;
	protected String _encodingStyleURI = null;
	protected String _replicaXML = null;
	protected String _userName = null;
	protected String _auth = null;
	private boolean DEBUG = false;
	
	private static final String testMsg = "<soapenv:Envelope xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
	"<soapenv:Header/>\n" +
	"<soapenv:Body>\n" +
	"<p244:queryResponse xmlns:p244=\"http://DefaultNamespace\">\n" +
	"<p244:queryReturn>\n" +
	"<p244:attributes xsi:nil=\"true\"/>\n" +
	"<p244:oid>10554FB77900165020451D14300006F4720000000007454E4F564C52345C00000005446F63496430000104454E4F56085644656661756C741F003C44424D533E3C7264623E3C454E4F434F4D4D4F4E3E454E4F434F4D4D4F4E2000000080A2B3BD00000509384D10620005108D454E4F44525F444F4344495220202020</p244:oid>\n" +
	"<p244:type>type_ENOVIA_VPMDocumentRevision</p244:type>\n" +
	"<p244:created xsi:nil=\"true\"/>\n" +
	"<p244:locker xsi:nil=\"true\"/>\n" +
	"<p244:modified>2006.09.29.12.40.17</p244:modified>\n" +
	"<p244:name>*</p244:name>\n" +
	"<p244:owner xsi:nil=\"true\"/>\n" +
	"<p244:policy>policy_ENOVIA_DOCDIR_STATUS</p244:policy>\n" +
	"<p244:revision>---</p244:revision>\n" +
	"<p244:state>InWork</p244:state>\n" +
	"</p244:queryReturn>\n" +
	"<p244:queryReturn>\n" +
	"<p244:attributes xsi:nil=\"true\"/>\n" +
	"<p244:oid>10554FB7790053904E456D5FF3000E7C2E0000000007454E4F564C52345C00000005446F63496430000104454E4F56085644656661756C741F003C44424D533E3C7264623E3C454E4F434F4D4D4F4E3E454E4F434F4D4D4F4E2000000080A2B3BD00000509384D10620005108D454E4F44525F444F4344495220202020</p244:oid>\n" +
	"<p244:type>type_ENOVIA_VPMDocumentRevision</p244:type>\n" +
	"<p244:created xsi:nil=\"true\"/>\n" +
	"<p244:locker xsi:nil=\"true\"/>\n" +
	"<p244:modified>2006.11.29.10.24.59</p244:modified>\n" +
	"<p244:name>1111111111111111111111111111111</p244:name>\n" +
	"<p244:owner xsi:nil=\"true\"/>\n" +
	"<p244:policy>policy_ENOVIA_DOCDIR_STATUS</p244:policy>\n" +
	"<p244:revision>---</p244:revision>\n" +
	"<p244:state>InWork</p244:state>\n" +
	"</p244:queryReturn>\n" +
	"</p244:queryResponse>\n" +
	"</soapenv:Body>\n" +
	"</soapenv:Envelope>";
	
	/**
	 * Leaves event, profile and replica XML null, so changeStatus is called with three nulls; only
	 * the user name and an empty password are set.
	 */
	public CallExternalWebService() {
		this(null,null,null,null,null,null, "Test Everything","");
	}

	public CallExternalWebService(String targetObjectURI, String methodName,
			String EventValue, String ProfileValue, String ReplicaXMLValue, String encodingStyleURI,
			String userName, String auth) {
		_targetObjectURI = targetObjectURI;
		_methodName = methodName;
		_eventName = EventValue;
		_profile = ProfileValue;
		_encodingStyleURI = encodingStyleURI;
		_replicaXML = ReplicaXMLValue;
		_userName = userName;
		_auth = auth;
	}
	/**
	 * Returns 0 on an "OK" reply and -1 on any other reply or on a caught URL, I/O or service
	 * exception; a null stringURL means the locator's built-in address is used.
	 */
	public int call(String stringURL, String actionURI) {
		int responseCode = 0;
		try
		{
			VPLMStatusChangeEventServiceLocator service = new VPLMStatusChangeEventServiceLocator();
			String url = stringURL; // Or null to use the address defined in the locator
			if (url == null) {
				url = service.getJpoVplmserviceVPLMStatusChangeEventAddress();
			}
			// new URL throws MalformedURLException for a malformed address, which the first catch
			// turns into -1. The casts reach the Axis stub setters that the VPLMStatusChangeEvent
			// interface does not declare, and they run before changeStatus so the request carries
			// the session setting and credentials.
			VPLMStatusChangeEvent statusChangeEvent = service.getJpoVplmserviceVPLMStatusChangeEvent(new URL(url));
			((JpoVplmserviceVPLMStatusChangeEventSoapBindingStub) statusChangeEvent).setMaintainSession(true);
			((JpoVplmserviceVPLMStatusChangeEventSoapBindingStub) statusChangeEvent).setUsername(_userName);
			((JpoVplmserviceVPLMStatusChangeEventSoapBindingStub) statusChangeEvent).setPassword(_auth);
		
			String response = statusChangeEvent.changeStatus(_eventName, _profile, _replicaXML);
			// Example: "ok" or "OK" gives 0; "REJECTED" or a null reply gives -1, and that reply
			// is printed to standard error.
			responseCode = ((response != null) && response.equalsIgnoreCase("OK")) ? 0 : -1;
			if (responseCode != 0)
			{ // an error
				System.err.println("VPLMStatusChangeEvent says "+response);
			}
		} catch (MalformedURLException e) {
			responseCode = -1;
			e.printStackTrace();
		} catch (IOException e) {
			responseCode = -1;
			e.printStackTrace();
		} catch (ServiceException e) {
			responseCode = -1;
			e.printStackTrace();
		}
		return responseCode;
	}
	public static void main(String args[])
	{
		CallExternalWebService testObj = new CallExternalWebService();
		testObj.call("http://localhost:19080/IntR17SP4_M1/ExternalTestServlet/",
		                 testMsg);
	}
}
