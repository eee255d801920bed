/*
 * Builds a BuildDetailViewModel from two providers, one for a SavedStateHandle and one for a
 * BuildRepository. get queries both providers on every call and hands the results to newInstance,
 * which does nothing but call the constructor. create only wraps the providers, and newInstance
 * serves callers that already hold the values.
 */
package com.mivono.wukongcalc.ui.build;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.wukongcalc.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildDetailViewModel_Factory implements Factory<BuildDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private BuildDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
  }

  @Override
  public BuildDetailViewModel get() {
    // Arguments are fetched in constructor order, saved state first and then the repository, and a
    // new view model is returned on every call.
    return newInstance(savedStateHandleProvider.get(), buildRepositoryProvider.get());
  }

  public static BuildDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider) {
    return new BuildDetailViewModel_Factory(savedStateHandleProvider, buildRepositoryProvider);
  }

  public static BuildDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      BuildRepository buildRepository) {
    return new BuildDetailViewModel(savedStateHandle, buildRepository);
  }
}
