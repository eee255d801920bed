/*
 * A Hilt module in the singleton component that builds the Room database once and hands out its
 * BuildDao.
 */
package com.mivono.wukongcalc.di

import android.content.Context
import androidx.room.Room
import com.mivono.wukongcalc.data.local.AppDatabase
import com.mivono.wukongcalc.data.local.BuildDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * One database per app; Room finds the generated AppDatabase_Impl by its name.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "wukongcalc.db").build()

    /**
     * Unscoped, so every injection calls buildDao() again on the single database from
     * provideAppDatabase.
     */
    @Provides
    fun provideBuildDao(database: AppDatabase): BuildDao = database.buildDao()
}
