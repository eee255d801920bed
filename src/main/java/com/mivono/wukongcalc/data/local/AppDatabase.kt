/*
 * Room database holding only the build table at schema version 2, exposing its DAO.
 */
package com.mivono.wukongcalc.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [BuildEntity::class],
    version = 2,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun buildDao(): BuildDao
}
