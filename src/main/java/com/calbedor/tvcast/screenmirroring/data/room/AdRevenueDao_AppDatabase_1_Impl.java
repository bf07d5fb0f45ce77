/*
 * Keeps AdRevenue records in the ad_revenue table, offering an insert, an update, a delete by key,
 * a delete of all rows and a read of all rows. Its constructor creates a statement holder per
 * operation on the shared database handle, each with its SQL text and, where an entity is
 * involved, a bind method giving each field its placeholder position. The write methods share one
 * pattern: check, begin a transaction, run the statement, mark success, and end the transaction in
 * finally, so nothing is committed when the statement throws. The read issues a plain SELECT
 * outside any transaction and turns each row into an AdRevenue.
 */
package com.calbedor.tvcast.screenmirroring.data.room;

import android.database.Cursor;

import androidx.room.d0_2;
import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p1.a_2;
import p1.b_2;

import r1.k_2;

@SuppressWarnings("unchecked")
public final class AdRevenueDao_AppDatabase_1_Impl implements AdRevenueDao {
  /**
   * Database handle shared by all statement holders and used by every method.
   */
  private final u_2 __db;

  /**
   * Insert holder whose bind fills all nine placeholders from one entity.
   */
  private final i_2<AdRevenue> __insertionAdapterOfAdRevenue;

  /**
   * Delete holder matching on id only; the entity's other fields do not affect which row goes.
   */
  private final h_2<AdRevenue> __deletionAdapterOfAdRevenue;

  /**
   * Update holder binding ten values: nine columns, then the id once more for the WHERE clause.
   */
  private final h_2<AdRevenue> __updateAdapterOfAdRevenue;

  /**
   * Holder for the delete-all statement, which takes no parameters; deleteAdRevenues acquires and
   * releases it per call.
   */
  private final d0_2 __preparedStmtOfDeleteAdRevenues;

