/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean that always yields true, and create
 * hands back one shared instance.
 */
package com.mivono.wukongcalc.ui.build;

import dagger.internal.Factory;

public final class BuildDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call, and JVM class initialization keeps
   * it single across threads.
   */
  private static final class InstanceHolder {
    static final BuildDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
