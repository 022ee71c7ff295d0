/*
 * Declares the dependency-injection component tree that Hilt uses for this app. SingletonC is the
 * root. ActivityRetainedC and ServiceC hang under it, ActivityC and ViewModelC under
 * ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC.
 * Each parent reaches a child through a small module that names the child in `subcomponents` and
 * binds its Builder to the matching Hilt builder interface. Hilt's component managers fetch those
 * builders through the entry-point interfaces the parents implement, creating each level in order
 * as the Android objects are created.
 */
package com.brilania.app;

import com.brilania.BottomBarActivity_GeneratedInjector;
import com.brilania.di.ApiServiceInterface;
import com.brilania.di.PencilAppModule;
import com.brilania.ui.BookInfoActivity_GeneratedInjector;
import com.brilania.ui.BookInfoSections.AboutBookFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.AuthorFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.BookDetailsFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.BookInfoFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity_GeneratedInjector;
import com.brilania.ui.BookInfoSections.DialogFragments.DeleteDialogFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.DialogFragments.NameWishlistDialog_GeneratedInjector;
import com.brilania.ui.BookInfoSections.DialogFragments.ReportDialogFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.DialogFragments.ReviewReplyDialog_GeneratedInjector;
import com.brilania.ui.BookInfoSections.DialogFragments.ShareBookConnectFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.DialogFragments.WishListDialogFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.InsightsInfoFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.ReviewListActivity_GeneratedInjector;
import com.brilania.ui.BookInfoSections.SampleCompleteActivity_GeneratedInjector;
import com.brilania.ui.BookInfoSections.SummaryAboutBookFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.WhoIsItForFragment_GeneratedInjector;
import com.brilania.ui.BookInfoSections.WishlistBookListActivity_GeneratedInjector;
import com.brilania.ui.BookInfoSections.WishlistCategoryListActivity_GeneratedInjector;
import com.brilania.ui.OthersProfile.OthersProfile_GeneratedInjector;
import com.brilania.ui.home.Homepage.BookFragment_GeneratedInjector;
import com.brilania.ui.home.Homepage.HomepageFragment_GeneratedInjector;
import com.brilania.ui.home.Homepage.Sections.HomeCategoryFragment_GeneratedInjector;
import com.brilania.ui.home.Homepage.ShortsFragment_GeneratedInjector;
import com.brilania.ui.home.NewTrendingFragment_GeneratedInjector;
import com.brilania.ui.home.RecommendedAndTrendingActivity_GeneratedInjector;
import com.brilania.ui.home.RecommendedBookFragment_GeneratedInjector;
import com.brilania.ui.library.LibraryFragment_GeneratedInjector;
import com.brilania.ui.socialfeatures.AllCommentsList_GeneratedInjector;
import com.brilania.ui.socialfeatures.CreatePost_GeneratedInjector;
import com.brilania.ui.socialfeatures.SocialConnectPostFragment_GeneratedInjector;
import com.brilania.viewmodel.ConnectViewModel_HiltModules;
import com.brilania.viewmodel.HomePageViewModel_HiltModules;
import com.brilania.viewmodel.OthersProfileViewModel_HiltModules;
import com.brilania.viewmodel.POSViewModel_HiltModules;
import com.brilania.viewmodel.WishListViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only groups the nested component and module declarations; it holds no state and no logic of its
 * own.
 */
