/*
 * Registers POSViewModel with Hilt. BindsModule binds the instance into a map of ViewModel under
 * the class's fully qualified name, and KeyModule puts that same name into a set of strings. The
 * two literals carry identical text, so both must change together on a rename.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class POSViewModel_HiltModules {
  private POSViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brilania.viewmodel.POSViewModel")
    public abstract ViewModel binds(POSViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brilania.viewmodel.POSViewModel";
    }
  }
}
