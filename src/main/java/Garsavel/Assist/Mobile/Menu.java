/*
 * Shows the main report menu as a list and opens the matching report screen when a row is tapped.
 * onCreate loads the menu codes from AppConfig into menuCodes. If there are none, it brings the
 * home screen forward and ends the process. Otherwise buildMenuItems turns each code into a row
 * map, and SimpleListAdapter binds those maps to the vlist layout. onListItemClick chooses the
 * target activity by the row's title text, so each title written in buildMenuItems must match a
 * title tested there exactly. The back key opens a confirmation dialog whose buttons are handled
 * by MenuDialogConfirmListener and MenuDialogCancelListener.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main menu list. Rows come from the codes in AppConfig.getMenuCodes(), and the same code gets a
 * different label depending on AppConfig.getIndustryType().
 */
public class Menu extends ListActivity {
	/**
	 * Row view highlighted by the last tap; null until the first tap, then used to give that row
	 * its grey background back when another row is chosen.
	 */
	private View selectedItemView; 
	/**
	 * Replaced in onCreate with the list from AppConfig before buildMenuItems reads it; each
	 * element is cast to String there.
	 */
	private List menuCodes=new ArrayList();
	/**
	 * Builds one row per recognised code, in the order the codes appear in menuCodes. Each row is
	 * a map with "title", "info" and "img" keys. Unknown codes are skipped, and an industry type
	 * other than "0" or "1" gives an empty list.
	 */
	private List buildMenuItems() {
		List menuitems = new ArrayList();
		// Every matched code assigns a fresh map before filling it, so no two rows share a map;
		// this first map is never added.
		HashMap item = new HashMap(); 
        // Industry type "0" knows codes 1 to 8. For example, menuCodes ["3","1","9"] gives the
        // rows 销售汇总 and then 今日销售, and "9" adds nothing.
        if (AppConfig.getIndustryType().equals("0")) {
        	for(int i=0;i<menuCodes.size();i++)
			{
				String s=(String) menuCodes.get(i);
				if (s.equals("1")||s=="1") // 今日销售
				{
					item = new HashMap();
					item.put("title", "今日销售"); //这里将KEY值硬编码，后面在取值
					item.put("info", "关于今天销售信息查询");
					item.put("img", R.drawable.menu1);
					menuitems.add(item);
					// Once a code has matched, continue skips the remaining comparisons for it.
					continue;
				}
				if (s.equals("2")||s=="2") // 门店销售日报表
				{
					item = new HashMap();
					item.put("title", "门店销售日报表");
					item.put("info", "查询门店日销售数据");
					item.put("img", R.drawable.menu4);
					menuitems.add(item);
					continue;
				}
				if (s.equals("3")||s=="3") // 销售汇总
				{
					item = new HashMap();
					item.put("title", "销售汇总");
					item.put("info", "类别、品牌销售汇总查询");
					item.put("img", R.drawable.menu5);
					menuitems.add(item);
					continue;
				}
				if (s.equals("4")||s=="4") // 毛利汇总
				{
					item = new HashMap();
					item.put("title", "毛利汇总");
					item.put("info", "关于各门店毛利汇总信息");
					item.put("img", R.drawable.menu2);
					menuitems.add(item);
					continue;
				}
				if (s.equals("5")||s=="5")//供应商销售汇总
				{
					item = new HashMap();
					item.put("title", "供应商销售汇总");
					item.put("info", "关于供应商销售汇总信息");
					item.put("img", R.drawable.menu3);
					menuitems.add(item);
					continue;
				}
				if (s.equals("6")||s=="6")//门店销售月报表
				{
					item = new HashMap();
					item.put("title", "门店销售月报表");
					item.put("info", "门店销售月汇总对比");
					item.put("img", R.drawable.menu6);
					menuitems.add(item);
					continue;
				}
				if (s.equals("7")||s=="7")//商品信息查询
				{
					item = new HashMap();
					item.put("title", "商品信息查询");
					item.put("info", "查询商品的所有信息");
					item.put("img", R.drawable.menu7);
					menuitems.add(item);
					continue;
				}
				if (s.equals("8")||s=="8")//库存查询
				{
					item = new HashMap();
					item.put("title", "库存查询");
					item.put("info", "查询商品、类别、品牌的库存量");
					item.put("img", R.drawable.menu8);
					menuitems.add(item);
					continue;
				}
			}  
    	}
    	else if (AppConfig.getIndustryType().equals("1")) {
    		for(int i=0;i<menuCodes.size();i++)
			{
				String s=(String) menuCodes.get(i);
				if (s.equals("1")||s=="1") // 营业统计汇总
				{
					item = new HashMap();
					item.put("title", "营业统计汇总"); //这里将KEY值硬编码，后面在取值
					item.put("info", "类别、部门、收银收入汇总");
					item.put("img", R.drawable.menu1);
					menuitems.add(item);
					continue;
				}
				if (s.equals("4")||s=="4") // 营业分析表
				{
					item = new HashMap();
					item.put("title", "营业分析表");
					item.put("info", "部门营业状况分析");
					item.put("img", R.drawable.menu2);
					menuitems.add(item);
					continue;
				}
				if (s.equals("5")||s=="5") // 出品销售汇总
				{
					item = new HashMap();
					item.put("title", "出品销售汇总");
					item.put("info", "出品销售金额统计");
					item.put("img", R.drawable.menu3);
					menuitems.add(item);
					continue;
				}
				if (s.equals("2")||s=="2") // 收银汇总表
				{
					item = new HashMap();
					item.put("title", "收银汇总表");
					item.put("info", "不同付款方式的金额汇总");
					item.put("img", R.drawable.menu4);
					menuitems.add(item);
					continue;
				}
				if (s.equals("3")||s=="3") // 小类销售汇总
				{
					item = new HashMap();
					item.put("title", "小类销售汇总");
					item.put("info", "根据类别统计出品销售数量和金额");
					item.put("img", R.drawable.menu5);
					menuitems.add(item);
					continue;
				}
				if (s.equals("6")||s=="6") // 月利润统计表
				{
					item = new HashMap();
					item.put("title", "月利润统计表");
					item.put("info", "按月估算出品的利润");
					item.put("img", R.drawable.menu6);
					menuitems.add(item);
					continue;
				}
			}
    		
    	} 
     
		return menuitems;
	}
	
 
     
