/*
 * Bridges Dagger to the BuildDao binding in DatabaseModule. get asks the AppDatabase provider for
 * the database, then provideBuildDao calls the module's shared INSTANCE with it.
 */
package com.mivono.wukongcalc.di;

import com.mivono.wukongcalc.data.local.AppDatabase;
import com.mivono.wukongcalc.data.local.BuildDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideBuildDaoFactory implements Factory<BuildDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideBuildDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BuildDao get() {
    return provideBuildDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideBuildDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideBuildDaoFactory(databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * consumers never receive a null DAO.
   */
  public static BuildDao provideBuildDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBuildDao(database));
  }
}
