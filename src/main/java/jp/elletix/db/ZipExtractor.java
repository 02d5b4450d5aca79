/*
 * Copies every entry of a zip stored in the app's assets into files under the given directory,
 * each named by the entry's own name. Any failure while opening, reading or writing is logged with
 * the zip name and rethrown as an IOException wrapping the cause.
 */
package jp.elletix.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * アセット内のZIPファイルを展開するクラス
 */
public class ZipExtractor {
	/**
	 * ZIPファイルを解凍する
	 * @param dbDirectory データベースディレクトリのパス
	 * @param zipFileName 解凍するZIPファイル名
	 * @param context アプリケーションコンテキスト
	 */
	public static void extractZip(String dbDirectory, String zipFileName, Context context) throws IOException {
		FileOutputStream fOutputStream;
		InputStream inputStream;
		try {
			inputStream = context.getAssets().open(zipFileName, AssetManager.ACCESS_STREAMING);
			ZipInputStream zipInputStream = new ZipInputStream(inputStream);
			
			// Zip内容を取得
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			
			while (zipEntry != null) {
				String fileName = zipEntry.getName();
				// A file already present under that name is replaced.
				fOutputStream = new FileOutputStream(dbDirectory + "/" + fileName);
				
				byte[] buffer = new byte[1024];
				int size = 0;
				// read returns -1 at the end of the current entry, so each entry is copied in
				// chunks of up to 1024 bytes.
				while ((size = zipInputStream.read(buffer, 0, buffer.length)) > -1) {
					fOutputStream.write(buffer, 0, size);
				}
				fOutputStream.close();
				
				zipInputStream.closeEntry();
				zipEntry = zipInputStream.getNextEntry();
			}
			zipInputStream.close();
		}
		catch (Exception e) {
			// Logged, then passed on through prepareDatabase, whose callers stop with "Unable to
			// create database".
			Log.e("zipInputStream", "extract failed: " + zipFileName, e);
			throw new IOException(e);
		}
	}
}
