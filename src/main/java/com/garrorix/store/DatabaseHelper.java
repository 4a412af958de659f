/*
 * Stores app state in one SQLite database that is opened by name through the Context. It holds a
 * single user row, a single local status row, search keywords per city, and messages in tables
 * named by a numeric suffix. Each method opens the database itself and closes it before returning,
 * so no connection is held between calls. The constructor creates the fixed tables.
 * initMessageTable creates a message table and records its suffix in tableSuffix, which
 * getMessages, saveMessages and deleteMessage all use to build the table name, so initMessageTable
 * or setTableSuffix must run first.
 */
package com.garrorix.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrorix.model.Category;
import com.garrorix.model.StatusInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.UserMessage;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseHelper {

    // TABLE
    private final static String DATABASE_NAME = "zkxhotlib";
    private final static String USER_TABLE = "zkx_user";
    /**
     * Prefix only: the actual table name is this plus tableSuffix, so suffix 42 gives
     * zkx_message_42.
     */
    private final static String MESSAGE_TABLE = "zkx_message_";
    private final static String KEYWORD_TABLE = "zkx_search_keyword";
    /**
     * Shared by every message method. Until initMessageTable or setTableSuffix sets it, it is
     * null, and string concatenation then puts the text null into the table name.
     */
    private String tableSuffix;
    /**
     * Used by every method to open the database.
     */
    private Context context;

    /**
     * Creates the user, keyword, my_status and my_local_demo tables when they are missing. IF NOT
     * EXISTS makes repeated construction leave existing tables, rows and columns untouched, so
     * editing a column list here does not change a table that was already created on a device.
     */
    public DatabaseHelper(final Context context) {
        this.context = context;
        SQLiteDatabase db = this.context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        // saveUser and getUser only address the row with id 1, which makes this a single-record
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + USER_TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, nick_name VARCHAR, handno VARCHAR,"
                + " password VARCHAR, city_id INTEGER, city_name VARCHAR, city_lng REAL, city_lat REAL,"
                + " area_ver INTEGER, cats_ver INTEGER, time VARCHAR, logout VARCHAR);");
        // mer_id holds the Category id. saveKeyword deletes any row with the same city and keyword
        // before inserting, so each city and keyword pair has one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + KEYWORD_TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, city_id INTEGER, keyword VARCHAR, mer_id INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS my_status"
                + "(id INTEGER UNIQUE, status1 INTEGER, status2 INTEGER, value1 VARCHAR, value2 VARCHAR);");

        // id is UNIQUE, and saveLocalStatus and getLocalStatus only use id 1, giving one row of
        // nine integer slots and two text slots.
        db.execSQL("CREATE TABLE IF NOT EXISTS my_local_demo"
                + "(id INTEGER UNIQUE, status1 INTEGER, status2 INTEGER, status3 INTEGER,"
                + " status4 INTEGER,status5 INTEGER, "
                + "status6 INTEGER,status7 INTEGER, status8 INTEGER,status9 INTEGER, value1 VARCHAR, value2 VARCHAR);");
        db.close();
    }

    /**
     * getMessages:获取消息对象.
     */
    public final List getMessages() {
        // Null only when db is null; otherwise a list that is empty when the table has no rows.
        List list = null;
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            list = new ArrayList();
            // Reads the table for the current tableSuffix, highest message_id first, using the
            // column names that saveMessages writes.
            Cursor cursor = db.query(MESSAGE_TABLE + tableSuffix, null, null, null, null, null, "message_id desc");
            MessageRow row;
            while (cursor.moveToNext()) {
                row = new MessageRow();
                UserMessage message = new UserMessage();
                message.setId(cursor.getInt(cursor.getColumnIndex("message_id")));
                message.setDialogID(cursor.getInt(cursor.getColumnIndex("dialog_id")));
                message.setFromID(cursor.getInt(cursor.getColumnIndex("from_id")));
                message.setFromType(cursor.getInt(cursor.getColumnIndex("from_type")));
                message.setObjID(cursor.getInt(cursor.getColumnIndex("obj_id")));
                message.setObjType(cursor.getInt(cursor.getColumnIndex("obj_type")));
                message.setObjData(cursor.getString(cursor.getColumnIndex("obj_data")));
                message.setColor(cursor.getString(cursor.getColumnIndex("color")));
                message.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setTime(cursor.getString(cursor.getColumnIndex("time")));
                list.add(message);
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    /**
     * initMessageTable:初始化消息表.
     */
    public final void initMessageTable(final int suffix) {
        // String.valueOf turns the int into decimal text, e.g. 7 becomes 7, and this suffix stays
        // in effect for later message calls until it is changed.
        tableSuffix = String.valueOf(suffix);
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (tableSuffix != null && !"".equals(tableSuffix)) {
            // The autoincrement id is separate from message_id, which is neither unique nor a key,
            // so the same message_id can appear on several rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + MESSAGE_TABLE + tableSuffix
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, message_id INTEGER, dialog_id INTEGER, from_id INTEGER,"
                    + " from_type INTEGER,  obj_id INTEGER, obj_type INTEGER, obj_data VARCHAR, color VARCHAR,"
                    + " title VARCHAR, content VARCHAR, time VARCHAR" + "); ");
        }
        db.close();
    }

    /**
     * saveKeyword:保存关键词.
     */
    public final void saveKeyword(final Category keyword, final int cityId) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            // KeywordValues maps the Category name to the keyword column and its id to mer_id, and
            // adds this city.
            KeywordValues kv = new KeywordValues(cityId);
            ContentValues content = new ContentValues();
            content.putAll(kv.toValues(keyword));
            // Matches on city and keyword name only, so re-saving a keyword with a different id
            // replaces the old row.
            String[] arr = { String.valueOf(cityId), keyword.name };
            Cursor cursor = db.rawQuery("select * from " + KEYWORD_TABLE + " where city_id = ?" + " and keyword = ?",
                    arr);
            // Any match deletes every row for this city and keyword, and the insert below then
            // gets a higher autoincrement id. Example: saving pizza again for city 3 removes the
            // old row and inserts a new one, so getKeywords, which orders by id desc, lists it
            // first.
            while (cursor.moveToNext()) {
                db.delete(KEYWORD_TABLE, "city_id = ? and keyword = ?", arr);
            }
            cursor.close();
            db.insert(KEYWORD_TABLE, null, content);
            db.close();
        }
    }

    /**
     * saveUser:保存用户.
     */
    public final void saveUser(final UserInfo2 user) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            ContentValues content = new ContentValues();
            UserRow row = new UserRow();
            ContentValues values = new ContentValues();
            // The fixed id 1 keeps the user record in a single row.
            values.put("id", 1);
            values.put("user_id", user.userID);
            values.put("nick_name", user.nickname);
            values.put("handno", user.handNo);
            values.put("password", user.password);
            values.put("city_id", user.cityID);
            values.put("city_name", user.cityName);
            values.put("city_lng", user.cityLng);
            values.put("city_lat", user.cityLat);
            values.put("area_ver", user.areaVer);
            values.put("cats_ver", user.catsVer);
            values.put("time", user.time);
            // The boolean is stored as the text true or false; getUser turns it back by matching
            // that text exactly.
            values.put("logout", String.valueOf(user.logout));
            content.putAll(values);
            // Updates row 1 first and inserts only when no row was changed, so the first save
            // creates the row and later saves overwrite it.
            int affect = db.update(USER_TABLE, content, "id=?", new String[] { "1" });
            if (affect == 0) {
                db.insert(USER_TABLE, null, content);
            }
            db.close();
        }
    }

    public final void saveLocalStatus(final StatusInfo statusInfo) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            // Overwrites the caller's StatusInfo id with 1, so the saved row is the one
            // getLocalStatus reads.
            statusInfo.setId(1);
            ContentValues content = new ContentValues();
            LocalStatusRow row = new LocalStatusRow();
            ContentValues values = new ContentValues();
            values.put("id", statusInfo.getId());
            values.put("status1", statusInfo.getStatus1());
            values.put("status2", statusInfo.getStatus2());
            values.put("status3", statusInfo.getStatus3());
            values.put("status4", statusInfo.getStatus4());
            values.put("status5", statusInfo.getStatus5());
            values.put("status6", statusInfo.getStatus6());
            values.put("status7", statusInfo.getStatus7());
            values.put("status8", statusInfo.getStatus8());
            values.put("status9", statusInfo.getStatus9());
            values.put("value1", statusInfo.getValue1());
            values.put("value2", statusInfo.getValue2());
            content.putAll(values);
            // Same update-then-insert pattern as saveUser, keyed on id 1.
            int affect = db.update("my_local_demo", content, "id=?", new String[] { "1" });
            if (affect == 0) {
                db.insert("my_local_demo", null, content);
            }
            db.close();
        }
    }

    /**
     * Changes the message table used by later calls without creating it. Any text is accepted, so
     * the named table must already exist, or SQLite throws when it is used.
     */
    public final void setTableSuffix(final String tableSuffix) {
        this.tableSuffix = tableSuffix;
    }

    /**
     * saveMessages:保存消息.
     */
    public final void saveMessages(final List list) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            // Inserts each element as a new row with no duplicate check, so saving a message twice
            // stores two rows with the same message_id. Every element must be a UserMessage, or
            // the cast throws ClassCastException.
            int i = 0, size = list.size();
            for (; i < size; i++) {
                ContentValues content = new ContentValues();
                MessageRow row = new MessageRow();
                UserMessage message = (UserMessage) list.get(i);
                ContentValues values = new ContentValues();
                values.put("message_id", message.getId());
                values.put("dialog_id", message.getDialogID());
                values.put("from_id", message.getFromID());
                values.put("from_type", message.getFromType());
                values.put("obj_id", message.getObjID());
                values.put("obj_type", message.getObjType());
                values.put("obj_data", message.getObjData());
                values.put("color", message.getColor());
                values.put("title", message.getTitle());
                values.put("content", message.getContent());
                values.put("time", message.getTime());
                content.putAll(values);
                // Writes to the table named by tableSuffix at the time of the call.
                db.insert(MESSAGE_TABLE + tableSuffix, null, content);
            }
            db.close();
        }
    }

    /**
     * getUser:获取用户信息.
     */
    public final UserInfo2 getUser() {
        // Returned as it is when no row with id 1 exists, so callers get a UserInfo2 with default
        // field values rather than null.
        UserInfo2 user = new UserInfo2();
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            Cursor cursor = db.query(USER_TABLE, null, "id = ?", new String[] { "1" }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    UserRow row = new UserRow();
                    // Columns are looked up by name, so their order in the CREATE statement does
                    // not matter.
                    int userColumn = cursor.getColumnIndex("user_id");
                    int nicknameColumn = cursor.getColumnIndex("nick_name");
                    int handnoColumn = cursor.getColumnIndex("handno");
                    int passwordColumn = cursor.getColumnIndex("password");
                    int cityIdColumn = cursor.getColumnIndex("city_id");
                    int cityNameColumn = cursor.getColumnIndex("city_name");
                    int cityLngColumn = cursor.getColumnIndex("city_lng");
                    int cityLatColumn = cursor.getColumnIndex("city_lat");
                    int areaVerColumn = cursor.getColumnIndex("area_ver");
                    int catsVerColumn = cursor.getColumnIndex("cats_ver");
                    int timeColumn = cursor.getColumnIndex("time");
                    int logoutColumn = cursor.getColumnIndex("logout");
                    user = new UserInfo2();
                    user.userID = cursor.getInt(userColumn);
                    user.nickname = cursor.getString(nicknameColumn);
                    user.handNo = cursor.getString(handnoColumn);
                    user.password = cursor.getString(passwordColumn);
                    user.cityID = cursor.getInt(cityIdColumn);
                    user.cityName = cursor.getString(cityNameColumn);
                    user.cityLng = cursor.getDouble(cityLngColumn);
                    user.cityLat = cursor.getDouble(cityLatColumn);
                    user.areaVer = cursor.getInt(areaVerColumn);
                    user.catsVer = cursor.getInt(catsVerColumn);
                    user.time = cursor.getString(timeColumn);
                    // Only the exact text true gives logout = true; false or any other text gives
                    // false.
                    user.logout = cursor.getString(logoutColumn).matches("true");
                }
            }
            cursor.close();
            db.close();
        }
        return user;
    }

    /**
     * deleteMessage:删除消息.
     */
    public final void deleteMessage(final int messageID) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            // Removes every row with this message_id in the current suffix table, including
            // duplicates left by saveMessages.
            db.delete(MESSAGE_TABLE + tableSuffix, " message_id = ? ", new String[] { String.valueOf(messageID) });
            db.close();
        }
    }

    /**
     * getLocalStatus:获取本地状态.
     */
    public final StatusInfo getLocalStatus() {
        // Returned unchanged when no row with id 1 exists.
        StatusInfo statusInfo = new StatusInfo();
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            Cursor cursor = db.query("my_local_demo", null, "id=?", new String[] { "1" }, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // The id filter together with the UNIQUE id column allows at most one row, so the
                // loop body runs zero or one time and replaces statusInfo with a fresh object.
                while (!cursor.isAfterLast()) {
                    LocalStatusRow row = new LocalStatusRow();
                    int idColumn = cursor.getColumnIndex("id");
                    int status1Column = cursor.getColumnIndex("status1");
                    int status2Column = cursor.getColumnIndex("status2");
                    int status3Column = cursor.getColumnIndex("status3");
                    int status4Column = cursor.getColumnIndex("status4");
                    int status5Column = cursor.getColumnIndex("status5");
                    int status6Column = cursor.getColumnIndex("status6");
                    int status7Column = cursor.getColumnIndex("status7");
                    int status8Column = cursor.getColumnIndex("status8");
                    int status9Column = cursor.getColumnIndex("status9");
                    int value1Column = cursor.getColumnIndex("value1");
                    int value2Column = cursor.getColumnIndex("value2");
                    statusInfo = new StatusInfo();
                    statusInfo.setId(cursor.getInt(idColumn));
                    statusInfo.setStatus1(cursor.getInt(status1Column));
                    statusInfo.setStatus2(cursor.getInt(status2Column));
                    statusInfo.setStatus3(cursor.getInt(status3Column));
                    statusInfo.setStatus4(cursor.getInt(status4Column));
                    statusInfo.setStatus5(cursor.getInt(status5Column));
                    statusInfo.setStatus6(cursor.getInt(status6Column));
                    statusInfo.setStatus7(cursor.getInt(status7Column));
                    statusInfo.setStatus8(cursor.getInt(status8Column));
                    statusInfo.setStatus9(cursor.getInt(status9Column));
                    statusInfo.setValue1(cursor.getString(value1Column));
                    statusInfo.setValue2(cursor.getString(value2Column));
                    cursor.moveToNext();
                }

            }
            cursor.close();
            db.close();
        }

        return statusInfo;
    }

    /**
     * resetUserId:重置用户ID.
     */
    public final void resetUserId(final int userID) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            // Sets user_id to 0 on every row holding the given id and leaves other columns alone;
            // an id that matches nothing changes nothing. The values are bound as arguments rather
            // than concatenated into the SQL.
            db.execSQL("update " + USER_TABLE + " set user_id = ? where user_id = ?",
                    new Object[] { 0, userID });
            db.close();
        }
    }

    /**
     * getKeywords:获取关键词.
     */
    public final List getKeywords(final int cityID) {
        // Never null; the list is empty when the city has no saved keywords.
        List keywordList = new ArrayList();
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        if (db != null) {
            KeywordValues row;
            // Newest first by autoincrement id, which saveKeyword renews on each save.
            Cursor cursor = db.query(KEYWORD_TABLE, null, "city_id = ?", new String[] { String.valueOf(cityID) },
                    null, null, "id desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    row = new KeywordValues(cityID);
                    int keywordColumn = cursor.getColumnIndex("keyword");
                    int midColumn = cursor.getColumnIndex("mer_id");
                    Category keyword = new Category();
                    keyword.name = cursor.getString(keywordColumn);
                    // The Category id comes back from mer_id, reversing KeywordValues.toValues.
                    keyword.id = cursor.getInt(midColumn);
                    keywordList.add(keyword);
                }
            }
            cursor.close();
            db.close();
        }
        return keywordList;
    }
}
