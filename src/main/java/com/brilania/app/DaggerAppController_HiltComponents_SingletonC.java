/*
 * Builds the app's dependency graph as a tree of nested components: a root singleton, then
 * activity-retained, activity, fragment, view, view-with-fragment, view-model and service
 * components. Each child keeps references to its ancestors, such as singletonC and
 * activityRetainedCImpl, so it can reach bindings from higher levels; for example, ActivityCImpl
 * gives ApiService instances from the root to three activities. Network services and repositories
 * come from static PencilAppModule factory calls made on every request, and nothing at the root
 * caches them. View models are looked up in a map keyed by class name, whose providers switch on
 * an integer id to build each view model with its repository. Callers build the root through
 * Builder and then go down in order: retainedComponentBuilder, activityComponentBuilder, then the
 * fragment or view builders, each needing its Android object set before build().
 */
package com.brilania.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.brilania.BottomBarActivity;
import com.brilania.apiservices.ApiService;
import com.brilania.di.PencilAppModule;
import com.brilania.di.PencilAppModule_ProvideApiServiceFactory;
import com.brilania.di.PencilAppModule_ProvideConnectRepositoryFactory;
import com.brilania.di.PencilAppModule_ProvideHashKeyFactory;
import com.brilania.di.PencilAppModule_ProvideHmachHashFactory;
import com.brilania.di.PencilAppModule_ProvideHomeRepositoryFactory;
import com.brilania.di.PencilAppModule_ProvideLoggingInterceptorFactory;
import com.brilania.di.PencilAppModule_ProvideOkhttpClientForSampleDownloadFactory;
import com.brilania.di.PencilAppModule_ProvideOthersProfileRepositoryFactory;
import com.brilania.di.PencilAppModule_ProvidePosRepositoryFactory;
import com.brilania.di.PencilAppModule_ProvideRepositoryFactory;
import com.brilania.di.PencilAppModule_ProvideRetrofitFactory;
import com.brilania.di.PencilAppModule_ProvideServiceFactory;
import com.brilania.repository.ConnectRepository;
import com.brilania.repository.HomeRepository;
import com.brilania.repository.OthersProfileRepository;
import com.brilania.repository.POSRepository;
import com.brilania.repository.WishlistRepository;
import com.brilania.ui.BookInfoActivity;
import com.brilania.ui.BookInfoSections.AboutBookFragment;
import com.brilania.ui.BookInfoSections.AuthorFragment;
import com.brilania.ui.BookInfoSections.BookDetailsFragment;
import com.brilania.ui.BookInfoSections.BookInfoFragment;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.BookInfoSections.DialogFragments.DeleteDialogFragment;
import com.brilania.ui.BookInfoSections.DialogFragments.NameWishlistDialog;
import com.brilania.ui.BookInfoSections.DialogFragments.ReportDialogFragment;
import com.brilania.ui.BookInfoSections.DialogFragments.ReviewReplyDialog;
import com.brilania.ui.BookInfoSections.DialogFragments.ShareBookConnectFragment;
import com.brilania.ui.BookInfoSections.DialogFragments.WishListDialogFragment;
import com.brilania.ui.BookInfoSections.InsightsInfoFragment;
import com.brilania.ui.BookInfoSections.ReviewListActivity;
import com.brilania.ui.BookInfoSections.ReviewListActivity_MembersInjector;
import com.brilania.ui.BookInfoSections.SampleCompleteActivity;
import com.brilania.ui.BookInfoSections.SummaryAboutBookFragment;
import com.brilania.ui.BookInfoSections.WhoIsItForFragment;
import com.brilania.ui.BookInfoSections.WishlistBookListActivity;
import com.brilania.ui.BookInfoSections.WishlistBookListActivity_MembersInjector;
import com.brilania.ui.BookInfoSections.WishlistCategoryListActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.home.Homepage.BookFragment;
import com.brilania.ui.home.Homepage.HomepageFragment;
import com.brilania.ui.home.Homepage.Sections.HomeCategoryFragment;
import com.brilania.ui.home.Homepage.ShortsFragment;
import com.brilania.ui.home.NewTrendingFragment;
import com.brilania.ui.home.RecommendedAndTrendingActivity;
import com.brilania.ui.home.RecommendedBookFragment;
import com.brilania.ui.library.LibraryFragment;
import com.brilania.ui.socialfeatures.AllCommentsList;
import com.brilania.ui.socialfeatures.AllCommentsList_MembersInjector;
import com.brilania.ui.socialfeatures.CreatePost;
import com.brilania.ui.socialfeatures.SocialConnectPostFragment;
import com.brilania.utils.HmacHash;
import com.brilania.viewmodel.ConnectViewModel;
import com.brilania.viewmodel.ConnectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brilania.viewmodel.HomePageViewModel;
import com.brilania.viewmodel.HomePageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brilania.viewmodel.OthersProfileViewModel;
import com.brilania.viewmodel.OthersProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brilania.viewmodel.POSViewModel;
import com.brilania.viewmodel.POSViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brilania.viewmodel.WishListViewModel;
import com.brilania.viewmodel.WishListViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root of the component tree. Every builder and child component receives this instance as
 * singletonC so it can call the private repository and service methods below.
 */