public final class AppController_HiltComponents {
  /**
   * Private so the holder is never instantiated; only the nested types are meant to be used.
   */
  private AppController_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          PencilAppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppController_GeneratedInjector,
      ApiServiceInterface,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC that outlives configuration changes of an activity and is the parent of
   * both ActivityC and ViewModelC. Each of the five view models installs its KeyModule here and
   * its BindsModule in ViewModelC. Adding a view model to this graph therefore needs an entry in
   * both lists. The lifecycle module and entry point expose the retained lifecycle to Hilt.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ConnectViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomePageViewModel_HiltModules.KeyModule.class,
          OthersProfileViewModel_HiltModules.KeyModule.class,
          POSViewModel_HiltModules.KeyModule.class,
          WishListViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound by ActivityRetainedCBuilderModule, so the root can hand out this builder as a plain
    // ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per activity, with FragmentC and ViewC as children. Only the eleven activities
   * whose injector interfaces are listed can have their fields injected from here. An activity
   * missing from the list has no inject method on this component. The view-model factory entry
   * points let those activities obtain factories backed by ViewModelC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements BottomBarActivity_GeneratedInjector,
      BookInfoActivity_GeneratedInjector,
      BookInfoSectionsActivity_GeneratedInjector,
      ReviewListActivity_GeneratedInjector,
      SampleCompleteActivity_GeneratedInjector,
      WishlistBookListActivity_GeneratedInjector,
      WishlistCategoryListActivity_GeneratedInjector,
      OthersProfile_GeneratedInjector,
      RecommendedAndTrendingActivity_GeneratedInjector,
      AllCommentsList_GeneratedInjector,
      CreatePost_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound by ActivityCBuilderModule inside ActivityRetainedC, which is why an activity component
    // can only be built from a retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Leaf for views whose context is an activity; it adds no modules and sees only bindings
   * inherited from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound by ViewCBuilderModule, which is installed on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One instance per view model, built under ActivityRetainedC. The BindsModules map each view
   * model's key to a provider. Through ViewModelFactoriesEntryPoint the Hilt factory reads that
   * map, so a view model whose BindsModule is absent here cannot be created by the factory.
   */
  @Subcomponent(
      modules = {
          ConnectViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomePageViewModel_HiltModules.BindsModule.class,
          OthersProfileViewModel_HiltModules.BindsModule.class,
          POSViewModel_HiltModules.BindsModule.class,
          WishListViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound by ViewModelCBuilderModule, installed on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per fragment, under ActivityC, so fragments also see activity-level bindings. Its
   * injector list covers the twenty-one fragments and dialog fragments that can be injected. Its
   * only child is ViewWithFragmentC, through the single module it installs.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AboutBookFragment_GeneratedInjector,
      AuthorFragment_GeneratedInjector,
      BookDetailsFragment_GeneratedInjector,
      BookInfoFragment_GeneratedInjector,
      DeleteDialogFragment_GeneratedInjector,
      NameWishlistDialog_GeneratedInjector,
      ReportDialogFragment_GeneratedInjector,
      ReviewReplyDialog_GeneratedInjector,
      ShareBookConnectFragment_GeneratedInjector,
      WishListDialogFragment_GeneratedInjector,
      InsightsInfoFragment_GeneratedInjector,
      SummaryAboutBookFragment_GeneratedInjector,
      WhoIsItForFragment_GeneratedInjector,
      BookFragment_GeneratedInjector,
      HomepageFragment_GeneratedInjector,
      HomeCategoryFragment_GeneratedInjector,
      ShortsFragment_GeneratedInjector,
      NewTrendingFragment_GeneratedInjector,
      RecommendedBookFragment_GeneratedInjector,
      LibraryFragment_GeneratedInjector,
      SocialConnectPostFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound by FragmentCBuilderModule, installed on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf for views created with a fragment's context; it adds no modules and inherits from
   * FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule, installed on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf directly under SingletonC, so a service sees singleton bindings but none of the activity
   * or fragment ones.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound by ServiceCBuilderModule, installed on the root.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Declaring ActivityRetainedC as a subcomponent is what makes it a child of whichever component
   * installs this module, here SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the child's concrete Builder under the Hilt interface type that the managers
     * request, without writing a provider.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, fixing ActivityC as its child.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Same aliasing as above, for activity builders.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so view-model components share the retained scope rather than
   * a single activity.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases the view-model builder to ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases the view builder to ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityC, making fragments children of their activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases the fragment builder to FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the builder to ViewWithFragmentComponentBuilder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on SingletonC, making services children of the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases the service builder to ServiceComponentBuilder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
