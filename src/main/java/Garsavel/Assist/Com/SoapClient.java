package Garsavel.Assist.Com;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.a.a.h;
import org.a.a.j;
import org.json.JSONArray;
import org.json.JSONException;

public final class SoapClient {
	public static JSONArray callSoapService(String method, ArrayList paramList) {
		JSONArray returnResponse = new JSONArray();
		
		String soapUrl = AppConfig.getSoapUrl();
		String soapAction = "http://tempuri.org/IService/".concat(method);
		String nameSpace = "http://tempuri.org/";
		
		int i;
		try {
			h request = new h(nameSpace, method);
			
			for (i = 0; i < paramList.size(); i++) {
				HashMap hashMap = (HashMap) paramList.get(i);
				request.b(hashMap.get("paramkey").toString(),hashMap.get("paramvalue"));
			}
			
			j envelope = new j();
			envelope.b  = request;
			envelope.p = true;
			
			new org.a.b.a(soapUrl).a(soapAction, envelope);
			String response = ((h)envelope.a).a(0).toString();
			returnResponse = new JSONArray(response);
			return returnResponse;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (org.c.a.b e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
