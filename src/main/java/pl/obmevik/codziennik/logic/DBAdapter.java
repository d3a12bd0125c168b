/*
 * Wraps one writable SQLite database behind an adapter that turns Event objects into rows and
 * returns Cursors for four tables: user events, favourites, notifications and a name-day calendar.
 * A caller builds it with a Context and must call open() before any other method, because open
 * creates both the helper and the database handle that every read and write here uses; close()
 * releases them afterwards. Writes go through private builders that copy an Event's fields into
 * ContentValues, then through SQLiteDatabase insert, update or delete matched on the _id column.
 * Reads use fixed column arrays, so each cursor's column order is stable. fillNamedays rebuilds
 * the name-day table from literal rows inside one explicit transaction.
 */
package pl.obmevik.codziennik.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import pl.obmevik.codziennik.data.Event;

/**
 * Holds no data of its own beyond the open connection; every result is either a row count, a new
 * row id or a Cursor over live database rows, and the caller owns and must close any Cursor it
 * gets back.
 */
public class DBAdapter {

    /**
     * Created anew in open() and closed in close(); it stays null until open() runs, so calling
     * close() first throws a NullPointerException.
     */
    private DBHelper dbHelper;
    /**
     * The single writable handle shared by every CRUD method and by fillNamedays; it is null until
     * open() has run, so any query made before that fails with a NullPointerException.
     */
    private SQLiteDatabase database;
    /**
     * Kept only so open() can build the helper later; the constructor itself touches no database.
     */
    private Context context;

    /**
     * Table names are concatenated straight into SQL text and passed to the query helpers, so they
     * must match the names the helper creates in its schema exactly, including case as written
     * here.
     */
    public static final String DB_TABLE_USER_EVENTS = "UserEvents";
    public static final String DB_TABLE_FAVS = "FavouriteEvents";
    public static final String DB_TABLE_NOTIFICATIONS = "Notifications";
    public static final String DB_TABLE_NAMEDAYS = "Namedays";

    /**
     * Every table's id column is named "_id", the name Android's CursorAdapter classes look for,
     * so cursors from this class can feed those adapters directly.
     */
    public static final String KEY_USER_EVENTS_ID = "_id";
    public static final String KEY_USER_EVENTS_DESCRI = "description";
    public static final String KEY_USER_EVENTS_DATE = "date";
    public static final String KEY_USER_EVENTS_REMINDER_ID = "reminder_id";
    public static final String KEY_USER_EVENTS_REMINDER_DATE = "reminder_date";
    /**
     * Fixes the column order of user-event cursors: index 0 is _id, 1 description, 2 date, 3
     * reminder_id and 4 reminder_date, five columns in all, so readers using getString(index)
     * depend on this order staying the same.
     */
    private String[] getUserEventColumns = new String[]{KEY_USER_EVENTS_ID, KEY_USER_EVENTS_DESCRI,
            KEY_USER_EVENTS_DATE, KEY_USER_EVENTS_REMINDER_ID, KEY_USER_EVENTS_REMINDER_DATE};

    /**
     * Favourites share most column names with the notifications table below ("type", "image",
     * "descri" and so on), but the constants are kept separate so either table's names can change
     * alone.
     */
    public static final String KEY_FAVS_ID = "_id";
    public static final String KEY_FAVS_TYPE = "type";
    public static final String KEY_FAVS_IMAGE = "image";
    public static final String KEY_FAVS_LINK = "link";
    public static final String KEY_FAVS_VIDEO = "video";
    public static final String KEY_FAVS_TITLE = "title";
    public static final String KEY_FAVS_DESCRI = "descri";
    public static final String KEY_FAVS_TIME = "time";
    public static final String KEY_FAVS_DATE = "date";
    /**
     * Nine columns in fixed order, from _id at index 0 to date at index 8; a favourites cursor has
     * no reminder columns.
     */
    private String[] getFavColumns = new String[]{KEY_FAVS_ID, KEY_FAVS_TYPE, KEY_FAVS_IMAGE, KEY_FAVS_LINK,
            KEY_FAVS_VIDEO, KEY_FAVS_TITLE, KEY_FAVS_DESCRI, KEY_FAVS_TIME, KEY_FAVS_DATE};

    /**
     * The first nine notification columns carry the same names as the favourites columns; the last
     * two add reminder data, matching the user-event table's reminder column names.
     */
    public static final String KEY_NOTIFICATIONS_ID = "_id";
    public static final String KEY_NOTIFICATIONS_TYPE = "type";
    public static final String KEY_NOTIFICATIONS_IMAGE = "image";
    public static final String KEY_NOTIFICATIONS_LINK = "link";
    public static final String KEY_NOTIFICATIONS_VIDEO = "video";
    public static final String KEY_NOTIFICATIONS_TITLE = "title";
    public static final String KEY_NOTIFICATIONS_DESCRI = "descri";
    public static final String KEY_NOTIFICATIONS_TIME = "time";
    public static final String KEY_NOTIFICATIONS_DATE = "date";
    public static final String KEY_NOTIFICATIONS_REMINDER_ID = "reminder_id";
    public static final String KEY_NOTIFICATIONS_REMINDER_DATE = "reminder_date";
    /**
     * Eleven columns: the nine favourite-style fields at indexes 0 to 8, then reminder_id at 9 and
     * reminder_date at 10.
     */
    private String[] getNotifColumns = new String[]{KEY_NOTIFICATIONS_ID, KEY_NOTIFICATIONS_TYPE,
            KEY_NOTIFICATIONS_IMAGE, KEY_NOTIFICATIONS_LINK, KEY_NOTIFICATIONS_VIDEO, KEY_NOTIFICATIONS_TITLE,
            KEY_NOTIFICATIONS_DESCRI, KEY_NOTIFICATIONS_TIME, KEY_NOTIFICATIONS_DATE, KEY_NOTIFICATIONS_REMINDER_ID,
            KEY_NOTIFICATIONS_REMINDER_DATE};

