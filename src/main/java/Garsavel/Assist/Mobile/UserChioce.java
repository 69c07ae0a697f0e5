/*
 * Account picker shown after login. onCreate splits the "users" intent extra into records by ";"
 * and fields by ",". It stores each record in userEntries and lists field 4 of each as a name
 * through UserListAdapter. UserChoiceItemClickListener handles item clicks and
 * UserChoiceLoginClickListener handles the back button. loadBranches stores branches from
 * GetBranch in BranchDbHelper and sets the first as current in AppConfig. loadQueryPeriods stores
 * the GetQueryPeriod list, headed by an "all" entry, in AppConfig. The back key opens
 * LoginActivity and finishes.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.UserListAdapter;
import Garsavel.Assist.data.BranchDbHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserChioce extends Activity {
    private Button backButton;
    ProgressDialog progressDialog;
    Message message = new Message();
    int branchIndex;
    BranchDbHelper branchStore;
    /**
     * Static, so shared by all instances and cleared in onCreate. Each element is the String[9]
     * for one account record.
     */
    static List userEntries = new ArrayList();
    /**
     * Static scratch array, replaced by a new array for each record so the entries do not share
     * storage.
     */
    private static String[] entryFields;
    UserListAdapter adapter;
    static boolean branchLoaded;
    static boolean periodLoaded;
    private ListView userListView;
    Handler handler = new LoginResultHandler2(this);
    DialogActivity dialog = new DialogActivity();
    private ArrayList periodRows = new ArrayList();

    public final Boolean loadBranches() {
        // The branch table is emptied before the request. A failed or empty reply therefore leaves
        // it empty, and a failure part-way leaves only the branches inserted so far.
        branchStore = new BranchDbHelper(UserChioce.this);
        Boolean result = false;
        branchStore.deleteAllBranches();
        try {
            ArrayList params = new ArrayList();
            HashMap paramMap = new HashMap();
            paramMap.put("paramkey", "CustomerId");
            paramMap.put("paramvalue", AppConfig.getCustomerCode());
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "EncryptStr");
            paramMap.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(paramMap);

            JSONArray brs = SoapClient.callSoapService("GetBranch", params);
            // A null or empty reply returns false without touching AppConfig.
            if (brs == null || brs.length() <= 0) {
                return false;
            } // end of if
            for (int i=0; i<brs.length(); i++) {
                JSONObject branch = (JSONObject)brs.get(i);
                String branchno = branch.getString("branch_no");
                String branchname = branch.getString("branch_name");
                String branchcode = branch.getString("branch_code");
                // The row id returned by insertBranch is turned into text for the check below.
                String status = Long.toString(branchStore.insertBranch(branchno, branchname, branchcode));
                if (status == null || status.length() <= 0) {
                    return false;
                } // end of if
                else if (i == 0) {
                    AppConfig.setBranchNo(branchno);
                    AppConfig.setBranchName(branchname);
                } // end of else
            } // end of for

            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    } // end of loadBranches

    /**
     * Returns true only when at least one period came back and every one parsed. On false,
     * AppConfig keeps its earlier periods.
     */
    public final Boolean loadQueryPeriods() {
        Boolean result = false;
        try {
            ArrayList params = new ArrayList();
            HashMap paramMap = new HashMap();
            paramMap.put("paramkey", "CustomerId");
            paramMap.put("paramvalue", AppConfig.getCustomerCode());
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "EncryptStr");
            paramMap.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(paramMap);

            JSONArray periods = SoapClient.callSoapService("GetQueryPeriod", params);
            if (periods == null || periods.length() <= 0) {
                return false;
            } // end of if
            // A new list on each call, so a repeated login does not append after the rows already
            // present.
            periodRows = new ArrayList();
            for (int i=0; i<periods.length(); i++) {
                JSONObject period = (JSONObject)periods.get(i);
                // Before the first real period, a synthetic entry with code "00" and name "全部" is
                // added. Two periods from the service therefore give three rows.
                if (i == 0) {
                    HashMap allperiod = new HashMap();
                    allperiod.put("code", "00");
                    allperiod.put("name", "全部");
                    periodRows.add(allperiod);
                } // end of if
                HashMap map = new HashMap();
                map.put("code", period.getString("cPeriod_C"));
                map.put("name", period.getString("cPeriod_N"));
                periodRows.add(map);
            } // end of for

            // The list is handed to AppConfig only after the whole array has parsed.
            AppConfig.setPeriods(periodRows);
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    } // end of loadQueryPeriods

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userchioce);

        this.userEntries.clear();

        //实现意图对象的传递
        Intent intent = this.getIntent();
        // The "users" extra is required, since it is split below and a null value would throw.
        String userCodes = intent.getStringExtra("users");
        // The raw string is also kept in AppConfig.
        AppConfig.setAccountsReply(userCodes);

        userListView = (ListView) this.findViewById(R.id.userdetail);
        backButton = (Button) findViewById(R.id.btn_back);

        backButton.setOnClickListener(new UserChoiceLoginClickListener(this));

        // For example, "a,b,c,d,Ann;e,f,g,h,Bob" gives two records, whose names are Ann and Bob.
        String[] userArr = userCodes.split("\\;");
        for (int i=0; i<userArr.length; i++) {
            // A record with fewer than nine fields leaves the remaining slots null. One with more
            // than nine throws ArrayIndexOutOfBoundsException.
            this.entryFields = new String[9];
            String[] items = userArr[i].split("\\,");
            for (int j=0; j<items.length; j++) {
                this.entryFields[j] = items[j];
            } // end of for
            this.userEntries.add(this.entryFields);
        } // end of giant for loop

        List tmpList = new ArrayList();
        Map tmpMap = new HashMap();
        for (int i=0; i<userEntries.size(); i++) {
            String[] userform = (String[])userEntries.get(i);
            tmpMap = new HashMap();
            // Field 4 is the display name. A record with fewer than five fields shows a null name.
            tmpMap.put("name", userform[4]);
            tmpList.add(tmpMap);
        }

        // 创建数据适配器
        adapter = new UserListAdapter(tmpList, this);
        userListView.setAdapter(adapter);//最终显示

        userListView.setOnItemClickListener(new UserChoiceItemClickListener(this));
    }

    // 重写该方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back returns to LoginActivity before this screen is closed.
            startActivity(new Intent(UserChioce.this, LoginActivity.class));
            // 退出
            finish();
            return true; // 不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event); // 继续执行父类点击事件
    }
}
