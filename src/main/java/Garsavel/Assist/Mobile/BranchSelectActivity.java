/*
 * Lets the user pick a branch from a list read out of a local branch database, then opens one of
 * ten report edit screens. onCreate turns the numeric "activityname" extra into targetClass, fills
 * branches from dbHelper.queryAllBranches and binds it to listView through BranchSelectAdapter.
 * searchBranches rebuilds the same list from a filtered query. On back, chooseBranch matches the
 * typed text against branches and starts targetClass, so onCreate must have set both. Screen 9
 * gets an extra "全部" row at the head of the list.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.adapter.BranchSelectAdapter;
import Garsavel.Assist.data.BranchDbHelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class BranchSelectActivity extends Activity
{
	EditText	searchInput;
	/**
	 * Each map holds "branchno", "branchname" and an empty "kong"; searchBranches replaces the
	 * list object rather than reusing it.
	 */
	ArrayList<HashMap<String,String>>	branches;
	private ListView	listView;
	int			   activityType;
	private Class targetClass;
	/**
	 * After chooseBranch this holds the name of the last row it examined, whether or not that row
	 * matched.
	 */
	String		  branchName		= null;
	private Button backButton;
	private BranchDbHelper dbHelper;
	private BranchSelectAdapter adapter;

	/**
	 * Every path starts targetClass and finishes. Empty input passes no extras. Otherwise rows are
	 * checked in order, and the first whose number or name equals the input is sent as
	 * "selectBranchNo" and "branchname". The "全部" test runs before the match test, so when the
	 * list starts with that row, any non-empty input selects "全部".
	 */
	final void chooseBranch()
	{
		String name = searchInput.getText().toString();
		if (name.equals("") || name.length() == 0)
		{
			Intent intent = new Intent();
			intent.setClass(this, targetClass);
			startActivity(intent);
			finish();
			return;
		}

		if (branches.size() > 0)
		{
			for (int i = 0; i < branches.size(); i++)
			{
				String branchno = branches.get(i).get("branchno").toString();
				branchName = branches.get(i).get("branchname").toString();

				if (branchno.equals("全部"))
				{
					Intent intent = new Intent();
					intent.putExtra("selectBranchNo", "全部");
					intent.putExtra("branchname", "全部");
					intent.setClass(this, targetClass);
					startActivity(intent);
					finish();
					return;
				}

				if (!name.equals(branchno) && name != branchno && !name.equals(branchName) && name != branchName)
				{
					continue;
				}
				// Only a matched real branch is stored in AppConfig; the "全部" path leaves
				// AppConfig unchanged.
				AppConfig.setBranchNo(branchno);
				AppConfig.setBranchName(branchName);

				Intent intent = new Intent();
				intent.putExtra("selectBranchNo", branchno);
				intent.putExtra("branchname", branchName);
				intent.setClass(this, targetClass);
				startActivity(intent);
				finish();
				return;
			}

			// No row matched, so the target opens without branch extras.
			Intent intent = new Intent();
			intent.setClass(this, targetClass);
			startActivity(intent);
			finish();
			return;
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(this, targetClass);
			startActivity(intent);
			finish();
			return;
		}
	}

	/**
	 * The typed text is passed as all three query arguments. Rows are copied until the cursor ends
	 * or column 1 is null, so a null branch number drops that row and every later one. A new
	 * adapter replaces the old one; an exception is only printed, and the adapter stays on the
	 * previous list.
	 */
	final void searchBranches()
	{
		branches = new ArrayList();
		branches.clear();
		String searchText = searchInput.getText().toString();
		try
		{
			Cursor cr = dbHelper.searchBranches(searchText,searchText,searchText);
			cr.moveToFirst();
			// For screen 9 the "全部" row is kept only while the text is empty or is one of "全部",
			// "全", "部", "q" or "b".
			if (this.getIntent().getStringExtra("activityname").equals("9") && (searchText.equals("全部") || searchText.equals("全") || searchText.equals("部") || searchText.equals("q") || searchText.equals("b") || searchText.equals("")))
			{
				HashMap<String, String> item1 = new HashMap<String, String>();
				item1.put("branchno", "全部");
				item1.put("branchname", "全部");
				item1.put("kong", "");
				branches.add(item1);
			}

			for (; !cr.isAfterLast() && cr.getString(1) != null; cr.moveToNext())
			{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("branchno", cr.getString(1));
				item.put("branchname", cr.getString(2));
				item.put("kong", "");
				branches.add(item);
			}
			cr.close();
			adapter = new BranchSelectAdapter(branches,this);
			listView.setAdapter(adapter);


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// parseInt throws on a missing or non-numeric extra; a number outside 1 to 10 leaves
		// targetClass null.
		activityType = Integer.parseInt(this.getIntent().getStringExtra("activityname"));
		switch (activityType)
		{
		case 1:
			this.targetClass = BranchDaySellEditActivity.class;
			break;
		case 2:
			this.targetClass = SupSellSumEditActivity.class;
			break;
		case 3:
			this.targetClass = BranchMonthSellEditActivity.class;
			break;
		case 4:
			this.targetClass = Cy_ProduceEditActivity.class;
			break;
		case 5:
			this.targetClass = Cy_ClassSaleEditActivity.class;
			break;
		case 6:
			this.targetClass = Cy_BusinessEditActivity.class;
			break;
		case 7:
			this.targetClass = Cy_CashiesEditActivity.class;
			break;
		case 8:
			this.targetClass = ProductDetailEditActivity.class;
			break;
		case 9:
			this.targetClass = ProductStockEditActivity.class;
			break;
		case 10:
			this.targetClass = Cy_DepartmentProfitEditActivity.class;
			break;
		}
		setContentView(R.layout.branchselectheader);
		searchInput = (EditText) findViewById(R.id.branchcond);
			// searchWatcher is a field initializer, so it already exists when onCreate registers
			// it.
			searchInput.addTextChangedListener(searchWatcher);
		backButton = (Button) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.detail);
		listView.setCacheColorHint(Color.TRANSPARENT);

		backButton.setOnClickListener(new BranchSelectSearchClickListener(this));
		listView.setOnItemClickListener(new BranchSelectItemClickListener(this));

		branches = new ArrayList();
		dbHelper = new BranchDbHelper(this);
		try
		{
			Cursor cr = dbHelper.queryAllBranches();
			cr.moveToFirst();
			// Screen 9 always starts with the "全部" row, ahead of any database row.
			if (this.getIntent().getStringExtra("activityname").equals("9"))
			{
				HashMap<String, String> item1 = new HashMap<String, String>();
				item1.put("branchno", "全部");
				item1.put("branchname", "全部");
				item1.put("kong", "");
				branches.add(item1);
			}

			// Column 1 is read as the branch number and column 2 as the name.
			for (; !cr.isAfterLast() && cr.getString(1) != null; cr.moveToNext())
			{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("branchno", cr.getString(1));
				item.put("branchname", cr.getString(2));
				item.put("kong", "");
				branches.add(item);
			}
			cr.close();
			adapter = new BranchSelectAdapter(branches,this);
			listView.setAdapter(adapter);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private TextWatcher searchWatcher = new BranchSelectSearchTextWatcher(this);
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean rtn = false;
		// A zero repeat count ignores auto-repeated back presses. finish runs before chooseBranch,
		// which still starts the target screen and calls finish again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			finish();
			chooseBranch();
			rtn = true;
		}
		else
		{
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

}
