/*
 * Maps layout resources to the binding classes that wrap their inflated views, for the androidx
 * data binding library. Two static tables drive the lookups. One turns an Android layout resource
 * id into a local index from 1 to 37. The other turns a root view's tag string back into the
 * layout resource id. getDataBinder uses the first table to pick a switch branch and then checks
 * the root view's tag before building the matching binding; getLayoutId uses the second table for
 * the reverse direction, so adding a layout means a put in both tables plus a new switch case.
 */
package com.brilania;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilania.databinding.AboutBooksReviewLayoutBindingImpl;
import com.brilania.databinding.ActivityBookInfoSectionsBindingImpl;
import com.brilania.databinding.ActivityOthersProfileBindingImpl;
import com.brilania.databinding.ActivityReviewListBindingImpl;
import com.brilania.databinding.ActivitySampleCompleteBindingImpl;
import com.brilania.databinding.ActivityWebViewBindingImpl;
import com.brilania.databinding.ActivityWishlistBindingImpl;
import com.brilania.databinding.ActivityWishlistCategoryListBindingImpl;
import com.brilania.databinding.AllCommentsListItemBindingImpl;
import com.brilania.databinding.AuthorReplyDialogBindingImpl;
import com.brilania.databinding.BannerShimmerLayoutBindingImpl;
import com.brilania.databinding.BookStatsLayoutBindingImpl;
import com.brilania.databinding.BooklistWishlistRowLayoutBindingImpl;
import com.brilania.databinding.CommentReplyListBindingImpl;
import com.brilania.databinding.DeleteWishlistFragmentBindingImpl;
import com.brilania.databinding.EmojiListItemLayoutBindingImpl;
import com.brilania.databinding.FragmentAboutBookBindingImpl;
import com.brilania.databinding.FragmentAuthorBindingImpl;
import com.brilania.databinding.FragmentBookBindingImpl;
import com.brilania.databinding.FragmentBookDetailsBindingImpl;
import com.brilania.databinding.FragmentBookInfoBindingImpl;
import com.brilania.databinding.FragmentInsightsInfoBindingImpl;
import com.brilania.databinding.FragmentShareBookConnetBindingImpl;
import com.brilania.databinding.FragmentShortsBindingImpl;
import com.brilania.databinding.FragmentShortsInfoBindingImpl;
import com.brilania.databinding.FragmentSummaryAboutBookBindingImpl;
import com.brilania.databinding.FragmentWhoIsItForBindingImpl;
import com.brilania.databinding.KeywordRowLayoutBindingImpl;
import com.brilania.databinding.LatestCommentsLayoutBindingImpl;
import com.brilania.databinding.NameWishlistDialogBindingImpl;
import com.brilania.databinding.ReportDialogFragmentBindingImpl;
import com.brilania.databinding.ReviewRowLayoutBindingImpl;
import com.brilania.databinding.SearchSimpleBookTitleLayoutBindingImpl;
import com.brilania.databinding.ShimmerLayoutBindingImpl;
import com.brilania.databinding.WishlistCategorylistRowLayoutBindingImpl;
import com.brilania.databinding.WishlistDialogLayoutBindingImpl;
import com.brilania.databinding.WishlistDialogRowLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every instance reads the same static tables, so several mappers behave
 * identically and cost only the objects themselves.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 and run without gaps to 37. Zero stays free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any result not above
   * 0 as a layout it does not handle; a layout given index 0 would be unreachable.
   */
  private static final int LAYOUT_ABOUTBOOKSREVIEWLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYBOOKINFOSECTIONS = 2;

  private static final int LAYOUT_ACTIVITYOTHERSPROFILE = 3;

  private static final int LAYOUT_ACTIVITYREVIEWLIST = 4;

  private static final int LAYOUT_ACTIVITYSAMPLECOMPLETE = 5;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYWISHLIST = 7;

  private static final int LAYOUT_ACTIVITYWISHLISTCATEGORYLIST = 8;

  private static final int LAYOUT_ALLCOMMENTSLISTITEM = 9;

  private static final int LAYOUT_AUTHORREPLYDIALOG = 10;

  private static final int LAYOUT_BANNERSHIMMERLAYOUT = 11;

  private static final int LAYOUT_BOOKSTATSLAYOUT = 12;

  private static final int LAYOUT_BOOKLISTWISHLISTROWLAYOUT = 13;

  private static final int LAYOUT_COMMENTREPLYLIST = 14;

  private static final int LAYOUT_DELETEWISHLISTFRAGMENT = 15;

  private static final int LAYOUT_EMOJILISTITEMLAYOUT = 16;

  private static final int LAYOUT_FRAGMENTABOUTBOOK = 17;

  private static final int LAYOUT_FRAGMENTAUTHOR = 18;

  private static final int LAYOUT_FRAGMENTBOOK = 19;

  private static final int LAYOUT_FRAGMENTBOOKDETAILS = 20;

  private static final int LAYOUT_FRAGMENTBOOKINFO = 21;

  private static final int LAYOUT_FRAGMENTINSIGHTSINFO = 22;

  private static final int LAYOUT_FRAGMENTSHAREBOOKCONNET = 23;

  private static final int LAYOUT_FRAGMENTSHORTS = 24;

  private static final int LAYOUT_FRAGMENTSHORTSINFO = 25;

  private static final int LAYOUT_FRAGMENTSUMMARYABOUTBOOK = 26;

  private static final int LAYOUT_FRAGMENTWHOISITFOR = 27;

  private static final int LAYOUT_KEYWORDROWLAYOUT = 28;

  private static final int LAYOUT_LATESTCOMMENTSLAYOUT = 29;

  private static final int LAYOUT_NAMEWISHLISTDIALOG = 30;

  private static final int LAYOUT_REPORTDIALOGFRAGMENT = 31;

  private static final int LAYOUT_REVIEWROWLAYOUT = 32;

  private static final int LAYOUT_SEARCHSIMPLEBOOKTITLELAYOUT = 33;

  private static final int LAYOUT_SHIMMERLAYOUT = 34;

  private static final int LAYOUT_WISHLISTCATEGORYLISTROWLAYOUT = 35;

  private static final int LAYOUT_WISHLISTDIALOGLAYOUT = 36;

  private static final int LAYOUT_WISHLISTDIALOGROWLAYOUT = 37;

  /**
   * Keyed by R.layout resource id and valued by the local indices above; the capacity of 37
   * matches the number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs a resource id with the constant whose switch case builds that layout's
    // binding; a mismatch would send a layout to another layout's case, where the tag comparison
    // fails and IllegalArgumentException is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_books_review_layout, LAYOUT_ABOUTBOOKSREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_info_sections, LAYOUT_ACTIVITYBOOKINFOSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_others_profile, LAYOUT_ACTIVITYOTHERSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_list, LAYOUT_ACTIVITYREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sample_complete, LAYOUT_ACTIVITYSAMPLECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wishlist, LAYOUT_ACTIVITYWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wishlist_category_list, LAYOUT_ACTIVITYWISHLISTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_comments_list_item, LAYOUT_ALLCOMMENTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.author_reply_dialog, LAYOUT_AUTHORREPLYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_shimmer_layout, LAYOUT_BANNERSHIMMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_stats_layout, LAYOUT_BOOKSTATSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booklist_wishlist_row_layout, LAYOUT_BOOKLISTWISHLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_list, LAYOUT_COMMENTREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_wishlist_fragment, LAYOUT_DELETEWISHLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_list_item_layout, LAYOUT_EMOJILISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_book, LAYOUT_FRAGMENTABOUTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author, LAYOUT_FRAGMENTAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book, LAYOUT_FRAGMENTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_details, LAYOUT_FRAGMENTBOOKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_info, LAYOUT_FRAGMENTBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insights_info, LAYOUT_FRAGMENTINSIGHTSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_book_connet, LAYOUT_FRAGMENTSHAREBOOKCONNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shorts, LAYOUT_FRAGMENTSHORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shorts_info, LAYOUT_FRAGMENTSHORTSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_summary_about_book, LAYOUT_FRAGMENTSUMMARYABOUTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_who_is_it_for, LAYOUT_FRAGMENTWHOISITFOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyword_row_layout, LAYOUT_KEYWORDROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_comments_layout, LAYOUT_LATESTCOMMENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.name_wishlist_dialog, LAYOUT_NAMEWISHLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog_fragment, LAYOUT_REPORTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_row_layout, LAYOUT_REVIEWROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_simple_book_title_layout, LAYOUT_SEARCHSIMPLEBOOKTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_layout, LAYOUT_SHIMMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_categorylist_row_layout, LAYOUT_WISHLISTCATEGORYLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_dialog_layout, LAYOUT_WISHLISTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_dialog_row_layout, LAYOUT_WISHLISTDIALOGROWLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException when the layout is known but the view has
   * no tag, throws IllegalArgumentException when the tag is not the expected string, and otherwise
   * returns a new binding object on each call with nothing cached. The component argument is
   * passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 instead of throwing, which the next check relies on.
    // Example: R.layout.fragment_book gives 19, while a layout absent from the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices reach the tag check, so views of layouts outside this table never need
    // a tag and fall through to the final null.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout the view was inflated from; it is read once
      // and then compared with equals in each case, so a tag that is not a String simply fails the
      // comparison.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, so every known layout fails the same way
      // instead of reaching a case and reporting null as the received tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0, which is
      // also the key InnerLayoutIdLookup maps back to the resource id. There is no default case,
      // but every index from 1 to 37 has a case ending in return or throw, so a known index never
      // leaves the switch normally.
      switch(localizedLayoutId) {
        // Trace: R.layout.about_books_review_layout gives index 1 and this case runs. A tag of
        // layout/about_books_review_layout_0 yields an AboutBooksReviewLayoutBindingImpl, and any
        // other non-null tag reaches the throw below.
        case  LAYOUT_ABOUTBOOKSREVIEWLAYOUT: {
          // The literal is on the left so equals is always called on a non-null String; tag is
          // already known to be non-null here.
          if ("layout/about_books_review_layout_0".equals(tag)) {
            return new AboutBooksReviewLayoutBindingImpl(component, view);
          }
          // The received tag is put into the message so the layout the view really came from can
          // be seen, for example layout/fragment_book_0 arriving together with the id of
          // about_books_review_layout.
          throw new IllegalArgumentException("The tag for about_books_review_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINFOSECTIONS: {
          if ("layout/activity_book_info_sections_0".equals(tag)) {
            return new ActivityBookInfoSectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_info_sections is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSPROFILE: {
          if ("layout/activity_others_profile_0".equals(tag)) {
            return new ActivityOthersProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_others_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWLIST: {
          if ("layout/activity_review_list_0".equals(tag)) {
            return new ActivityReviewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAMPLECOMPLETE: {
          if ("layout/activity_sample_complete_0".equals(tag)) {
            return new ActivitySampleCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sample_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWISHLIST: {
          if ("layout/activity_wishlist_0".equals(tag)) {
            return new ActivityWishlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wishlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWISHLISTCATEGORYLIST: {
          if ("layout/activity_wishlist_category_list_0".equals(tag)) {
            return new ActivityWishlistCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wishlist_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLCOMMENTSLISTITEM: {
          if ("layout/all_comments_list_item_0".equals(tag)) {
            return new AllCommentsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_comments_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHORREPLYDIALOG: {
          if ("layout/author_reply_dialog_0".equals(tag)) {
            return new AuthorReplyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for author_reply_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERSHIMMERLAYOUT: {
          if ("layout/banner_shimmer_layout_0".equals(tag)) {
            return new BannerShimmerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_shimmer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKSTATSLAYOUT: {
          if ("layout/book_stats_layout_0".equals(tag)) {
            return new BookStatsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_stats_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKLISTWISHLISTROWLAYOUT: {
          if ("layout/booklist_wishlist_row_layout_0".equals(tag)) {
            return new BooklistWishlistRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booklist_wishlist_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTREPLYLIST: {
          if ("layout/comment_reply_list_0".equals(tag)) {
            return new CommentReplyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEWISHLISTFRAGMENT: {
          if ("layout/delete_wishlist_fragment_0".equals(tag)) {
            return new DeleteWishlistFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_wishlist_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJILISTITEMLAYOUT: {
          if ("layout/emoji_list_item_layout_0".equals(tag)) {
            return new EmojiListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTBOOK: {
          if ("layout/fragment_about_book_0".equals(tag)) {
            return new FragmentAboutBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHOR: {
          if ("layout/fragment_author_0".equals(tag)) {
            return new FragmentAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author is invalid. Received: " + tag);
        }
        // Example of a rejected view: the id of fragment_book maps to 19, so a root tagged
        // layout/fragment_book_details_0 is refused here even though that tag is valid for index
        // 20. Tags must match exactly, not by prefix.
        case  LAYOUT_FRAGMENTBOOK: {
          if ("layout/fragment_book_0".equals(tag)) {
            return new FragmentBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKDETAILS: {
          if ("layout/fragment_book_details_0".equals(tag)) {
            return new FragmentBookDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINFO: {
          if ("layout/fragment_book_info_0".equals(tag)) {
            return new FragmentBookInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSIGHTSINFO: {
          if ("layout/fragment_insights_info_0".equals(tag)) {
            return new FragmentInsightsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insights_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREBOOKCONNET: {
          if ("layout/fragment_share_book_connet_0".equals(tag)) {
            return new FragmentShareBookConnetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_book_connet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTS: {
          if ("layout/fragment_shorts_0".equals(tag)) {
            return new FragmentShortsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shorts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTSINFO: {
          if ("layout/fragment_shorts_info_0".equals(tag)) {
            return new FragmentShortsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shorts_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUMMARYABOUTBOOK: {
          if ("layout/fragment_summary_about_book_0".equals(tag)) {
            return new FragmentSummaryAboutBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary_about_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHOISITFOR: {
          if ("layout/fragment_who_is_it_for_0".equals(tag)) {
            return new FragmentWhoIsItForBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_who_is_it_for is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYWORDROWLAYOUT: {
          if ("layout/keyword_row_layout_0".equals(tag)) {
            return new KeywordRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyword_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LATESTCOMMENTSLAYOUT: {
          if ("layout/latest_comments_layout_0".equals(tag)) {
            return new LatestCommentsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for latest_comments_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAMEWISHLISTDIALOG: {
          if ("layout/name_wishlist_dialog_0".equals(tag)) {
            return new NameWishlistDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for name_wishlist_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTDIALOGFRAGMENT: {
          if ("layout/report_dialog_fragment_0".equals(tag)) {
            return new ReportDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWROWLAYOUT: {
          if ("layout/review_row_layout_0".equals(tag)) {
            return new ReviewRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSIMPLEBOOKTITLELAYOUT: {
          if ("layout/search_simple_book_title_layout_0".equals(tag)) {
            return new SearchSimpleBookTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_simple_book_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERLAYOUT: {
          if ("layout/shimmer_layout_0".equals(tag)) {
            return new ShimmerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WISHLISTCATEGORYLISTROWLAYOUT: {
          if ("layout/wishlist_categorylist_row_layout_0".equals(tag)) {
            return new WishlistCategorylistRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wishlist_categorylist_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WISHLISTDIALOGLAYOUT: {
          if ("layout/wishlist_dialog_layout_0".equals(tag)) {
            return new WishlistDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wishlist_dialog_layout is invalid. Received: " + tag);
        }
        // Last index, 37. A layout added after it needs index 38, a put in both static tables and
        // a case here; with only a table entry and no case, the switch exits and getDataBinder
        // returns null for it.
        case  LAYOUT_WISHLISTDIALOGROWLAYOUT: {
          if ("layout/wishlist_dialog_row_layout_0".equals(tag)) {
            return new WishlistDialogRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wishlist_dialog_row_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource id absent from INTERNAL_LAYOUT_ID_LOOKUP, reporting the layout
    // as not handled by this mapper.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views. It returns null for a null
   * or empty array and for an id outside the table, and it throws RuntimeException when a known
   * layout's first view has no tag. Every path that does not throw returns null, because no branch
   * here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; without it an empty array would raise
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an id outside the table gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id, using InnerLayoutIdLookup.
   * Example: layout/shimmer_layout_0 returns R.layout.shimmer_layout, while a null tag, an unknown
   * string or a different suffix such as layout/shimmer_layout_1 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 as an unknown tag, so callers see one value for every miss.
    if (tag == null) {
      return 0;
    }
    // Referencing InnerLayoutIdLookup here first loads that nested class, so its table is built on
    // the first call to this method, not when DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing because unboxing the result for a missing key would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. Only id 0 is registered, as
   * _all; any other id returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, holding a fresh mapper from the library's
   * baseAdapters package, which the data binding library can consult in addition to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the id-to-name table, so the table is created only when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry; convertBrIdToString returns null for every id other than 0.
      sKeys.put(0, "_all");
    }
}
  /**
   * Nested holder for the tag-to-resource-id table used by getLayoutId; like InnerBrLookup, it is
   * initialized on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 37 tags put below; each key is exactly the string that getDataBinder compares
     * against in the matching switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Keys follow the pattern layout/<name>_0, and values are the same R.layout ids used as keys
      // in INTERNAL_LAYOUT_ID_LOOKUP, so a tag passed to getLayoutId leads back to the case that
      // accepts it. Example: layout/fragment_author_0 gives R.layout.fragment_author, which maps
      // to index 18, and that case accepts the same tag.
      sKeys.put("layout/about_books_review_layout_0", R.layout.about_books_review_layout);
      sKeys.put("layout/activity_book_info_sections_0", R.layout.activity_book_info_sections);
      sKeys.put("layout/activity_others_profile_0", R.layout.activity_others_profile);
      sKeys.put("layout/activity_review_list_0", R.layout.activity_review_list);
      sKeys.put("layout/activity_sample_complete_0", R.layout.activity_sample_complete);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_wishlist_0", R.layout.activity_wishlist);
      sKeys.put("layout/activity_wishlist_category_list_0", R.layout.activity_wishlist_category_list);
      sKeys.put("layout/all_comments_list_item_0", R.layout.all_comments_list_item);
      sKeys.put("layout/author_reply_dialog_0", R.layout.author_reply_dialog);
      sKeys.put("layout/banner_shimmer_layout_0", R.layout.banner_shimmer_layout);
      sKeys.put("layout/book_stats_layout_0", R.layout.book_stats_layout);
      sKeys.put("layout/booklist_wishlist_row_layout_0", R.layout.booklist_wishlist_row_layout);
      sKeys.put("layout/comment_reply_list_0", R.layout.comment_reply_list);
      sKeys.put("layout/delete_wishlist_fragment_0", R.layout.delete_wishlist_fragment);
      sKeys.put("layout/emoji_list_item_layout_0", R.layout.emoji_list_item_layout);
      sKeys.put("layout/fragment_about_book_0", R.layout.fragment_about_book);
      sKeys.put("layout/fragment_author_0", R.layout.fragment_author);
      sKeys.put("layout/fragment_book_0", R.layout.fragment_book);
      sKeys.put("layout/fragment_book_details_0", R.layout.fragment_book_details);
      sKeys.put("layout/fragment_book_info_0", R.layout.fragment_book_info);
      sKeys.put("layout/fragment_insights_info_0", R.layout.fragment_insights_info);
      sKeys.put("layout/fragment_share_book_connet_0", R.layout.fragment_share_book_connet);
      sKeys.put("layout/fragment_shorts_0", R.layout.fragment_shorts);
      sKeys.put("layout/fragment_shorts_info_0", R.layout.fragment_shorts_info);
      sKeys.put("layout/fragment_summary_about_book_0", R.layout.fragment_summary_about_book);
      sKeys.put("layout/fragment_who_is_it_for_0", R.layout.fragment_who_is_it_for);
      sKeys.put("layout/keyword_row_layout_0", R.layout.keyword_row_layout);
      sKeys.put("layout/latest_comments_layout_0", R.layout.latest_comments_layout);
      sKeys.put("layout/name_wishlist_dialog_0", R.layout.name_wishlist_dialog);
      sKeys.put("layout/report_dialog_fragment_0", R.layout.report_dialog_fragment);
      sKeys.put("layout/review_row_layout_0", R.layout.review_row_layout);
      sKeys.put("layout/search_simple_book_title_layout_0", R.layout.search_simple_book_title_layout);
      sKeys.put("layout/shimmer_layout_0", R.layout.shimmer_layout);
      sKeys.put("layout/wishlist_categorylist_row_layout_0", R.layout.wishlist_categorylist_row_layout);
      sKeys.put("layout/wishlist_dialog_layout_0", R.layout.wishlist_dialog_layout);
      sKeys.put("layout/wishlist_dialog_row_layout_0", R.layout.wishlist_dialog_row_layout);
    }
}
}
