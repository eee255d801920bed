/*
 * Wires BuildDetailViewModel into Hilt through two nested modules installed in different
 * components. The private constructor keeps the outer class from being instantiated.
 */
package com.mivono.wukongcalc.ui.build;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildDetailViewModel_HiltModules {
  private BuildDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModelComponent's qualified ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(BuildDetailViewModel.class)
    public abstract ViewModel binds(BuildDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks membership, listing the class in the key set of the
     * ActivityRetainedComponent.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(BuildDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
