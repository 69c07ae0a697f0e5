/*
 * Computes calendar boundaries from the device clock as yyyy-MM-dd strings, and also formats
 * numbers and derives a short numeric code from the server date. Each boundary method starts from
 * Calendar.getInstance and moves it with add, which carries across month and year ends; any
 * exception yields an empty string. Weeks run Monday to Sunday, and quarters start in January,
 * April, July and October. daysFromToday and buildCode ask the server for the date through
 * ApiClient, so each call makes a network request.
 */
package Garsavel.Assist.Com;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
	public static String yesterday() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, -1);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String today() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String thisWeekMonday() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			// (DAY_OF_WEEK + 5) % 7 counts days since Monday (Monday, 2, gives 0; Sunday, 1, gives
			// 6), and delta is that count negated, so a Sunday steps back 6 days.
			int delta = 2 - ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 2);
			cal.add(Calendar.DAY_OF_MONTH, delta);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String lastWeekSunday() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			// delta is the distance forward to this week's Sunday; subtracting 7 lands on the
			// previous Sunday. For example, Monday gives 6 - 7 = -1.
			int delta = 8 - ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 2);
			cal.add(Calendar.DAY_OF_MONTH, delta-7);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String lastWeekMonday() {
		String returnValue = "";
				
		try {
			Calendar cal = Calendar.getInstance();
			int delta = 8 - ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 2);
			// Thirteen days before this week's Sunday is last week's Monday; on a Sunday, delta is
			// 0, so the date moves back 13 days.
			cal.add(Calendar.DAY_OF_MONTH, delta-13);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String firstDayOfMonth() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			int delta = 1 - cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DAY_OF_MONTH, delta);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String firstDayOfLastMonth() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			int delta = 1 - cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DAY_OF_MONTH, delta);
			// The month is stepped only after reaching day 1, so a shorter previous month cannot
			// clamp the day.
			cal.add(Calendar.MONTH, -1);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String lastDayOfLastMonth() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			int delta = 1 - cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DAY_OF_MONTH, delta);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String firstDayOfQuarter() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			// MONTH is zero-based, so this is the offset within the quarter. May is 4, and 4 % 3 =
			// 1, so stepping back one month gives April 1.
			int monthInQuarter = cal.get(Calendar.MONTH) % 3;
			int delta = 1 - cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DAY_OF_MONTH, delta);
			cal.add(Calendar.MONTH, -monthInQuarter);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String firstDayOfLastQuarter() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			int monthInQuarter = cal.get(Calendar.MONTH) % 3;
			int delta = 1 - cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DAY_OF_MONTH, delta);
			cal.add(Calendar.MONTH, -monthInQuarter);
			cal.add(Calendar.MONTH, -3);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String lastDayOfLastQuarter() {
		String returnValue = "";
		
		try {
			Calendar cal = Calendar.getInstance();
			int monthInQuarter = cal.get(Calendar.MONTH) % 3;
			int delta = 1 - cal.get(Calendar.DAY_OF_MONTH);
			
			cal.add(Calendar.DAY_OF_MONTH, delta);
			cal.add(Calendar.MONTH, -monthInQuarter);
			// One day before this quarter's first day; May 15 goes to April 1 and then to March
			// 31.
			cal.add(Calendar.DAY_OF_MONTH, -1);
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			returnValue = dateFormat1.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String firstDayOfYear() {
		String returnValue = "";
		
		try {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			returnValue = year + "-01-01";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String firstDayOfLastYear() {
		String returnValue = "";
		
		try {
			int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
			returnValue = year + "-01-01";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static String lastDayOfLastYear() {
		String returnValue = "";
		
		try {
			int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
			returnValue = year + "-12-31";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	/**
	 * Returns whole days from the server's date to rangeDate, negative for past dates and
	 * truncated by integer division. parse reads only the leading yyyy-MM-dd and ignores the
	 * appended time text. Any failure, including an empty server reply, returns 0.
	 */
	public static int daysFromToday(String rangeDate) {
		int returnValue = 0;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		 try {
			Date inputDate = sdf.parse(rangeDate);
			Date now = sdf.parse(ApiClient.getServerTime() + " 00:00:01");
			long between = (inputDate.getTime() - now.getTime() ) / (1000 * 60 * 60 * 24);
		    returnValue = Integer.parseInt(String.valueOf(between));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
		return returnValue;
	}
	
	/**
	 * DecimalFormat rounds half-even, so 0.125 gives 0.12; Locale.US forces the '.' separator that
	 * parseDouble needs. A failure returns 0.0.
	 */
	public static Double roundToTwoDecimals(Double inputValue) {
		Double returnValue = 0.0;
		
		try {
			DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
			returnValue = Double.parseDouble(df.format(inputValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	/**
	 * Rounds half-up on the double's printed decimal form, so 0.125 gives "0.13". A null argument
	 * throws, because nothing is caught here.
	 */
	public static String formatTwoDecimals(Double inputValue) {
		String returnValue = "";
		
		BigDecimal bd = BigDecimal.valueOf(inputValue);

		bd = bd.setScale(2,BigDecimal.ROUND_HALF_UP);
		
		returnValue = bd.toString();
		
		return returnValue;
	}
		
	/**
	 * Takes characters 1 to 3 of the server date ("024" from a date starting "2024") and folds the
	 * month into pairs (5 gives 5 / 2 + 1 = 3; 11 and 12 give 6). It appends serialId and
	 * checksums the result. The server date needs at least seven characters with digits at 5 and
	 * 6, or this throws to the caller.
	 */
	public static String buildCode(String serialId) {
		String currentDay = ApiClient.getServerTime();
		String strYear = currentDay.substring(1,4);
		String strMonth = "";
		int iMonth = Integer.parseInt(currentDay.substring(5,7));
		if (iMonth % 2 != 0) {
			strMonth = String.valueOf(iMonth / 2 + 1);
		} else if (iMonth % 2 == 0) {
			strMonth = String.valueOf(iMonth / 2);
		}
		
		if (strYear.length() != 0) {
			strMonth.length();
		}
		
		return computeChecksum(strYear + strMonth + serialId);
	}
	
	/**
	 * Encodes the input with two keys, multiplies each digit string's value by its digit sum, adds
	 * the two products and keeps at most the last 8 digits. An empty input returns empty.
	 */
	private static String computeChecksum(String inputcode) {
		String returnValue = "";
		
		if (inputcode.length() != 0) {
			String strKey1 = "CHECKSUM_KEY_1";
			String strKey2 = "CHECKSUM_KEY_2";
			String psw1 = encodeDigits(inputcode,strKey1);
			String psw2 = encodeDigits(inputcode,strKey2);
			// A one-character input encodes to an empty string, and forty or more characters give
			// twenty digits that overflow a long; both make parseLong throw.
			long l1 = Long.parseLong(psw1);
			long l2 = Long.parseLong(psw2);
			
			int len = psw1.length();
			int iTotal1 = 0;
			for (int i = 0; i < len; i++){
				iTotal1 = iTotal1 + Integer.parseInt(psw1.substring(i, i + 1));
			}
			len = psw2.length();
			int iTotal2 = 0;
			for (int i = 0; i < len; i++){
				iTotal2 = iTotal2 + Integer.parseInt(psw2.substring(i, i + 1));
			}
			long lResult = iTotal1*l1+ iTotal2*l2;
			returnValue = String.valueOf(lResult).trim();
	
			if (returnValue.length() > 8) {
				returnValue = returnValue.substring(returnValue.length() -8, returnValue.length() );
			}
		}
		
		return returnValue;
	}
	
	/**
	 * For each even 1-based position, takes the cycling key character code plus 256 minus the
	 * input character code and keeps its last digit. A key code of 70 and input '2' (50) give 276,
	 * so the digit is 6.
	 */
	private static String encodeDigits(String inputcode,String key) {
		String returnValue = "";
		
		int num = key.length();
		int[] keycode= new int[num];
		
		for (int i = num; i>0; i--){
			keycode[i-1]=key.charAt(i-1);
		}
		
		int o = inputcode.length();
		for (int i = 1; i<=o; i++){
			if (i%2 == 0){
				char c = inputcode.charAt(i-1);
				int tmp = keycode[(i - 1) % num] + 256 - c;
				String tmpStr = String.valueOf(tmp).trim();
				returnValue = returnValue+tmpStr.substring(tmpStr.length()-1, tmpStr.length());
			}
		}
		
		return returnValue;
	}
}
