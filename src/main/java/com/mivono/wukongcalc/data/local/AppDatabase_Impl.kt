/*
 * Concrete Room database that creates, checks and clears the single build table and hands out one
 * lazily built BuildDao. Room drives the open delegate when the file is opened: createAllTables on
 * a fresh file, onValidateSchema to compare the live table with the expected columns, and onOpen
 * to start change tracking. The invalidation tracker watches build, so DAO flows reading it rerun
 * after writes. No auto-migrations and no type converters are registered.
 */
package com.mivono.wukongcalc.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Created on the first buildDao() call and reused afterwards, so every caller shares one DAO
   * bound to this database.
   */
  private val _buildDao: Lazy<BuildDao> = lazy {
    BuildDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 matches the @Database version; the first hash is the one written into
    // room_master_table on creation, and Room compares the stored value with these to tell whether
    // the file's schema matches this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "e145a37e9faa1faa68ba26f29a6cd3f9", "c97d924791794ea06047d024bd48d3a2") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Twelve columns in the same order the DAO binds and reads them; comment is the only
        // nullable one, and id is the text primary key, so saving an existing id conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `build` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `attack` INTEGER NOT NULL, `criticalHitChance` INTEGER NOT NULL, `criticalHitDamage` INTEGER NOT NULL, `bonusAttack` INTEGER NOT NULL, `bonusAttackActiveRate` INTEGER NOT NULL, `bonusAttackPercentage` INTEGER NOT NULL, `bonusAttackPercentageActiveRate` INTEGER NOT NULL, `bonusCriticalHitChance` INTEGER NOT NULL, `bonusCriticalHitChanceActiveRate` INTEGER NOT NULL, `comment` TEXT, PRIMARY KEY(`id`))")
        // The master table stores the schema hash under a fixed id; INSERT OR REPLACE keeps a
        // single row however often this runs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e145a37e9faa1faa68ba26f29a6cd3f9')")
      }

      // Drops only the build table, leaving room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `build`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the invalidation tracker on this connection so observeAll flows hear about writes
      // to build.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any full-text-search sync triggers before migrations run; this schema declares no
      // FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table description, reads the actual one from the file, and fails
      // validation with both printed if they differ.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBuild: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, declared type, not-null flag, primary-key position (1 for id, 0
        // everywhere else) and default value (none).
        _columnsBuild.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("attack", TableInfo.Column("attack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("criticalHitChance", TableInfo.Column("criticalHitChance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("criticalHitDamage", TableInfo.Column("criticalHitDamage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("bonusAttack", TableInfo.Column("bonusAttack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("bonusAttackActiveRate", TableInfo.Column("bonusAttackActiveRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("bonusAttackPercentage", TableInfo.Column("bonusAttackPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("bonusAttackPercentageActiveRate", TableInfo.Column("bonusAttackPercentageActiveRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("bonusCriticalHitChance", TableInfo.Column("bonusCriticalHitChance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBuild.put("bonusCriticalHitChanceActiveRate", TableInfo.Column("bonusCriticalHitChanceActiveRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Only comment passes false for not-null, matching the nullable TEXT column in the CREATE
        // statement.
        _columnsBuild.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBuild: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No foreign keys and no indices are expected, so an index added to the live table would
        // also fail the comparison.
        val _indicesBuild: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBuild: TableInfo = TableInfo("build", _columnsBuild, _foreignKeysBuild, _indicesBuild)
        // Reads the table's real columns, keys and indices through the open connection.
        val _existingBuild: TableInfo = read(connection, "build")
        // Any mismatch, such as a missing column or a changed nullability, returns invalid with an
        // Expected/Found report, and Room then fails the open.
        if (!_infoBuild.equals(_existingBuild)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |build(com.mivono.wukongcalc.data.local.BuildEntity).
              | Expected:
              |""".trimMargin() + _infoBuild + """
              |
              | Found:
              |""".trimMargin() + _existingBuild)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views; only build is tracked, so every DAO flow reruns after any write
    // to it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "build")
  }

  public override fun clearAllTables() {
    // The false argument says the schema has no foreign keys; the clear empties build only.
    super.performClear(false, "build")
  }

  /**
   * Maps each DAO to the converter classes it needs; BuildDao's list is empty.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BuildDao::class, BuildDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because no auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * No auto-migrations exist, so this always returns an empty list whatever specs are passed
       * in.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single lazily created DAO.
   */
  public override fun buildDao(): BuildDao = _buildDao.value
}
