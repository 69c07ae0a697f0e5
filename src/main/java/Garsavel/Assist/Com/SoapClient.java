/*
 * Calls one operation of a .NET-style SOAP service at AppConfig's SOAP URL and returns the reply's
 * first property parsed as a JSON array. Each paramList element must be a HashMap with "paramkey"
 * and "paramvalue" entries, added in list order. I/O, XML and JSON errors return null rather than
 * the empty array created first, and a wrong element type or a missing key throws to the caller.
 */
package Garsavel.Assist.Com;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public final class SoapClient {
	public static JSONArray callSoapService(String method, ArrayList paramList) {
		JSONArray returnResponse = new JSONArray();
		
		String soapUrl = AppConfig.getSoapUrl();
		String soapAction = "http://tempuri.org/IService/".concat(method);
		String nameSpace = "http://tempuri.org/";
		
		int i;
		try {
			SoapObject request = new SoapObject(nameSpace, method);
			
			for (i = 0; i < paramList.size(); i++) {
				HashMap hashMap = (HashMap) paramList.get(i);
				request.addProperty(hashMap.get("paramkey").toString(),hashMap.get("paramvalue"));
			}
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
			envelope.bodyOut  = request;
			envelope.dotNet = true;
			
			new HttpTransportSE(soapUrl).call(soapAction, envelope);
			String response = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
			returnResponse = new JSONArray(response);
			return returnResponse;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
