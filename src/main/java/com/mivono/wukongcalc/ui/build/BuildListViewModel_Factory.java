/*
 * Builds a BuildListViewModel whose only dependency is a BuildRepository. get pulls the repository
 * from the provider on each call and passes it to newInstance, which calls the constructor, so no
 * view model instance is reused.
 */
package com.mivono.wukongcalc.ui.build;

import com.mivono.wukongcalc.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildListViewModel_Factory implements Factory<BuildListViewModel> {
  private final Provider<BuildRepository> buildRepositoryProvider;

  private BuildListViewModel_Factory(Provider<BuildRepository> buildRepositoryProvider) {
    this.buildRepositoryProvider = buildRepositoryProvider;
  }

  @Override
  public BuildListViewModel get() {
    return newInstance(buildRepositoryProvider.get());
  }

  public static BuildListViewModel_Factory create(
      Provider<BuildRepository> buildRepositoryProvider) {
    return new BuildListViewModel_Factory(buildRepositoryProvider);
  }

  /**
   * Static route for callers already holding a repository.
   */
  public static BuildListViewModel newInstance(BuildRepository buildRepository) {
    return new BuildListViewModel(buildRepository);
  }
}
