/*
 * Holds process-wide session and settings values in static fields, which any class reads and
 * writes directly or through the paired accessors. ApiClient and SoapClient read their endpoint
 * URLs from here, so those must be set before any network call. No locking is done and nothing is
 * persisted, so values last only as long as the process.
 */
package Garsavel.Assist.Com;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
	/**
	 * Null until setServerUrl runs; ApiClient concatenates onto it, so a call made earlier throws
	 * NullPointerException.
	 */
	public static String serverUrl;
	/**
	 * Also null until set; SoapClient hands it to the transport as the endpoint.
	 */
	public static String soapUrl;
	public static String userId;
	/**
	 * Fields given an empty initial value can be concatenated or compared before any setter runs,
	 * unlike the null ones.
	 */
	public static String customerCode = "";
	public static String expiryDate = "";
	public static String databaseName;
	public static String displayName = "";
	public static String appVersion = "";
	public static String loginPassword = "";
	public static String industryType = "";
	public static String accountsReply = "";
	public static String branchNo = "";
	public static String branchName = "";
	/**
	 * Starts at 1, and resetDatabaseVersion returns it to that same value.
	 */
	public static int databaseVersion = 1;
	public static int amountUnit;
	/**
	 * Raw lists hold plain Object elements, so readers must cast what they take out.
	 */
	public static List menuCodes = new ArrayList();
	public static ArrayList periods = new ArrayList();
	public static int selectType = 2;
	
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

	public static String getCustomerCode() {
		return customerCode;
	}

	public static void setCustomerCode(String customerCode) {
		AppConfig.customerCode = customerCode;
	}

	public static String getExpiryDate() {
		return expiryDate;
	}

	public static void setExpiryDate(String expiryDate) {
		AppConfig.expiryDate = expiryDate;
	}

	public static void setDatabaseName(String databaseName) {
		AppConfig.databaseName = databaseName;
	}

	public static void setDisplayName(String displayName) {
		AppConfig.displayName = displayName;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static void setAppVersion(String appVersion) {
		AppConfig.appVersion = appVersion;
	}

	public static String getLoginPassword() {
		return loginPassword;
	}

	public static void setLoginPassword(String loginPassword) {
		AppConfig.loginPassword = loginPassword;
	}

	public static String getIndustryType() {
		return industryType;
	}

	public static void setIndustryType(String industryType) {
		AppConfig.industryType = industryType;
	}

	public static void setAccountsReply(String accountsReply) {
		AppConfig.accountsReply = accountsReply;
	}

	public static String getBranchNo() {
		return branchNo;
	}

	public static void setBranchNo(String branchNo) {
		AppConfig.branchNo = branchNo;
	}

	public static String getBranchName() {
		return branchName;
	}

	public static void setBranchName(String branchName) {
		AppConfig.branchName = branchName;
	}

	public static void resetDatabaseVersion() {
		AppConfig.databaseVersion = 1;
	}

	public static int getAmountUnit() {
		return amountUnit;
	}

	public static void setAmountUnit(int amountUnit) {
		AppConfig.amountUnit = amountUnit;
	}

	/**
	 * Returns the live shared list, so changes a caller makes are seen by every other reader.
	 */
	public static List getMenuCodes() {
		return menuCodes;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show up
	 * here.
	 */
	public static void setMenuCodes(List menuCodes) {
		AppConfig.menuCodes = menuCodes;
	}

	public static ArrayList getPeriods() {
		return periods;
	}

	public static void setPeriods(ArrayList periods) {
		AppConfig.periods = periods;
	}

	public static int getSelectType() {
		return selectType;
	}

	public static void setSelectType(int selectType) {
		AppConfig.selectType = selectType;
	}
}
