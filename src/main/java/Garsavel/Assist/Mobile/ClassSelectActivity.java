/*
 * Searches item categories or brands through the GetQueryItemClsBrandList SOAP call and hands the
 * chosen one to ProductStockEditActivity. onCreate reads the int extra "class" into classType,
 * which sets both the title and the request's Type parameter. startLoading runs
 * ClassSelectLoadRunnable on a new thread. loadItems makes the blocking call, fills items and
 * reports to ClassSelectHandler with what 65536 on success or 65537 on failure. The back key calls
 * chooseItem, which matches the typed text against items.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.ClassSelectAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassSelectActivity extends Activity
{

	EditText	searchInput;
	int			  classType;			/*0：类别 1：品牌*/
	ListView	listView;
	String		searchText;
	String		pendingName;
	LinearLayout progressBar;
	/**
	 * Set true in onCreate; cleared by stopLoading, or by the back key while the progress bar
	 * shows.
	 */
	boolean loading;
	private Button backButton;
	private Button searchButton;
	private TextView    titleView;
	ClassSelectAdapter resultAdapter;

		DialogActivity dialog			= new DialogActivity();
		/**
		 * Each map holds "bian", the trimmed item_clsno, and "name", the trimmed item_clsname;
		 * loadItems writes it, and onCreate and chooseItem clear it.
		 */
		ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();

	//异步查询商品
	Thread loadThread;
	protected Message message;

	static void stopLoading(ClassSelectActivity activity)
	{
		activity.loading = false;
	}

	/**
	 * Each call starts a new thread; a failure to start it is only printed.
	 */
	static void startLoading(ClassSelectActivity activity)
	{
		try
		{
			activity.loadThread = new Thread(new ClassSelectLoadRunnable(activity));
			activity.loadThread.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Empty input returns with no extras and leaves items as they are. Otherwise the first row
	 * whose code or name equals the text is sent as "producecode" and "producename". No match, or
	 * an empty list, returns with no extras. Every path opens ProductStockEditActivity and
	 * finishes.
	 */
	final void chooseItem()
	{
		searchText = searchInput.getText().toString();
		if (searchText.equals("") || searchText.length() == 0)
		{
			Intent intent = new Intent();
			intent.setClass(this, ProductStockEditActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		if (items.size() > 0)
		{
			for (int i = 0; i < items.size(); i++)
			{
				String code = items.get(i).get("bian").toString();
				String name = items.get(i).get("name").toString();

				if (!searchText.equals(code) && searchText != code && !searchText.equals(name) && searchText != name)
					continue;
				// Only a real match stores classType through AppConfig.setSelectType.
				AppConfig.setSelectType(classType);

				Intent intent = new Intent();
				intent.putExtra("producecode", code);
				intent.putExtra("producename", name);
				intent.setClass(this, ProductStockEditActivity.class);
				startActivity(intent);
				this.items.clear();
				finish();
				return;
			}

			Intent intent = new Intent();
			intent.setClass(this, ProductStockEditActivity.class);
			startActivity(intent);
			this.items.clear();
			finish();
			return;
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(this, ProductStockEditActivity.class);
			startActivity(intent);
			this.items.clear();
			finish();
			return;
		}
	}

	/**
	 * The SOAP call runs on the calling thread. The parameters are Type, SelectCode (the current
	 * input), CustomerId, and EncryptStr built by DateUtil.buildCode from the customer code. A
	 * null result or any exception sends 65537; an exception partway through leaves the rows
	 * already added in items.
	 */
	protected final void loadItems()
	{
		try
		{
			items.clear();
			// The message is created before the request, so the catch block has one to send.
			message = new Message();

			searchText = searchInput.getText().toString();

			ArrayList params = new ArrayList();

			HashMap param1 = new HashMap();
			param1.put("paramkey", "Type");
			param1.put("paramvalue", classType + "");
			params.add(param1);

			HashMap param2 = new HashMap();
			param2.put("paramkey", "SelectCode");
			param2.put("paramvalue", searchText);
			params.add(param2);

			HashMap param3 = new HashMap();
			param3.put("paramkey", "CustomerId");
			param3.put("paramvalue", AppConfig.getCustomerCode());
			params.add(param3);

			HashMap param4 = new HashMap();
			param4.put("paramkey", "EncryptStr");
			param4.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			params.add(param4);

			JSONArray JArray = SoapClient.callSoapService("GetQueryItemClsBrandList", params);

			if (JArray != null)
			{
				for (int i = 0; i < JArray.length(); i++)
				{

					JSONObject result = (JSONObject) JArray.get(i);
					HashMap<String, String> item = new HashMap<String, String>();

					String code = result.getString("item_clsno");
					String name = result.getString("item_clsname");
					item.put("bian", code.trim());
					item.put("name", name.trim());
					items.add(item);
				}
				message.what = 65536;
				handler.sendMessage(message);
			}
			else
			{
				message.what = 65537;
				handler.sendMessage(message);
			}
		}
		catch (Exception e)
		{
			message.what = 65537;
			handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classselectheader);
		
		items.clear();
		loading = true;
		
		Intent intent = this.getIntent();
		// Defaults to 2 when the extra is missing; any value other than 0 gets the brand title.
		classType = intent.getIntExtra("class", 2);
		titleView = (TextView) findViewById(R.id.bdtitle);
		if (classType == 0)
			titleView.setText("类别检索");
		else
			titleView.setText("品牌检索");
		
		searchInput = (EditText) findViewById(R.id.productcond);
			searchInput.requestFocus();
		searchButton = (Button) findViewById(R.id.selcet);
		backButton = (Button) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.detail);
		listView.setBackgroundColor(Color.rgb(232, 232, 232));
		listView.setCacheColorHint(Color.TRANSPARENT);
		progressBar = (LinearLayout) findViewById(R.id.pbar);
		// onCreate starts no load, so the list stays empty until one is started.
		progressBar.setVisibility(View.GONE);	
		backButton.setOnClickListener(new ClassSelectClearClickListener(this));
		searchButton.setOnClickListener(new ClassSelectSearchClickListener(this));
		listView.setOnItemClickListener(new ClassSelectItemClickListener(this));
			}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean rtn = false;
		// loading is cleared only while the progress bar is visible; chooseItem runs either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			if (progressBar.getVisibility() == View.VISIBLE)
			{
				loading = false;
			}
			chooseItem();
			rtn = true;
		}
		else
		{
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	/**
	 * The handler is built at construction, so it exists before any loader thread can post to it.
	 */
	private Handler handler = new ClassSelectHandler(this);

}
