/*
 * Runs the build table's SQL on Room's connections and converts between rows and BuildEntity
 * objects. Writes go through an insert adapter built once at construction; reads prepare a
 * statement per call, find each column's position by name, step through rows and close the
 * statement in a finally block. observeAll is a Flow that Room reruns whenever the invalidation
 * tracker reports a write to build, which upsert and deleteById both cause. Suspending calls go
 * through performSuspending on Room's coroutine context, with read-only and transaction flags
 * chosen per method.
 */
package com.mivono.wukongcalc.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class BuildDao_Impl(
  __db: RoomDatabase,
) : BuildDao {
  /**
   * Database whose connections every method borrows.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init; holds the insert SQL and the field binding for BuildEntity, reused by
   * every upsert.
   */
  private val __insertAdapterOfBuildEntity: EntityInsertAdapter<BuildEntity>
  init {
    this.__db = __db
    // The adapter pairs createQuery with bind; insert prepares the query on the given connection
    // and binds one entity per call.
    this.__insertAdapterOfBuildEntity = object : EntityInsertAdapter<BuildEntity>() {
      // Placeholders 1 to 12 follow the column order listed here; adding a column means changing
      // this list, bind, both readers and the table DDL together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `build` (`id`,`title`,`attack`,`criticalHitChance`,`criticalHitDamage`,`bonusAttack`,`bonusAttackActiveRate`,`bonusAttackPercentage`,`bonusAttackPercentageActiveRate`,`bonusCriticalHitChance`,`bonusCriticalHitChanceActiveRate`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indices are 1-based. Int fields are widened with toLong because SQLite integers are
      // 64-bit; for example, attack 250 binds as 250L.
      protected override fun bind(statement: SQLiteStatement, entity: BuildEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.attack.toLong())
        statement.bindLong(4, entity.criticalHitChance.toLong())
        statement.bindLong(5, entity.criticalHitDamage.toLong())
        statement.bindLong(6, entity.bonusAttack.toLong())
        statement.bindLong(7, entity.bonusAttackActiveRate.toLong())
        statement.bindLong(8, entity.bonusAttackPercentage.toLong())
        statement.bindLong(9, entity.bonusAttackPercentageActiveRate.toLong())
        statement.bindLong(10, entity.bonusCriticalHitChance.toLong())
        statement.bindLong(11, entity.bonusCriticalHitChanceActiveRate.toLong())
        // A null comment is written as SQL NULL; otherwise its text is bound.
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpComment)
        }
      }
    }
  }

  /**
   * Flags are isReadOnly=false and inTransaction=true, so the insert runs in a write transaction;
   * once it commits, the tracker sees build changed and observeAll re-emits.
   */
  public override suspend fun upsert(entity: BuildEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfBuildEntity.insert(_connection, entity)
  }

  /**
   * Emits the full title-ascending list each time; an empty table gives an empty list, never null.
   */
  public override fun observeAll(): Flow<List<BuildEntity>> {
    val _sql: String = "SELECT * FROM build ORDER BY title ASC"
    // The false flag means no transaction; arrayOf("build") names the table whose invalidation
    // re-executes this block and emits a fresh list.
    return createFlow(__db, false, arrayOf("build")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by name because SELECT * follows the table's column order;
        // getColumnIndexOrThrow fails at once if a column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAttack: Int = getColumnIndexOrThrow(_stmt, "attack")
        val _columnIndexOfCriticalHitChance: Int = getColumnIndexOrThrow(_stmt, "criticalHitChance")
        val _columnIndexOfCriticalHitDamage: Int = getColumnIndexOrThrow(_stmt, "criticalHitDamage")
        val _columnIndexOfBonusAttack: Int = getColumnIndexOrThrow(_stmt, "bonusAttack")
        val _columnIndexOfBonusAttackActiveRate: Int = getColumnIndexOrThrow(_stmt, "bonusAttackActiveRate")
        val _columnIndexOfBonusAttackPercentage: Int = getColumnIndexOrThrow(_stmt, "bonusAttackPercentage")
        val _columnIndexOfBonusAttackPercentageActiveRate: Int = getColumnIndexOrThrow(_stmt, "bonusAttackPercentageActiveRate")
        val _columnIndexOfBonusCriticalHitChance: Int = getColumnIndexOrThrow(_stmt, "bonusCriticalHitChance")
        val _columnIndexOfBonusCriticalHitChanceActiveRate: Int = getColumnIndexOrThrow(_stmt, "bonusCriticalHitChanceActiveRate")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        // A new list is built on each run, so an earlier emission is never changed afterwards.
        val _result: MutableList<BuildEntity> = mutableListOf()
        // step returns true for each row and false once the results are used up.
        while (_stmt.step()) {
          val _item: BuildEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAttack: Int
          // Read as a 64-bit Long and narrowed to Int, the reverse of bind's toLong; values
          // written by upsert always fit back into Int.
          _tmpAttack = _stmt.getLong(_columnIndexOfAttack).toInt()
          val _tmpCriticalHitChance: Int
          _tmpCriticalHitChance = _stmt.getLong(_columnIndexOfCriticalHitChance).toInt()
          val _tmpCriticalHitDamage: Int
          _tmpCriticalHitDamage = _stmt.getLong(_columnIndexOfCriticalHitDamage).toInt()
          val _tmpBonusAttack: Int
          _tmpBonusAttack = _stmt.getLong(_columnIndexOfBonusAttack).toInt()
          val _tmpBonusAttackActiveRate: Int
          _tmpBonusAttackActiveRate = _stmt.getLong(_columnIndexOfBonusAttackActiveRate).toInt()
          val _tmpBonusAttackPercentage: Int
          _tmpBonusAttackPercentage = _stmt.getLong(_columnIndexOfBonusAttackPercentage).toInt()
          val _tmpBonusAttackPercentageActiveRate: Int
          _tmpBonusAttackPercentageActiveRate = _stmt.getLong(_columnIndexOfBonusAttackPercentageActiveRate).toInt()
          val _tmpBonusCriticalHitChance: Int
          _tmpBonusCriticalHitChance = _stmt.getLong(_columnIndexOfBonusCriticalHitChance).toInt()
          val _tmpBonusCriticalHitChanceActiveRate: Int
          _tmpBonusCriticalHitChanceActiveRate = _stmt.getLong(_columnIndexOfBonusCriticalHitChanceActiveRate).toInt()
          // isNull is checked first so that SQL NULL becomes Kotlin null rather than being read as
          // text.
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          // Positional constructor call in the same field order as the insert binding.
          _item = BuildEntity(_tmpId,_tmpTitle,_tmpAttack,_tmpCriticalHitChance,_tmpCriticalHitDamage,_tmpBonusAttack,_tmpBonusAttackActiveRate,_tmpBonusAttackPercentage,_tmpBonusAttackPercentageActiveRate,_tmpBonusCriticalHitChance,_tmpBonusCriticalHitChanceActiveRate,_tmpComment)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even if a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with this id, or null; id is the primary key, so at most one row matches.
   */
  public override suspend fun findById(id: String): BuildEntity? {
    val _sql: String = "SELECT * FROM build WHERE id = ?"
    // Flags are isReadOnly=true and inTransaction=false: a single read that writes nothing.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the id to the single placeholder, so the id never becomes part of the SQL text.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAttack: Int = getColumnIndexOrThrow(_stmt, "attack")
        val _columnIndexOfCriticalHitChance: Int = getColumnIndexOrThrow(_stmt, "criticalHitChance")
        val _columnIndexOfCriticalHitDamage: Int = getColumnIndexOrThrow(_stmt, "criticalHitDamage")
        val _columnIndexOfBonusAttack: Int = getColumnIndexOrThrow(_stmt, "bonusAttack")
        val _columnIndexOfBonusAttackActiveRate: Int = getColumnIndexOrThrow(_stmt, "bonusAttackActiveRate")
        val _columnIndexOfBonusAttackPercentage: Int = getColumnIndexOrThrow(_stmt, "bonusAttackPercentage")
        val _columnIndexOfBonusAttackPercentageActiveRate: Int = getColumnIndexOrThrow(_stmt, "bonusAttackPercentageActiveRate")
        val _columnIndexOfBonusCriticalHitChance: Int = getColumnIndexOrThrow(_stmt, "bonusCriticalHitChance")
        val _columnIndexOfBonusCriticalHitChanceActiveRate: Int = getColumnIndexOrThrow(_stmt, "bonusCriticalHitChanceActiveRate")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: BuildEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAttack: Int
          _tmpAttack = _stmt.getLong(_columnIndexOfAttack).toInt()
          val _tmpCriticalHitChance: Int
          _tmpCriticalHitChance = _stmt.getLong(_columnIndexOfCriticalHitChance).toInt()
          val _tmpCriticalHitDamage: Int
          _tmpCriticalHitDamage = _stmt.getLong(_columnIndexOfCriticalHitDamage).toInt()
          val _tmpBonusAttack: Int
          _tmpBonusAttack = _stmt.getLong(_columnIndexOfBonusAttack).toInt()
          val _tmpBonusAttackActiveRate: Int
          _tmpBonusAttackActiveRate = _stmt.getLong(_columnIndexOfBonusAttackActiveRate).toInt()
          val _tmpBonusAttackPercentage: Int
          _tmpBonusAttackPercentage = _stmt.getLong(_columnIndexOfBonusAttackPercentage).toInt()
          val _tmpBonusAttackPercentageActiveRate: Int
          _tmpBonusAttackPercentageActiveRate = _stmt.getLong(_columnIndexOfBonusAttackPercentageActiveRate).toInt()
          val _tmpBonusCriticalHitChance: Int
          _tmpBonusCriticalHitChance = _stmt.getLong(_columnIndexOfBonusCriticalHitChance).toInt()
          val _tmpBonusCriticalHitChanceActiveRate: Int
          _tmpBonusCriticalHitChanceActiveRate = _stmt.getLong(_columnIndexOfBonusCriticalHitChanceActiveRate).toInt()
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          _result = BuildEntity(_tmpId,_tmpTitle,_tmpAttack,_tmpCriticalHitChance,_tmpCriticalHitDamage,_tmpBonusAttack,_tmpBonusAttackActiveRate,_tmpBonusAttackPercentage,_tmpBonusAttackPercentageActiveRate,_tmpBonusCriticalHitChance,_tmpBonusCriticalHitChanceActiveRate,_tmpComment)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write transaction like upsert; deleting an absent id changes nothing and does not
   * throw.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM build WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // A single step executes the DELETE; it returns no rows, so its result is ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because BuildDao needs no type converters; AppDatabase_Impl registers this list for
     * it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
