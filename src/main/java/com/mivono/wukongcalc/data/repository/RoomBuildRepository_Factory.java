/*
 * Supplies RoomBuildRepository objects to Dagger. get pulls a BuildDao from the held provider and
 * passes it to newInstance, so each call builds a fresh repository around whatever DAO that
 * provider hands back.
 */
package com.mivono.wukongcalc.data.repository;

import com.mivono.wukongcalc.data.local.BuildDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomBuildRepository_Factory implements Factory<RoomBuildRepository> {
  private final Provider<BuildDao> buildDaoProvider;

  private RoomBuildRepository_Factory(Provider<BuildDao> buildDaoProvider) {
    this.buildDaoProvider = buildDaoProvider;
  }

  @Override
  public RoomBuildRepository get() {
    return newInstance(buildDaoProvider.get());
  }

  public static RoomBuildRepository_Factory create(Provider<BuildDao> buildDaoProvider) {
    return new RoomBuildRepository_Factory(buildDaoProvider);
  }

  /**
   * Static path for callers that already hold a DAO and need no provider.
   */
  public static RoomBuildRepository newInstance(BuildDao buildDao) {
    return new RoomBuildRepository(buildDao);
  }
}
