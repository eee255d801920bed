/*
 * Builds a BuildEditorViewModel from three providers: a SavedStateHandle, a BuildRepository and an
 * Android Context. get queries all three on every call and passes the results to newInstance,
 * which only invokes the constructor, so each call yields a new editor view model. create merely
 * wraps the providers, and newInstance serves callers that hold the values directly.
 */
package com.mivono.wukongcalc.ui.build;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.wukongcalc.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildEditorViewModel_Factory implements Factory<BuildEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<Context> contextProvider;

  private BuildEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildEditorViewModel get() {
    // Argument order must match the constructor: saved state first, then the repository, then the
    // context.
    return newInstance(savedStateHandleProvider.get(), buildRepositoryProvider.get(), contextProvider.get());
  }

  public static BuildEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider, Provider<Context> contextProvider) {
    return new BuildEditorViewModel_Factory(savedStateHandleProvider, buildRepositoryProvider, contextProvider);
  }

  public static BuildEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      BuildRepository buildRepository, Context context) {
    return new BuildEditorViewModel(savedStateHandle, buildRepository, context);
  }
}
