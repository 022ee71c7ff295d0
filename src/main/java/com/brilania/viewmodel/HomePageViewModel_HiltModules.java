/*
 * Registers HomePageViewModel with Hilt. BindsModule adds the instance to a map of ViewModel under
 * the class's fully qualified name, and KeyModule contributes the same name to a set of strings.
 * The two literals match, so renaming the class requires updating both.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HomePageViewModel_HiltModules {
  private HomePageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brilania.viewmodel.HomePageViewModel")
    public abstract ViewModel binds(HomePageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brilania.viewmodel.HomePageViewModel";
    }
  }
}
