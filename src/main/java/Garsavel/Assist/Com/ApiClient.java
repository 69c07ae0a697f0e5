/*
 * Wraps the server's HTTP endpoints as static calls that each return one string. Every call joins
 * AppConfig's server URL with a path chosen by getApiPath and posts a UTF-8 form body where it has
 * parameters. On status 200 it parses the reply as XML and returns the text of the root element's
 * first child. No client or state is kept between calls, since each creates its own
 * DefaultHttpClient. Any failure inside the try, including a non-200 status, yields an empty
 * string, so callers cannot tell an error from an empty answer.
 */
package Garsavel.Assist.Com;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;

public final class ApiClient {
    public static String getServerTime() {
        String returnValue = "";
        
        // Built outside the try, so if setServerUrl has not been called, the null URL makes concat
        // throw NullPointerException to the caller instead of returning an empty string.
        HttpPost post = new HttpPost(AppConfig.getServerUrl().concat(getApiPath(ApiMethod.GetServerTime)));
        DefaultHttpClient client = new DefaultHttpClient();
        
        try {
    		HttpResponse response = client.execute(post);

    		// Any other status skips parsing and leaves the empty default.
    		if(response.getStatusLine().getStatusCode() == 200) {
    			HttpEntity entity = response.getEntity();
    			String xml = EntityUtils.toString(entity);
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			// The body is re-encoded as UTF-8 bytes before parsing; a reply that is not
    			// well-formed XML makes parse throw, and the catch turns that into an empty
    			// result.
    			Document doc = db.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    			// Only the root's first child is read; if the root has no children item(0) is
    			// null, and the resulting NullPointerException is caught, giving an empty string.
    			returnValue = doc.getDocumentElement().getChildNodes().item(0).getNodeValue();
    		}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
        
		return returnValue;
	}
    
    /**
     * Maps each ApiMethod to the path appended to the server URL; a value with no case keeps the
     * empty path, so the request would go to the bare server URL.
     */
    private static String getApiPath(ApiMethod method) {
    	String p = "";
    	
    	switch(method) {
    	case Login:
    		p = "/CheckUser";
    		break;
    	case UpdatePwd:
    		p = "/UpdateUserPwd";
    		break;
    	case GetServerTime:
    		p = "/GetServerTime";
    		break;
    	case GetTodaySellList:
    		p = "/GetTodaySellList";
    		break;
    	case GetGrossProfitSumList:
    		p = "/GetGrossProfitSumList";
    		break;
    	case GetSupSellSumList:
    		p = "/GetSupSellSumList";
    		break;
    	case GetBranchDaySellList:
    		p = "/GetBranchDaySellList";
    		break;
    	case GetClassSellSumList:
    		p = "/GetClassSellSumList";
    		break;
    	case GetBranchMonthSellList:
    		p = "/GetBranchMonthSellList";
    		break;
    	case GetBranchList:
    		p = "/GetBranchList";
    		break;
    	case CheckVersion:
    		p = "/CheckVersion";
    		break;
    	case GetUsersInfo:
    		p = "/GetUsersInfo";
    		
    	}
		return p;
    }
    
    /**
     * Posts the given code as the form field Id and returns the server's one-string reply, or an
     * empty string on any failure.
     */
    public static String getUsersInfo(String customerCode) {
        String returnValue = "";
        
        HttpPost post = new HttpPost(AppConfig.getServerUrl().concat(getApiPath(ApiMethod.GetUsersInfo)));
        DefaultHttpClient client = new DefaultHttpClient();
        
        try {
    		List <NameValuePair> postParams = new ArrayList <NameValuePair>();
    		postParams.add(new BasicNameValuePair("Id", customerCode));
    		
    		post.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
    		
    		HttpResponse response = client.execute(post);
    		
    		if(response.getStatusLine().getStatusCode() == 200) {
    			HttpEntity entity = response.getEntity();
    			String xml = EntityUtils.toString(entity);
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			Document doc = db.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    			returnValue = doc.getDocumentElement().getChildNodes().item(0).getNodeValue();
    		}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
        
		return returnValue;
	}
    
    
    /**
     * Sends the credentials with the device identifier as SerialId plus fixed OSType and ProductId
     * values; the reply text is returned as is, and interpreting it is left to the caller.
     */
    public static String login(String userId,String password,String deviceId) {
		String returnValue = "";
		
		HttpPost post = new HttpPost(AppConfig.getServerUrl().concat(getApiPath(ApiMethod.Login)));
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {
			List <NameValuePair> postParams = new ArrayList <NameValuePair>();
			postParams.add(new BasicNameValuePair("Id", userId));
			postParams.add(new BasicNameValuePair("Password", password));
			postParams.add(new BasicNameValuePair("SerialId", deviceId));
			// checkVersion sends these same two constants, so keep the two methods in step if
			// either value changes.
			postParams.add(new BasicNameValuePair("OSType", "0"));
			postParams.add(new BasicNameValuePair("ProductId", "01"));
			
			post.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
			
			HttpResponse response = client.execute(post);

			if(response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				String xml = EntityUtils.toString(entity);
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			Document doc = db.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    			returnValue = doc.getDocumentElement().getChildNodes().item(0).getNodeValue();
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    return returnValue;
	}
    
    
    /**
     * Posts the version string with the same fixed OSType and ProductId as login and returns the
     * server's reply text.
     */
    public static String checkVersion(String versionNo) {
		String returnValue = "";
		
		String url = AppConfig.getServerUrl().concat(getApiPath(ApiMethod.CheckVersion));

		HttpPost post = new HttpPost(url);
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {
			List <NameValuePair> postParams = new ArrayList <NameValuePair>();
			postParams.add(new BasicNameValuePair("VersionNo", versionNo));
			postParams.add(new BasicNameValuePair("OSType", "0"));
			postParams.add(new BasicNameValuePair("ProductId", "01"));

			post.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
			
			HttpResponse response = client.execute(post);

			if(response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				String xml = EntityUtils.toString(entity);
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			Document doc = db.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    			returnValue = doc.getDocumentElement().getChildNodes().item(0).getNodeValue();
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    
	    return returnValue;
	}
    
    /**
     * Posts the new password under the same Password field name that login uses, together with the
     * user Id and the customer code, which is sent as CustomerId.
     */
    public static String updatePassword(String userId,String newPassword,String customerCode) {
 		String returnValue = "";
 		
 		HttpPost post = new HttpPost(AppConfig.getServerUrl().concat(getApiPath(ApiMethod.UpdatePwd)));
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {
			List <NameValuePair> postParams = new ArrayList <NameValuePair>();
			postParams.add(new BasicNameValuePair("Id", userId));
			postParams.add(new BasicNameValuePair("Password", newPassword));
			postParams.add(new BasicNameValuePair("CustomerId", customerCode));
			
			post.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
			
			HttpResponse response = client.execute(post);

			if(response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
    			String xml = EntityUtils.toString(entity);
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			Document doc = db.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    			returnValue = doc.getDocumentElement().getChildNodes().item(0).getNodeValue();
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
 	    
 	    
 	    return returnValue;
 	}
}
