/*
 * Runs a login check for one chosen entry on a worker thread and reports the outcome as a code to
 * the chooser's handler, which LoginResultHandler2 turns into UI. Each pass copies the entry's
 * fields into AppConfig and loads branches through the activity, plus periods when field 7 is "1".
 * It then picks one code in a fixed order. Results travel through the activity's shared message
 * field and its loaded flags, which LoginResultDialogListener reads later. Passes repeat while the
 * progress dialog shows, so the handler's cancel on the first code it takes is what stops the
 * loop.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;

import android.os.Message;

import java.util.ArrayList;

final class LoginRunnable implements Runnable {

    LoginRunnable(UserChoiceItemClickListener userchooseitemclicklistener, String[] arrString) {
        this.listener = userchooseitemclicklistener;
        this.rowData = arrString;
    }

    // Repeats the login check until the handler closes the progress dialog
    @Override
    public final void run() {
        do {
            // The loop repeats until the handler or the user cancels the progress dialog, or a check
            // fails with an exception.
            if (!this.listener.chioce.progressDialog.isShowing())
                break;
            // rowData needs at least eight entries: indexes 0 to 7 are read here, outside the try,
            // so a shorter array throws out of run with no code sent.
            AppConfig.setCustomerCode(this.rowData[0]);
            AppConfig.setSoapUrl(this.rowData[1]);
            final String pwd = this.rowData[2];
            final String menuCodes = this.rowData[3];
            AppConfig.setDisplayName(this.rowData[4]);
            final String temp = this.rowData[5];
            final String customerStatus= this.rowData[6];
            AppConfig.setIndustryType(this.rowData[7]);
            AppConfig.setExpiryDate(pwd);       
           
            // This is a regex split on a literal bar: "A|B|C" gives three menu codes, "A|B|" gives
            // two, and an empty string gives one empty code.
            String codes[] = menuCodes.split("\\|");
            ArrayList codeList = new ArrayList();// 定义一个数组，用来存储项

            
            for (int i = 0; i < codes.length; i++) {
                codeList.add(codes[i]);
            }
            AppConfig.setMenuCodes(codeList);

            try {
            	this.listener.chioce.message = new Message();
                // For other industry types periodLoaded is not assigned here, and the period check
                // below is skipped for them as well.
                if (this.rowData[7].equals("1")) {this.listener.chioce.periodLoaded = this.listener.chioce
                        .loadQueryPeriods();}
                this.listener.chioce.branchLoaded = this.listener.chioce
                        .loadBranches();

                // Field 5 being "0" wins over field 6 being "0", and both win over the date and
                // load checks.
                if(temp.equals("0")){
                	this.listener.chioce.message = new Message();
                    this.listener.chioce.message.what = 0x10013;
                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
                }
                else if(customerStatus.equals("0")){
                	this.listener.chioce.message = new Message();
                    this.listener.chioce.message.what = 0x10014;
                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
                }
                else {
	                this.listener.chioce.branchIndex = DateUtil
	                        .daysFromToday(pwd);
	                
	                // A count of 0 to 14 sends the warning even if a load failed, which leaves
	                // those flags to LoginResultDialogListener. For example, 14 warns, -1 sends
	                // 0x10009, and 15 moves on to the load checks.
	                if ((this.listener.chioce.branchIndex >= 0 && this.listener.chioce.branchIndex < 15)) {
	                	this.listener.chioce.message = new Message();
	                    this.listener.chioce.message.what = 0x10010;
	                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
	                } else if ((this.listener.chioce.branchIndex < 0)) {
	                	this.listener.chioce.message = new Message();
	                    this.listener.chioce.message.what = 0x10009;
	                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
	                } else if (!this.listener.chioce.branchLoaded) {
	                	this.listener.chioce.message = new Message();
	                    this.listener.chioce.message.what = 0x10007;
	                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
	                } 
	                else if((rowData[7].equals("1"))&& !this.listener.chioce.periodLoaded){
	                	this.listener.chioce.message = new Message();
	                    this.listener.chioce.message.what = 0x10015;
	                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
	                }
	                else {
	                	this.listener.chioce.message = new Message();
	                    this.listener.chioce.message.what = 0x10008;
	                    this.listener.chioce.handler.sendMessage(this.listener.chioce.message);
	                }
                }
            } catch (Exception ex) {
                // An entry that can't be checked ends the attempt like a failed verification.
                this.listener.chioce.handler.sendEmptyMessage(0x10002);
                break;
            }
        } while (true);
    }

    final UserChoiceItemClickListener listener;
    private final String rowData[];
}
