/*
 * Keeps a bundled SQLite file from the raw resource alldb2 in place in the app's data folder. init
 * first checks for the file. If it is present, init reads its user version and, when that differs
 * from DB_VERSION, deletes it and copies it afresh through open and loadDatabase. If it is absent,
 * init copies it straight away. loadDatabase never overwrites an existing file; it copies only
 * when the path is empty.
 */
package com.jalvomex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.jalvomex.easystudymba.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Db2Helper {

	public static final String PACKAGE_NAME = "com.jalvomex.easystudymba";
	
	/**
	 * Shared by every path built here, joined with DB_FILE_NAME.
	 */
	public static String dataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	
	public static final String DB_FILE_NAME = "alldb2.db"; 
	
	private static final int DB_VERSION = 1;
	
	/**
	 * Bytes read per pass when copying the raw resource.
	 */
	private  final int BUFFER_SIZE = 450000;

	private SQLiteDatabase database;

	private Context context;

	public Db2Helper(Context context) {
		this.context = context;
	}

	public void open() {
		this.database = this.loadDatabase(dataPath + "/" + DB_FILE_NAME);
	}

	public void close() {
		database.close();
	}
	
	public void init(Context context) {
		this.context = context;

		File dbFile = new File(dataPath + "/" + DB_FILE_NAME);		
		if(dbFile.exists()){
			database = SQLiteDatabase.openOrCreateDatabase(dataPath + "/" + DB_FILE_NAME, null);
			// A mismatch removes the file so the following open() reaches the copy branch in
			// loadDatabase.
			if(database.getVersion()!= DB_VERSION){ 
				database.close();
				dbFile.delete();
				open();
			}
		}else if (!dbFile.exists()) {//如果数据库文件不存在
			try {
				open();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// 首次使用时把 raw 资源中的数据库复制到数据目录
	private SQLiteDatabase loadDatabase(String dbfile) {
		try {
			File myFile = new File(dbfile);
			if (!myFile.exists()) {
				InputStream is = this.context.getResources().openRawResource(R.raw.alldb2);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// A loop continues while read returns a positive count; writing count bytes keeps
				// the file the same size as the resource.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			db.close();
			return db;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returned after a caught I/O error, leaving database null.
		return null;

	}

}
