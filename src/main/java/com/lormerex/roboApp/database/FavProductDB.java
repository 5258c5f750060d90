/*
 * Stores the user's favourites in an SQLite table. Each row holds an (item, module, main module)
 * triple plus a picture URL, title, description and base URL. The constructor builds the database
 * and table names from the package name and the selected app's ID, so each selected app gets its
 * own file. A caller opens it with openToRead or openToWrite, which sets the shared sqLiteDatabase
 * that every query method uses, and then calls close. Insert and delete report their outcome
 * through the activity's showHandler message strings.
 */
package com.lormerex.roboApp.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.FavItem;

import java.util.ArrayList;

public class FavProductDB {
    /**
     * Passed to SQLiteHelper as the schema version; SQLiteOpenHelper calls onUpgrade when an
     * existing file carries a lower version.
     */
    public static final int MYDATABASE_VERSION = 5;

    /**
     * Not final because the constructor sets both names; onCreate and every query read them, so
     * they stay empty until construction finishes.
     */
    public String MYDATABASE_NAME = "";
    public String MYDATABASE_TABLE = "";
    public static final String KEY_ID = "KEY_ID";
    public static final String itemID = "itemID";
    public static final String moduleID = "moduleID";
    /**
     * The column text is spelled differently from the field name, but all code goes through this
     * constant, so the column name stays consistent.
     */
    public static final String mainModuleID = "mainMoudleID";
    public static final String picURl = "picURL";
    public static final String title = "title";
    public static final String desc = "desc";
    public static final String baseURL = "baseURL";


    // /////////
    // Creator
    // /////////

    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Runs only when the database file does not exist yet, and uses the table name fixed in
         * the constructor. KEY_ID autoincrements; itemID is stored as text, while both module IDs
         * are integers.
         */
        public void onCreate(SQLiteDatabase db) {
            String SCRIPT_CREATE_DATABASE = "create table "
                    + MYDATABASE_TABLE
                    + "(KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + itemID
                    + " text, " + moduleID + " integer, " + mainModuleID
                    + " integer, " + picURl + " text, " + title + " text,"
                    + desc + " text," + baseURL + " text);";

            // Execute Script.
            db.execSQL(SCRIPT_CREATE_DATABASE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
        }
    }

    /**
     * Replaced on each openToRead or openToWrite call; close releases the helper from the latest
     * call.
     */
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    private ParentActivity activity;

    /**
     * Dots are stripped from the package name. For example, "com.lormerex.roboApp" with app ID 7
     * gives "compentaroboApp7FavDB" and "compentaroboApp7FavTable". The activity must be a
     * ParentActivity with a selected app.
     */
    public FavProductDB(Activity activity) {
        // The cast throws ClassCastException for any activity that is not a ParentActivity. The
        // field supplies resources and showHandler messages.
        this.activity = (ParentActivity) activity;
        String packageName = activity.getPackageName().replace(".", "");
        MYDATABASE_NAME = packageName
                + ((ParentActivity) activity).myApp.getSelectedApp().getID()
                + "FavDB";
        MYDATABASE_TABLE = packageName
                + ((ParentActivity) activity).myApp.getSelectedApp().getID()
                + "FavTable";
    }

