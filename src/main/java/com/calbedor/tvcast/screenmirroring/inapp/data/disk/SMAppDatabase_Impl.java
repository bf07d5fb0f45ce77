/*
 * Concrete database that supplies the SQLite open helper and the subscription DAO. f builds an
 * open callback and puts it into a config along with configuration.b and configuration.c. That
 * callback creates the subscriptions table, drops it, runs open hooks and checks the schema. f
 * passes the config to configuration.a and returns the helper it gets back. e lists subscriptions
 * as the only table and declares no shadow tables or views. subscriptionDao creates a single
 * SubscriptionDao_Impl on first use and returns that same object on every later call.
 */
package com.calbedor.tvcast.screenmirroring.inapp.data.disk;

import app.cast.mirror.core.inapp.data.disk.SubscriptionDao;
import app.cast.mirror.core.inapp.data.disk.SubscriptionDao_Impl;

import b.w.f_2;
import b.w.k_2;
import b.w.s.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SMAppDatabase_Impl extends SMAppDatabase {
  // Cached DAO; volatile so that the unlocked null check in subscriptionDao sees a fully
  // constructed object.
  public volatile SubscriptionDao _subscriptionDao;

  @Override
  public b.y.a.c_2 f(b.w.a_2 configuration) {
    final k_2 _openCallback = new k_2(configuration, new k_2.a_2(1) {
      @Override
      public void a(b.y.a.b_2 _db) {
        // The columns here must match those that g expects. If a column changes here but not in g,
        // the check in g fails for newly created databases.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `subAlreadyOwned` INTEGER NOT NULL, `isLocalPurchase` INTEGER NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `isEntitlementActive` INTEGER, `willRenew` INTEGER, `activeUntilMillisec` INTEGER, `isFreeTrial` INTEGER, `isGracePeriod` INTEGER, `isAccountHold` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same hash string that is passed to k_2 after the callback.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a77bedc0a493b6d8a6118852911ef153')");
      }

      @Override
      public void b(b.y.a.b_2 _db) {
        // Drops the table, then calls b on every callback in h; h can be null, so it is checked
        // before the loop.
        _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(b.y.a.b_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.y.a.b_2 _db) {
        // Sets field a to the opened database first, then calls o with it, then calls c on each
        // callback in h.
        SMAppDatabase_Impl.this.a = _db;
        SMAppDatabase_Impl.this.o(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(b.y.a.b_2 _db) {
        b.w.s.c_2.a(_db);
      }

      @Override
      public k_2.b_2 g(b.y.a.b_2 _db) {
        // Builds the expected shape of subscriptions: twelve columns, no foreign keys and no
        // indices. It is compared below with what e_2.a reads from the open database.
        final HashMap<String, e_2.a_2> _columnsSubscriptions = new HashMap<String, e_2.a_2>(12);
        // The boolean matches NOT NULL in the CREATE statement: it is true only for primaryKey,
        // subAlreadyOwned and isLocalPurchase.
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
        final HashSet<e_2.b_2> _foreignKeysSubscriptions = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesSubscriptions = new HashSet<e_2.d_2>(0);
        final e_2 _infoSubscriptions = new e_2("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final e_2 _existingSubscriptions = e_2.a(_db, "subscriptions");
        // Any difference returns a failed result whose message shows both the expected and the
        // found schema. A match returns success with no message.
        if (! _infoSubscriptions.equals(_existingSubscriptions)) {
          return new k_2.b_2(false, "subscriptions(com.calbedor.tvcast.screenmirroring.inapp.data.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        return new k_2.b_2(true, null);
      }

      @Override
      public void e(b.y.a.b_2 _db) {
      }
    }, "a77bedc0a493b6d8a6118852911ef153", "6671a396d96e204ab786028d150c0785");
    // The config carries configuration.b, configuration.c and the open callback. configuration.a
    // then turns it into the helper that f returns.
    final b.y.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.y.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final b.y.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.y.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // subscriptions is the only table passed, with empty shadow-table and view maps.
    return new f_2(this, _shadowTablesMap, _viewTables, "subscriptions");
  }

  @Override
  public SubscriptionDao subscriptionDao() {
    // Fast path with no lock once the DAO exists. The second null check inside the lock stops two
    // threads that both saw null from each creating a DAO.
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
