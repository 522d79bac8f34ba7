/*
 * Opens the app's SQLite file and creates the three tables the app writes: completed answers,
 * completion status per test title, and favorites. The question table dmv_test_allstates has no
 * CREATE statement here; HomeActivity imports a database file of the same name from assets. For
 * each table, a BaseTable subclass holds its name, content URIs, MIME types, column names and
 * conflict policy. BaseTable.createTableClass matches a URI against a shared UriMatcher and
 * returns a new descriptor. It sets isItem for "/#" id URIs, and getContentType uses that flag to
 * choose the item or dir type.
 */
package com.aries.software.dmv.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dmv_test_allstates.db";
    /**
     * onUpgrade is empty, so raising this number runs no schema changes.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TAG="DatabaseHelper";
    /**
     * Every CONTENT_URI and every UriMatcher entry below is built on this authority.
     */
    public static final String AUTHORITY = "com.aries.software.texas_dmv";
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * SQLiteOpenHelper calls this only when the file has no schema version yet. IF NOT EXISTS
     * keeps each statement harmless when a table is already present.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column is spelled seleted_answer, and DmvCompletedTestTable.COL_SELECTED_ANSWER must
        // keep that same spelling to find it.
        String sql = "CREATE TABLE IF NOT EXISTS dmv_completed_test("
                + "_id INTEGER PRIMARY KEY,"
                + "timestamp INTEGER ,"
                + "title TEXT, "
                + "test_id INTEGER, "
                + "seleted_answer INTEGER, "
                + "correct_answer INTEGER "
                + ");";
        sqLiteDatabase.execSQL(sql);

         sql = "CREATE TABLE IF NOT EXISTS dmv_completed_test_status("
                + "_id INTEGER PRIMARY KEY,"
                + "timestamp BIGINT ,"
                + "title TEXT, "
                + "total INTEGER, "
                + "complete INTEGER, "
                + "correct INTEGER "
                + ");";
        sqLiteDatabase.execSQL(sql);

         // Favorites copy the question columns of dmv_test_allstates, as listed in its projects
         // array, and add a timestamp.
         sql = "CREATE TABLE IF NOT EXISTS dmv_test_favorite_table("
                + "_id INTEGER PRIMARY KEY,"
                + "timestamp BIGINT ,"
                + "question TEXT, "
                + "answerA TEXT, "
                + "answerB TEXT, "
                + "answerC TEXT, "
                + "answerD TEXT, "
                + "correctanswer INTEGER, "
                + "notattempted INTEGER, "
                + "imageurl TEXT, "
                + "section TEXT, "
                + "province TEXT "
                + ");";
        sqLiteDatabase.execSQL(sql);

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
    /**
     * Describes the favorites table. It declares no column constants of its own and uses the same
     * column names as the question table.
     */
    public static final class DmvTestFavoriateTable extends BaseTable {
        public static final String TABLE_NAME="dmv_test_favorite_table";
        public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE="vnd.android.cursor.dir/com.aries.software.dmv-"+TABLE_NAME;
        public static final String CONTENT_ITEM_TYPE="vnd.android.cursor.item/com.aries.software.dmv-"+TABLE_NAME;
        public static final Uri CONTENT_ID_URI_BASE=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME+"/");


        @Override
        public Uri getContentUri() {
            return CONTENT_URI;
        }

        @Override
        public String getContentType() {
            // isItem is false unless createTableClass matched a "/#" URI.
            return isItem?CONTENT_ITEM_TYPE:CONTENT_TYPE;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public Uri getContentIdUriBase() {
            return CONTENT_ID_URI_BASE;
        }

        @Override
        public int conflictAlgorithm() {
            // CONFLICT_REPLACE means an insert whose _id is already present replaces that row
            // instead of failing.
            return SQLiteDatabase.CONFLICT_REPLACE;
        }
    }
    public static final class DmvTestAllStatesTable extends BaseTable {
        public static final String TABLE_NAME="dmv_test_allstates";
        public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE="vnd.android.cursor.dir/com.aries.software.dmv-"+TABLE_NAME;
        public static final String CONTENT_ITEM_TYPE="vnd.android.cursor.item/com.aries.software.dmv-"+TABLE_NAME;
        public static final Uri CONTENT_ID_URI_BASE=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME+"/");

        public static final String COL_QUESTION="question";
        public static final String COL_ANSWER_A="answerA";
        public static final String COL_ANSWER_B="answerB";
        public static final String COL_ANSWER_C="answerC";
        public static final String COL_ANSWER_D="answerD";
        public static final String COL_CORRECT_ANSWER="correctanswer";
        /**
         * The state is stored in the column named province.
         */
        public static final String COL_STATE="province";
        public static final String COL_IMAGE_NAME="imageurl";
        public static final String COL_SECTION="section";
        public static final String COL_NOT_ATTEMPTED="notattempted";

        public static final String[] projects={_ID,
                COL_QUESTION,
                COL_ANSWER_A,
                COL_ANSWER_B,
                COL_ANSWER_C,
                COL_ANSWER_D,
                COL_CORRECT_ANSWER,
                COL_NOT_ATTEMPTED,
                COL_IMAGE_NAME,
                COL_SECTION,
                COL_STATE,
        };

        @Override
        public Uri getContentUri() {
            return CONTENT_URI;
        }

        @Override
        public String getContentType() {
            return isItem?CONTENT_ITEM_TYPE:CONTENT_TYPE;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public Uri getContentIdUriBase() {
            return CONTENT_ID_URI_BASE;
        }

        @Override
        public int conflictAlgorithm() {
            return SQLiteDatabase.CONFLICT_REPLACE;
        }
    }
    public static final class DmvCompletedTestTable extends BaseTable {
        public static final String TABLE_NAME="dmv_completed_test";
        public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE="vnd.android.cursor.dir/com.aries.software.dmv-"+TABLE_NAME;
        public static final String CONTENT_ITEM_TYPE="vnd.android.cursor.item/com.aries.software.dmv-"+TABLE_NAME;
        public static final Uri CONTENT_ID_URI_BASE=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME+"/");

        public static final String COL_TITLE="title";
        public static final String COL_TEST_ID="test_id";
        public static final String COL_SELECTED_ANSWER="seleted_answer";
        public static final String COL_CORRECT_ANSWER="correct_answer";

        /**
         * When these columns are joined into a SELECT list, the prefix yields SELECT DISTINCT
         * test_id, title, ... The DISTINCT applies to the whole row, so identical rows collapse.
         * It is valid SQL only while it stays in first position.
         */
        public static final String[] projects={"DISTINCT "+COL_TEST_ID,
                COL_TITLE,
                COL_SELECTED_ANSWER,
                COL_CORRECT_ANSWER,
        };

        @Override
        public Uri getContentUri() {
            return CONTENT_URI;
        }

        @Override
        public String getContentType() {
            return isItem?CONTENT_ITEM_TYPE:CONTENT_TYPE;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public Uri getContentIdUriBase() {
            return CONTENT_ID_URI_BASE;
        }

        @Override
        public int conflictAlgorithm() {
            return SQLiteDatabase.CONFLICT_REPLACE;
        }
    }

    public static final class DmvCompletedTestStatusTable extends BaseTable {
        public static final String TABLE_NAME="dmv_completed_test_status";
        public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
        public static final String CONTENT_TYPE="vnd.android.cursor.dir/com.aries.software.dmv-"+TABLE_NAME;
        public static final String CONTENT_ITEM_TYPE="vnd.android.cursor.item/com.aries.software.dmv-"+TABLE_NAME;
        public static final Uri CONTENT_ID_URI_BASE=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME+"/");

        public static final String COL_TITLE="title";
        public static final String COL_TOTAL="total";
        public static final String COL_COMPLETE="complete";
        public static final String COL_CORRECT="correct";

        /**
         * There is no _ID column here; TIMESTAMP comes from BaseTable.
         */
        public static final String[] projects={COL_TITLE,
                COL_TOTAL,
                COL_COMPLETE,
                COL_CORRECT,TIMESTAMP,
        };

        @Override
        public Uri getContentUri() {
            return CONTENT_URI;
        }

        @Override
        public String getContentType() {
            return isItem?CONTENT_ITEM_TYPE:CONTENT_TYPE;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public Uri getContentIdUriBase() {
            return CONTENT_ID_URI_BASE;
        }

        @Override
        public int conflictAlgorithm() {
            return SQLiteDatabase.CONFLICT_REPLACE;
        }
    }

    /**
     * Base for the table descriptors. Subclasses supply names, URIs and policy, and the static
     * part maps incoming URIs to a subclass.
     */
    public static abstract class BaseTable implements BaseColumns
    {

        /**
         * Codes come in pairs: an odd code for the whole table and the next even code for its "/#"
         * id URI. createTableClass depends on this parity, so a new table must take the next
         * odd/even pair.
         */
        private static final int dmvTestTable = 1;
        private static final int dmvTestTableIndex = 2;
        private static final int dmvTestCompleteTable = 3;
        private static final int dmvTestCompleteTableIndex = 4;
        private static final int dmvTestCompleteStatusTable = 5;
        private static final int dmvTestCompleteStatusTableIndex = 6;
        private static final int dmvTestFavoriteTable = 7;
        private static final int dmvTestFavoriteIndex = 8;

        /**
         * Built once in the static initializer and shared by every call to createTableClass.
         */
        static UriMatcher mUriMatcher;

        public static final String TIMESTAMP = "timestamp";

        /**
         * Set only by createTableClass; a descriptor created directly keeps the default of false.
         */
        protected boolean isItem =false;


        static
        {
            mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mUriMatcher.addURI(AUTHORITY, DmvTestAllStatesTable.TABLE_NAME, dmvTestTable);
            mUriMatcher.addURI(AUTHORITY, DmvTestAllStatesTable.TABLE_NAME+"/#", dmvTestTableIndex);

            mUriMatcher.addURI(AUTHORITY, DmvCompletedTestTable.TABLE_NAME, dmvTestCompleteTable);
            mUriMatcher.addURI(AUTHORITY, DmvCompletedTestTable.TABLE_NAME+"/#", dmvTestCompleteTableIndex);

            mUriMatcher.addURI(AUTHORITY, DmvCompletedTestStatusTable.TABLE_NAME, dmvTestCompleteStatusTable);
            mUriMatcher.addURI(AUTHORITY, DmvCompletedTestStatusTable.TABLE_NAME+"/#", dmvTestCompleteStatusTableIndex);

            mUriMatcher.addURI(AUTHORITY, DmvTestFavoriateTable.TABLE_NAME, dmvTestFavoriteTable);
            mUriMatcher.addURI(AUTHORITY, DmvTestFavoriateTable.TABLE_NAME+"/#", dmvTestFavoriteIndex);

        }


        public boolean isItem()
        {
            return isItem;
        }

        public abstract Uri getContentUri();
        public abstract String getContentType();
        public abstract String getTableName();
        public abstract Uri getContentIdUriBase();
        public abstract int conflictAlgorithm();

        /**
         * For example, a URI ending in dmv_completed_test/5 matches code 4, which is even. That
         * gives a DmvCompletedTestTable with isItem true, so its getContentType returns the item
         * type. An unmatched URI throws IllegalArgumentException, so table is never null when
         * isItem is set.
         */
        public static BaseTable createTableClass(Uri uri)
        {
            BaseTable table=null;
            int uriCode=mUriMatcher.match(uri);
            switch (uriCode)
            {
                case dmvTestTable:
                case dmvTestTableIndex:
                    table=new DmvTestAllStatesTable();
                    break;
                case dmvTestCompleteTable:
                case dmvTestCompleteTableIndex:
                    table=new DmvCompletedTestTable();
                    break;

                case dmvTestCompleteStatusTable:
                case dmvTestCompleteStatusTableIndex:
                    table=new DmvCompletedTestStatusTable();
                    break;
                case dmvTestFavoriteTable:
                case dmvTestFavoriteIndex:
                    table=new DmvTestFavoriateTable();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Even match codes are the "/#" single-item URIs
            table.isItem=(uriCode%2)==0;
            return table;
        }
    }
}