    /**
     * Must run before getFavList or isFavFound, because they use the sqLiteDatabase set here.
     */
    public FavProductDB openToRead() throws android.database.SQLException {
        sqLiteHelper = new SQLiteHelper(activity, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    /**
     * Must run before insertFav or deleteFromFav, which write through the sqLiteDatabase set here.
     */
    public FavProductDB openToWrite() throws android.database.SQLException {
        sqLiteHelper = new SQLiteHelper(activity, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper and the database it opened, but sqLiteDatabase keeps its reference, so the
     * database must be reopened before more queries. Calling this before any open throws
     * NullPointerException.
     */
    public void close() {

        sqLiteHelper.close();
    }

    public ArrayList<FavItem> getFavList() {

        ArrayList<FavItem> ProdFav = new ArrayList<FavItem>();
        // The column order fixes the cursor indexes read below: 0 itemID, 1 moduleID, 2
        // mainModuleID, 3 picURL, 4 title, 5 desc, 6 baseURL.
        String[] columns = new String[]{itemID, moduleID, mainModuleID,
                picURl, title, desc, baseURL};


        Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null,
                null, null, null, null);

        try {

            // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FavItem item = new FavItem();
                item.setID(cursor.getString(0));
                item.setModuleID(cursor.getInt(1));
                item.setMainModuleID(cursor.getInt(2));
                item.setPic(cursor.getString(3));
                item.setTitle(cursor.getString(4));
                item.setDes(cursor.getString(5));
                // The baseURL column becomes the item's link.
                item.setLink(cursor.getString(6));
                ProdFav.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Any failure while reading returns the items built so far, and the finally block
            // still closes the cursor.
            return ProdFav;
        } finally {
            cursor.close();
        }
        return ProdFav;
    }

    public void insertFav(int keyID, int moduleID, int mainModuleID,
                          String title, String desc, String picURL, String baseURL) {
        // Duplicates are detected by the (item, module, main module) triple, not by KEY_ID. A
        // match shows alreadyFound and writes nothing.
        boolean isFound = isFavFound(keyID, moduleID, mainModuleID);

        if (!isFound) {
            ContentValues contentValues = new ContentValues();

            // The int keyID goes into the text itemID column, so it is kept as text; for example,
            // 42 is stored as "42".
            contentValues.put(FavProductDB.itemID, keyID);
            contentValues.put(FavProductDB.moduleID, moduleID);
            contentValues.put(FavProductDB.mainModuleID, mainModuleID);
            contentValues.put(FavProductDB.title, title);
            contentValues.put(FavProductDB.desc, desc);
            contentValues.put(FavProductDB.picURl, picURL);
            contentValues.put(FavProductDB.baseURL, baseURL);


            try {
                // insertOrThrow throws on failure instead of returning -1. The catch only prints
                // the error, so CorrectSave appears only after a successful insert.
                sqLiteDatabase.insertOrThrow(MYDATABASE_TABLE, null,
                        contentValues);
                activity.showHandler(activity.getResources().getString(
                        R.string.CorrectSave));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.showHandler(activity.getResources().getString(
                    R.string.alreadyFound));

        }
    }

    public void deleteFromFav(String id, int modID, int mainModID) {
        try {
            int count = 0;
            // All three values are bound as strings, and SQLite's column affinity still lets "3"
            // match the integer moduleID 3.
            count = sqLiteDatabase.delete(MYDATABASE_TABLE, itemID + "=? and " + moduleID + "=? and " + mainModuleID + "=?",
                    new String[]{String.valueOf(id), String.valueOf(modID), String.valueOf(mainModID)});

            // Only a delete that removes exactly one row shows removefromfav; deleting zero rows
            // shows nothing.
            if (count == 1)
                activity.showHandler(activity.getResources().getString(
                        R.string.removefromfav));

        } catch (Exception e) {
            e.printStackTrace();
            activity.showHandler(activity.getResources().getString(
                    R.string.someErrorHappen));
        }
    }

    public boolean isFavFound(int itemID_, int moduleID_, int mainModuleID_) {
        String[] columns = new String[]{KEY_ID, itemID, moduleID, mainModuleID};

        boolean isFound = false;

        int cursor = 0;

        // The values are quoted inside the WHERE text. Integer affinity turns '7' into 7 for the
        // module columns, and '42' matches the text "42" stored in itemID.
        Cursor cursor_ = sqLiteDatabase.query(MYDATABASE_TABLE, columns, itemID + "='" + itemID_ + "' and " + moduleID + "='" + moduleID_ + "' and " + mainModuleID + "='" + mainModuleID_ + "'", null, null,
                null, null);

        try {
            // Any count above zero means found. If counting throws, the count stays 0 and the
            // method returns false.
            cursor = cursor_.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor_ != null) {
                cursor_.close();
            }
        }
        if (cursor > 0) {
            isFound = true;
        }
        return isFound;
    }
}
