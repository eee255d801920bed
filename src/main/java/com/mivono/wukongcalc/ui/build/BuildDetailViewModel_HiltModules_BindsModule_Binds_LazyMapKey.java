/*
 * Class-name string for the binds map key. It must equal BuildDetailViewModel's qualified name.
 */
package com.mivono.wukongcalc.ui.build;

public final class BuildDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.wukongcalc.ui.build.BuildDetailViewModel";

  static BuildDetailViewModel keepFieldType;
}