    /** Called when the activity is first created. */ 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        // When no menu codes are configured there is nothing to list, so the home screen is
        // brought to the front and System.exit(0) ends the process.
        menuCodes=AppConfig.getMenuCodes();
        if (menuCodes.size() <= 0) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);
			System.exit(0);
			startActivity(new Intent(Menu.this, LogoActivity.class));
			}
        // The same light grey is used in onListItemClick to restore a deselected row; the
        // transparent cache colour hint keeps this background visible while the list scrolls.
        this.getListView().setBackgroundColor(Color.rgb(0xe8, 0xe8,0xe8));
        this.getListView().setCacheColorHint(Color.TRANSPARENT);
        // The key and id arrays are paired by position: title goes to R.id.title, info to
        // R.id.info, and img (a drawable resource id) to R.id.img.
        this.setListAdapter(new SimpleListAdapter (this,buildMenuItems(),R.layout.vlist,
			new String[] {"title","info", "img"}, 
			new int[] {R.id.title,R.id.info,R.id.img}));  
	}    
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is taken; repeats from a held key go to the default handling.
		// Returning true keeps the activity open until the dialog is answered.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			 
            AlertDialog.Builder builder = new AlertDialog.Builder(Menu.this); 
            builder.setIcon(R.drawable.alert_dialog_icon); 
            builder.setTitle("提示信息"); 
            builder.setMessage("请确认是否退出掌柜助手？"); 
            builder.setPositiveButton("确定", new MenuDialogConfirmListener(this));  
            builder.setNegativeButton("取消", new  MenuDialogCancelListener(this)); 
            builder.show(); 
            return true; 
		} 
	
		return super.onKeyDown(keyCode, event);
	}

	@Override 
	  public void onListItemClick(ListView l, View v, int position, long id) {  
	    // The previous row goes back to the list grey, then the tapped row gets the selection
	    // colour and is remembered for the next tap.
	    int selectedColorID = Color.parseColor("#d5d2c2");//当前选中的项的背景色 
         //恢复上一个选中项的背景色 
         
          if(this.selectedItemView != null) 
        	  this.selectedItemView.setBackgroundColor(Color.rgb(0xe8, 0xe8,0xe8));  
       
         v.setBackgroundColor(selectedColorID);  
        this.selectedItemView = v;                       
            // The row data is the map built in buildMenuItems. Dispatch uses its title text, so a
            // title with no matching branch below opens nothing.
            HashMap selectedItem = (HashMap) l.getItemAtPosition(position);
            String menuTitle = (String) selectedItem.get("title");        	
            if (menuTitle.equals("今日销售") ||menuTitle == "今日销售")
        	{ 
            	 Intent intent =new Intent(Menu.this,TodaySellActivity.class); 
        		 Menu.this.startActivity(intent); 
        	}
            else if(menuTitle.equals("门店销售日报表") ||menuTitle == "门店销售日报表")
            	{
            		 Intent intent =new Intent(Menu.this,BranchDaySellEditActivity.class); 
            		 Menu.this.startActivity(intent);
            	}
            else if(menuTitle.equals("销售汇总") ||menuTitle == "销售汇总")
            	{
            		Intent intent =new Intent(Menu.this,ClassSellSumEditActivity.class); 
            		Menu.this.startActivity(intent);
            	}
            else if(menuTitle.equals("毛利汇总") ||menuTitle == "毛利汇总")
            	{
            		Intent intent =new Intent(Menu.this,GrossProfitEditActivity.class); 
            		Menu.this.startActivity(intent);
            	} 
            else if(menuTitle.equals("供应商销售汇总") ||menuTitle == "供应商销售汇总")
            {
            	Intent intent =new Intent(Menu.this,SupSellSumEditActivity.class); 
        		 Menu.this.startActivity(intent);
            }  
            else  if(menuTitle.equals("门店销售月报表") ||menuTitle == "门店销售月报表")
            {
            	Intent intent =new Intent(Menu.this,BranchMonthSellEditActivity.class); 
        		 Menu.this.startActivity(intent);
            }
            else if(menuTitle.equals("营业统计汇总") ||menuTitle == "营业统计汇总")
            {
            	Intent intent =new Intent(Menu.this,Cy_BusinessEditActivity.class); 
       		     Menu.this.startActivity(intent);
            }
            else if(menuTitle.equals("收银汇总表") ||menuTitle == "收银汇总表")
            {
            	Intent intent =new Intent(Menu.this,Cy_CashiesEditActivity.class); 
            	Menu.this.startActivity(intent);
            }
            else if(menuTitle.equals("小类销售汇总") ||menuTitle == "小类销售汇总")
            {
            	Intent intent =new Intent(Menu.this,Cy_ClassSaleEditActivity.class); 
            	Menu.this.startActivity(intent);
            }
            else if(menuTitle.equals("营业分析表") ||menuTitle == "营业分析表")
            {
            	Intent intent =new Intent(Menu.this,Cy_DepartmentProfitEditActivity.class); 
            	Menu.this.startActivity(intent);
            }
            else if(menuTitle.equals("出品销售汇总") ||menuTitle == "出品销售汇总")
            {
            	Intent intent =new Intent(Menu.this,Cy_ProduceEditActivity.class); 
            	Menu.this.startActivity(intent);
           }
            else  if(menuTitle.equals("月利润统计表") ||menuTitle == "月利润统计表")
            {
            	// 月利润统计表 opens BranchMonthSellEditActivity, the same screen as 门店销售月报表.
            	Intent intent =new Intent(Menu.this,BranchMonthSellEditActivity.class); 
        		 Menu.this.startActivity(intent);
            }   
            else if(menuTitle.equals("商品信息查询") ||menuTitle == "商品信息查询")
            {
            	 Intent intent =new Intent(Menu.this,ProductDetailEditActivity.class); 
          		 Menu.this.startActivity(intent); 
            }
            else if(menuTitle.equals("库存查询") ||menuTitle == "库存查询")
            {
            	 Intent intent =new Intent(Menu.this,ProductStockEditActivity.class); 
          		 Menu.this.startActivity(intent); 
            }
	} 
	
	
}
