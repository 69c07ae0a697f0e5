/*
 * Stores branch records, each a number, a name and a code, in one SQLite table, tb_Branch_Info,
 * and offers insert, list-all, substring search and delete-all over it. onCreate and onUpgrade run
 * the same CREATE statement, so a fresh install and an upgraded one end up with identical columns.
 * The query methods hand back open Cursors that the caller must close.
 */
package Garsavel.Assist.data;

import Garsavel.Assist.Com.AppConfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BranchDbHelper extends SQLiteOpenHelper {

	public BranchDbHelper(Context context) {
		// AppConfig.databaseName names the database file and AppConfig.databaseVersion is its schema version.
		// Raising the version runs onUpgrade, which discards every branch row.
		super(context, AppConfig.databaseName, null, AppConfig.databaseVersion);
	}

	/**
	 * Returns the new row's branch_id, which SQLite assigns by autoincrement, or -1 if the insert
	 * fails.
	 */
	public long insertBranch(String branchNo, String branchName,
			String branchCode) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("branch_no", branchNo);
		values.put("branch_name", branchName);
		values.put("branch_code", branchCode);
		return db.insert("tb_Branch_Info", null, values);
	}

	public Cursor queryAllBranches() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query("tb_Branch_Info", null, null, null, null, null, null);

	}

	/**
	 * All three arguments must be non-null, since length() is called on each. Each non-empty
	 * argument adds a substring match that is trimmed and quoted by sqlEscapeString, and the name
	 * and code clauses are appended with " or ". For example, branchNo "12" and branchCode "A"
	 * give branch_no like '%12%' or branch_code like '%A%'. When all three are empty, where stays
	 * null and every row comes back.
	 */
	public Cursor searchBranches(String branchNo, String branchName,
			String branchCode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String where = null;
		String whereNo = "";
		String whereName = "";
		String whereCode = "";
		// The emptiness check uses the untrimmed length, so an all-space argument still passes and
		// becomes '%%', which matches every non-null value.
		if (branchNo.length() > 0)
			whereNo = "branch_no like "
					+ DatabaseUtils.sqlEscapeString("%" + branchNo.trim() + "%");
		if (branchName.length() > 0)
			whereName = " or branch_name like "
					+ DatabaseUtils.sqlEscapeString("%" + branchName.trim() + "%");
		if (branchCode.length() > 0)
			whereCode = " or branch_code like "
					+ DatabaseUtils.sqlEscapeString("%" + branchCode.trim() + "%");
		if (!"".equals(whereNo))
			where = whereNo;
		if (!"".equals(whereName))
			where += whereName;
		if (!"".equals(whereCode))
			where += whereCode;
		// The first argument, true, asks for DISTINCT rows over the four listed columns.
		return db.query(true, "tb_Branch_Info", new String[] { "branch_id",
				"branch_no", "branch_name", "branch_code", }, where, null,
				null, null, null, null);
	}

	public void deleteAllBranches() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("tb_Branch_Info", null, null);
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_Branch_Info(branch_id INTEGER primary key autoincrement, branch_no varchar,branch_name varchar,branch_code varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS tb_Branch_Info");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_Branch_Info(branch_id INTEGER primary key autoincrement, branch_no varchar,branch_name varchar,branch_code varchar)");
	}

}
