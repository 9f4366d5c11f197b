/*
 * Checks PoetryDbService against the database copied from the assets. The tests cover a first open
 * filling the file, a reopen keeping the collection, a file with an older version being copied
 * again with the collection kept, queries returning null without storage, and set queries matching
 * any of their keys. Each test starts from Fixtures.openDatabase, so it sees a fresh copy and an
 * empty collection.
 */
package com.dortevia.poetry.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Loads a poem's full row by id through getPoetryDetail. The storage test expects null when
     * the database cannot be read.
     */
    private static Poem poem(int id) {
        Poem poem = new Poem();
        poem.setPoemId(id);
        return PoetryDbService.getPoetryDetail(poem);
    }

    @Test
    public void firstStartCopiesTheAssetsIntoTheDatabase() throws Exception {
        Fixtures.openDatabase();
        File db = new File(StorageUtil.getDirectoryPath(21), "poetrys.db");
        assertTrue(db.length() > 0);
        Poem poem = poem(1);
        assertEquals("静夜思", poem.getTitle());
        assertEquals("李白", poem.getAuthor());
        assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", poem.getContent());
        // A famous line holds its poem's id and that poem's title.
        PageData line = (PageData) PoetryDbService.findRandomFamousLinesByBigtype("词").get(0);
        assertEquals(poem(line.getPoetryId()).getTitle(), line.getTitle());
        assertTrue(PoetryDbService.getCollectPoetrys().isEmpty());
    }

    @Test
    public void secondStartKeepsTheFileAndTheCollection() throws Exception {
        Fixtures.openDatabase();
        PoetryDbService.addToCollect(24);
        // The poem is collected twice, yet after the reopen it must be listed once.
        PoetryDbService.addToCollect(24);
        // Close and init reopen the same file, since only Fixtures.openDatabase deletes it before
        // opening.
        PoetryDbService.close();
        PoetryDbService.init();
        ArrayList collected = PoetryDbService.getCollectPoetrys();
        assertEquals(1, collected.size());
        assertEquals("水调歌头·明月几时有", ((Poem) collected.get(0)).getTitle());
        PoetryDbService.removeFromCollect(24);
        assertTrue(PoetryDbService.getCollectPoetrys().isEmpty());
    }

    @Test
    public void anOldVersionIsCopiedAgainKeepingTheCollection() throws Exception {
        Fixtures.openDatabase();
        PoetryDbService.addToCollect(5);
        PoetryDbService.close();
        File file = new File(StorageUtil.getDirectoryPath(21), "poetrys.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Deleting a row and lowering the stored version make the recopy visible. Poem 1 can only
        // come back if init copied the file anew, while collected poem 5 must survive the copy.
        db.execSQL("delete from poetry where _id = 1");
        db.setVersion(3);
        db.close();
        PoetryDbService.init();
        assertEquals("静夜思", poem(1).getTitle());
        assertEquals(5, ((Poem) PoetryDbService.getCollectPoetrys().get(0)).getPoemId());
    }

    @Test
    public void withoutStorageQueriesFindNothing() throws Exception {
        Fixtures.openDatabase();
        PoetryDbService.close();
        // The service is closed first so the queries must open the database again, and with the
        // card reported removed they return null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(PoetryDbService.findPoetrysByTitle("静夜思"));
        assertNull(poem(1));
    }

    @Test
    public void setQueriesMatchEveryKeyAndNoneForAnEmptySet() throws Exception {
        Fixtures.openDatabase();
        HashSet<String> authors = new HashSet<>();
        Collections.addAll(authors, "李白", "杜甫");
        assertEquals(7, PoetryDbService.findPoetrysByAuthors(authors).size());
        // An empty key set yields null rather than an empty list.
        assertNull(PoetryDbService.findPoetrysByAuthors(new HashSet<>()));
        HashSet<String> cates = new HashSet<>();
        Collections.addAll(cates, "精选", "爱国", "黄河");
        assertEquals(10, PoetryDbService.findPoetrysByCates(cates).size());
    }
}
