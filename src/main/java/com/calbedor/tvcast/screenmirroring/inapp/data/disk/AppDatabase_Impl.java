/*
 * Room's concrete database for two tables, subscriptions and ad_revenue, at schema version 2.
 * createOpenHelper gives Room a delegate whose callbacks create, drop and open the database and
 * check each live table against the expected columns. createInvalidationTracker lists the same two
 * tables for change tracking, and clearAllTables empties both in one transaction.
 * getSubscriptionDao lazily creates one DAO bound to this database. The table names must stay in
 * step across the CREATE, DROP, DELETE, validation and tracker code.
 */
package com.calbedor.tvcast.screenmirroring.inapp.data.disk;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.calbedor.tvcast.screenmirroring.data.room.AdRevenueDao;
import com.calbedor.tvcast.screenmirroring.data.room.AdRevenueDao_AppDatabase_1_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.SubscriptionDao;
import dao.SubscriptionDao_Impl;
import p1.e_2;
import r1.g_2;
import r1.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile SubscriptionDao _subscriptionDao;

  @Override
  public h_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version, and the first string after the delegate is the same value that
    // createAllTables writes into room_master_table, so a schema change must update both places
    // together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(g_2 db) {
        // IF NOT EXISTS means a repeated run leaves existing tables untouched; every NOT NULL
        // column here must match onValidateSchema below, or validation fails.
        db.s("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `subAlreadyOwned` INTEGER NOT NULL, `isLocalPurchase` INTEGER NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `isEntitlementActive` INTEGER, `willRenew` INTEGER, `activeUntilMillisec` INTEGER, `isFreeTrial` INTEGER, `isGracePeriod` INTEGER, `isAccountHold` INTEGER)");
        db.s("CREATE TABLE IF NOT EXISTS `ad_revenue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `valuemicros` INTEGER NOT NULL, `currency` TEXT, `precision` TEXT, `adunitid` TEXT, `network` TEXT, `referenceUrl` TEXT, `appInstanceId` TEXT, `appPackage` TEXT)");
        db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, overwriting an earlier value
        // instead of failing on the duplicate key.
        db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '905c67230bc20403729fc32e26b02531')");
      }

      @Override
      public void dropAllTables(g_2 db) {
        // Only the two data tables are dropped; room_master_table stays, and registered callbacks
        // are told after both drops.
        db.s("DROP TABLE IF EXISTS `subscriptions`");
        db.s("DROP TABLE IF EXISTS `ad_revenue`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(g_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(g_2 db) {
        // The handle is stored and the invalidation tracker set up before any callback runs, so
        // callbacks see both already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 db) {
        p1.b_2.a(db);
      }

      @Override
      public void onPostMigrate(g_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(g_2 db) {
        // Expected shape of subscriptions, one entry per column: the boolean matches NOT NULL in
        // the CREATE statement, only primaryKey has 1 as the fourth argument, and no foreign keys
        // or indices are expected.
        final HashMap<String, e_2.a_2> _columnsSubscriptions = new HashMap<String, e_2.a_2>(12);
        _columnsSubscriptions.put("primaryKey", new e_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
        _columnsSubscriptions.put("subscriptionStatusJson", new e_2.a_2("subscriptionStatusJson", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("subAlreadyOwned", new e_2.a_2("subAlreadyOwned", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isLocalPurchase", new e_2.a_2("isLocalPurchase", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("sku", new e_2.a_2("sku", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("purchaseToken", new e_2.a_2("purchaseToken", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("isEntitlementActive", new e_2.a_2("isEntitlementActive", "INTEGER", false, 0, null, 1));
        _columnsSubscriptions.put("willRenew", new e_2.a_2("willRenew", "INTEGER", false, 0, null, 1));
        _columnsSubscriptions.put("activeUntilMillisec", new e_2.a_2("activeUntilMillisec", "INTEGER", false, 0, null, 1));
        _columnsSubscriptions.put("isFreeTrial", new e_2.a_2("isFreeTrial", "INTEGER", false, 0, null, 1));
        _columnsSubscriptions.put("isGracePeriod", new e_2.a_2("isGracePeriod", "INTEGER", false, 0, null, 1));
        _columnsSubscriptions.put("isAccountHold", new e_2.a_2("isAccountHold", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSubscriptions = new HashSet(0);
        final HashSet _indicesSubscriptions = new HashSet(0);
        final e_2 _infoSubscriptions = new e_2("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        // Reads the live table and compares it with the expected description; the first mismatch
        // returns failure at once with both descriptions in the message, so ad_revenue is checked
        // only when subscriptions passes.
        final e_2 _existingSubscriptions = e_2.a(db, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.calbedor.tvcast.screenmirroring.inapp.data.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // Same check for ad_revenue, where id is the only column marked 1 and valuemicros is the
        // only other NOT NULL column.
        final HashMap<String, e_2.a_2> _columnsAdRevenue = new HashMap<String, e_2.a_2>(9);
        _columnsAdRevenue.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAdRevenue.put("valuemicros", new e_2.a_2("valuemicros", "INTEGER", true, 0, null, 1));
        _columnsAdRevenue.put("currency", new e_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsAdRevenue.put("precision", new e_2.a_2("precision", "TEXT", false, 0, null, 1));
        _columnsAdRevenue.put("adunitid", new e_2.a_2("adunitid", "TEXT", false, 0, null, 1));
        _columnsAdRevenue.put("network", new e_2.a_2("network", "TEXT", false, 0, null, 1));
        _columnsAdRevenue.put("referenceUrl", new e_2.a_2("referenceUrl", "TEXT", false, 0, null, 1));
        _columnsAdRevenue.put("appInstanceId", new e_2.a_2("appInstanceId", "TEXT", false, 0, null, 1));
        _columnsAdRevenue.put("appPackage", new e_2.a_2("appPackage", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAdRevenue = new HashSet(0);
        final HashSet _indicesAdRevenue = new HashSet(0);
        final e_2 _infoAdRevenue = new e_2("ad_revenue", _columnsAdRevenue, _foreignKeysAdRevenue, _indicesAdRevenue);
        final e_2 _existingAdRevenue = e_2.a(db, "ad_revenue");
        if (!_infoAdRevenue.equals(_existingAdRevenue)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_revenue(com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue).\n"
                  + " Expected:\n" + _infoAdRevenue + "\n"
                  + " Found:\n" + _existingAdRevenue);
        }
        // Success is reported only after both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "905c67230bc20403729fc32e26b02531", "485c90eea5e0d4ea01bae9deb921d876");
    // Packages the open callback into the helper configuration and passes it to an object held by
    // the configuration, whose result becomes this database's open helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and change tracking covers exactly
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions","ad_revenue");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes and cleanup below block.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so if either throws, the transaction ends without
      // being marked successful and neither table is emptied.
      super.beginTransaction();
      _db.s("DELETE FROM `subscriptions`");
      _db.s("DELETE FROM `ad_revenue`");
      super.setTransactionSuccessful();
    } finally {
      // These steps sit in finally, so the transaction is always ended and the WAL checkpoint
      // still runs after a failed delete; its cursor is closed at once, and VACUUM runs only when
      // the check on the handle returns false.
      super.endTransaction();
      _db.k0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.x0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the converter classes its generated implementation reports.
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdRevenueDao.class, AdRevenueDao_AppDatabase_1_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<o1.b_2> getAutoMigrations(Map autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public SubscriptionDao getSubscriptionDao() {
    // The volatile field lets later calls skip the lock, and the second null check inside
    // synchronized(this) stops two threads from each building a DAO, so every caller gets the same
    // instance.
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}