public final class DaggerAppController_HiltComponents_SingletonC extends AppController_HiltComponents.SingletonC {
  /**
   * Supplies every network, hashing and repository binding. It is set once in the constructor from
   * Builder, which makes a default instance when none was given.
   */
  private final PencilAppModule pencilAppModule;

  /**
   * Read only by ActivityCImpl.getHiltInternalFactoryFactory, which gets the Application from it
   * for the view-model factory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Alias of this, handed to each child builder so children share one root.
   */
  private final DaggerAppController_HiltComponents_SingletonC singletonC = this;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * applicationContextModule.
   */
  private DaggerAppController_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      PencilAppModule pencilAppModuleParam) {
    this.pencilAppModule = pencilAppModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Set applicationContextModule before calling build(), or build() throws; pencilAppModule may be
   * left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The body is empty, so calling it sets nothing on the AppController.
   */
  @Override
  public void injectAppController(AppController appController) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and each build() on it makes a new ActivityRetainedCImpl;
    // no earlier instance is reused here.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The returned builder needs service(...) before build(), or build() throws.
    return new ServiceCBuilder(singletonC);
  }

  @Override
  public ApiService getApiService() {
    // No caching: every call runs the module's provideService again.
    return PencilAppModule_ProvideServiceFactory.provideService(pencilAppModule);
  }

  @Override
  public HmacHash getHmacHash() {
    // Also uncached; each call asks the module again.
    return PencilAppModule_ProvideHmachHashFactory.provideHmachHash(pencilAppModule);
  }

  @Override
  public String getHmacHashKey() {
    // The same key binding is passed into okHttpClient(), so the client and this getter draw from
    // one module method.
    return PencilAppModule_ProvideHashKeyFactory.provideHashKey(pencilAppModule);
  }

  /**
   * Chains three module calls on every request: the logging interceptor and hash key feed
   * okHttpClient(), and that client feeds provideRetrofit, which yields the ApiService.
   */
  @Override
  public ApiService getHmacApiService() {
    return PencilAppModule_ProvideRetrofitFactory.provideRetrofit(pencilAppModule, okHttpClient());
  }

  @Override
  public ApiService getHeaderApiService() {
    // Needs only the logging interceptor, not the hash key or custom client. This is the
    // ApiService that every repository below and every members-injected activity receives.
    return PencilAppModule_ProvideApiServiceFactory.provideApiService(pencilAppModule, PencilAppModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(pencilAppModule));
  }

  /**
   * Uses the ProvideOkhttpClientForSampleDownload binding as this graph's only OkHttpClient. Each
   * call fetches a fresh interceptor and key from the module before building the client.
   */
  private OkHttpClient okHttpClient() {
    return PencilAppModule_ProvideOkhttpClientForSampleDownloadFactory.provideOkhttpClientForSampleDownload(pencilAppModule, PencilAppModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(pencilAppModule), PencilAppModule_ProvideHashKeyFactory.provideHashKey(pencilAppModule));
  }

  /**
   * Like the four methods after it, this passes getHeaderApiService() into a module factory.
   * ViewModelCImpl calls it each time a ConnectViewModel is created, so no repository is shared
   * between view models by this code.
   */
  private ConnectRepository connectRepository() {
    return PencilAppModule_ProvideConnectRepositoryFactory.provideConnectRepository(pencilAppModule, getHeaderApiService());
  }

  private HomeRepository homeRepository() {
    return PencilAppModule_ProvideHomeRepositoryFactory.provideHomeRepository(pencilAppModule, getHeaderApiService());
  }

  private OthersProfileRepository othersProfileRepository() {
    return PencilAppModule_ProvideOthersProfileRepositoryFactory.provideOthersProfileRepository(pencilAppModule, getHeaderApiService());
  }

  private POSRepository pOSRepository() {
    return PencilAppModule_ProvidePosRepositoryFactory.providePosRepository(pencilAppModule, getHeaderApiService());
  }

  /**
   * WishlistRepository comes from the module's plainly named provideRepository binding rather than
   * one named for wishlists.
   */
  private WishlistRepository wishlistRepository() {
    return PencilAppModule_ProvideRepositoryFactory.provideRepository(pencilAppModule, getHeaderApiService());
  }

  /**
   * Collects the two modules before building. applicationContextModule is required and
   * pencilAppModule is optional.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private PencilAppModule pencilAppModule;

    private Builder() {
    }

    /**
     * Rejects null at once, so the failure points at this call rather than at build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Null is rejected here too; leaving this setter uncalled is the way to get the default
     * module.
     */
    public Builder pencilAppModule(PencilAppModule pencilAppModule) {
      this.pencilAppModule = Preconditions.checkNotNull(pencilAppModule);
      return this;
    }

    /**
     * Checks that applicationContextModule is set and defaults pencilAppModule to a no-argument
     * instance. Example: builder().applicationContextModule(m).build() gives a root with m and a
     * new PencilAppModule, while builder().build() throws from checkBuilderRequirement.
     */
    public AppController_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (pencilAppModule == null) {
        this.pencilAppModule = new PencilAppModule();
      }
      return new DaggerAppController_HiltComponents_SingletonC(applicationContextModule, pencilAppModule);
    }
  }

  /**
   * Needs no Android object, so build() is always valid and each call yields a new
   * ActivityRetainedCImpl on the same root.
   */
  private static final class ActivityRetainedCBuilder implements AppController_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public AppController_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  private static final class ServiceCBuilder implements AppController_HiltComponents.ServiceC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    /**
     * Stays null until service(...) is called; build() refuses to continue while it is null.
     */
    private Service service;

    private ServiceCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public AppController_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called, before any ServiceCImpl is made.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Made by ActivityCImpl for the view-model factory; it carries the retained component so every
   * view model built through it shares the activity's retained scope.
   */
  private static final class ViewModelCBuilder implements AppController_HiltComponents.ViewModelC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public AppController_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builder for views attached directly to an activity; it carries the root, retained and activity
   * components down to ViewCImpl.
   */
  private static final class ViewCBuilder implements AppController_HiltComponents.ViewC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public AppController_HiltComponents.ViewC build() {
      // Throws if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Like ViewCBuilder but for views inside a fragment, so it also carries the fragment component.
   */
  private static final class ViewWithFragmentCBuilder implements AppController_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public AppController_HiltComponents.ViewWithFragmentC build() {
      // Throws if view(...) was never called, so a ViewWithFragmentCImpl is never built without a
      // view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentCImpl's builder method; build() needs fragment(...) first.
   */
  private static final class FragmentCBuilder implements AppController_HiltComponents.FragmentC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public AppController_HiltComponents.FragmentC build() {
      // Throws when no fragment was supplied.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Created by ActivityRetainedCImpl; each built ActivityCImpl shares that retained component,
   * which is how activities reach the same view-model factory path.
   */
  private static final class ActivityCBuilder implements AppController_HiltComponents.ActivityC.Builder {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public AppController_HiltComponents.ActivityC build() {
      // Throws when no activity was supplied.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Leaf of the tree under a fragment. It keeps references to all its ancestors and declares no
   * injection or builder methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends AppController_HiltComponents.ViewWithFragmentC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. Every fragment inject method has an empty body, and view-model
   * lookups go through the hosting activity's component.
   */
  private static final class FragmentCImpl extends AppController_HiltComponents.FragmentC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference passed to ViewWithFragmentCBuilder so views built under this fragment point
     * back to it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * This method and every other fragment inject method in this class have empty bodies, so
     * calling them leaves the fragment's fields as they were.
     */
    @Override
    public void injectDeleteDialogFragment(DeleteDialogFragment deleteDialogFragment) {
    }

    @Override
    public void injectNameWishlistDialog(NameWishlistDialog nameWishlistDialog) {
    }

    @Override
    public void injectReportDialogFragment(ReportDialogFragment reportDialogFragment) {
    }

    @Override
    public void injectShareBookConnectFragment(ShareBookConnectFragment shareBookConnectFragment) {
    }

    @Override
    public void injectWishListDialogFragment(WishListDialogFragment wishListDialogFragment) {
    }

    @Override
    public void injectReviewReplyDialog(ReviewReplyDialog reviewReplyDialog) {
    }

    @Override
    public void injectBookInfoFragment(BookInfoFragment bookInfoFragment) {
    }

    @Override
    public void injectInsightsInfoFragment(InsightsInfoFragment insightsInfoFragment) {
    }

    @Override
    public void injectSummaryAboutBookFragment(SummaryAboutBookFragment summaryAboutBookFragment) {
    }

    @Override
    public void injectAboutBookFragment(AboutBookFragment aboutBookFragment) {
    }

    @Override
    public void injectAuthorFragment(AuthorFragment authorFragment) {
    }

    @Override
    public void injectBookDetailsFragment(BookDetailsFragment bookDetailsFragment) {
    }

    @Override
    public void injectWhoIsItForFragment(WhoIsItForFragment whoIsItForFragment) {
    }

    @Override
    public void injectNewTrendingFragment(NewTrendingFragment newTrendingFragment) {
    }

    @Override
    public void injectHomepageFragment(HomepageFragment homepageFragment) {
    }

    @Override
    public void injectBookFragment(BookFragment bookFragment) {
    }

    @Override
    public void injectShortsFragment(ShortsFragment shortsFragment) {
    }

    @Override
    public void injectHomeCategoryFragment(HomeCategoryFragment homeCategoryFragment) {
    }

    @Override
    public void injectRecommendedBookFragment(RecommendedBookFragment recommendedBookFragment) {
    }

    @Override
    public void injectLibraryFragment(LibraryFragment libraryFragment) {
    }

    @Override
    public void injectSocialConnectPostFragment(SocialConnectPostFragment socialConnectPostFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment gets a factory with the same five view-model keys
      // and the same retained component as its activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder tied to this fragment; views built from it get this
      // fragment component as their parent.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached to an activity; it stores its ancestors and declares no further
   * methods.
   */
  private static final class ViewCImpl extends AppController_HiltComponents.ViewC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component. Three activities receive a header ApiService through members
   * injectors, the rest have empty inject methods, and it builds the view-model factory and child
   * builders.
   */
  private static final class ActivityCImpl extends AppController_HiltComponents.ActivityC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body, like the other activity inject methods that do not call a private helper.
     */
    @Override
    public void injectOthersProfile(OthersProfile othersProfile) {
    }

    @Override
    public void injectCreatePost(CreatePost createPost) {
    }

    @Override
    public void injectSampleCompleteActivity(SampleCompleteActivity sampleCompleteActivity) {
    }

    @Override
    public void injectBookInfoActivity(BookInfoActivity bookInfoActivity) {
    }

    @Override
    public void injectBookInfoSectionsActivity(BookInfoSectionsActivity bookInfoSectionsActivity) {
    }

    /**
     * Routes to injectReviewListActivity2, which sets the activity's ApiService field.
     */
    @Override
    public void injectReviewListActivity(ReviewListActivity reviewListActivity) {
      injectReviewListActivity2(reviewListActivity);
    }

    @Override
    public void injectWishlistBookListActivity(WishlistBookListActivity wishlistBookListActivity) {
      // Routes to a helper that sets the header ApiService on the activity.
      injectWishlistBookListActivity2(wishlistBookListActivity);
    }

    @Override
    public void injectWishlistCategoryListActivity(
        WishlistCategoryListActivity wishlistCategoryListActivity) {
    }

    @Override
    public void injectRecommendedAndTrendingActivity(
        RecommendedAndTrendingActivity recommendedAndTrendingActivity) {
    }

    @Override
    public void injectAllCommentsList(AllCommentsList allCommentsList) {
      // Routes to a helper that sets the header ApiService on the activity.
      injectAllCommentsList2(allCommentsList);
    }

    @Override
    public void injectBottomBarActivity(BottomBarActivity bottomBarActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines three inputs on every call: the Application from applicationContextModule, the
      // five keys from getViewModelKeys, and a new ViewModelCBuilder tied to this activity's
      // retained component. No factory is cached between calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Sized for exactly five keys, one for each view model. A view model added to the graph
      // needs its key here, a matching entry in ViewModelCImpl.getHiltViewModelMap and a case in
      // its SwitchingProvider; otherwise it is listed without a provider, or has a provider that
      // is never listed.
      return SetBuilder.<String>newSetBuilder(5).add(ConnectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomePageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OthersProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(POSViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WishListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Builds the same kind of builder that getHiltInternalFactoryFactory passes to the factory,
      // tied to this activity's retained component.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity as the parent, so fragments built from it delegate view-model lookups
      // back here.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Calls getHeaderApiService per activity instance, so each injected activity gets whatever the
     * module returns at that moment. The return value is ignored by the caller.
     */
    private ReviewListActivity injectReviewListActivity2(ReviewListActivity instance) {
      ReviewListActivity_MembersInjector.injectApiService(instance, singletonC.getHeaderApiService());
      return instance;
    }

    private WishlistBookListActivity injectWishlistBookListActivity2(
        WishlistBookListActivity instance) {
      // Same pattern as injectReviewListActivity2: one fresh module call per activity instance.
      WishlistBookListActivity_MembersInjector.injectApiService(instance, singletonC.getHeaderApiService());
      return instance;
    }

    private AllCommentsList injectAllCommentsList2(AllCommentsList instance) {
      // Same pattern again; the ApiService is fetched at injection time, not when the component is
      // created.
      AllCommentsList_MembersInjector.injectApiService(instance, singletonC.getHeaderApiService());
      return instance;
    }
  }

  /**
   * One instance per ViewModelCBuilder.build(). It owns the five view-model providers that back
   * getHiltViewModelMap.
   */
  private static final class ViewModelCImpl extends AppController_HiltComponents.ViewModelC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This field and the four after it are assigned only in initialize and read by
     * getHiltViewModelMap; they stay null until initialize runs.
     */
    private Provider<ConnectViewModel> connectViewModelProvider;

    private Provider<HomePageViewModel> homePageViewModelProvider;

    private Provider<OthersProfileViewModel> othersProfileViewModelProvider;

    private Provider<POSViewModel> pOSViewModelProvider;

    private Provider<WishListViewModel> wishListViewModelProvider;

    private ViewModelCImpl(DaggerAppController_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Must run inside the constructor; if it were skipped, getHiltViewModelMap would put null
      // providers into the map.
      initialize(savedStateHandleParam);

    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and they must match the strings in getViewModelKeys.
      // The raw Provider casts widen each typed provider to Provider<ViewModel>. These providers
      // are not wrapped in DoubleCheck, so every get() builds a new view model.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(5).put("com.brilania.viewmodel.ConnectViewModel", ((Provider) connectViewModelProvider)).put("com.brilania.viewmodel.HomePageViewModel", ((Provider) homePageViewModelProvider)).put("com.brilania.viewmodel.OthersProfileViewModel", ((Provider) othersProfileViewModelProvider)).put("com.brilania.viewmodel.POSViewModel", ((Provider) pOSViewModelProvider)).put("com.brilania.viewmodel.WishListViewModel", ((Provider) wishListViewModelProvider)).build();
    }

    private ConnectViewModel connectViewModel() {
      // Each call creates a new ConnectViewModel with a new repository from
      // singletonC.connectRepository().
      return new ConnectViewModel(singletonC.connectRepository());
    }

    private HomePageViewModel homePageViewModel() {
      // As above: a new HomePageViewModel and a new HomeRepository on each call.
      return new HomePageViewModel(singletonC.homeRepository());
    }

    private OthersProfileViewModel othersProfileViewModel() {
      return new OthersProfileViewModel(singletonC.othersProfileRepository());
    }

    private POSViewModel pOSViewModel() {
      // Reached through id 3 in SwitchingProvider; it builds a new POSRepository on each call.
      return new POSViewModel(singletonC.pOSRepository());
    }

    private WishListViewModel wishListViewModel() {
      return new WishListViewModel(singletonC.wishlistRepository());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 4 must match the switch cases in SwitchingProvider.get. Example: the provider
      // made with id 3 calls pOSViewModel(), which returns new POSViewModel(pOSRepository()).
      this.connectViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.homePageViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.othersProfileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.pOSViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.wishListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
    }

    /**
     * One class serves all five view-model bindings; the int id chosen in initialize selects which
     * factory method get() calls.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAppController_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; only 0 to 4 have a case.
       */
      private final int id;

      SwitchingProvider(DaggerAppController_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: id 1 returns homePageViewModel(). Any id outside 0 to 4, such as 5, reaches the
        // default branch and throws AssertionError with that id.
        switch (id) {
          case 0: // com.brilania.viewmodel.ConnectViewModel 
          return (T) viewModelCImpl.connectViewModel();

          case 1: // com.brilania.viewmodel.HomePageViewModel 
          return (T) viewModelCImpl.homePageViewModel();

          case 2: // com.brilania.viewmodel.OthersProfileViewModel 
          return (T) viewModelCImpl.othersProfileViewModel();

          case 3: // com.brilania.viewmodel.POSViewModel 
          return (T) viewModelCImpl.pOSViewModel();

          case 4: // com.brilania.viewmodel.WishListViewModel 
          return (T) viewModelCImpl.wishListViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that outlives a single activity instance. It holds one memoized lifecycle and hands
   * itself to every ActivityCBuilder it creates.
   */
  private static final class ActivityRetainedCImpl extends AppController_HiltComponents.ActivityRetainedC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so it is the only memoized binding in this file.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerAppController_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      // Sets lifecycleProvider before any call to getActivityRetainedLifecycle could use it.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck memoizes the result of the first get(), so one ActivityRetainedLifecycle is
      // created per retained component and returned on every later call.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder shares this retained component, which is what ties every activity
      // and its view models to the same retained scope.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through SwitchingProvider, and later calls return
      // that same object.
      return lifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAppController_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerAppController_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is defined; initialize always passes 0, and any other id throws
        // AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component; it keeps only the root and declares no injection methods.
   */
  private static final class ServiceCImpl extends AppController_HiltComponents.ServiceC {
    private final DaggerAppController_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAppController_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }
  }
}
