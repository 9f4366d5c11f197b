/*
 * Reads and writes a SQLite poetry database through one static DBOpenHelper, which init creates
 * and close releases. Every query method gets a database from that helper, builds its SQL with
 * bound `?` arguments and runs rawQuery. It maps each row into a Poem through fillPoetry or a
 * PageData through fillFamousLine, and closes the cursor in a finally block. Most methods return
 * null when nothing matches, and they log and swallow exceptions, so a caller sees null or a
 * partly filled list rather than an error. addToCollect and removeFromCollect maintain the collect
 * table that getCollectPoetrys reads.
 */
package com.dortevia.poetry.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.AppLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PoetryDbService {
    /**
     * Set only by init and read by every query method. Before init it is null, so each query hits
     * a NullPointerException inside its try block, logs it and returns its default result.
     */
    private static DBOpenHelper dbHelper;


    /**
     * Copies five columns from the cursor's current row. The query must include _id, poetryId,
     * content, bigtype and title, since a missing column gives getColumnIndex -1 and the getter
     * then throws. The famousline queries use select *, which covers all five.
     */
    private static void fillFamousLine(final Cursor cur, final PageData line) {
        line.setId(cur.getInt(cur.getColumnIndex("_id")));
        line.setPoetryId(cur.getInt(cur.getColumnIndex("poetryId")));
        line.setContent(cur.getString(cur.getColumnIndex("content")));
        line.setBigType(cur.getString(cur.getColumnIndex("bigtype")));
        line.setTitle(cur.getString(cur.getColumnIndex("title")));

    }

    /**
     * Reads only the six list columns (_id, title, author, bigtype, type, age), which are exactly
     * what the list queries select. Poems built here therefore carry no content, contentdesc, cate
     * or hot until getPoetryDetail fills them in.
     */
    private static void fillPoetry(final Cursor cur, final Poem poetryData) {
        poetryData.setPoemId(cur.getInt(cur.getColumnIndex("_id")));
        poetryData.setTitle(cur.getString(cur.getColumnIndex("title")));
        poetryData.setAuthor(cur.getString(cur.getColumnIndex("author")));
        poetryData.setBigType(cur.getString(cur.getColumnIndex("bigtype")));
        poetryData.setType(cur.getString(cur.getColumnIndex("type")));
        poetryData.setAge(cur.getString(cur.getColumnIndex("age")));
    }


    /**
     * Synchronized with close so the helper is not swapped while it is being closed. Asking for a
     * writable database here opens it at startup, but any failure is only logged, so init returns
     * normally and later calls meet the same error themselves.
     */
    public static synchronized void init() {
        AppLog.debug("DBService", "db init");

        dbHelper = new DBOpenHelper();
        try {
            dbHelper.getWritableDatabase();
        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The null check covers close being called before init. dbHelper is not reset afterwards, so
     * later queries still go through the same helper.
     */
    public static synchronized void close() {
        AppLog.debug("DBService", "db close");

        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the poems whose _id appears in collect.poetryId. Unlike the other list methods, it
     * returns an empty list rather than null when nothing is collected, and also when dbHelper is
     * null, because the NullPointerException is caught and the set is still converted.
     */
    public static ArrayList getCollectPoetrys() {

        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllCollectPoetrys");
        // Rows go into a HashSet before the list is built, so the result follows the set's
        // iteration order, not the order of the query.
        Set<Poem> set = new HashSet<Poem>();
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();
            // Builds "select * from poetry where _id in ( select poetryId from collect )". Because
            // of IN, a poem appears once even if collect holds several rows for it.
            sql = new StringBuilder().append("select * from ").append(
                    "poetry").append(" where _id").append(
                    " in (").append(" select poetryId").append(" from ").append(
                    "collect").append(" )").toString();
            // The early return skips the set conversion below, so a null database yields null
            // here, not an empty list.
            if (db == null)
                return poetrys;
            cur = db.rawQuery(sql, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        set.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        // Runs after the finally block. If an exception stopped the loop, the rows read before it
        // are still returned.
        poetrys = new ArrayList(set);
        return poetrys;
    }

    /**
     * Returns up to 50 random rows from famousline as PageData, or null when the table is empty or
     * the query fails before the first row.
     */
    public static ArrayList getFamousLines() {
        ArrayList famousLines = null;
        AppLog.debug("DBService", "db getAllFamousLines");
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();
            // ORDER BY RANDOM() reshuffles the table on every call, and LIMIT 50 caps the result.
            // Two calls can therefore return different and overlapping lines.
            sql = new StringBuilder().append("select * from ").append(
                    "famousline").append(" order by RANDOM() LIMIT " + 50).toString();
            if (db == null)
                return famousLines;
            cur = db.rawQuery(sql, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    // The list is created only once a first row exists, which is why an empty
                    // table gives null rather than an empty list.
                    famousLines = new ArrayList();

                    do {
                        PageData famousLineData = new PageData();
                        fillFamousLine(cur, famousLineData);
                        famousLines.add(famousLineData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return famousLines;
    }

    /**
     * Returns up to 6 random famous lines whose bigtype equals the argument exactly. The value is
     * passed as a bound argument, not spliced into the SQL.
     */
    public static ArrayList findRandomFamousLinesByBigtype(String bigtype) {
        ArrayList famousLines = null;
        AppLog.debug("DBService", "db getRandomFamousLines bigtype");
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();
            sql = new StringBuilder().append("select ").append(
                    "*").append(" from ").append("famousline").append(
                    " where ").append("bigtype").append(" = ?").append(" order by RANDOM() LIMIT 6").toString();
            if (db == null)
                return famousLines;
            cur = db.rawQuery(sql, new String[]{bigtype});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    famousLines = new ArrayList();

                    do {
                        PageData famousLineData = new PageData();
                        fillFamousLine(cur, famousLineData);
                        famousLines.add(famousLineData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return famousLines;
    }

    /**
     * Returns up to 10 random poems whose cate is any of the given values. An empty set returns
     * null without touching the database. A null set throws a NullPointerException to the caller,
     * because size() is called before the try block.
     */
    public static ArrayList findPoetrysByCates(Set<String> cates) {

        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByCates");
        if (cates.size() == 0)
            return null;

        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            int index = 0;
            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("cate")
                    .append(" in (");
            // The args array is sized to the set, and the loop below fills it in the set's
            // iteration order. Placeholder k is bound to args[k], so each value pairs with the
            // right `?` whatever that order is.
            int len = cates.size();
            String[] args = new String[len];

            // one bound placeholder per cate
            for (String cate : cates) {

                sb.append(" ?");
                args[index] = String.valueOf(cate);

                // The separator goes only between placeholders. For three cates, indexes 0 and 1
                // get ", " and index 2 does not, which gives " in ( ?,  ?,  ? )" once the closing
                // parenthesis is added.
                if (index < len - 1)
                    sb.append(", ");

                index++;

            }
            // Closes the IN list, shuffles the matches and keeps at most 10.
            sql = sb.append(" )").append(" order by RANDOM() limit 10").toString();

            if (db == null)
                return null;
            cur = db.rawQuery(sql, args);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }

    /**
     * Returns every poem whose title contains the argument, or null if none does. The value is
     * wrapped as %title% and bound, so `%` or `_` inside it still act as LIKE wildcards. A null
     * title becomes the pattern "%null%" through string concatenation.
     */
    public static ArrayList findPoetrysByTitle(String title) {
        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByTitle:" + title);
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();

            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("title")
                    .append(" like ?");

            sql = sb.toString();

            if (db == null)
                return poetrys;
            // For example, "moon" becomes "%moon%", which matches any title containing moon
            // anywhere. SQLite's LIKE ignores case for ASCII letters.
            cur = db.rawQuery(sql, new String[]{"%" + title + "%"});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;

    }

    /**
     * Returns all poems whose bigtype equals the argument, in random order and without a limit, so
     * the result can be as large as the whole category.
     */
    public static ArrayList findRandomPoetrysByBigtype(String bigtype) {
        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrys bigtype");
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();
        sql = new StringBuilder().append("select ").append("_id").append(",").append("title").append(",").append("author").append(",").append("bigtype").append(",").append("type").append(",").append("age").append(" from ").append(
                    "poetry").append(" where ").append("bigtype").append(" = ?").append(" order by RANDOM()").toString();

            if (db == null)
                return poetrys;
            cur = db.rawQuery(sql, new String[]{bigtype});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }

    /**
     * Matches on the content column even though content is not among the selected columns. A WHERE
     * clause may filter on columns it does not return, so the Poems found here still lack their
     * text until getPoetryDetail is called.
     */
    public static ArrayList findPoetrysByContent(String content) {
        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByContent:" + content);
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();

            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("content")
                    .append(" like ?");

            sql = sb.toString();
            if (db == null)
                return poetrys;
            // Same substring pattern as the title search. An empty string gives "%%", which
            // matches every row whose content is not null.
            cur = db.rawQuery(sql, new String[]{"%" + content + "%"});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }

    /**
     * Adds a poem to collect at most once. It first checks for an existing row with a query, then
     * inserts only if none was found, so collect keeps one row per poetryId as long as writes go
     * through this method.
     */
    public static void addToCollect(int poetryId) {

        SQLiteDatabase db = null;
        Cursor cur = null;

        try {
            db = dbHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            cur = db.rawQuery(
                    "select 1 from collect where poetryId = ?",
                    new String[]{String.valueOf(poetryId)});

            // A count of 0 means the poem is not collected yet. For example, calling with 7 twice
            // inserts on the first call, then finds one row on the second and does nothing.
            if (cur.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put("poetryId", poetryId);

                db.insert("collect", null, values);
            }
        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Deletes every collect row for this poetryId. Removing a poem that is not collected affects
     * zero rows and does nothing. No cursor is opened, so no finally block is needed.
     */
    public static void removeFromCollect(int poetryId) {

        SQLiteDatabase db;

        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                db.delete("collect",
                        "poetryId = ?",
                        new String[]{String.valueOf(poetryId)});
            }
        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns all poems whose author exactly equals one of the given names. It uses the same
     * placeholder-building scheme as findPoetrysByCates, but with no random order and no limit. An
     * empty set returns null, and a null set throws before the try block.
     */
    public static ArrayList findPoetrysByAuthors(Set<String> authors) {

        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByAuthors");
        if (authors.size() == 0)
            return null;

        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            int index = 0;
            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("author")
                    .append(" in (");
            int len = authors.size();
            String[] args = new String[len];

            // one bound placeholder per author
            for (String cate : authors) {

                sb.append(" ?");
                args[index] = String.valueOf(cate);

                if (index < len - 1)
                    sb.append(", ");

                index++;

            }
            // Without ORDER BY, rows come back in whatever order SQLite produces, and every match
            // is returned.
            sql = sb.append(" )").toString();

            if (db == null)
                return null;
            cur = db.rawQuery(sql, args);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }


    /**
     * Substring match on author, with all matches returned in unspecified order. For example, "li"
     * matches any author whose name contains li, in either letter case for ASCII.
     */
    public static ArrayList findPoetrysByAuthor(String author) {
        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByAuthor:" + author);
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("author")
                    .append(" like ?");

            sql = sb.toString();

            if (db == null)
                return poetrys;
            cur = db.rawQuery(sql, new String[]{"%" + author + "%"});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }


    /**
     * Uses the same author substring filter as findPoetrysByAuthor, but returns only 3 randomly
     * chosen matches, so repeated calls can return different poems.
     */
    public static ArrayList findRandomPoetrysByAuthor(String author) {
        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByAuthor:" + author);
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("author")
                    .append(" like ?");

            sql = sb.append("  order by RANDOM() limit 3").toString();

            if (db == null)
                return poetrys;
            cur = db.rawQuery(sql, new String[]{"%" + author + "%"});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }


    /**
     * Fills the given Poem in place, using its id, with every column including content,
     * contentdesc, cate and hot, then returns the same object. With no matching row or an early
     * exception, it comes back unchanged. It returns null only when the database is null or when
     * the argument itself was null.
     */
    public static Poem getPoetryDetail(Poem poetryData) {
        AppLog.debug("DBService", "db getPoetryDetail");
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();

            sql = new StringBuilder().append("select * from ").append(
                    "poetry").append(" where ").append(
                    "_id").append(" = ?").toString();
            if (db == null)
                return null;
            // The id is converted to a string because rawQuery binds every argument as text.
            // SQLite's type affinity still compares it against the integer _id.
            cur = db.rawQuery(sql, new String[]{String.valueOf(poetryData
                    .getPoemId())});
            if (cur != null) {
                // Only the first matching row is read. If an exception occurs partway through the
                // setters, the Poem keeps the fields already set and is still returned.
                if (cur.moveToFirst()) {
                    poetryData.setPoemId(cur.getInt(cur.getColumnIndex("_id")));
                    poetryData.setTitle(cur.getString(cur
                            .getColumnIndex("title")));
                    poetryData.setAuthor(cur.getString(cur
                            .getColumnIndex("author")));
                    poetryData.setContent(cur.getString(cur
                            .getColumnIndex("content")));
                    poetryData
                            .setContentDesc(cur.getString(cur
                                    .getColumnIndex("contentdesc")));
                    poetryData.setType(cur.getString(cur
                            .getColumnIndex("type")));
                    poetryData
                            .setBigType(cur.getString(cur
                                    .getColumnIndex("bigtype")));
                    poetryData.setCate(cur.getString(cur
                            .getColumnIndex("cate")));
                    // hot is the one detail field read as an int, so a non-numeric value in that
                    // column would not come through as text.
                    poetryData.setHot(cur.getInt(cur
                            .getColumnIndex("hot")));
                    poetryData.setAge(cur.getString(cur
                            .getColumnIndex("age")));

                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetryData;
    }

    /**
     * Returns all poems whose cate equals the argument exactly, in unspecified order and without a
     * limit, or null when none match.
     */
    public static ArrayList findPoetrysByCate(String cate) {
        ArrayList poetrys = null;
        AppLog.debug("DBService", "db getAllPoetrysByCate:" + cate);
        SQLiteDatabase db;
        String sql;
        Cursor cur = null;

        try {
            db = dbHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            sb.append("select ");
            sb.append("_id").append(",");
            sb.append("title").append(",");
            sb.append("author").append(",");
            sb.append("bigtype").append(",");
            sb.append("type").append(",");
            sb.append("age");
            sb.append(" from ").append(
                    "poetry");
            sb.append(" where ").append("cate")
                    .append(" = ?");


            sql = sb.toString();

            if (db == null)
                return poetrys;
            cur = db.rawQuery(sql, new String[]{cate});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    poetrys = new ArrayList();

                    do {
                        Poem poetryData = new Poem();
                        fillPoetry(cur, poetryData);
                        poetrys.add(poetryData);
                    } while (cur.moveToNext());
                }
            }

        } catch (Exception e) {
            AppLog.debug("DBService", e.toString());
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return poetrys;
    }


}
