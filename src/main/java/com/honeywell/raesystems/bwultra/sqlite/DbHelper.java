/*
 * Keeps the app's local SQLite store of four single-purpose tables: feedback JSON, glossary
 * entries, policy text and a pair of date strings. Each table has insert, count, read and
 * delete-all methods, and every method opens the writable database afresh. Readers of feedback,
 * policy and dates walk the whole cursor and keep the last row's value, so callers can append and
 * later read the newest entry without deleting first. createDataBase can instead replace the
 * database file with a copy of a bundled asset of the same name, but only when no file exists yet.
 */
package com.honeywell.raesystems.bwultra.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.honeywell.raesystems.bwultra.bean.DescriptionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Static, and only filled in by the constructor, so checkDataBase and copyDataBase depend on a
     * DbHelper having been built with a context first.
     */
    private static String DB_PATH = "";

    private static final String DB_NAME = "bwultra";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade drops every table along with its data.
     */
    private static final int DB_VERSION = 2;

    private static final String TABLE_feedback = "feedback_sign_up";
    private static final String TABLE_date = "currentDate";
    private static final String TABLE_glossary = "glossary";
    private static final String TABLE_policy = "policy";

    private static final String CREATE_TABLE_FEEDBACK = "CREATE TABLE "
            + TABLE_feedback + " (id integer primary key autoincrement, json text)";
    private static final String CREATE_TABLE_CURRENT_DATE = "CREATE TABLE "
            + TABLE_date + " (id integer primary key autoincrement, date text, afterfifteen text)";
    private static final String CREATE_TABLE_GLOSSARY = "CREATE TABLE "
            + TABLE_glossary + " (id integer primary key autoincrement,item_id text, item text,description text)";
    private static final String CREATE_TABLE_POLICY = "CREATE TABLE "
            + TABLE_policy + " (id integer primary key autoincrement, policytxt text)";

    private final Context mContext;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Builds the conventional app-private databases directory from the package name, for
        // example /data/data/<package>/databases/, where SQLiteOpenHelper also keeps DB_NAME.
        DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_CURRENT_DATE);
            db.execSQL(CREATE_TABLE_FEEDBACK);
            db.execSQL(CREATE_TABLE_GLOSSARY);
            db.execSQL(CREATE_TABLE_POLICY);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException{
        boolean dbExist = checkDataBase();
        if(!dbExist) {
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {

                throw new Error("ErrorCopyingDataBase");

            }
        }
    }
    /**
     * Check if the database already exist to avoid re-copying the file each time
     * you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // Checks only whether the file exists, not whether it holds a valid database.
        File file=new File(DB_PATH+DB_NAME);
        return file.exists();

    }

    /**
     * Copies the database from the local assets-folder to the just created empty
     * database in the system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException
    {
        //Open the local db as the input stream
        InputStream myInput = mContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // InputStream.read returns -1 at end of stream and at least one byte otherwise, so the
        // loop writes exactly the bytes read on each pass, including a short final chunk.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_feedback);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_glossary);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_policy);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_date);
            onCreate(db);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call appends a new row, and nothing removes earlier rows here; getAllFeedbackQuestions
     * returns only the last one.
     */
    public void insertFeedbackQuestions(String questionsList) {
        ContentValues cValues = new ContentValues();
        cValues.put("json", questionsList);
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        db.insert(TABLE_feedback, null, cValues);
    }

    /**
     * Counts by loading every row into a cursor. SplashScreen treats a count of zero as the
     * trigger to start DataService.
     */
    public int getFeedbackRows() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_feedback;

        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor.getCount();
    }

    /**
     * Column 1 is json, because column 0 is the autoincrement id. Returns an empty string when the
     * table is empty.
     */
    public String getAllFeedbackQuestions() {
        String url = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_feedback;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the value of the last row
        if (cursor.moveToFirst()) {
            do {

                url = cursor.getString(1);

            } while (cursor.moveToNext());
        }
        return url;

    }

    public void deleteAllFeedbackRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from " + TABLE_feedback ;
        db.execSQL(deleteQuery);
    }

    /**
     * Appends one row per call with no uniqueness check, so inserting the same item_id twice gives
     * two rows.
     */
    public void insertGlossaryItems(String item_no,String names,String description) {
        ContentValues cValues = new ContentValues();
        cValues.put("item_id", item_no);
        cValues.put("item", names);
        cValues.put("description", description);

        SQLiteDatabase db;

        db = this.getWritableDatabase();

        db.insert(TABLE_glossary, null, cValues);

    }
    public int getGlossaryRows() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_glossary;

        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor.getCount();
    }

    /**
     * Builds one DescriptionBean per row in cursor order, mapping columns 1 to 3 (item_id, item,
     * description) and skipping the id column. Returns an empty list when the table has no rows.
     */
    public ArrayList<DescriptionBean> getAllGlossaryItems() {
        ArrayList<DescriptionBean> descriptionBeans = new ArrayList<DescriptionBean>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_glossary;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DescriptionBean descriptionBean = new DescriptionBean();
                descriptionBean.setId(cursor.getString(1));
                descriptionBean.setName(cursor.getString(2));
                descriptionBean.setDescription(cursor.getString(3));

                descriptionBeans.add(descriptionBean);
            } while (cursor.moveToNext());
        }

        return descriptionBeans;

    }

    public void deleteAllGlossaryRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from " + TABLE_glossary ;
        db.execSQL(deleteQuery);
    }
    /**
     * The item_id is bound as a query argument, not concatenated into the SQL. If several rows
     * share the item_id, the last one's description wins, and an empty string comes back when none
     * match.
     */
    public String getdescription(String glossary_input) {
        String text = "";

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  description FROM " + TABLE_glossary+" where item_id =?";
        Log.i("MicroRAE", "text1" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(glossary_input)});
        if (cursor.moveToFirst()) {
            do {
                text = cursor.getString(0);
                Log.i("MicroRAE","text"+text);
            } while (cursor.moveToNext());
        }

        return text;
    }

    public void insertPolicyData(String policy_data) {
        ContentValues cValues = new ContentValues();
        // Each carriage return or line feed is replaced by the literal text WRAP, so a Windows
        // line break "\r\n" becomes WRAPWRAP in the stored text.
        cValues.put("policytxt", policy_data.replaceAll("[\n\r]","WRAP"));
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        db.insert(TABLE_policy, null, cValues);

    }
    public int getPolicyRows() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_policy;

        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor.getCount();
    }
    /**
     * Returns the policytxt column of the last row, still holding the WRAP markers, or an empty
     * string when no rows exist.
     */
    public String getPolicyText() {

        String text = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_policy;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the value of the last row
        if (cursor.moveToFirst()) {
            do {

                text = cursor.getString(1);

            } while (cursor.moveToNext());
        }
        return text;

    }
    public void deleteAllPolicyRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from " + TABLE_policy;
        db.execSQL(deleteQuery);
    }

    /**
     * Stores two date strings as they are given. SplashScreen later parses both with the pattern
     * dd-MMM-yyyy, so callers must use that format.
     */
    public void insertDate(String date,String afterFifteenDate) {
        ContentValues cValues = new ContentValues();
        cValues.put("date", date);
        cValues.put("afterfifteen", afterFifteenDate);
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        db.insert(TABLE_date, null, cValues);

    }

    /**
     * Returns the date column (index 1) of the last row, or an empty string if none exists;
     * SplashScreen's parse throws on that empty value.
     */
    public String getDate() {
        String date = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_date;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the value of the last row
        if (cursor.moveToFirst()) {
            do {
                date = cursor.getString(1);

            } while (cursor.moveToNext());
        }
        return date;

    }

    /**
     * Same walk as getDate, but reads column 2, afterfifteen, from the last row.
     */
    public String getAfterFifteenDate() {
        String date = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_date;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the value of the last row
        if (cursor.moveToFirst()) {
            do {
                date = cursor.getString(2);

            } while (cursor.moveToNext());
        }
        return date;

    }

    public void deleteAllDate() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from " + TABLE_date;
        db.execSQL(deleteQuery);
    }

}
