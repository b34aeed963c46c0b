/*
 * Stands in for the access-code service com.lorlelio.hv.HomeVersion (RPC SOAP, service
 * {http://hv.lorlelio.com/}HomeVersionImplService at /HomeVersion/HomeVersionImpl), published on
 * 127.0.0.1 at the port of system property accesscode.port (8978). It accepts no code.
 */
package stubs;

import com.lorlelio.hv.HomeVersion;
import com.lorlelio.value.AccessCode;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "HomeVersionImplService", portName = "HomeVersionImplPort",
		targetNamespace = "http://hv.lorlelio.com/", endpointInterface = "com.lorlelio.hv.HomeVersion")
public class AccessCodeService implements HomeVersion {

	public static void main(String[] args) {
		int port = Integer.getInteger("accesscode.port", 8978);
		start(port);
		System.out.println("Access-code service: http://127.0.0.1:" + port + "/HomeVersion/HomeVersionImpl?wsdl");
	}

	public static Endpoint start(int port) {
		return Endpoint.publish("http://127.0.0.1:" + port + "/HomeVersion/HomeVersionImpl", new AccessCodeService());
	}

	/** Every code is a bad one; AccessCodePanel.checkCode reads the DD status. */
	@Override
	public AccessCode getAccessCode(String code) {
		AccessCode answer = new AccessCode();
		answer.setCode(code);
		answer.setStatus(AccessCode.BAD_CODE);
		answer.setDDStatus(AccessCode.BAD_CODE);
		return answer;
	}

	/** No use is saved (1 would mean saved). */
	@Override
	public int saveDDAccessCodeUse(AccessCode code) {
		return 0;
	}
}
