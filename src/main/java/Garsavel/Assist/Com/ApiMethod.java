/*
 * Names the server operations that ApiClient maps to endpoint paths.
 */
package Garsavel.Assist.Com;

public enum ApiMethod { Login,UpdatePwd,GetServerTime,GetTodaySellList,GetGrossProfitSumList,GetSupSellSumList,GetBranchDaySellList,
	GetClassSellSumList,GetBranchMonthSellList,GetBranchList,CheckVersion,GetUsersInfo
}
