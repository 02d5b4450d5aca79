/*
 * Checks that DatabaseHelper prepares and opens the town database file picked from the default
 * locale, and restores the locale after the test. Each case gives a language and a country, then
 * expects a file suffix and 12 rows in ZMGenre.
 */
package jp.elletix.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's locale picks the town data file: ja, zhs, ko, and en for every other locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private final Locale saved = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(saved);
	}

	@Test
	public void localePicksItsOwnTownData() throws Exception {
		String[][] cases = {{"ja", "JP", "ja"}, {"zh", "CN", "zhs"}, {"ko", "KR", "ko"}, {"en", "US", "en"},
				{"zh", "TW", "en"}, {"ja", "", "en"}};
		for (String[] c : cases) {
			Locale.setDefault(new Locale(c[0], c[1]));
			DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
			helper.prepareDatabase();
			SQLiteDatabase database = helper.openDatabase();
			assertEquals("TownGuide_V12" + c[2] + ".sqlite", new File(database.getPath()).getName());
			Cursor cursor = database.rawQuery("select ZGENREKEY from ZMGenre", null);
			assertEquals(12, cursor.getCount());
			cursor.close();
			helper.close();
		}
	}
}
