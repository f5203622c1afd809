package com.dorratec.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.SparseArray;

import com.dorratec.db.generated.GeneratedDaoMaster;
import com.dorratec.db.generated.GeneratedDaoSession;
import com.dorratec.db.helper.BaseDaoHandler;
import com.dorratec.db.helper.BoostViewHandler;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.db.helper.FaqHandler;
import com.dorratec.db.helper.GiftCache;
import com.dorratec.db.helper.GiftGoodsCache;
import com.dorratec.db.helper.GiftRankListCache;
import com.dorratec.db.helper.LikeCache;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.dorratec.db.helper.PurchaseMd5DaoHelper;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.db.helper.ReportDaoHelper;
import com.dorratec.db.helper.RetransmissionDaoHelper;
import com.dorratec.db.helper.SquareCardDaoHelper;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.dorratec.db.helper.UserProfileCache;
import com.dorratec.main.AppContext;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;

import java.io.File;

/**
 * Manages one SQLite database through the generated DAO master and session, and owns the table
 * handlers shared by every caller. Subclasses supply the file name.
 */
public abstract class BaseDatabase implements Task, Resettable {

    /**
     * Declared as UserDatabase because getInstance always creates that subclass, and handlers rely
     * on this single instance.
     */
    private static volatile UserDatabase instance = null;
    /**
     * Keyed by a byte index from 0 to 17. The value is null until getInstance runs the first time,
     * so getHandler must not be called before that.
     */
    private static SparseArray<BaseDaoHandler> handlers;
    protected Context context;
    protected boolean initialized = false;
    protected GeneratedDaoMaster daoMaster;
    protected GeneratedDaoSession daoSession;
    protected DbOpenHelper openHelper;

    protected BaseDatabase() {
        context = AppContext.getInstance().getContext();
    }

