/*
 * Collects a customer ID and password and sends them, with the phone's device ID, to the login API
 * on a background thread. The reply becomes a numeric code in the shared message, which the
 * handler then acts on. A reply longer than one character is split into fields that fill the
 * shared AppConfig settings. After that, branches are reloaded into the local database, and for
 * industry type "1" query periods are fetched too. The order of checks in parseResponse decides
 * which code wins: reply shape first, then the encrypt and login flags, then the expiry days, then
 * the branch and period loads.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.ApiClient;
import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.data.BranchDbHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends Activity {

	Thread login_Thread;
	/**
	 * Static flags shared by all instances. parseResponse sets them from the load results on each
	 * login, so the checks that follow read the values from the current attempt.
	 */
	static boolean __BRANCH__loaded = false;
	static boolean __PERIOD__loaded = false;
	/**
	 * Holds the comma-separated fields of a one-segment login reply, and parseResponse reads
	 * indexes 0 to 7. The array is static, so slots that a shorter reply does not overwrite keep
	 * the fields of an earlier reply.
	 */
	private static String[] __LOGER = new String[9];

	public EditText usernameEdit;
	public EditText passwordEdit;
	private Button backButton;
	CheckBox check;
	// create loading view
	public Button loginButton;
	public ProgressBar myBar;
	// query period records
	private ArrayList list = new ArrayList();
	// create dialog
	DialogActivity dialog = new DialogActivity();

	/**
	 * attemptLogin fills these on the UI thread before it starts the login thread, and checkLogin
	 * reads them there.
	 */
	String customerId;
	String password;
	String deviceId;
	// remaining days of the account
	int keyVal;
	// create branch's database master
	BranchDbHelper branchDb;

	private TextWatcher textWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}

	};

	static String strResponse;

	/**
	 * checkLogin replaces this with a fresh Message on every attempt, because a Message that has
	 * been sent belongs to the queue and must not be sent again.
	 */
	Message message = new Message();

	Handler handler = new LoginResultHandler(this);

	// parse web service response frame
	final void parseResponse(String response) {
		// Kept in a static field, so the last reply stays readable after this call returns.
		strResponse = response;

		String comma = "\\,";
		String semicolon = "\\;";
		// put the "data" split into "String str[]"
		String[] str = strResponse.split(semicolon);
		// enter to the "str[]" process loop
		if (str.length > 1) {
			// A reply with more than one semicolon-separated segment stops here before any setting
			// changes. For example, "A,B;C" splits into two segments and gets this code.
			message.what = 65536;
			return;
		} else if (str.length == 1) {
			// This loop runs exactly once, because str has one element on this branch.
			for (int i = 0; i < str.length; i++) {
				// put the "data" split into "String tempstr[]"
				String temp_strGuest[] = str[i].split(comma);
				// enter to the "temp_str[]" process loop
				for (int j = 0; j < temp_strGuest.length; j++) {
					String finalstr = temp_strGuest[j];
					// put the "data" into specific string array
					__LOGER[j] = finalstr;
				}
			}
			// The reply fields must come in this order: customer code, SOAP URL, expiry date, menu
			// codes, display name, encrypt flag, login flag, industry type. These settings are
			// written before the flag checks below, so a refused login still leaves them changed.
			AppConfig.setCustomerCode(__LOGER[0]);
			AppConfig.setSoapUrl(__LOGER[1]);

			String alckey = __LOGER[2];
			String menuCodes = __LOGER[3];
			String displayName = __LOGER[4];
			String strEncrpyStr = __LOGER[5];
			String strLoginStr = __LOGER[6];

			AppConfig.setIndustryType(__LOGER[7]);
			AppConfig.setExpiryDate(alckey);

			// Menu codes are pipe-separated. For example, "A01|B02" gives a two-item list.
			String codes[] = menuCodes.split("\\|");
			List codeList = new ArrayList();
			for (int i = 0; i < codes.length; i++) {
				codeList.add(codes[i]);
			}
			AppConfig.setMenuCodes(codeList);
			AppConfig.setDisplayName(displayName);

			// A "0" in the encrypt or login field stops the method with its own code, before any
			// branches or periods are loaded.
			if (strEncrpyStr.equals("0")) {
				message.what = 65555;
				return;
			}
			if (strLoginStr.equals("0")) {
				message.what = 65556;
				return;
			}
			// loading all period parameters
			if (__LOGER[7].equals("1")) {
				// Periods load only for industry type "1". For other types the static flag keeps
				// its earlier value, but the final check then ignores it.
				__PERIOD__loaded = this.loadQueryPeriods();
			}

			// loading branch from web server api to local database
			__BRANCH__loaded = this.loadBranches();
			// judge whether number of days is lapse
			keyVal = DateUtil.daysFromToday(alckey);
			if (keyVal >= 0 && keyVal < 15) {
				message.what = 65552;
				return;
			} else if (keyVal < 0) {
				message.what = 65545;
				return;
			} else if (!__BRANCH__loaded) {
				// there is no branch to this user
				message.what = 65543;
				return;
			} else if (__LOGER[7].equals("1") && !__PERIOD__loaded) {
				// there is no list period data to this user
				message.what = 65557;
				return;
			}
		}
		// Reached by a reply with no segments, or by a single segment that passes every check;
		// both end with the same code.
		message.what = 65544;
	}

	final void initialize() {
		// Runs on the thread started in attemptLogin, which keeps the network calls off the UI
		// thread.
		checkLogin(this);
	}

	// check the account on the web service and pass the result to the handler
	static void checkLogin(LoginActivity activity) {
		try {
			activity.message = new Message();
			String strResult = ApiClient.login(activity.customerId,
					activity.password, activity.deviceId);
			if (strResult != null && strResult.length() > 0) {
				// a single character is a status code
				if (strResult.length() == 1) {
					switch (Integer.parseInt(strResult)) {
					case 0:
						activity.message.what = 65538;
						break;
					case 1:
						activity.message.what = 65539;
						break;
					case 2:
						activity.message.what = 65540;
						break;
					case 3:
						activity.message.what = 65541;
						break;
					default:
						break;
					}
				} else {
					// The user ID is stored before parsing, so it stays set even when
					// parseResponse rejects the reply.
					AppConfig.setUserId(activity.customerId);
					activity.parseResponse(strResult);
				}
			} else {
				activity.message.what = 65537;
			}
			// Exactly one message goes out per attempt. The handler was created on the UI thread
			// and runs its work there.
			activity.handler.sendMessage(activity.message);
		} catch (Exception ex) {
			// a reply that can't be read ends the attempt like a failed verification
			activity.handler.sendEmptyMessage(65538);
		}
	}

	/*
	 * create the dialog
	 */
	final void showExitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle("提示信息");
		builder.setMessage("请确认是否退出掌柜助手？");

		builder.setPositiveButton("确定", new LoginExitConfirmListener(this));

		builder.setNegativeButton("取消", new LoginDialogCancelListener(this));

		builder.show();
	}

	private Boolean loadBranches() {
		// create database helper: BranchDbHelper
		branchDb = new BranchDbHelper(this);
		boolean bExecute = false;
		int i = 0;
		// clear all table datas
		branchDb.deleteAllBranches();

		try {
			ArrayList params = new ArrayList();
			HashMap customerParam = new HashMap();
			customerParam.put("paramkey", "CustomerId");
			customerParam.put("paramvalue", AppConfig.getCustomerCode());
			params.add(customerParam);

			HashMap auth = new HashMap();
			auth.put("paramkey", "EncryptStr");
			// The customer code must already be set by parseResponse, because it is sent both as
			// itself and as the source of the EncryptStr value.
			auth.put("paramvalue", DateUtil.buildCode(AppConfig
					.getCustomerCode()));
			params.add(auth);

			JSONArray branches;
			branches = SoapClient.callSoapService("GetBranch", params);

			if (branches != null && branches.length() > 0) {

				for (i = 0; i < branches.length(); i++) {

					JSONObject obj = (JSONObject) branches.get(i);
					String branchNo = obj.getString("branch_no");
					String branchName = obj.getString("branch_name");
					String branchCode = obj.getString("branch_code");

					String strExecute = Long.toString(branchDb
							.insertBranch(branchNo, branchName, branchCode));
					if (strExecute == null || strExecute.length() <= 0) {
						return false;
					}
					// assign the first branch NO to current branch NO
					if (i == 0) {
						// The first row the service returns becomes the current branch.
						AppConfig.setBranchNo(branchNo);
						AppConfig.setBranchName(branchName);
					}
				}
				// A true result needs at least one branch. A null or empty array, or any exception
				// while reading rows, gives false, and rows inserted before such an exception stay
				// in the table.
				return true;
			} else {
				bExecute = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bExecute;
	}

	private Boolean loadQueryPeriods() {
		boolean bExecute = false;
		int i = 0;

		try {
			ArrayList params = new ArrayList();
			HashMap customerParam = new HashMap();
			customerParam.put("paramkey", "CustomerId");
			customerParam.put("paramvalue", AppConfig.getCustomerCode());
			params.add(customerParam);

			HashMap auth = new HashMap();
			auth.put("paramkey", "EncryptStr");
			auth.put("paramvalue", DateUtil.buildCode(AppConfig
					.getCustomerCode()));
			params.add(auth);

			JSONArray periods = SoapClient.callSoapService("GetQueryPeriod",
					params);

			if (periods != null && periods.length() > 0) {
				// Builds a fresh list on each load. A leading entry with code "00" and name "全部"
				// is added only when at least one period exists, so two periods from the service
				// give a three-item list.
				list = new ArrayList();
				for (i = 0; i < periods.length(); i++) {
					JSONObject obj = (JSONObject) periods.get(i);
					if (i == 0) {
						HashMap map = new HashMap();
						map.put("code", "00");
						map.put("name", "全部");
						list.add(map);
					}
					HashMap map = new HashMap();
					map.put("code", obj.getString("cPeriod_C"));
					map.put("name", obj.getString("cPeriod_N"));
					list.add(map);

				}

				// AppConfig is updated only on success, so a failed load keeps the periods from
				// before.
				AppConfig.setPeriods(list);
				bExecute = true;
			} else {
				bExecute = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bExecute;
	}

	// try to check input login information is true or false?
	final void attemptLogin() {
		try {
			// get input value
			LoginActivity.this.setProgressBarIndeterminateVisibility(true);

			String strPrepareStr = usernameEdit.getText().toString();

			// Removes all whitespace from the user name; "\\s*" matches runs anywhere, so "90 01 "
			// becomes "9001". The password is used exactly as typed.
			String delStr = "\\s*|\t|\r|\n";
			Pattern p;
			Matcher m;

			p = Pattern.compile(delStr);
			m = p.matcher(strPrepareStr);

			customerId = m.replaceAll("");
			password = passwordEdit.getText().toString();

			// all inputted value is not null?
			if (customerId != null && customerId.length() > 0) {
				if (password != null && password.length() > 0) {

					// get the equipment's serial ID
					deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
							.getDeviceId();

					if (deviceId == null || deviceId.length() <= 0) {
						dialog.showDialog(LoginActivity.this,
								"获取手机序列号失败!");

						// ... hide virtual keyboard
						InputMethodManager imm = (InputMethodManager) passwordEdit.getContext()
								.getSystemService(INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					} else {

						myBar.setVisibility(View.VISIBLE);
						// try to check wheather account and password is the
						// same
						login_Thread = new Thread(new LoginInitRunnable(this));

						login_Thread.start();
					}
				} else {
					dialog.showDialog(LoginActivity.this,
							"密码不能为空!");
					passwordEdit.requestFocus();

					// ... hide virtual keyboard
					InputMethodManager imm = (InputMethodManager) passwordEdit.getContext()
							.getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} else {
				dialog.showDialog(LoginActivity.this,
						"用户名不能为空!");
				usernameEdit.requestFocus();

				// ... hide virtual keyboard
				InputMethodManager imm = (InputMethodManager) passwordEdit.getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

		} catch (Exception ex) {
			dialog.showDialog(LoginActivity.this,
					"验证用户信息失败,稍后请重试!");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.login);
		EditText myEdit = (EditText) findViewById(R.id.password);
		myEdit.requestFocus();

		Timer timer = new Timer(); // Timer is java.util.Timer
		// Opens the keyboard for the password field after 500 ms. The task runs on the Timer's own
		// thread, not the UI thread.
		timer.schedule(new LoginShowKeyboardTask(this, myEdit), 500);

		setProgressBarVisibility(true);

		setContentView(R.layout.login);

		SharedPreferences sharePre = getSharedPreferences("config", Context.MODE_PRIVATE);

		usernameEdit = (EditText) findViewById(R.id.username_login);
		// "9001" is the default user name when none is saved. For that user the password field is
		// filled with "9001" as well; otherwise it gets the saved password, which defaults to
		// empty.
		usernameEdit.setText(sharePre.getString("user", "9001"));
		usernameEdit.addTextChangedListener(new LoginInputWatcher(this));

		passwordEdit = (EditText) findViewById(R.id.password);

		if (sharePre.getString("user", "9001").equals("9001")) {
			passwordEdit.setText("9001");
		} else {
			passwordEdit.setText(sharePre.getString("password", ""));
		}
		check = (CheckBox) findViewById(R.id.rem_pwd);

		// The remember box starts checked whenever a non-empty password is saved.
		if (!sharePre.getString("password", "").equals("")) {
			check.setChecked(true);
		}
		passwordEdit.requestFocus(); // put focus on the login input

		// get the loginButton object
		loginButton = (Button) findViewById(R.id.loginButton);
		backButton = (Button) findViewById(R.id.btn_back);
		myBar = (ProgressBar) findViewById(R.id.myBar);

		// clicking on loginButton, judge the input string format
		loginButton.setOnClickListener(new LoginRetryClickListener(this));
		backButton.setOnClickListener(new LoginActionClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press opens the exit dialog, not its auto-repeats. Returning true
		// stops the default action, which would finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
