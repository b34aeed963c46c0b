/*
 * Declares an RPC-style SOAP service: one operation fetches an AccessCode for a code string, the
 * other submits an AccessCode and returns an int.
 */
package com.lorlelio.hv;

import com.lorlelio.value.AccessCode;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface HomeVersion{
	@WebMethod(operationName = "getAccessCode")
	AccessCode getAccessCode(String code);
	
	@WebMethod(operationName = "saveDDAccessCodeUse")
	int saveDDAccessCodeUse(AccessCode jsonString);
}
