package Garsavel.Assist.Com;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
	public static String serverUrl;
	public static String soapUrl;
	public static String userId;
	public static String userName = "";
	public static String password = "";
	public static String sessionId;
	public static String startDate = "";
	public static String endDate = "";
	public static String branchId = "";
	public static String customerId = "";
	public static String productCode = "";
	public static String versionNo = "";
	public static String serialId = "";
	public static int step = 1;
	public static int count;
	public static List items = new ArrayList();
	public static ArrayList records = new ArrayList();
	public static int mode = 2;
	
	public static String getServerUrl() {
		return serverUrl;
	}
	
	public static void setServerUrl(String serverUrl) {
		AppConfig.serverUrl = serverUrl;
	}

	public static String getSoapUrl() {
		return soapUrl;
	}

	public static void setSoapUrl(String soapUrl) {
		AppConfig.soapUrl = soapUrl;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		AppConfig.userId = userId;
	}

	public static void setLoginName(String loginName) {
		AppConfig.userId = loginName;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		AppConfig.userName = userName;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		AppConfig.password = password;
	}

	public static void setSessionId(String sessionId) {
		AppConfig.sessionId = sessionId;
	}

	public static void setStartDate(String startDate) {
		AppConfig.startDate = startDate;
	}

	public static String getEndDate() {
		return endDate;
	}

	public static void setEndDate(String endDate) {
		AppConfig.endDate = endDate;
	}

	public static String getBranchId() {
		return branchId;
	}

	public static void setBranchId(String branchId) {
		AppConfig.branchId = branchId;
	}

	public static String getCustomerId() {
		return customerId;
	}

	public static void setCustomerId(String customerId) {
		AppConfig.customerId = customerId;
	}

	public static String getIndustryType() {
		return customerId;
	}

	public static void setProductCode(String productCode) {
		AppConfig.productCode = productCode;
	}

	public static String getVersionNo() {
		return versionNo;
	}

	public static void setVersionNo(String versionNo) {
		AppConfig.versionNo = versionNo;
	}

	public static String getSerialId() {
		return serialId;
	}

	public static void setSerialId(String serialId) {
		AppConfig.serialId = serialId;
	}

	public static void resetStep() {
		AppConfig.step = 1;
	}

	public static int getCount() {
		return count;
	}

	public static void setCount(int count) {
		AppConfig.count = count;
	}

	public static List getItems() {
		return items;
	}

	public static void setItems(List items) {
		AppConfig.items = items;
	}

	public static ArrayList getRecords() {
		return records;
	}

	public static void setRecords(ArrayList records) {
		AppConfig.records = records;
	}

	public static int getMode() {
		return mode;
	}

	public static void setMode(int mode) {
		AppConfig.mode = mode;
	}
}