    /**
     * Unlike the other tables, the name-day column names are capitalised ("Month", "Day",
     * "Names"); SQLite matches column names without regard to case, so the spelling here only has
     * to agree with the schema in letters.
     */
    public static final String KEY_NAMEDAYS_ID = "_id";
    public static final String KEY_NAMEDAYS_MONTH = "Month";
    public static final String KEY_NAMEDAYS_DAY = "Day";
    public static final String KEY_NAMEDAYS_NAMES = "Names";
    /**
     * Four columns in the order _id, Month, Day, Names, the same order in which fillNamedays
     * supplies its VALUES tuples.
     */
    private String[] getNamedaysColumns = new String[]{KEY_NAMEDAYS_ID, KEY_NAMEDAYS_MONTH, KEY_NAMEDAYS_DAY,
            KEY_NAMEDAYS_NAMES};

    /**
     * Only stores the Context; no helper or database exists until open() is called, so the object
     * is cheap to build.
     */
    public DBAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this so a caller can write new DBAdapter(ctx).open() in one expression; each call
     * builds a fresh helper and replaces any earlier one.
     */
    public DBAdapter open() throws SQLException {
        // The helper is built here rather than in the constructor, so the Context is only used
        // once the caller actually asks for a connection.
        dbHelper = new DBHelper(context);
        // getWritableDatabase may create or upgrade the database file through the helper's
        // callbacks, and throws an SQLiteException, a subclass of the declared SQLException, if
        // the file cannot be opened for writing.
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper closes the database it handed out; the database field still points at
     * that closed handle afterwards, so open() must be called again before further use.
     */
    public void close() {
        dbHelper.close();
    }

// ------------------------------ C.R.U.D. Methods for USER_EVENTS table ------------------------------

    public long insertUserEvent(Event event) {
        // The ContentValues never include _id, so the database assigns the new row's id.
        ContentValues initialCV = setUserEventCV(event);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, instead of
        // throwing; callers check for -1.
        return database.insert(DB_TABLE_USER_EVENTS, null, initialCV);
    }

    /**
     * Rewrites all four data columns of the row whose _id equals eventID with the event's current
     * values; the id itself is left untouched because the builder never puts it.
     */
    public int updateUserEvent(Event event, long eventID) {
        // The same builder as for inserts is reused, so an update cannot set a column that an
        // insert would not also set.
        ContentValues newCV = setUserEventCV(event);
        // The id is appended as a number into the WHERE text; the return value is the number of
        // rows changed, 0 when no row has that id and at most 1 when _id is unique.
        return database.update(DB_TABLE_USER_EVENTS, newCV, KEY_USER_EVENTS_ID + "=" + eventID, null);
    }

    /**
     * Returns the count of deleted rows, so 0 tells the caller that no row had this id.
     */
    public int deleteUserEvent(long eventID) {
        // With a WHERE clause SQLiteDatabase.delete reports the rows removed; the id is a long, so
        // the clause can only hold digits and an optional minus sign.
        return database.delete(DB_TABLE_USER_EVENTS, KEY_USER_EVENTS_ID + "=" + eventID, null);
    }

    /**
     * Shared by insertUserEvent and updateUserEvent; both dates go through the event's own
     * parseDateToString, so the stored text format is whatever that method produces and all date
     * queries below compare against that format.
     */
    private ContentValues setUserEventCV(Event event) {
        ContentValues cv = new ContentValues();
        // Copies the description as is; a null description is stored as SQL NULL by ContentValues.
        cv.put(KEY_USER_EVENTS_DESCRI, event.getDescription());
        // The event date is stored as text, which is why getUserEventsAll and the other date
        // queries sort and compare it as a string.
        cv.put(KEY_USER_EVENTS_DATE, event.parseDateToString(event.getDate()));
        // Stores the reminder id next to the event so the reminder can be found again from the
        // row.
        cv.put(KEY_USER_EVENTS_REMINDER_ID, event.getReminderId());
        // The reminder date uses the same formatting as the event date, keeping both columns
        // comparable as text.
        cv.put(KEY_USER_EVENTS_REMINDER_DATE, event.parseDateToString(event.getReminderDate()));
        return cv;
    }

    /**
     * Returns a cursor holding at most the rows whose _id matches; it is empty, not null, when the
     * id does not exist, and is positioned before the first row.
     */
    public Cursor getUserEvent(long eventID) {
        // No selection arguments and no ORDER BY: the single id is concatenated into the WHERE
        // text, and one row needs no ordering.
        return database.query(DB_TABLE_USER_EVENTS, getUserEventColumns, KEY_USER_EVENTS_ID + " = " +
                eventID, null, null, null, null);
    }

    /**
     * Returns every user event, earliest stored date text first.
     */
    public Cursor getUserEventsAll() {
        // Ordering is on the stored text, so rows come out chronologically only as far as
        // parseDateToString writes dates that sort lexicographically, most significant part first.
        return database.query(DB_TABLE_USER_EVENTS, getUserEventColumns, null, null, null, null,
                KEY_USER_EVENTS_DATE + " ASC");
    }

    /**
     * Returns user events whose stored date text is greater than or equal to the given text,
     * ascending; the argument should use the same format as the stored dates.
     */
    public Cursor getUserEventsSince(String date) {
        // The bound argument is text, so ">=" compares character by character: "B" is returned for
        // an argument of "AZZ", because the first characters already decide. String.valueOf on a
        // null String yields the text "null", which then becomes the lower bound.
        return database.query(DB_TABLE_USER_EVENTS, getUserEventColumns, KEY_USER_EVENTS_DATE +
                " >= ?", new String[]{String.valueOf(date)}, null, null, KEY_USER_EVENTS_DATE + " ASC");
    }

    /**
     * Returns the events whose stored date starts with the same first ten characters as the given
     * date, in ascending order.
     */
    public Cursor getUserEventsForDay(String date) {
        // The argument must hold at least ten characters, or substring throws
        // StringIndexOutOfBoundsException; for "0123456789xyz" the kept prefix is "0123456789",
        // and anything after the tenth character is ignored.
        String day = date.substring(0, 10);
        // LIKE with a trailing % matches any stored date that begins with the prefix, so
        // "0123456789%" matches "0123456789" followed by anything. SQLite's LIKE ignores ASCII
        // case, and a % or _ inside the prefix would act as a wildcard too.
        return database.query(DB_TABLE_USER_EVENTS, getUserEventColumns, KEY_USER_EVENTS_DATE +
                " LIKE ?", new String[]{day + "%"}, null, null, KEY_USER_EVENTS_DATE + " ASC");
    }

// ------------------------------ C.R.U.D. Methods for FAVOURITES table ------------------------------

    public long insertFav(Event event) {
        // Favourites are inserted without checking whether an equal row exists; findFav is the
        // lookup that tells whether one already does.
        ContentValues initialCV = setFavCV(event);
        // Returns the new favourite's _id, or -1 on failure, as SQLiteDatabase.insert reports it.
        return database.insert(DB_TABLE_FAVS, null, initialCV);
    }

    /**
     * The parameter is a favourites-table _id, not an id from any other table; the count returned
     * is 0 when no row matched.
     */
    public int deleteFav(long eventID) {
        // Same numeric-id WHERE clause pattern as deleteUserEvent.
        return database.delete(DB_TABLE_FAVS, KEY_FAVS_ID + "=" + eventID, null);
    }

    /**
     * Builds all eight data columns of a favourite; the id is left out so inserts get a
     * database-assigned one.
     */
    private ContentValues setFavCV(Event event) {
        ContentValues cv = new ContentValues();
        // toString() is called on the type directly, so an event with a null type throws
        // NullPointerException here, before anything is written.
        cv.put(KEY_FAVS_TYPE, event.getType().toString());
        cv.put(KEY_FAVS_IMAGE, event.getImage());
        cv.put(KEY_FAVS_LINK, event.getLink());
        cv.put(KEY_FAVS_VIDEO, event.getVideo());
        cv.put(KEY_FAVS_TITLE, event.getTitle());
        cv.put(KEY_FAVS_DESCRI,event.getDescription());
        cv.put(KEY_FAVS_TIME, event.getTime());
        // The date text written here is what findFav later compares against, so it must be built
        // by the same parseDateToString call for a match to succeed.
        cv.put(KEY_FAVS_DATE, event.parseDateToString(event.getDate()));
        return cv;
    }

    /**
     * Empty cursor when no favourite has this id; the id is concatenated into the WHERE text like
     * the other by-id reads.
     */
    public Cursor getFav(long eventID) {
        // No ordering is requested, since a match on _id yields at most one row when ids are
        // unique.
        return database.query(DB_TABLE_FAVS, getFavColumns, KEY_FAVS_ID + " = " +
                eventID, null, null, null, null);
    }

    /**
     * Returns all favourites, ordered by their stored date text ascending.
     */
    public Cursor getFavsAll() {
        // As with user events, the order is textual and follows the format written by
        // parseDateToString.
        return database.query(DB_TABLE_FAVS, getFavColumns, null, null, null, null,
                KEY_FAVS_DATE + " ASC");
    }

    /**
     * Looks a favourite up by content instead of id: a row matches only when title, description
     * and formatted date are all equal to the event's.
     */
    public Cursor findFav(Event event) {
        // Each value goes through String.valueOf, so a null title or description becomes the
        // four-letter text "null" and matches only a row holding that text, never a row holding
        // SQL NULL; because insertFav does not deduplicate, the cursor can contain more than one
        // row.
        return database.query(DB_TABLE_FAVS, getFavColumns, KEY_FAVS_TITLE + " = ? AND " + KEY_FAVS_DESCRI +
                " = ? AND " + KEY_FAVS_DATE + " = ?",
                new String[]{String.valueOf(event.getTitle()), String.valueOf(event.getDescription()),
                        String.valueOf(event.parseDateToString(event.getDate()))},
                null, null, null);
    }

// ------------------------------ C.R.U.D. Methods for NOTIFICATIONS table ------------------------------

    public long insertNotif(Event event) {
        // Mirrors insertUserEvent for the notifications table; the returned id, or -1 on failure,
        // is what updateNotif and deleteNotif take later.
        ContentValues initialCV = setNotifCV(event);
        // Uses SQLiteDatabase.insert with no null-column hack, so the ContentValues must not be
        // empty; setNotifCV always fills ten columns.
        return database.insert(DB_TABLE_NOTIFICATIONS, null, initialCV);
    }

    /**
     * Overwrites all ten data columns of the matching notification with the event's values;
     * returns 0 when no row has notifID.
     */
    public int updateNotif(Event event, long notifID) {
        ContentValues newCV = setNotifCV(event);
        // The id is joined into the WHERE text as a number, as in the other update and delete
        // methods.
        return database.update(DB_TABLE_NOTIFICATIONS, newCV, KEY_NOTIFICATIONS_ID + "=" + notifID, null);
    }

    /**
     * Returns how many notification rows were removed, 0 for an unknown id.
     */
    public int deleteNotif(long notifID) {
        // The filter is on the notifications table's own _id, which is independent of the
        // reminder_id column.
        return database.delete(DB_TABLE_NOTIFICATIONS, KEY_NOTIFICATIONS_ID + "=" + notifID, null);
    }

    /**
     * Same eight fields as setFavCV plus the two reminder columns, so a notification row is a
     * favourite row extended with reminder data.
     */
    private ContentValues setNotifCV(Event event) {
        ContentValues cv = new ContentValues();
        // A null event type throws NullPointerException here, as in setFavCV.
        cv.put(KEY_NOTIFICATIONS_TYPE, event.getType().toString());
        cv.put(KEY_NOTIFICATIONS_IMAGE, event.getImage());
        cv.put(KEY_NOTIFICATIONS_LINK, event.getLink());
        cv.put(KEY_NOTIFICATIONS_VIDEO, event.getVideo());
        cv.put(KEY_NOTIFICATIONS_TITLE, event.getTitle());
        cv.put(KEY_NOTIFICATIONS_DESCRI,event.getDescription());
        cv.put(KEY_NOTIFICATIONS_TIME, event.getTime());
        cv.put(KEY_NOTIFICATIONS_DATE, event.parseDateToString(event.getDate()));
        // The reminder id is stored alongside the event data so a notification row can be tied
        // back to its reminder.
        cv.put(KEY_NOTIFICATIONS_REMINDER_ID, event.getReminderId());
        // The reminder date is formatted the same way as the event date, keeping both as
        // comparable text.
        cv.put(KEY_NOTIFICATIONS_REMINDER_DATE, event.parseDateToString(event.getReminderDate()));
        return cv;
    }

    /**
     * Empty cursor, never null, when the id is absent.
     */
    public Cursor getNotif(long notifID) {
        // The cursor lists the eleven notification columns in the order of getNotifColumns.
        return database.query(DB_TABLE_NOTIFICATIONS, getNotifColumns, KEY_NOTIFICATIONS_ID + " = " +
                notifID, null, null, null, null);
    }

    /**
     * Matches notifications on title, description and formatted date together, the same
     * three-field rule as findFav.
     */
    public Cursor findNotif(Event event) {
        // Null title or description turn into the text "null" through String.valueOf, so such
        // events only find rows holding that literal text.
        return database.query(DB_TABLE_NOTIFICATIONS, getNotifColumns, KEY_NOTIFICATIONS_TITLE + " = ? AND " +
                KEY_NOTIFICATIONS_DESCRI + " = ? AND " + KEY_NOTIFICATIONS_DATE + " = ?",
                new String[]{String.valueOf(event.getTitle()), String.valueOf(event.getDescription()),
                        String.valueOf(event.parseDateToString(event.getDate()))},
                null, null, null);
    }

// ------------------------------ C.R.U.D. Methods for NAMEDAYS table ------------------------------

    public Cursor getNamedays(int month, int day) {
        // Month and day are joined into the WHERE text as integers; getNamedays(3, 1) matches the
        // row fillNamedays inserts with id 61. Any pair without a row, such as (2, 30), yields an
        // empty cursor, and (2, 29) always finds its row because the table holds a February 29
        // entry regardless of year.
        return database.query(DB_TABLE_NAMEDAYS, getNamedaysColumns, KEY_NAMEDAYS_MONTH + " = " +
                month + " AND " + KEY_NAMEDAYS_DAY + " = " + day, null, null, null, null);
    }

    /**
     * Rebuilds the name-day table from scratch: one DELETE and 366 INSERTs, one row per calendar
     * day of a leap year, with ids running 1 to 366 in day order.
     */
    public void fillNamedays() {
        // IMMEDIATE takes SQLite's write lock at once, and grouping all 367 statements in one
        // transaction lets them commit together, so another connection sees either the old table
        // or the full new one and the file is synced once rather than after every row. If any
        // statement throws, the exception propagates and the COMMIT line is not reached.
        database.execSQL("BEGIN IMMEDIATE TRANSACTION");
        // Clearing the table first lets the same explicit ids be inserted again on every call,
        // whatever rows were there before.
        database.execSQL("DELETE FROM " + DB_TABLE_NAMEDAYS);
        // VALUES has no column list, so its four values fill the table's columns in declared
        // order, and the table must have exactly four columns. Each tuple reads id, month, day,
        // names; all values are quoted text, so how they are stored depends on the declared column
        // types.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('1', '1', '1', 'Mieczysława, Mieszka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('2', '1', '2', 'Izydora, Makarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('3', '1', '3', 'Danuty, Genowefy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('4', '1', '4', 'Anieli, Eugeniusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('5', '1', '5', 'Edwarda, Szymona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('6', '1', '6', 'Kacpra, Melchiora Baltazara')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('7', '1', '7', 'Juliana, Lucjana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('8', '1', '8', 'Seweryna, Teofila')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('9', '1', '9', 'Weroniki, Juliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('10', '1', '10', 'Jana, Wilhelma')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('11', '1', '11', 'Matyldy, Honoraty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('12', '1', '12', 'Benedykta, Arkadiusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('13', '1', '13', 'Weroniki, Bogumiły')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('14', '1', '14', 'Feliksa, Hilarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('15', '1', '15', 'Pawła, Izydora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('16', '1', '16', 'Marcelego, Włodzimierza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('17', '1', '17', 'Antoniego, Rościsława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('18', '1', '18', 'Piotra, Małgorzaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('19', '1', '19', 'Henryka, Mariusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('20', '1', '20', 'Fabiana, Sebastiana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('21', '1', '21', 'Agnieszki, Jarosława')");
        // The names value may hold a single entry with no comma, as here, so code that splits it
        // on ", " gets a one-element result.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('22', '1', '22', 'Anastazego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('23', '1', '23', 'Ildefonsa, Rajmunda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('24', '1', '24', 'Felicji, Tymoteusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('25', '1', '25', 'Pawła, Miłosza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('26', '1', '26', 'Seweryna, Pauliny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('27', '1', '27', 'Jana, Przybysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('28', '1', '28', 'Walerego, Radomira')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('29', '1', '29', 'Zdzisława, Franciszka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('30', '1', '30', 'Macieja, Martyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('31', '1', '31', 'Jana, Marceliny')");
        // January takes ids 1 to 31, so February starts at id 32.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('32', '2', '1', 'Brygidy, Ignacego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('33', '2', '2', 'Marii, Mirosława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('34', '2', '3', 'Błażeja, Hipolita')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('35', '2', '4', 'Andrzeja, Weroniki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('36', '2', '5', 'Agaty, Adelajdy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('37', '2', '6', 'Doroty, Tytusa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('38', '2', '7', 'Ryszarda, Romualda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('39', '2', '8', 'Jana, Piotra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('40', '2', '9', 'Cyryla, Apolonii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('41', '2', '10', 'Jacka, Scholastyki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('42', '2', '11', 'Łazarza, Marii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('43', '2', '12', 'Eulalii, Modesta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('44', '2', '13', 'Grzegorza, Katarzyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('45', '2', '14', 'Walentego, Metodego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('46', '2', '15', 'Faustyna, Józefa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('47', '2', '16', 'Danuty, Juliany')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('48', '2', '17', 'Donata, Łukasza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('49', '2', '18', 'Symeona, Konstancji')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('50', '2', '19', 'Konrada, Arnolda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('51', '2', '20', 'Leona, Ludomiła')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('52', '2', '21', 'Eleonory, Feliksa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('53', '2', '22', 'Marty, Małgorzaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('54', '2', '23', 'Romany, Damiana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('55', '2', '24', 'Macieja, Bogusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('56', '2', '25', 'Wiktora, Cezarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('57', '2', '26', 'Mirosława, Aleksandra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('58', '2', '27', 'Gabriela, Anastazji')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('59', '2', '28', 'Teofila, Makarego')");
        // February gets a 29th row, id 60, which makes every later id equal to the day's number in
        // a leap year.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('60', '2', '29', 'Rufina, Hilarego')");
        // In a common year March 1 is day 60 of the year, but its row id is 61, so ids cannot be
        // used as day-of-year outside leap years; lookups go by Month and Day instead.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('61', '3', '1', 'Antoniny, Radosława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('62', '3', '2', 'Heleny, Pawła')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('63', '3', '3', 'Tycjana, Kunegundy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('64', '3', '4', 'Kazimierza, Łucji')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('65', '3', '5', 'Fryderyka, Wacława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('66', '3', '6', 'Róży, Wiktora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('67', '3', '7', 'Pawła, Tomasza')");
        // Another single-name value with no separator.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('68', '3', '8', 'Beaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('69', '3', '9', 'Katarzyny, Franciszki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('70', '3', '10', 'Cypriana, Marcelego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('71', '3', '11', 'Konstantego, Benedykta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('72', '3', '12', 'Bernarda, Grzegorza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('73', '3', '13', 'Bożeny, Krystyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('74', '3', '14', 'Leona, Matyldy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('75', '3', '15', 'Ludwiki, Klemensa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('76', '3', '16', 'Izabeli, Hilarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('77', '3', '17', 'Zbigniewa, Partyka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('78', '3', '18', 'Cyryla, Edwarda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('79', '3', '19', 'Józefa, Bogdana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('80', '3', '20', 'Eufemii, Klaudii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('81', '3', '21', 'Benedykta, Lubomira')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('82', '3', '22', 'Bogusława, Katarzyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('83', '3', '23', 'Feliksa, Pelagii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('84', '3', '24', 'Marka, Gabriela')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('85', '3', '25', 'Marii, Wieńczysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('86', '3', '26', 'Teodora, Emanuela')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('87', '3', '27', 'Lidii, Ernesta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('88', '3', '28', 'Anieli, Sykstusa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('89', '3', '29', 'Wiktora, Eustachego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('90', '3', '30', 'Amelii, Jana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('91', '3', '31', 'Balbiny, Gwidona')");
        // April starts at id 92, after March's 31 rows (61 to 91).
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('92', '4', '1', 'Zbigniewa, Grażyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('93', '4', '2', 'Franciszka, Władysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('94', '4', '3', 'Ryszarda, Pankracego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('95', '4', '4', 'Wacława, Izydora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('96', '4', '5', 'Ireny, Wincentego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('97', '4', '6', 'Celestyna, Wilhelma')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('98', '4', '7', 'Donata, Rufina')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('99', '4', '8', 'Dionizego, Januarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('100', '4', '9', 'Marii, Marcelego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('101', '4', '10', 'Michała, Makarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('102', '4', '11', 'Leona, Filipa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('103', '4', '12', 'Juliusza, Wiktora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('104', '4', '13', 'Przemysława, Hermenegildy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('105', '4', '14', 'Justyny, Waleriana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('106', '4', '15', 'Anastazji, Bazylego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('107', '4', '16', 'Julii, Benedykta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('108', '4', '17', 'Roberta, Patrycego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('109', '4', '18', 'Bogusławy, Bogumiły')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('110', '4', '19', 'Adolfa, Tymona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('111', '4', '20', 'Czesława, Agnieszki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('112', '4', '21', 'Feliksa, Anzelma')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('113', '4', '22', 'Leona, Łukasza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('114', '4', '23', 'Jerzego, Wojciecha')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('115', '4', '24', 'Grzegorza, Aleksandra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('116', '4', '25', 'Marka, Jarosława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('117', '4', '26', 'Marii, Marcelego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('118', '4', '27', 'Zyty, Teofila')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('119', '4', '28', 'Pawła, Walerii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('120', '4', '29', 'Piotra, Pawła')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('121', '4', '30', 'Mariana, Katarzyny')");
        // May starts at id 122, after April's 30 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('122', '5', '1', 'Józefa, Filipa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('123', '5', '2', 'Anatola, Zygmunta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('124', '5', '3', 'Marii, Aleksandra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('125', '5', '4', 'Moniki, Floriana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('126', '5', '5', 'Ireny, Waldemara')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('127', '5', '6', 'Jana, Judyty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('128', '5', '7', 'Ludmiły, Gizeli')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('129', '5', '8', 'Stanisława, Dezyderii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('130', '5', '9', 'Bożydara, Grzegorza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('131', '5', '10', 'Izydora, Antoniny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('132', '5', '11', 'Franciszka, Jakuba')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('133', '5', '12', 'Dominika, Pankracego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('134', '5', '13', 'Roberta, Serwacego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('135', '5', '14', 'Bonifacego, Dobiesława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('136', '5', '15', 'Zofii, Jana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('137', '5', '16', 'Andrzeja, Wieńczysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('138', '5', '17', 'Weroniki, Sławomira')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('139', '5', '18', 'Feliksa, Aleksandry')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('140', '5', '19', 'Piotra, Mikołaja')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('141', '5', '20', 'Bernarda, Bazylego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('142', '5', '21', 'Wiktora, Tymoteusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('143', '5', '22', 'Julii, Heleny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('144', '5', '23', 'Iwony, Dezyderego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('145', '5', '24', 'Joanny, Zuzanny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('146', '5', '25', 'Urbana, Grzegorza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('147', '5', '26', 'Filipa, Pauliny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('148', '5', '27', 'Jana, Juliusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('149', '5', '28', 'Augustyna, Jaromira')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('150', '5', '29', 'Teodozji, Magdaleny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('151', '5', '30', 'Feliksa, Ferdynanda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('152', '5', '31', 'Anieli, Petroneli')");
        // June starts at id 153, after May's 31 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('153', '6', '1', 'Jakuba, Konrada')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('154', '6', '2', 'Erazma, Marianny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('155', '6', '3', 'Leszka, Kłotyldy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('156', '6', '4', 'Karola, Franciszka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('157', '6', '5', 'Walerii, Bonifacego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('158', '6', '6', 'Pauliny, Laury')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('159', '6', '7', 'Roberta, Wiesława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('160', '6', '8', 'Maksyma, Medarda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('161', '6', '9', 'Pelagii, Felicjana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('162', '6', '10', 'Bogumiła, Małgorzaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('163', '6', '11', 'Barnaby, Feliksa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('164', '6', '12', 'Jana, Onufrego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('165', '6', '13', 'Lucjana, Antoniego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('166', '6', '14', 'Walerego, Bazylego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('167', '6', '15', 'Wita, Jolanty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('168', '6', '16', 'Aliny, Justyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('169', '6', '17', 'Laury, Adolfa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('170', '6', '18', 'Marka, Elżbiety')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('171', '6', '19', 'Gerwazego, Protazego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('172', '6', '20', 'Bogny, Florentyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('173', '6', '21', 'Alicji, Alojzego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('174', '6', '22', 'Pauliny, Flawiusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('175', '6', '23', 'Wandy, Zenona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('176', '6', '24', 'Jana, Danuty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('177', '6', '25', 'Łucji, Wilhelma')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('178', '6', '26', 'Jana, Pawła')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('179', '6', '27', 'Marii, Władysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('180', '6', '28', 'Leona, Ireneusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('181', '6', '29', 'Piotra, Pawła')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('182', '6', '30', 'Emilii, Lucyny')");
        // July starts at id 183, after June's 30 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('183', '7', '1', 'Haliny, Mariana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('184', '7', '2', 'Marii, Urbana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('185', '7', '3', 'Jacka, Anatola')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('186', '7', '4', 'Teodora, Innocentego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('187', '7', '5', 'Karoliny, Antoniego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('188', '7', '6', 'Łucji, Dominika')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('189', '7', '7', 'Cyryla, Metodego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('190', '7', '8', 'Elżbiety, Prokopa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('191', '7', '9', 'Zenona, Weroniki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('192', '7', '10', 'Filipa, Amelii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('193', '7', '11', 'Olgi, Pelagii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('194', '7', '12', 'Jana, Gwalberta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('195', '7', '13', 'Ernesta, Małgorzaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('196', '7', '14', 'Marceliny, Bonawentury')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('197', '7', '15', 'Henryka, Włodzimierza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('198', '7', '16', 'Marii, Benedykta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('199', '7', '17', 'Bogdana, Aleksego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('200', '7', '18', 'Kamila, Szymona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('201', '7', '19', 'Wincentego, Wodzisława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('202', '7', '20', 'Czesława, Hieronima')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('203', '7', '21', 'Daniela, Andrzeja')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('204', '7', '22', 'Magdaleny, Bolesława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('205', '7', '23', 'Bogny, Apolinarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('206', '7', '24', 'Kingi, Krystyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('207', '7', '25', 'Jakuba, Krzysztofa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('208', '7', '26', 'Anny, Mirosławy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('209', '7', '27', 'Julii, Natalii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('210', '7', '28', 'Wiktora, Innocentego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('211', '7', '29', 'Marty, Olafa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('212', '7', '30', 'Julity, Ludmiły')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('213', '7', '31', 'Ignacego, Heleny')");
        // August starts at id 214, after July's 31 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('214', '8', '1', 'Piotra, Justyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('215', '8', '2', 'Gustawa, Alfonsa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('216', '8', '3', 'Lidii, Augusta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('217', '8', '4', 'Dominika, Protazego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('218', '8', '5', 'Marii, Stanisławy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('219', '8', '6', 'Sławy, Jakuba')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('220', '8', '7', 'Doroty, Kajetana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('221', '8', '8', 'Emila, Cyryla')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('222', '8', '9', 'Romana, Romualda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('223', '8', '10', 'Borysa, Wawrzyńca')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('224', '8', '11', 'Zuzanny, Filomeny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('225', '8', '12', 'Klary, Hilarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('226', '8', '13', 'Hipolita, Diany')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('227', '8', '14', 'Alfreda, Euzebiusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('228', '8', '15', 'Marii, Napoleona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('229', '8', '16', 'Rocha, Joachima')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('230', '8', '17', 'Jacka, Mirona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('231', '8', '18', 'Heleny, Bronisławy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('232', '8', '19', 'Bolsława, Juliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('233', '8', '20', 'Bernarda, Sobiesława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('234', '8', '21', 'Joanny, Franciszki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('235', '8', '22', 'Cezarego, Tymoteusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('236', '8', '23', 'Filipa, Apolinarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('237', '8', '24', 'Jerzego, Bartłomieja')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('238', '8', '25', 'Ludwika, Luizy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('239', '8', '26', 'Marii, Zefiryny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('240', '8', '27', 'Józefa, Moniki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('241', '8', '28', 'Augustyna, Patrycji')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('242', '8', '29', 'Sabiny, Jana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('243', '8', '30', 'Rózy, Szczęsnego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('244', '8', '31', 'Bogdana, Rajmunda')");
        // September starts at id 245, after August's 31 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('245', '9', '1', 'Bronisława, Idziego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('246', '9', '2', 'Stefana, Juliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('247', '9', '3', 'Izabeli, Szymona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('248', '9', '4', 'Rozalii, Róży')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('249', '9', '5', 'Doroty, Wawrzyńca')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('250', '9', '6', 'Beaty, Eugeniusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('251', '9', '7', 'Reginy, Melchiora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('252', '9', '8', 'Marii, Adrianny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('253', '9', '9', 'Piotra, Mikołaja')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('254', '9', '10', 'Bernarda, Sobiesława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('255', '9', '11', 'Jacka, Piotra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('256', '9', '12', 'Marii, Gwidona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('257', '9', '13', 'Filipa, Eugenii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('258', '9', '14', 'Cypriana, Bernarda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('259', '9', '15', 'Albina, Nikodema')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('260', '9', '16', 'Edyty, Kornela')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('261', '9', '17', 'Justyna, Franciszki')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('262', '9', '18', 'Ireny, Józefa')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('263', '9', '19', 'Januarego, Konstancji')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('264', '9', '20', 'Filipiny, Eustachego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('265', '9', '21', 'Hipolita, Mateusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('266', '9', '22', 'Tomasza, Maurycego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('267', '9', '23', 'Tekli, Bogusława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('268', '9', '24', 'Gerarda, Teodora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('269', '9', '25', 'Aurelii, Władysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('270', '9', '26', 'Justyny, Cypriana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('271', '9', '27', 'Kosmy, Damiana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('272', '9', '28', 'Marka, Wacława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('273', '9', '29', 'Michała, Michaliny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('274', '9', '30', 'Zofii, Hieronima')");
        // October starts at id 275, after September's 30 rows; from here on the month value has
        // two digits.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('275', '10', '1', 'Danuty, Remigiusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('276', '10', '2', 'Teofila, Dionizego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('277', '10', '3', 'Gerarda, Teresy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('278', '10', '4', 'Rozalii, Franciszka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('279', '10', '5', 'Apolinarego, Placyda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('280', '10', '6', 'Artura, Brunona')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('281', '10', '7', 'Marii, Marka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('282', '10', '8', 'Pelagii, Brygidy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('283', '10', '9', 'Ludwika, Dionizego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('284', '10', '10', 'Pauliny, Franciszka')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('285', '10', '11', 'Emila, Aldony')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('286', '10', '12', 'Eustachego, Maksymiliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('287', '10', '13', 'Edwarda, Teofila')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('288', '10', '14', 'Bernarda, Fortunaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('289', '10', '15', 'Teresy, Jadwigi')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('290', '10', '16', 'Gawła, Ambrożego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('291', '10', '17', 'Wiktora, Małgorzaty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('292', '10', '18', 'Łukasza, Juliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('293', '10', '19', 'Piotra, Ziemowita')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('294', '10', '20', 'Ireny, Kleopatry')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('295', '10', '21', 'Urszuli, Hilarego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('296', '10', '22', 'Filipa, Kordulii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('297', '10', '23', 'Teodora, Seweryna')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('298', '10', '24', 'Rafała, Marcina')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('299', '10', '25', 'Kryspina, Ingi')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('300', '10', '26', 'Lucjana, Ewarysta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('301', '10', '27', 'Sabiny, Iwony')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('302', '10', '28', 'Szymona, Tadeusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('303', '10', '29', 'Euzebii, Narcyza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('304', '10', '30', 'Zenobii, Przemysława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('305', '10', '31', 'Urbana, Augusta')");
        // November starts at id 306, after October's 31 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('306', '11', '1', 'Seweryna, Wiktoryny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('307', '11', '2', 'Bohdana, Bożydara')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('308', '11', '3', 'Sylwii, Huberta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('309', '11', '4', 'Karola, Olgierda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('310', '11', '5', 'Sławomira, Elżbiety')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('311', '11', '6', 'Feliksa, Leonarda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('312', '11', '7', 'Antoniego, Ernesta')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('313', '11', '8', 'Sewera, Gotfryda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('314', '11', '9', 'Ursyna, Teodora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('315', '11', '10', 'Andrzeja, Ludomira')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('316', '11', '11', 'Bartłomieja, Marcina')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('317', '11', '12', 'Renaty, Witolda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('318', '11', '13', 'Stanisława, Mikołaja')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('319', '11', '14', 'Serafina, Rogera')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('320', '11', '15', 'Alberta, Leopolda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('321', '11', '16', 'Gertrudy, Edmunda')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('322', '11', '17', 'Grzegorza, Salomei')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('323', '11', '18', 'Anieli, Romana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('324', '11', '19', 'Elżbiety, Seweryna')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('325', '11', '20', 'Feliksa, Anatola')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('326', '11', '21', 'Janusza, Konrada')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('327', '11', '22', 'Marka, Cecylii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('328', '11', '23', 'Klemensa, Amelii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('329', '11', '24', 'Jana, Flory')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('330', '11', '25', 'Erazma, Katarzyny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('331', '11', '26', 'Konrada, Sylwestra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('332', '11', '27', 'Waleriana, Maksymiliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('333', '11', '28', 'Grzegorza, Zdzisława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('334', '11', '29', 'Błażeja, Saturnina')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('335', '11', '30', 'Andrzeja, Konstantego')");
        // December starts at id 336, after November's 30 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('336', '12', '1', 'Natalii, Eligiusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('337', '12', '2', 'Pauliny, Balbiny')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('338', '12', '3', 'Franciszka, Ksawerego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('339', '12', '4', 'Barbary, Piotra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('340', '12', '5', 'Kryspina, Saby')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('341', '12', '6', 'Mikołaja, Emiliana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('342', '12', '7', 'Marcina, Ambrożego')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('343', '12', '8', 'Marii, Wirgiliusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('344', '12', '9', 'Wiesławy, Leokadii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('345', '12', '10', 'Julii, Daniela')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('346', '12', '11', 'Damazego, Waldemara')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('347', '12', '12', 'Adelajdy, Aleksandra')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('348', '12', '13', 'Łucji, Otylii')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('349', '12', '14', 'Alfreda, Izydora')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('350', '12', '15', 'Celiny, Waleriana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('351', '12', '16', 'Euzebiusza, Zdzisławy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('352', '12', '17', 'Olimpii, Łazarza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('353', '12', '18', 'Gracjana, Bogusława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('354', '12', '19', 'Urbana, Dariusza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('355', '12', '20', 'Bogumiła, Dominika')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('356', '12', '21', 'Tomasza, Tomisława')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('357', '12', '22', 'Zenona, Honoraty')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('358', '12', '23', 'Wiktorii, Sławomiry')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('359', '12', '24', 'Adama, Ewy')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('360', '12', '25', 'Eugenii, Anastazji')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('361', '12', '26', 'Dionizego, Szczepana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('362', '12', '27', 'Kosmy, Damiana')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('363', '12', '28', 'Cezarego, Teofila')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('364', '12', '29', 'Dawida, Tomasza')");
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('365', '12', '30', 'Eugeniusza, Sabiny')");
        // The last row has id 366, the count of days in a leap year, so the table ends up with
        // exactly 366 rows.
        database.execSQL("INSERT INTO " + DB_TABLE_NAMEDAYS + " VALUES ('366', '12', '31', 'Sylwestra, Sebastiana')");
        // Ends the transaction opened at the top of the method; until this statement runs, other
        // connections still see the table as it was before the DELETE.
        database.execSQL("COMMIT TRANSACTION");
    }
}