    /**
     * 获取数据库管理类实例。首次调用时创建实例并注册所有表的处理类。
     * Gets the database manager instance. The first call creates it and registers the handlers of all tables.
     */
    public static UserDatabase getInstance() {
        // Double-checked creation. The field is volatile and set only after the handlers map is
        // filled, so a thread that skips the lock never sees a partly built map.
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    handlers = new SparseArray<BaseDaoHandler>();
                    // The index order must match the constants used by each handler's getInstance,
                    // such as 3 for ContactHandler and 16 for BoostViewHandler. It must also match
                    // the loop bound of 17 in UserDatabase.openDatabase.
                    handlers.put((byte) 0, new UserProfileCache());
                    handlers.put((byte) 1, new RecommendDaoHelper());
                    handlers.put((byte) 2, new LikeCache());
                    handlers.put((byte) 3, new ContactHandler());
                    handlers.put((byte) 4, new ChatDaoHelper());
                    handlers.put((byte) 5, new RetransmissionDaoHelper());
                    handlers.put((byte) 6, new PurchaseMd5DaoHelper());
                    handlers.put((byte) 7, new GiftCache());
                    handlers.put((byte) 8, new ReportDaoHelper());
                    handlers.put((byte) 9, new TopicDaoHelper());
                    handlers.put((byte) 10, new TopicReplyDaoHelper());
                    handlers.put((byte) 11, new SquareCardDaoHelper());
                    handlers.put((byte) 12, new MomentsDbHelper());
                    handlers.put((byte) 13, new GiftGoodsCache());
                    handlers.put((byte) 14, new GiftRankListCache());
                    handlers.put((byte) 15, new FaqHandler());
                    handlers.put((byte) 16, new BoostViewHandler());
                    handlers.put((byte) 17, new PromotionDaoHelper());
                    instance = new UserDatabase();
                }
            }
        }
        return instance;
    }

    public static BaseDaoHandler getHandler(byte index) {
        return handlers.get(index);
    }

    /**
     * 初始化数据库，并把结果通知任务步骤
     * Initializes the database and reports the result to the task step.
     *
     * @param taskStep The task step information 任务步骤信息
     */
    @Override
    public void run(TaskStep taskStep) {
        // The step receives null on success and a message on failure.
        taskStep.onComplete(openDatabase() ? null : "DB init failed");
    }

    @Override
    public void reset() {
    }

    /**
     * 打开数据库。如果数据库文件无法打开，则删除后重试一次。
     * Opens the database. If the database file cannot be opened, it is deleted and opening is retried once.
     *
     * @return true if the database was opened 如果数据库打开成功则返回true
     */
    public boolean openDatabase() {
        boolean result;

        // Each open creates a fresh helper, so the file name in use is whatever getDatabaseName
        // returns at this moment.
        openHelper = new DbOpenHelper(this, context, getDatabaseName(), null);

        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            // The helper is closed before the file is deleted, so the retry starts from a new
            // helper and an empty file.
            if(openHelper != null) {
                openHelper.close();
            }
            // Only one retry is made. If the second attempt also fails, db stays null and the
            // method reports failure.
            if(deleteBrokenDatabase(e)) {
                try {
                    openHelper = new DbOpenHelper(this, context, getDatabaseName(), null);
                    db = openHelper.getWritableDatabase();
                } catch (SQLiteException e2) {
                }
            }
        }
        // Both branches keep daoMaster, daoSession and initialized consistent with each other, so
        // isReady always reflects whether the session can be used.
        if (db != null) {
            daoMaster = new GeneratedDaoMaster(db);
            daoSession = daoMaster.createSession();
            result = true;
            initialized = true;
        } else {
            result = false;
            daoMaster = null;
            daoSession = null;
            initialized = false;
        }
        return result;
    }

    /**
     * 要么文件没问题，要么被删了
     *
     * @return true if broken file deleted 如果数据库文件坏了并被删除则返回true
     */
    private boolean deleteBrokenDatabase(SQLiteException exception) {
        // Only the "unable to open database file" text counts as a broken file. Any other SQLite
        // error leaves the file untouched and no retry is made.
        if (exception == null) {
            return false;
        }
        boolean result;
        String errMsg = exception.toString();
        String errMsg2 = exception.getMessage();
        // Both toString and getMessage are checked, so the match is found whichever one carries
        // the text.
        if (((errMsg != null) && (errMsg.contains("unable to open database file")))
                || ((errMsg2 != null) && (errMsg2.contains("unable to open database file")))) {
            File corruptedFile = context.getDatabasePath(getDatabaseName());
            // A missing file is not treated as deleted, which prevents a pointless retry.
            if ((corruptedFile == null) || (!corruptedFile.exists())) {
               result = false;
            } else {
                corruptedFile.delete();
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 获取数据库的DaoMaster对象。某些情况下需要直接使用原始的DaoMaster操作。慎重地使用此方法
     * Gets the database DaoMaster object. Some situations require direct use of raw DaoMaster operation.
     * Be cautious of using this method.
     *
     * @return The DaoMaster instance
     */
    public GeneratedDaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * 获取session
     * Obtain session
     *
     * @return a new DaoSession if autoCreate is true, otherwise the shared one; null if the database is not open
     */
    public GeneratedDaoSession getDaoSession(boolean autoCreate) {
        GeneratedDaoSession result;
        if (!isReady(true)) {
            result = null;
        } else if (autoCreate) {
            // With autoCreate, each call returns a new session with its own identity scope instead
            // of the shared one.
            result = daoMaster.createSession();
        } else {
            result = daoSession;
        }
        return result;
    }

    /**
     * 关闭并重新打开数据库
     * Closes and reopens the database.
     */
    public void reopen() {
        // Reopening uses the current getDatabaseName result, so it switches to another user's file
        // when the user id has changed.
        closeDatabase();
        openDatabase();
    }

    /**
     * 停止使用数据库。通常在LoginManager的onSessionCleared中调用，断开数据库，待用户重新登录后需要重新打开
     * Stops to use database. Usually called in LoginManager's onSessionCleared, breaking database,
     * which needs to reopen after LoginManager user relogin.
     */
    public void closeDatabase() {
        // The method does nothing when the database is not open, so calling it twice is harmless.
        if (initialized) {
            initialized = false;

            // 释放数据库连接
            SQLiteDatabase db = daoMaster.getDatabase();
            // A transaction left open would otherwise block the close. It is marked successful, so
            // its pending work is committed rather than rolled back.
            if (db.inTransaction()) {
                try {
                    db.setTransactionSuccessful();
                } catch (Exception ignored) {
                } finally {
                    try {
                        db.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
            }
            daoMaster = null;
            daoSession = null;
            try {
                openHelper.close();
            } catch (Exception ignored) {
            }
            openHelper = null;
        }
    }

    /**
     * 确认数据库是否已经打开。
     * Comfirms whether database is opened
     *
     * @return true if the database is initialized 如果数据库已经初始化则返回true
     */
    public boolean isReady(boolean required) {
        // The required flag has no effect, and the result is always just initialized.
        if ((!initialized) && (required)) {
        }
        return initialized;
    }

    protected abstract String getDatabaseName();

    /**
     * 数据库升级中如果有每个表都需要升级的情况，可以在此处理
     * Includes upgrading situation for each table in procedure of database upgrading
     *
     * @param sqLiteDatabase The database
     * @param oldVersion The old version, from which to upgrade
     */
    public void migrate(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrades and downgrades both arrive here. The GiftCache column is added only when coming
        // from version 120 or lower.
        if (oldVersion <= 120) {
            GiftCache.migrateAddColumn(sqLiteDatabase);
        }
    }

    public static boolean hasColumn(SQLiteDatabase sqLiteDatabase, String tableName, String columnName) {
        boolean res = false;
        Cursor cursor = null;

        try {
            // LIMIT 0 returns no rows and only reads the column list. The table name is
            // concatenated into the SQL, so it must be a known identifier.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null) {
                res = cursor.getColumnIndex(columnName) != -1;
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }

        return res;
    }
}
