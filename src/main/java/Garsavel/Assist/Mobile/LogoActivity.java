/*
 * Shows a splash screen that sets app-wide settings, clears the local branch table and asks the
 * server whether a newer version exists before fading in the logo. The version reply is
 * pipe-separated: update flag, forced flag, download URL. A forced update shows a dialog with only
 * a confirm button, and an optional one adds cancel. Both return without starting the animation,
 * so the dialog listeners decide what comes next. Any failure, including no network, shows an
 * error dialog and also skips the animation.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.ApiClient;
import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.data.BranchDbHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class LogoActivity extends Activity {

    private ImageView logoView;
    private Animation.AnimationListener animationListener = new LogoAnimationListener(this);

    public final void startLogoAnimation() {

        // Fades from 80% to full opacity over three seconds, and animationListener receives the
        // animation's events.
        AlphaAnimation animation = new AlphaAnimation(0.8f, 1.0f);
        animation.setDuration(3000);
        logoView.startAnimation(animation);
        animation.setAnimationListener(animationListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.logo);

        AppConfig.setAppVersion("2013.08.29");
        AppConfig.setDatabaseName("Ass_Data");
        AppConfig.resetDatabaseVersion();
        SharedPreferences sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        String url = "http://mobile.service.example/UserManageService/Service.asmx";
        AppConfig.setServerUrl(url);
        // The amount unit defaults to 1 when none has been saved.
        AppConfig.setAmountUnit(sp.getInt("unit", 1));

        BranchDbHelper branchDb = new BranchDbHelper(this);
        // clear all branch table data
        branchDb.deleteAllBranches();

        logoView = (ImageView) this.findViewById(R.id.logo_bg);

        try {
            String strInfo = ApiClient.checkVersion(AppConfig.getAppVersion());
            String temp_str[] = strInfo.split("\\|");
            // Holds up to four reply fields. A reply with only one field leaves emCode null, and
            // the equals call below then throws into the catch.
            String[] str = new String[4];
            for (int i = 0; i < temp_str.length; i++) {
                str[i] = temp_str[i];
            }
            String updateNo = str[0];
            String emCode = str[1];

            // The forced flag is checked first, so it wins when both flags are "1".
            if (emCode.equals("1") || emCode == "1") {
                String updateUrl = str[2];
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.alert_dialog_icon); // ICON
                builder.setTitle("提示信息");
                builder.setMessage("检测到新版本,确定后开始更新！");
                builder.setPositiveButton("确定", new LogoDownloadDialogListener(this, updateUrl));
                builder.show(); // Show Dialog
                return;
            } else {
                // The optional-update dialog appears only when the forced flag is not "1" and the
                // update flag is "1"; any other value falls through to the animation.
                if (updateNo.equals("1") || updateNo == "1") {
            		/* get the url strings */
                    String updateUrl = str[2];

            		/* Perpare to update new version */
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.drawable.alert_dialog_icon); // ICON
                    builder.setTitle("提示信息");
                    builder.setMessage("检测到新版本，是否更新？");
                    builder.setPositiveButton("确定", new LogoUpdateDialogListener(this, updateUrl));
                    builder.setNegativeButton("取消", new LogoRetryDialogListener(this));
                    builder.show(); // Show Dialog
                    return;
                }
            }

        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.alert_dialog_icon); // ICON
            builder.setTitle("提示信息");

            builder.setMessage("连接服务器失败，请检查网络！");
            builder.setPositiveButton("确定", new LogoDialogExitListener(this));

            builder.show(); // Show Dialog
            e.printStackTrace();
            return;
        }
        // no new version occured
        startLogoAnimation();
    }
}