  public AdRevenueDao_AppDatabase_1_Impl(final u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdRevenue = new i_2<AdRevenue>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row clashing on a unique key instead of failing. nullif(?, 0)
        // writes an id of 0 as NULL, so id 0 is stored as NULL while id 7 is stored as 7.
        return "INSERT OR REPLACE INTO `ad_revenue` (`id`,`valuemicros`,`currency`,`precision`,`adunitid`,`network`,`referenceUrl`,`appInstanceId`,`appPackage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final k_2 statement, final AdRevenue entity) {
        // Positions 1 to 9 must stay aligned with the INSERT column list; shifting either side
        // puts values under the wrong columns.
        statement.e0(1, entity.getId());
        statement.e0(2, entity.getValuemicros());
        // For a null string only the position is passed, through a different call, so no value
        // goes to that placeholder.
        if (entity.getCurrency() == null) {
          statement.u0(3);
        } else {
          statement.X(3, entity.getCurrency());
        }
        if (entity.getPrecision() == null) {
          statement.u0(4);
        } else {
          statement.X(4, entity.getPrecision());
        }
        if (entity.getAdunitid() == null) {
          statement.u0(5);
        } else {
          statement.X(5, entity.getAdunitid());
        }
        if (entity.getNetwork() == null) {
          statement.u0(6);
        } else {
          statement.X(6, entity.getNetwork());
        }
        if (entity.getReferenceUrl() == null) {
          statement.u0(7);
        } else {
          statement.X(7, entity.getReferenceUrl());
        }
        if (entity.getAppInstanceId() == null) {
          statement.u0(8);
        } else {
          statement.X(8, entity.getAppInstanceId());
        }
        if (entity.getAppPackage() == null) {
          statement.u0(9);
        } else {
          statement.X(9, entity.getAppPackage());
        }
      }
    };
    this.__deletionAdapterOfAdRevenue = new h_2<AdRevenue>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ad_revenue` WHERE `id` = ?";
      }

      @Override
      public void bind(final k_2 statement, final AdRevenue entity) {
        // Binds the sole WHERE placeholder; an id that matches no row deletes nothing.
        statement.e0(1, entity.getId());
      }
    };
    this.__updateAdapterOfAdRevenue = new h_2<AdRevenue>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT ends this statement on a constraint clash instead of replacing a different row.
        return "UPDATE OR ABORT `ad_revenue` SET `id` = ?,`valuemicros` = ?,`currency` = ?,`precision` = ?,`adunitid` = ?,`network` = ?,`referenceUrl` = ?,`appInstanceId` = ?,`appPackage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final k_2 statement, final AdRevenue entity) {
        statement.e0(1, entity.getId());
        statement.e0(2, entity.getValuemicros());
        if (entity.getCurrency() == null) {
          statement.u0(3);
        } else {
          statement.X(3, entity.getCurrency());
        }
        if (entity.getPrecision() == null) {
          statement.u0(4);
        } else {
          statement.X(4, entity.getPrecision());
        }
        if (entity.getAdunitid() == null) {
          statement.u0(5);
        } else {
          statement.X(5, entity.getAdunitid());
        }
        if (entity.getNetwork() == null) {
          statement.u0(6);
        } else {
          statement.X(6, entity.getNetwork());
        }
        if (entity.getReferenceUrl() == null) {
          statement.u0(7);
        } else {
          statement.X(7, entity.getReferenceUrl());
        }
        if (entity.getAppInstanceId() == null) {
          statement.u0(8);
        } else {
          statement.X(8, entity.getAppInstanceId());
        }
        if (entity.getAppPackage() == null) {
          statement.u0(9);
        } else {
          statement.X(9, entity.getAppPackage());
        }
        // Position 10 is the WHERE id = ?; position 1 reads the same getId(), so the key stays
        // unchanged while the other columns, nulls included, are overwritten.
        statement.e0(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAdRevenues = new d0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ad_revenue";
        return _query;
      }
    };
  }

  @Override
  public void insertAdRevenue(final AdRevenue adRevenue) {
    // Done before beginTransaction, so a throw here leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdRevenue.insert(adRevenue);
      // Only reached if the insert succeeded; if it is skipped, the finally block's endTransaction
      // does not commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Follows insertAdRevenue's transaction pattern, using the delete holder.
   */
  @Override
  public void deleteAdRevenue(final AdRevenue adRevenue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdRevenue.handle(adRevenue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Follows the same transaction pattern, using the update holder.
   */
  @Override
  public void updateAdRevenue(final AdRevenue adRevenue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdRevenue.handle(adRevenue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdRevenues() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is returned even if the delete throws.
    final k_2 _stmt = __preparedStmtOfDeleteAdRevenues.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every row is removed; an empty table is left unchanged.
      _stmt.u();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAdRevenues.release(_stmt);
    }
  }

  @Override
  public List<AdRevenue> getAdRevenues() {
    final String _sql = "SELECT * FROM ad_revenue";
    final x_2 _statement = x_2.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No transaction wraps this read, in contrast to the write methods.
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // The nine index values are computed once before the loop and reused for each row.
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfValuemicros = a_2.e(_cursor, "valuemicros");
      final int _cursorIndexOfCurrency = a_2.e(_cursor, "currency");
      final int _cursorIndexOfPrecision = a_2.e(_cursor, "precision");
      final int _cursorIndexOfAdunitid = a_2.e(_cursor, "adunitid");
      final int _cursorIndexOfNetwork = a_2.e(_cursor, "network");
      final int _cursorIndexOfReferenceUrl = a_2.e(_cursor, "referenceUrl");
      final int _cursorIndexOfAppInstanceId = a_2.e(_cursor, "appInstanceId");
      final int _cursorIndexOfAppPackage = a_2.e(_cursor, "appPackage");
      // Sized from the row count; with no rows the method returns an empty list rather than null.
      final List<AdRevenue> _result = new ArrayList<AdRevenue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdRevenue _item;
        final long _tmpValuemicros;
        _tmpValuemicros = _cursor.getLong(_cursorIndexOfValuemicros);
        final String _tmpCurrency;
        // Each string column is checked for SQL NULL first, so an absent value becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpPrecision;
        if (_cursor.isNull(_cursorIndexOfPrecision)) {
          _tmpPrecision = null;
        } else {
          _tmpPrecision = _cursor.getString(_cursorIndexOfPrecision);
        }
        final String _tmpAdunitid;
        if (_cursor.isNull(_cursorIndexOfAdunitid)) {
          _tmpAdunitid = null;
        } else {
          _tmpAdunitid = _cursor.getString(_cursorIndexOfAdunitid);
        }
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        final String _tmpReferenceUrl;
        if (_cursor.isNull(_cursorIndexOfReferenceUrl)) {
          _tmpReferenceUrl = null;
        } else {
          _tmpReferenceUrl = _cursor.getString(_cursorIndexOfReferenceUrl);
        }
        final String _tmpAppInstanceId;
        if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
          _tmpAppInstanceId = null;
        } else {
          _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
        }
        final String _tmpAppPackage;
        if (_cursor.isNull(_cursorIndexOfAppPackage)) {
          _tmpAppPackage = null;
        } else {
          _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        }
        // The eight constructor arguments are the non-key columns in table order after id; the key
        // is set separately.
        _item = new AdRevenue(_tmpValuemicros,_tmpCurrency,_tmpPrecision,_tmpAdunitid,_tmpNetwork,_tmpReferenceUrl,_tmpAppInstanceId,_tmpAppPackage);
        final int _tmpId;
        // id is read as an int and applied through setId after construction.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finishes or throws, so the cursor is closed and the statement
      // released in both cases.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections, so nothing can be added to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
