/*
 * Registers OthersProfileViewModel with Hilt. BindsModule places the instance into a map of
 * ViewModel keyed by the class's fully qualified name, and KeyModule adds that same name into a
 * set of strings. Because the two literals are identical, a class rename has to change both.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OthersProfileViewModel_HiltModules {
  private OthersProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brilania.viewmodel.OthersProfileViewModel")
    public abstract ViewModel binds(OthersProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brilania.viewmodel.OthersProfileViewModel";
    }
  }
}
