package jp.elletix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.io.IOException;

/**
 * Opens a per-language SQLite file that is unpacked from a ZIP asset. The helper's own database is
 * used only to create the directory.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
		
	/**
	 * Read once per instance, so the file name follows the locale at construction time.
	 */
	String language = LocaleHelper.getLanguageCode();

	private static String packageName = "jp.elletix";
	
	private static String dbBaseName = "TownGuide_V12";
	
	private SQLiteDatabase database;

	private final Context context;
	
	// prepareDatabase で名前が設定される
	private static String dbFileName = "";
	private static String zipFileName = "";
	
	private static String dbExtension = "sqlite";
	private static String zipExtension = "zip";
	
	// Set from the context: the directory that getReadableDatabase() creates for this package.
	private static String dbDirectory;
	
	
	
	public DatabaseHelper(Context context) {
		// This "elletix" version-12 database is separate from the TownGuide file that
		// openDatabase reads.
		super(context, "elletix", null, 12);
		this.context = context;
		dbDirectory = context.getDatabasePath("elletix").getParent() + "/";
	}
		
	/**
	 * データベースが存在するかを確認する
	 * @return 存在する場合はtrue、存在しない場合はfalse
	 */
	private boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			// Any failure to open counts as "missing", including a corrupt file.
			checkDB = SQLiteDatabase.openDatabase(dbDirectory + dbFileName, null, SQLiteDatabase.OPEN_READONLY + SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {}
		
		if (checkDB != null) {
			checkDB.close();
		}
		
		return checkDB != null;
	}
	
	/**
	 * データベースを準備する
	 */
	public final void prepareDatabase() throws IOException {
		dbFileName = "";
		zipFileName = "";
		
		// 言語ごとのDBファイル名とZIPファイル名
		dbFileName = dbBaseName + language + "." + dbExtension;
		zipFileName = dbBaseName + language + "." + zipExtension;
		
		if (!databaseExists()) {
			// 存在しない場合はデータベースディレクトリを用意してからZIPを展開する
			// The helper's own database is needed only for its directory, so it is closed again.
			getReadableDatabase().close();
			
			Log.v("", "TEST" + dbDirectory + zipFileName);
			// Extraction runs only when the file cannot be opened, so an existing file is never
			// refreshed.
			ZipExtractor.extractZip(dbDirectory, zipFileName, context);
		}
	}
	
	/**
	 * データベースを開く
	 * @return 開いたデータベースのインスタンス
	 */
	public SQLiteDatabase openDatabase() {
		// prepareDatabase must run first. Until then dbFileName is empty and the open fails.
		database = SQLiteDatabase.openDatabase(dbDirectory + dbFileName, null, SQLiteDatabase.OPEN_READONLY + SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return database;
	}
	
	/**
	 * データベースを閉じる
	 */
	@Override
	public synchronized void close() {
		// database is set only by openDatabase. The loaders close that same instance themselves.
		if (database != null) {
			database.close();
		}
		super.close();
	}
	
	/**
	 * データベースが作成された時に呼び出される
	 * @param db データベースインスタンス
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}
	
	/**
	 * データベースのバージョンが更新された時に呼び出される
	 * @param db データベースインスタンス
	 * @param oldVersion 古いバージョン
	 * @param newVersion 新しいバージョン
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
