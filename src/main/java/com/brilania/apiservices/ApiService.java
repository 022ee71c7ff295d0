/*
 * Declares the Retrofit client for the reading app's backend and a set of shared constants. Each
 * abstract method maps to one HTTP request; Retrofit.create builds the implementation at runtime
 * from the annotations, and the request annotations carry full URLs that Retrofit uses as given
 * instead of resolving them against the base URL, so changing a host means editing each affected
 * annotation. A method returns a Call that sends nothing until the caller runs execute() or
 * enqueue(), and a Call can run only once, so a retry needs clone(). Several endpoints are
 * declared more than once with different parameters or reply models, and the reply JSON is read
 * into whichever model the chosen method names. The interface also holds string keys, colour
 * palettes, book-type codes and share-message fragments that other classes read by name.
 */
package com.brilania.apiservices;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.sylevio.skytj.FolioBookEventModel;
import com.brilania.model.ActivePlansModel;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.AlertMessageModel;
import com.brilania.model.AllCommentsListModel;
import com.brilania.model.AppVersionModel;
import com.brilania.model.AuthorListModel;
import com.brilania.model.AuthorPublishedBookLibraryModel;
import com.brilania.model.BannerModel;
import com.brilania.model.BlockedAccountsList;
import com.brilania.model.BookInfoModel;
import com.brilania.model.CategoriesListModel;
import com.brilania.model.ChangePasswordModel;
import com.brilania.model.CollectionFragmentModel;
import com.brilania.model.CollectionListModel;
import com.brilania.model.CollectionModel;
import com.brilania.model.ConnectCommentModel.PostAllCommentsModel;
import com.brilania.model.ConnectPostModel;
import com.brilania.model.ConnectUsModel;
import com.brilania.model.CouponAppliedModel;
import com.brilania.model.CouponCodeSummaries;
import com.brilania.model.CreateCommentModel;
import com.brilania.model.CreatePostModel;
import com.brilania.model.CreateRatingModel;
import com.brilania.model.DeepLinkPostModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.DeletePostModel;
import com.brilania.model.FolioSampleReaderLogModel;
import com.brilania.model.FollowModel;
import com.brilania.model.FollowersListModel;
import com.brilania.model.FollowingListModel;
import com.brilania.model.ForgotPasswordModel;
import com.brilania.model.GenreActivityModel;
import com.brilania.model.GenreModel;
import com.brilania.model.GetRatingForBookModel;
import com.brilania.model.LikePostModel;
import com.brilania.model.LocalDataStoreModel;
import com.brilania.model.LogErrorModel;
import com.brilania.model.LogOutModel;
import com.brilania.model.MyOrdersModel;
import com.brilania.model.NewCategoriesModel;
import com.brilania.model.NewSearchModel;
import com.brilania.model.NotesModelWithoutPagination;
import com.brilania.model.NotificationCountModel;
import com.brilania.model.OtherPublishedBooksModel;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.model.POSPageModel.ReviewModel;
import com.brilania.model.POSPageModel.WishlistBooksModel;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;
import com.brilania.model.PopularAuthorModel;
import com.brilania.model.PostLikeModel;
import com.brilania.model.PublishedBookModel;
import com.brilania.model.RazorPayVerifyOrder;
import com.brilania.model.ReaderLogModel;
import com.brilania.model.RecentlyAddedBookModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.model.ReportModel;
import com.brilania.model.ResendVerificationModel;
import com.brilania.model.Response;
import com.brilania.model.ReviewInsights;
import com.brilania.model.SearchModel;
import com.brilania.model.SessionModel;
import com.brilania.model.ShareBookConnectPostModel.ShareBookConnectSearchModel;
import com.brilania.model.ShareCountModel;
import com.brilania.model.SignInModel;
import com.brilania.model.SignupModel;
import com.brilania.model.SubscriptionPlanSuccessModel;
import com.brilania.model.SummariesPlanModel;
import com.brilania.model.SummaryBookDetailsModel;
import com.brilania.model.SummaryBookInfoModel;
import com.brilania.model.SummaryFragmentModel;
import com.brilania.model.TestDataModel;
import com.brilania.model.UpdateRatingModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.model.VerifyCouponCode;
import com.brilania.model.WishListModel;
import com.brilania.model.library.BooksInLibrary;
import com.brilania.payment.RazorOrderModel;
import com.brilania.ui.profile.ReadCompleteModel;
import com.brilania.ui.setting.NotificationSettingModel;
import com.brilania.ui.setting.UpdateNotificationModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit parses and checks a method's annotations the first time that method is invoked on the
 * proxy, unless eager validation is enabled, so a malformed annotation fails at that call rather
 * than at compile time.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final, and int or String fields with literal
     * initialisers are compile-time constants, so their values are copied into each calling class
     * when it compiles and a change here only reaches callers after they are recompiled.
     */
    public static final int CURRENT_REALM_SCHEMA_VERSION = 1;
    /**
     * Most keys in this block use their own constant name as the text, but some, such as POST_ID,
     * USER_NAME and FRAGMENT_NAME, do not, so code should refer to the constant rather than retype
     * the text; string equality is case-sensitive.
     */
    public static final String SEARCH_KEY_WORD = "SEARCH_KEY_WORD";
    public static final String SEARCH_HEADING = "SEARCH_HEADING";
    public static final String LAST_READ_BOOK = "LAST_READ_BOOK";
    public static final String LAST_READ_LOCATOR = "LAST_READ_LOCATOR";
    public static final String ON_BOARDING_FLAG = "ON_BOARDING_FLAG";
    public static final String RECENT_VIEWED = "RECENT_VIEWED";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String NAME = "NAME";
    public static final String DIAL_CODE = "DIAL_CODE";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String WHO_IS_IT_FOR = "WHO_IS_IT_FOR";
    public static final String REDEEM_CODE = "REDEEM_CODE";
    public static final String DISCOVER_BOOK_INTENT_FLAG = "DISCOVER_BOOK_INTENT_FLAG";
    public static final String BOOK_DETAILS = "BOOK_DETAILS";
    /**
     * The value is POSTID with no underscore, unlike the constant's name.
     */
    public static final String POST_ID = "POSTID";
    /**
     * Holds only the scheme prefix; HTTP_URL_PROFILE below has the same text, and equal string
     * literals are interned, so both constants refer to the same String object.
     */
    public static final String HTTP_URL = "https://";
    public static final String COLLECTION_ID = "COLLECTION_ID";
    public static final String PROFILE = "PROFILE";
    public static final String BLOCKED_USER_ID = "BLOCKED_USER_ID";
    public static final String COLLECTION_FROM = "COLLECTION_FROM";
    public static final String CLICKED_TYPE = "CLICKED_TYPE";
    public static final String ALL_FEEDS = "ALL_FEEDS";
    public static final String COLLECTION_LIST = "COLLECTION_LIST";
    public static final String NOTIFICATION_FLAG = "NOTIFICATION_FLAG";
    public static final String COLLECTION_NAME = "COLLECTION_NAME";
    public static final String COLLECTION_SIZE = "COLLECTION_SIZE";
    public static final String COLLECTION_CLICKED_POSITION = "COLLECTION_CLICKED_POSITION";
    public static final String BOOK_NAME = "BOOK_NAME";
    public static final String BOOK_IMAGE_URL = "BOOK_IMAGE_URL";
    /**
     * Lower-case username, unlike the upper-case keys around it.
     */
    public static final String USER_NAME = "username";
    public static final String BOOK_ID = "BOOK_ID";
    public static final String AUTHOR_ID = "AUTHOR_ID";
    public static final String COLLECTION_TYPE = "COLLECTION_TYPE";
    public static final String ERROR = "ERROR";
    public static final String SUCCESS = "SUCCESS";
    public static final String HTTP_URL_PROFILE = "https://";
    /**
     * Camel-case fragmentName; MY_LIBRARY and MYLIBRARY just below are two distinct values that
     * differ in case, so equals treats them as different keys.
     */
    public static final String FRAGMENT_NAME = "fragmentName";
    public static final String MY_LIBRARY = "MyLibrary";
    /**
     * The value is the literal text EMPTY_STRING, not an empty string, so isEmpty() returns false
     * for it.
     */
    public static final String EMPTY_STRING = "EMPTY_STRING";
    public static final String MYLIBRARY = "MYLIBRARY";
    public static final String TABINDEX = "TABINDEX";
    public static final String BOOKS_LIST = "BOOKS_LIST";
    public static final String SHORTS_LIST = "SHORTS_LIST";
    /**
     * Declared with no modifiers, yet as an interface field it is still public static final; its
     * value is the lower-case text userid, and a local variable or parameter named userId in an
     * implementing class hides it.
     */
    String userId = "userid";

    /**
     * Twenty colour codes in the #rrggbb form that Color.parseColor accepts; the array reference
     * is final but its elements are not, so a write to any slot is seen by every reader of the
     * array.
     */
    public final static String ColorArray[] = {"#ef5350", "#f06292", "#ba68c8", "#9575cd", "#7986cb", "#64b5f6", "#1565c0", "#29b6f6", "#00bcd4", "#009688",
            "#ffeb3b", "#ff5722", "#a1887f", "#607d8b", "#ff6e40", "#ffa000", "#1976d2", "#283593", "#651fff", "#00838f"};

    /**
     * Four entries with one identical code, so any index from 0 to 3 gives the same colour.
     */
    public final static String ColorArraytwo[] = {"#1A1A1A", "#1A1A1A", "#1A1A1A", "#1A1A1A"};
    /**
     * Unlike the string arrays, this holds a parsed int; Color.parseColor runs when the interface
     * is initialised, which happens on the first access of a field that is not a compile-time
     * constant, and a six-digit code yields a packed ARGB int with alpha set to 0xff.
     */
    public final static int ColorArrayThree[] = {Color.parseColor("#1a1a1a")};
    /**
     * Equals the number of entries in ColorArray, which is 20.
     */
    public static final int RANDOM_NUMBER = 20;
    // Book Type Api Constants
    public static final int BOOK_TYPE_BOTH = 0;
    /**
     * A primitive int parameter cannot be null, so a book_type parameter is always sent, and
     * BOOK_TYPE_BOTH shares the value 0 with an unset int field.
     */
    public static final int BOOK_TYPE_FULL = 1;
    public static final int BOOK_TYPE_SHORT = 2;
    public static final int BOOK_TYPE_SUMMARY = 3;
    //Book deeplink String
    public static final String BOOK_DEEPLINK_BEFORE_BOOK_NAME = "Here's a book recommendation for you - ";
    /**
     * Contains a typographic apostrophe rather than the ASCII one, so the source must be compiled
     * with an encoding such as UTF-8 for the text to come out as shown.
     */
    public static final String SHORT_DEEPLINK_BEFORE_BOOK_NAME = "Looking for a Short? I’ve got a great one for you - ";
    public static final String SUMMARY_DEEPLINK_BEFORE_BOOK_NAME = "Read this summary that beautifully captures the essence of ";
    /**
     * Each AFTER fragment starts with a space so it can follow a name without a separator, and the
     * two newline characters put a blank line before the closing sentence.
     */
    public static final String BOOK_DEEPLINK_AFTER_AUTHOR_NAME = " Build your own digi-library with your favourites from every genre only on Quill reader app.\n\nEnrich your reading and writing experience today with Quill.";
    public static final String SHORT_DEEPLINK_AFTER_AUTHOR_NAME = " Quill shorts have you covered for all your quick reads.\n\nEnrich your reading and writing experience today with Quill.";
    public static final String SUMMARY_DEEPLINK_AFTER_AUTHOR_NAME = " Get key insights from 1000+ bestselling non-fiction books on Quill reader app.\n\nEnrich your reading and writing experience today with Quill.";
    //post deeplink String
    public static final String SOCIAL_POST_DEEPLINK = "Express yourself and connect with a global community of readers and writers on Quill reader app.\n\nEnrich your reading and writing experience today with Quill.";
    public static final String ENRICH_YOUR_READING = "\n Enrich your reading and writing experience today with Quill.";
    /**
     * Lower-case tokens, unlike most keys above whose values are upper case; comparisons with them
     * are case-sensitive.
     */
    public static final String RECOMMENDED = "recommended";
    public static final String SUMMARY = "summary";
    public static final String SURPRISE = "surprise";
    public static final String TRENDING = "trending";
    /**
     * Full URL with no trailing slash, so any path or query appended to it must start with its own
     * separator.
     */
    public static final String DEEP_LINK_BASE = "https://api.reader.example/social/share";
    /**
     * Being the constant true, an if statement that tests it lets the compiler treat the false
     * branch as unreachable, and flipping it only takes effect once callers are recompiled.
     */
    public static final boolean COUPON_CODE_FEATURE = true;
    public static final String HERE_A_RECOMMENDATION = "Here's a recommendation for you - ";
    /**
     * Ends with a space and a newline, so text appended after it starts on a new line.
     */
    public static final String PENCIL_WEBSITE = "reader.example \n";
    /**
     * Concatenation fragments: WRITTEN_BY ends in a colon and a space, ON_PENCIL is padded on both
     * sides, and POSTED_VIDEO starts with a space so a name can come directly before it.
     */
    public static final String WRITTEN_BY = "Written by: ";
    public static final String ON_PENCIL = " on Quill: ";
    public static final String POSTED_VIDEO = " posted a photo/video on Quill";
    /**
     * Lower-case keys, unlike the upper-case ones above; NOTIFICATION_USERID holds user_id with an
     * underscore.
     */
    public static final String NOTIFICATION_MESSAGE = "message";
    public static final String NOTIFICATION_TYPE = "type";
    public static final String NOTIFICATION_USERID = "user_id";
    public static final String BIO = "BIO";
    public static final String ABOUT_THE_AUTHOR = "ABOUT_THE_AUTHOR";
    /**
     * Mixed-case name and value; the text is Like_FLAG exactly, so a lookup using LIKE_FLAG would
     * not match.
     */
    public static final String Like_FLAG = "Like_FLAG";
    public static final String MY_LIBRARY_VALUE = "MY_LIBRARY_VALUE";
    public static final String HELP_SUPPORT_LIST = "HELP_SUPPORT_LIST";
    public static final String MY_LIBRARY_BOOK = "MY_LIBRARY_BOOK";
    public static final String Event_Definition = "Event_Definition";
    public static final String BOOK_SHORTS = "BOOK_SHORTS";

    @POST("https://api.reader.example/api/v1/android/readsample/log")
    Call<FolioSampleReaderLogModel> setSampleReadingLog(@Body FolioSampleReaderLogModel.Datum data);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/book/purchase")
    Call<AddToLibraryModel> addToLibrary(@Field("book_id") final Integer bookId);

    /**
     * Posts to the same remove endpoint as removeShortFromLibrary and deleteBookFromLibrary,
     * sending the id under the field name id rather than book_id; the three send identical
     * requests and differ only in the model the reply is read into.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/short/remove")
    Call<AddToLibraryModel> removeToLibrary(@Field("id") final Integer bookId);

    /**
     * Reply is read into the generic Response model; Gson ignores JSON keys the model lacks and
     * leaves model fields absent from the JSON at their defaults.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/short/remove")
    Call<Response> removeShortFromLibrary(@Field("id") final Integer bookId);

    /**
     * Same request as removeToLibrary, with the reply read into the wishlist-deletion model.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/short/remove")
    Call<DeleteBookFromWishListModel> deleteBookFromLibrary(@Field("id") final Integer bookId);

    /**
     * Same purchase endpoint and book_id field as addToLibrary, but the reply is read into the
     * generic Response model.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/book/purchase")
    Call<Response> addShortToLibrary(@Field("book_id") final Integer bookId);

    /**
     * Annotation order is irrelevant to Retrofit. Forwards the Razorpay order id, payment id and
     * signature as three form fields in the request body; any of them passed as null is left out
     * of the form instead of being sent empty.
     */
    @POST("https://api.reader.example/api/verify")
    @FormUrlEncoded
    Call<RazorPayVerifyOrder> verifyRazorPayTransaction(@Field("razorpay_order_id") String orderId,
                                                        @Field("razorpay_payment_id") String paymentId,
                                                        @Field("razorpay_signature") String signature);

    /**
     * Same three form fields as verifyRazorPayTransaction, posted to the separate
     * verifysubscription URL and read into the same reply model.
     */
    @POST("https://api.reader.example/api/verifysubscription")
    @FormUrlEncoded
    Call<RazorPayVerifyOrder> verifyRazorPayTransactionForSummaries(@Field("razorpay_order_id") String orderId,
                                                                    @Field("razorpay_payment_id") String paymentId,
                                                                    @Field("razorpay_signature") String signature);

    @GET("https://api.reader.example/api/bookdownload")
    @Streaming
    Call<ResponseBody> downloadBook(@Query("book_id") final int bookId);

    /**
     * Same streaming contract as downloadBook, against the sample download URL; book_id is a
     * primitive int, so it is always present in the query.
     */
    @GET("https://api.reader.example/api/v1/book/sample/download")
    @Streaming
    Call<ResponseBody> downloadSampleBook(@Query("book_id") final int bookId);

    /**
     * Primitive int, so book_id is always sent; removal of the same book goes through
     * deleteBookFromWishList, which uses the same URL with DELETE.
     */
    @POST("https://api.reader.example/api/user/wishlist")
    @FormUrlEncoded
    Call<AddToWishListModel> addToWishList(@Field("book_id") final int bookId);

    /**
     * Plain GET with no parameters; the block and unblock calls below return the same list model.
     */
    @GET("https://api.reader.example/api/blocklist")
    Call<BlockedAccountsList> getBlockedAccountsList();

    @HTTP(method = "DELETE", path = "https://api.reader.example/api/user/wishlist")
    Call<DeleteBookFromWishListModel> deleteBookFromWishList(@Query("book_id") final int bookId);

    /**
     * Block and unblock both send the user id as a boxed Integer form field, so null omits the
     * field; each reply is read into the full BlockedAccountsList model.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/block")
    Call<BlockedAccountsList> UserBlockedList(@Field("user_id") final Integer key);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/unblock")
    Call<BlockedAccountsList> unBlockUser(@Field("user_id") final Integer key);

    /**
     * This and the next three methods share one search URL. searchDataAuthor declares flag before
     * key, while searchAuthor and searchDataBooks declare key first, so positional arguments must
     * follow each signature; Retrofit appends query pairs in parameter order.
     */
    @GET("https://api.reader.example/api/search")
    Call<SearchModel> searchDataKey(@Query("key") String key);

    @GET("https://api.reader.example/api/search")
    Call<SearchModel> searchDataAuthor(@Query("flag") String flag, @Query("key") String key);

    @GET("https://api.reader.example/api/search")
    Call<SearchModel> searchAuthor(@Query("key") String key, @Query("flag") String value);

    @GET("https://api.reader.example/api/search")
    Call<SearchModel> searchDataBooks(@Query("key") String key, @Query("flag") String value);

    /**
     * The site-search calls go to a different host from the api calls above and read into
     * NewSearchModel; page_size is an int here but a String in newSearchDataKey, so there a null
     * size leaves page_size out.
     */
    @GET(" https://www.reader.example/site-search/search.php")
    Call<NewSearchModel> newSearchDataGenre(@Query("term") String key, @Query("in") String value, @Query("uid") int id, @Query("page_size") int size);

    @GET(" https://www.reader.example/site-search/search.php")
    Call<NewSearchModel> newSearchDataKey(@Query("term") String key, @Query("uid") int id, @Query("page_size") String size);

    /**
     * page_no is a boxed Integer, so a null page drops that pair, while uid and page_size are
     * primitives and always appear; for example page 3 with size 20 adds page_no=3 and
     * page_size=20.
     */
    @GET(" https://www.reader.example/site-search/search.php")
    Call<NewSearchModel> searchDataForAuthors(@Query("term") String key, @Query("in") String value, @Query("uid") int id, @Query("page_no") Integer page, @Query("page_size") int size);

    /**
     * Same request shape and URL as searchDataForAuthors; the two produce identical requests for
     * identical arguments, so any difference lies only in the in value the caller passes.
     */
    @GET(" https://www.reader.example/site-search/search.php")
    Call<NewSearchModel> searchDataForALl(@Query("term") String key, @Query("in") String value, @Query("uid") int id, @Query("page_no") Integer page, @Query("page_size") int size);

    /**
     * Sends the token, its type and the platform as form fields; the reply uses the same
     * SignInModel as the email sign-in below.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/sociallogin")
    Call<SignInModel> socialLogin(@Field("token") String token, @Field("type") String type, @Field("platform") String platform);

    /**
     * Registration posts seven form fields in parameter order; any String passed as null is
     * dropped from the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/user/v2")
    Call<SignupModel> postData(@Field("email") String email,
                               @Field("password") String password,
                               @Field("first_name") String first_name,
                               @Field("last_name") String last_name,
                               @Field("phone_number") String phone_number,
                               @Field("dial_code") String dialCode,
                               @Field("platform") String value);

    /**
     * Single email form field; the reply is read into its own ResendVerificationModel.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/user/resendverification")
    Call<ResendVerificationModel> resendVerification(@Field("email") String email);

    /**
     * Credentials are sent in the form-encoded body, not in the URL; a null platform value is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/login")
    Call<SignInModel> signInData(@Field("email") final String emailID, @Field("password") final String password, @Field("platform") final String value);

    /**
     * The post id goes in the query under id; the reply lists likes in PostLikeModel.
     */
    @GET("https://api.reader.example/api/post/likes")
    Call<PostLikeModel> getAllLikesByPost(@Query("id") int postId);

    @GET("https://api.reader.example/api/books/discover")
    Call<RecommendedBookModel> getRecommendedBook(@Query("type") final String type, @Query("book_type") final int bookType, @Query("page") final int pageIndex);

    @GET("https://api.reader.example/api/books/discover")
    Call<RecommendedBookModel> getRecommendedBookWithFilter(@Query("type") final String type, @Query("book_type") final int bookType, @Query("page") final int pageIndex, @Query("lang") final String langList);

    /**
     * Plain GET with no parameters, read into SummaryFragmentModel.
     */
    @GET("https://api.reader.example/api/books/summary")
    Call<SummaryFragmentModel> getSummary();

    @Multipart
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> updateUserData(
            @Part("name") RequestBody name,
            @Part("about_me") RequestBody about_me,
            @Part("phone_number") RequestBody phone_number,
            @Part MultipartBody.Part image,
            @Part("dial_code") RequestBody dial_code);

    /**
     * Overloaded by argument count with the one-argument method below; Java picks the overload
     * from how many RequestBody arguments are passed, and both post only their listed parts to the
     * same update URL.
     */
    @Multipart
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> updateUserDataWithoutImage(@Part("name") RequestBody name,
                                                 @Part("about_me") RequestBody about_me,
                                                 @Part("phone_number") RequestBody phone_number,
                                                 @Part("dial_code") RequestBody dial_code);

    /**
     * Sends only about_me as a multipart part; other profile fields are absent from this request.
     */
    @Multipart
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> updateUserDataWithoutImage(@Part("about_me") RequestBody about_me);

    /**
     * Multipart update with genres and languages parts only; postLanguage below sends languages
     * alone to the same URL.
     */
    @Multipart
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> postGenreData(@Part("genres") RequestBody genre,
                                    @Part("languages") RequestBody languages);

    @Multipart
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> postLanguage(@Part("languages") RequestBody languages);

    /**
     * Same update URL as the multipart variants, but form-encoded; only fcm_token is in the body.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> registeredFcm(@Field("fcm_token") String fcmToken);

    /**
     * account_type is a primitive int, so it is always sent; the reply is the same SignInModel as
     * the other update calls.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> updateUserProfilePrivate(@Field("account_type") final int accountType);

    /**
     * Form-encoded rather than multipart; countryCode and profilePhotoDeleted are boxed Integers,
     * so passing null omits those fields, while the three String fields are likewise dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/user/update")
    Call<SignInModel> updateUserDataWithDeletedImage(@Field("name") String name,
                                                     @Field("about_me") String aboutMe,
                                                     @Field("phone_number") String phoneNumber,
                                                     @Field("country_code") Integer countryCode,
                                                     @Field("profile_photo_deleted") Integer profilePhotoDeleted);

    /**
     * Retrofit substitutes the int into {userId} and URL-encodes it, so getUserDetails(42)
     * requests api/user/42.
     */
    @GET("https://api.reader.example/api/user/{userId}")
    Call<UserDetailsModel> getUserDetails(@Path("userId") int userId);

    /**
     * Path-based like getUserDetails; getFollowersList further down uses the same pattern for
     * followers.
     */
    @GET("https://api.reader.example/api/followings/{userId}")
    Call<FollowingListModel> getFollowingList(@Path("userId") int userId);

    /**
     * Like and unlike both POST the post id as the form field id, to different URLs, and read into
     * the same LikePostModel.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/post/like")
    Call<LikePostModel> likePost(@Field("id") int postId);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/post/unlike")
    Call<LikePostModel> unLikePost(@Field("id") int postId);

    /**
     * Returns all notes in one reply with no page parameter.
     */
    @GET("https://api.reader.example/api/notes")
    Call<NotesModelWithoutPagination> allUserNotes();

    /**
     * Eight form fields in parameter order; bookId and pageNumber are primitives and always sent.
     * The reply is returned raw as ResponseBody with no model conversion, so the caller reads and
     * parses it itself.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/note")
    Call<ResponseBody> addNote(@Field("book_id") int bookId,
                               @Field("content") String content,
                               @Field("note") String note,
                               @Field("pageId") String pageId,
                               @Field("pageNumber") int pageNumber,
                               @Field("rangy") String rangy,
                               @Field("type") String type,
                               @Field("uuid") String uuid);

    /**
     * Five contact fields form-encoded; any null String among them is left out of the body.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/contact")
    Call<ConnectUsModel> connectMessage(@Field("first_name") String first_name,
                                        @Field("last_name") String last_name,
                                        @Field("email") String email,
                                        @Field("mobile") String mobile,
                                        @Field("message") String message);

    @GET("https://api.reader.example/api/post/{id}")
    Call<DeepLinkPostModel> getPostWithID(@Path("id") Integer id);

    // Creating a new post
    @Multipart
    @POST("https://api.reader.example/api/post")
    Call<CreatePostModel> createPost(@Part("post_content") RequestBody value,
                                     @Part("type") RequestBody contentType,
                                     @Part MultipartBody.Part postImage);

    /**
     * Query-based DELETE with no request body; the post id travels as id in the URL.
     */
    @DELETE("https://api.reader.example/api/post")
    Call<DeletePostModel> deleteYourPost(@Query("id") int postId);

    /**
     * Single email form field.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/forgetpassword")
    Call<ForgotPasswordModel> forgotPassword(@Field("email") String emailId);

    /**
     * Old and new passwords both go in the form body in the order declared.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/changeuserpassword")
    Call<ChangePasswordModel> changePassword(@Field("old_password") String oldPassword,
                                             @Field("new_password") String newPassword);

    /**
     * Logout is a GET with no parameters.
     */
    @GET("https://api.reader.example/api/logout")
    Call<LogOutModel> logOutUser();

    /**
     * Plain GET; the matching update is updateNote just below.
     */
    @GET("https://api.reader.example/api/notification/settings")
    Call<NotificationSettingModel> getNotificationDetails();

    /**
     * This updateNote sends a notification type and an int value; it shares its name with the
     * eight-argument note update further down, and Java chooses between them by argument count and
     * types.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/notification/update")
    Call<UpdateNotificationModel> updateNote(@Field("type") String type,
                                             @Field("value") int value);

    /**
     * The same rating URL also serves getBookRatingByBookId (book_id only) and
     * getBookRatingForUser (page only); each sends only its own query pairs.
     */
    @GET("https://api.reader.example/api/user/book/rating")
    Call<GetRatingForBookModel> getRatingForBook(@Query("book_id") final int bookId,
                                                 @Query("user_id") final int userId);

    @GET("https://api.reader.example/api/user/book/rating")
    Call<GetRatingForBookModel> getBookRatingByBookId(@Query("book_id") final int bookId);

    /**
     * Session data for one book, read into ReviewInsights.
     */
    @GET("https://api.reader.example/api/library/session/book")
    Call<ReviewInsights> getBookReadAfterInsights(@Query("book_id") final int bookId);

    /**
     * rating is a float and is sent as its string form, so 4.5f becomes rating=4.5 in the body; a
     * null review is omitted.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/rating")
    Call<CreateRatingModel> createRatingForBook(@Field("book_id") int bookid,
                                                @Field("rating") float rating,
                                                @Field("review") String review);

    /**
     * Identifies the rating by its own id rather than the book id, with the same rating and review
     * fields as createRatingForBook.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/rating/update")
    Call<UpdateRatingModel> updateRatingForBook(@Field("id") int ratingId,
                                                @Field("rating") float rating,
                                                @Field("review") String review);

    /**
     * Same discover URL as getRecommendedBook, but without a page parameter.
     */
    @GET("https://api.reader.example/api/books/discover")
    Call<RecommendedBookModel> getBookInfoRecommendedBook(@Query("type") String type,
                                                          @Query("book_type") int bookType);

    /**
     * Single page parameter; reply shares RecommendedBookModel with the discover calls.
     */
    @GET("https://api.reader.example/api/v1/homepage/recommended/insights")
    Call<RecommendedBookModel> getInsightsRecommendedBook(@Query("page") int page);

    /**
     * Paged library list read into BooksInLibrary.
     */
    @GET("https://api.reader.example/api/library")
    Call<BooksInLibrary> getBooksInLibrary(@Query("page") int pageNumber);

    /**
     * Same feeds URL as getAllPost, with an added userId query placed before page.
     */
    @GET("https://api.reader.example/api/feeds")
    Call<ConnectPostModel> getPostForUser(@Query("userId") int userId,
                                          @Query("page") int page);

    /**
     * Two overloads of getRecentlyAddedBook: one int picks this page-only form, two ints pick the
     * one below with book_type first, so getRecentlyAddedBook(2, 1) means book_type 2, page 1.
     */
    @GET("https://api.reader.example/api/user/books/recent")
    Call<RecentlyAddedBookModel> getRecentlyAddedBook(@Query("page") int page);

    @GET("https://api.reader.example/api/user/books/recent")
    Call<RecentlyAddedBookModel> getRecentlyAddedBook(@Query("book_type") int book_type,
                                                      @Query("page") int page);

    /**
     * fetching Single BookDetails
     */
    @GET("https://api.reader.example/api/book/{id}")
    Call<BookInfoModel> getBookInfo(@Path("id") Integer id);

    /**
     * fetching ReaderLogs
     */
    @GET("https://api.reader.example/api/readerlog")
    Call<ReaderLogModel> getAllReaderLogs(@Query("page") int pageNumber);

    /**
     * Overloads getAllReaderLogs: with two ints the first is book_type and the second page, for
     * example (3, 1) sends book_type=3&page=1.
     */
    @GET("https://api.reader.example/api/readerlog")
    Call<ReaderLogModel> getAllReaderLogs(@Query("book_type") int book_type,
                                          @Query("page") int page);

    /**
     * Same readerlog URL again, queried by book_id and page, with the reply read into
     * FolioBookEventModel from the com.sylevio.skytj package.
     */
    @GET("https://api.reader.example/api/readerlog")
    Call<FolioBookEventModel> getReaderLocationForBook(@Query("book_id") int book_id,
                                                       @Query("page") int page);

    /**
     * getRead Complete book
     */
    @GET("https://api.reader.example/api/user/read")
    Call<ReadCompleteModel> getReadCompleteBook(@Query("user_id") int user_id,
                                                @Query("page") int page);

    /**
     * Sends the same request as getWishListBooks below; the two are separate methods, so either
     * can be changed without affecting the other.
     */
    @GET("https://api.reader.example/api/user/wishlist")
    Call<WishListModel> getWishListBooksFragment(@Query("book_type") int bookType,
                                                 @Query("page") int page);

    /**
     * Library list filtered by book_type; getAllMyLibraryBooks below is the same URL without that
     * filter.
     */
    @GET("https://api.reader.example/api/user/books/library")
    Call<AuthorPublishedBookLibraryModel> getMyLibraryBooks(@Query("book_type") int bookType,
                                                            @Query("page") int page);

    @GET("https://api.reader.example/api/user/books/library")
    Call<AuthorPublishedBookLibraryModel> getAllMyLibraryBooks(@Query("page") int page);

    /**
     * Sends the same request as the one-argument getRecentlyAddedBook.
     */
    @GET("https://api.reader.example/api/user/books/recent")
    Call<RecentlyAddedBookModel> getAllRecentlyViewedBooks(@Query("page") int page);

    @GET("https://api.reader.example/api/user/wishlist")
    Call<WishListModel> getWishListBooks(@Query("book_type") int bookType,
                                         @Query("page") int page);

    /**
     * geAllWishListBooks and geAllWishListBooksWithPagination send identical requests: the same
     * URL with only page.
     */
    @GET("https://api.reader.example/api/user/wishlist")
    Call<WishListModel> geAllWishListBooks(@Query("page") int page);

    @GET("https://api.reader.example/api/user/wishlist")
    Call<WishListModel> geAllWishListBooksWithPagination(@Query("page") int page);


    /*
     * Author Profile
     */
    @GET("https://api.reader.example/api/book/{bookId}")
    Call<OtherPublishedBooksModel> getPublishedBookDetails(@Path("bookId") int bookId);

    /**
     * getPublishedBookShorts and getPublishedBookShortsList send identical requests, while
     * getPublishedBookList adds book_type between the path id and page.
     */
    @GET("https://api.reader.example/api/user/{id}/books")
    Call<PublishedBookModel> getPublishedBookShorts(@Path("id") int userId,
                                                    @Query("page") int page);

    @GET("https://api.reader.example/api/user/{id}/books")
    Call<PublishedBookModel> getPublishedBookList(@Path("id") int userId,
                                                  @Query("book_type") int bookType,
                                                  @Query("page") int pageIndex);

    @GET("https://api.reader.example/api/user/{id}/books")
    Call<PublishedBookModel> getPublishedBookShortsList(@Path("id") int userId,
                                                        @Query("page") int pageIndex);

    /**
     * Parameterless list calls; getLanguageList reads into LocalDataStoreModel, as does
     * getFilterLanguage on a different URL further down.
     */
    @GET("https://api.reader.example/api/genre")
    Call<GenreModel> getGenreList();

    @GET("https://api.reader.example/api/languages")
    Call<LocalDataStoreModel> getLanguageList();

    @GET("https://api.reader.example/api/authors")
    Call<AuthorListModel> getAuthorList();

    /**
     * Whole collection by path id; the paginated form below uses the /book/list sub-path with
     * book_type and page and reads into a different model.
     */
    @GET("https://api.reader.example/api/collection/{id}")
    Call<CollectionListModel> getCollectionList(@Path("id") int collectionId);

    @GET("https://api.reader.example/api/collection/{id}/book/list")
    Call<CollectionFragmentModel> getCollectionListWithPagiNation(@Path("id") int collectionId,
                                                                  @Query("book_type") int bookType,
                                                                  @Query("page") int pageIndex);

    /**
     * Parameterless GET read into SummaryBookDetailsModel.
     */
    @GET("https://api.reader.example/api/freepick")
    Call<SummaryBookDetailsModel> getFreeSummary();

    /**
     * book/{bookId} also serves getBookInfo and getPublishedBookDetails; each reads the same reply
     * into a different model, with Gson ignoring unknown keys and leaving fields absent from the
     * JSON at their defaults.
     */
    @GET("https://api.reader.example/api/book/{bookId}")
    Call<SummaryBookInfoModel> getSummaryDetails(@Path("bookId") int bookId);

    @GET("https://api.reader.example/api/book/{bookId}")
    Call<BookInfoModel> getBookDetails(@Path("bookId") int bookId);

    /**
     * Three primitive ints, all always sent; for example (1, 2, 10) sends
     * book_type=1&page=2&limit=10.
     */
    @GET("https://api.reader.example/api/collection/list")
    Call<CollectionModel> getCollectionForUserDiscover(@Query("book_type") int bookType,
                                                       @Query("page") int pageIndex,
                                                       @Query("limit") int pageLimit);

    /**
     * Same three query names as getCollectionForUserDiscover, but a different URL and reply model.
     */
    @GET("https://api.reader.example/api/user/collections")
    Call<CollectionFragmentModel> getCollectionForUser(@Query("book_type") int bookType,
                                                       @Query("page") int pageIndex,
                                                       @Query("limit") int pageLimit);

    /**
     * Path-based like getFollowingList.
     */
    @GET("https://api.reader.example/api/followers/{userId}")
    Call<FollowersListModel> getFollowersList(@Path("userId") int userId);



    /**
     * Follow and unfollow send the other user's id as leader_id; removerUser below sends
     * follower_id instead, as a boxed Integer that is dropped when null.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/follow")
    Call<FollowModel> followUser(@Field("leader_id") final int leaderId);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/removefollower")
    Call<FollowModel> removerUser(@Field("follower_id") final Integer followerId);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/unfollow")
    Call<FollowModel> unFollowUser(@Field("leader_id") final int leaderId);


    /**
     * Feeds without a userId filter; getPostForUser adds one.
     */
    @GET("https://api.reader.example/api/feeds")
    Call<ConnectPostModel> getAllPost(@Query("page") int page);

    /**
     * type and priority are primitive ints and always sent; a null lang is omitted.
     */
    @GET("https://api.reader.example/api/genre/list")
    Call<NewCategoriesModel> getDiscoverGenreList(@Query("book_type") int type,
                                                  @Query("priority") int priority,
                                                  @Query("lang") String lang);

    /**
     * Sends both book_type and type from two separate int parameters; the parameter named bookType
     * feeds the type query, not book_type, so argument order matters.
     */
    @GET("https://api.reader.example/api/genre/{id}/book/list")
    Call<CategoriesListModel> getDiscoverGenreListWithID(@Path("id") int id,
                                                         @Query("book_type") int book_type,
                                                         @Query("type") int bookType,
                                                         @Query("limit") int list_size,
                                                         @Query("page") int pageIndex,
                                                         @Query("lang") String langList);

    /**
     * Same paging as getAllPost against the allfeeds URL.
     */
    @GET("https://api.reader.example/api/allfeeds")
    Call<ConnectPostModel> getDiscover(@Query("page") int page);


    /**
     * Comment ids in this group are boxed Long; null drops the form field for POSTs, and for the
     * DELETE calls it drops the query pair.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/comment/reply")
    Call<Response> replyToComment(@Field("comment_id") final Long commentId,
                                  @Field("comment_reply") final String commentReply);


    /**
     * Reply likes use POST with a form field while reply unlikes and deletes use DELETE with a
     * query parameter, so the id travels in the body for one and in the URL for the others.
     */
    @DELETE("https://api.reader.example/api/comment/removereply")
    Call<Response> deleteRepliedComment(@Query("comment_reply_id") final Long commentId);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/comment/reply/like")
    Call<Response> likeRepliedComment(@Field("comment_reply_id") final Long commentId);

    @DELETE("https://api.reader.example/api/comment/reply/unlike")
    Call<Response> unlikeRepliedComment(@Query("comment_reply_id") final Long commentId);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/comment/like")
    Call<Response> likeCommentOnPost(@Field("comment_id") final Long commentId);

    /**
     * Deletes a comment by id in the query string; the reply is the generic Response.
     */
    @DELETE("https://api.reader.example/api/comment")
    Call<Response> deleteComment(@Query("id") Long id);

    /**
     * This note update identifies the note by its own id instead of book_id and otherwise mirrors
     * addNote's fields; the reply is raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/note/update")
    Call<ResponseBody> updateNote(@Field("id") int noteId,
                                  @Field("content") String content,
                                  @Field("note") String note,
                                  @Field("pageId") String pageId,
                                  @Field("pageNumber") int pageNumber,
                                  @Field("rangy") String rangy,
                                  @Field("type") String type,
                                  @Field("UUID") String uuid);

    /**
     * Query-based DELETE of a note by primitive int id.
     */
    @DELETE("https://api.reader.example/api/note")
    Call<ResponseBody> deleteNote(@Query("id") int id);

    /**
     * Comment unlike uses DELETE with comment_id in the query, while likeCommentOnPost posts it as
     * a form field.
     */
    @DELETE("https://api.reader.example/api/comment/unlike")
    Call<Response> unlikeCommentForPost(@Query("comment_id") final Long commentId);


    /**
     * Both fields are sent; a null report string is omitted.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/post/comments/report")
    Call<Response> reportCommentOnPost(@Field("comment_id") final Long commentId,
                                       @Field("report") final String report);

    /**
     * Same post URL as createPost, but form-encoded with a type, a book id and text instead of
     * multipart with an image; a null book_id is left out.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/post")
    Call<CreatePostModel> createBookPost(@Field("type") String type,
                                         @Field("book_id") Integer book_id,
                                         @Field("post_content") String post_content);

    /**
     * Post id is a primitive and always sent; a null comment is omitted.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/comment")
    Call<CreateCommentModel> createComments(@Field("post_id") int postId, @Field("comment") String comment);

    /**
     * Overloaded: one int selects this post/comments call; two arguments select the comment/all
     * call below, and since those are boxed, getAllCommentForPost(5, null) sends post_id=5 with no
     * page.
     */
    @GET("https://api.reader.example/api/post/comments")
    Call<AllCommentsListModel> getAllCommentForPost(@Query("id") int postId);

    @GET("https://api.reader.example/api/comment/all")
    Call<PostAllCommentsModel> getAllCommentForPost(@Query("post_id") Integer post_id,
                                                    @Query("page") Integer pageIndex);

    /**
     * Share counter takes the post id plus where it was shared on and from, all as form fields.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/posts/share")
    Call<ShareCountModel> shareCount(@Field("id") int post_id,
                                     @Field("shared_on") String shared_on,
                                     @Field("shared_from") String shared_from);

    /**
     * Parameterless GET read into SessionModel.
     */
    @GET("https://api.reader.example/api/library/session")
    Call<SessionModel> getSpendTime();

    /**
     * Count and refresh hit different URLs but both read into NotificationCountModel, and refresh
     * is a GET as well.
     */
    @GET("https://api.reader.example/api/notifications/count")
    Call<NotificationCountModel> getNotifictionCount();

    @GET("https://api.reader.example/api/notifications/read")
    Call<NotificationCountModel> refreshNotificationCount();

    /**
     * Unpaged list; getAlertMessageWithPagination uses the v2 URL with a page.
     */
    @GET("https://api.reader.example/api/notifications")
    Call<AlertMessageModel> getAlertMessages();

    @GET("https://api.reader.example/api/v2/notifications")
    Call<AlertMessageModel> getAlertMessageWithPagination(@Query("page") final int page);

    /**
     * The section string selects which banners come back; a null value omits section.
     */
    @GET("https://api.reader.example/api/v1/homepage/banners")
    Call<BannerModel> getBannerDetails(@Query("section") String mode);

    /**
     * user_id is boxed, so null drops it; the extra message goes under Additional_message exactly
     * as written.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/report")
    Call<ReportModel> reportUser(@Field("user_id") final Integer userId,
                                 @Field("report") final String report,
                                 @Field("Additional_message") final String msg);

    /**
     * Genre id in the path and page in the query.
     */
    @GET("https://api.reader.example/api/books/genre/{id}")
    Call<GenreActivityModel> getGenreBookByType(@Path("id") int id,
                                                @Query("page") int page);

    /**
     * Parameterless GET read into AppVersionModel.
     */
    @GET("https://api.reader.example/api/app/version")
    Call<AppVersionModel> getAppversion();

    /**
     * Requests a host outside the reader.example domains used elsewhere in this interface.
     */
    @GET("https://api.myjson.com/bins/16quhx")
    Call<TestDataModel> getTestData();

    /**
     * Boxed book id; null omits book_id from the query.
     */
    @GET("https://api.reader.example/api/v1/book/author/moresamples")
    Call<RecommendedBookModel> getMoreFromAuthor(@Query("book_id") final Integer bookId);


    /**
     * Both parameters boxed, so either can be left out by passing null.
     */
    @GET("https://api.reader.example/api/v1/book/user/alsoreads")
    Call<RecommendedBookModel> getAlsoReadsRecommended(@Query("book_id") final Integer bookId,
                                                       @Query("book_type") final Integer bookType);

    /**
     * Book search for sharing, with boxed book_type and a term string.
     */
    @GET("https://api.reader.example/api/v1/book/search")
    Call<ShareBookConnectSearchModel> getSearchBookList(@Query("book_type") final Integer bookType,
                                                        @Query("term") final String term);

    //Book Review Module
    @GET("https://api.reader.example/api/v1/book/reviews")
    Call<BookReviewModel> getBookReviews(@Query("book_id") final Integer bookId,
                                         @Query("limit") final Integer limit,
                                         @Query("page") final Integer page);

    /**
     * Single review lookup by boxed review_id.
     */
    @GET("https://api.reader.example/api/v1/book/reviewbyid")
    Call<ReviewModel> getSingleReview(@Query("review_id") final Integer reviewId);

    /**
     * Reply text and review id go in the form body.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/book/reviews/reply")
    Call<Response> postReviewReply(@Field("review_id") final Integer reviewId,
                                   @Field("reply") final String reply);

    /**
     * Delete a review reply by its own reply id in the query.
     */
    @DELETE("https://api.reader.example/api/v1/book/reviews/reply")
    Call<Response> reviewDeleted(@Query("review_reply_id") final Integer reviewReplyId);

    /**
     * Review report mirrors reportCommentOnPost, keyed by review_id.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/book/reviews/report")
    Call<Response> reportReview(@Field("review_id") final Integer reviewId,
                                @Field("report") final String report);

    /**
     * Both review like and unlike are POSTs with a form field, unlike comment unlikes, which use
     * DELETE.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/book/reviews/like")
    Call<Response> reviewLiked(@Field("review_id") final Integer reviewId);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/book/reviews/unlike")
    Call<Response> reviewUnLiked(@Field("review_id") final Integer reviewId);

    // Wishlist categories

    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/wishlist/category/book")
    Call<Response> addBookToWishlist(@Field("wishlist_category_id") final Integer categoryId,
                                     @Field("book_id") final Integer bookId);

    /**
     * Category list for one book via boxed book_id.
     */
    @GET("https://api.reader.example/api/v1/book/wishlist/category")
    Call<WishlistCategoriesModel> getCategoryList(@Query("book_id") final Integer bookId);

    /**
     * Removes by user_wishlist_id rather than by book or category id.
     */
    @DELETE("https://api.reader.example/api/v1/wishlist/category/book")
    Call<Response> deleteBookFromNewWishList(@Query("user_wishlist_id") final Integer userWishlistId);

    /**
     * Books in one wishlist category, paged; both parameters boxed.
     */
    @GET("https://api.reader.example/api/v1/wishlist/category/book")
    Call<WishlistBooksModel> getWishlistBook(@Query("wishlist_category_id") final Integer categoryId,
                                             @Query("page") final Integer pageIndex);


    /**
     * Creates a category from its name sent as a form field.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/book/wishlist/category")
    Call<Response> createWishlistCategory(@Field("name") final String categoryName);

    /**
     * Deletes a whole category by wishlist_category_id in the query.
     */
    @DELETE("https://api.reader.example/api/v1/book/wishlist/category")
    Call<Response> deleteWishlistCategory(@Query("wishlist_category_id") final Integer categoryId);

    /**
     * The shorts and homepage calls from here on all take a primitive page, always sent, and a
     * lang string that is omitted when null, so getHomepageFreeBooks(1, null) sends only page=1.
     */
    @GET("https://api.reader.example/api/v1/short/bestinpoetry")
    Call<RecommendedBookModel> getShortsBestPoetry(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    /**
     * Each ViewAll method from here to the featured books sends exactly the same request as its
     * partner without the suffix: the same URL, page and lang.
     */
    @GET("https://api.reader.example/api/v1/homepage/bestinpoetry")
    Call<RecommendedBookModel> getHomepageBestPoetryViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/bestinpoetry")
    Call<RecommendedBookModel> getHomepageBestPoetry(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/cyafictionbooks")
    Call<RecommendedBookModel> getHomepageCYAFictionViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/cyafictionbooks")
    Call<RecommendedBookModel> getHomepageCYAFiction(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/discover/books")
    Call<RecommendedBookModel> getHomepageDiscoverBooksViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    /**
     * Shares the discover/books URL with the ViewAll method above it; both read into
     * RecommendedBookModel.
     */
    @GET("https://api.reader.example/api/v1/homepage/discover/books")
    Call<RecommendedBookModel> getHomepageDiscoverBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/discover/shorts")
    Call<RecommendedBookModel> getHomepageDiscoverShortsViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/discover/shorts")
    Call<RecommendedBookModel> getHomepageDiscoverShorts(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/fictionbooks")
    Call<RecommendedBookModel> getHomepageFictionBooksViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/fictionbooks")
    Call<RecommendedBookModel> getHomepageFictionBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/freebooks")
    Call<RecommendedBookModel> getHomepageFreeBooksViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/freebooks")
    Call<RecommendedBookModel> getHomepageFreeBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/nonfictionbooks")
    Call<RecommendedBookModel> getHomepageNonFictionBooksViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/nonfictionbooks")
    Call<RecommendedBookModel> getHomepageNonFictionBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/user/library")
    Call<RecommendedBookModel> getHomepageUserLibraryViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    /**
     * Shares the homepage user library URL with the ViewAll method above it; the reply model is
     * the same for both.
     */
    @GET("https://api.reader.example/api/v1/homepage/user/library")
    Call<RecommendedBookModel> getHomepageUserLibrary(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/recommended/shorts")
    Call<RecommendedBookModel> getHomepageRecommendedShortsViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/recommended/shorts")
    Call<RecommendedBookModel> getHomepageRecommendedShorts(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/recommended/books")
    Call<RecommendedBookModel> getHomepageRecommendedBooksViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/recommended/books")
    Call<RecommendedBookModel> getHomepageRecommendedBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/featured/shorts")
    Call<RecommendedBookModel> getHomepageFeaturedShortsViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/featured/shorts")
    Call<RecommendedBookModel> getHomepageFeaturedShorts(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/featured/books")
    Call<RecommendedBookModel> getHomepageFeaturedBooksViewAll(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    @GET("https://api.reader.example/api/v1/homepage/featured/books")
    Call<RecommendedBookModel> getHomepageFeaturedBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    /**
     * Leadstart has a single method and no ViewAll partner.
     */
    @GET("https://api.reader.example/api/v1/homepage/leadstart/books")
    Call<RecommendedBookModel> getLeadStartBooks(
            @Query("page") final int page,
            @Query("lang") final String langList
    );

    /**
     * Different URL from getLanguageList, though both read into LocalDataStoreModel.
     */
    @GET("https://api.reader.example/api/v1/homepage/languages")
    Call<LocalDataStoreModel> getFilterLanguage();

    /**
     * Book and short popular authors use separate URLs with the same paging and reply model.
     */
    @GET("https://api.reader.example/api/v1/book/popularauthors")
    Call<PopularAuthorModel> getPopularAuthors(
            @Query("page") final int page
    );

    @GET("https://api.reader.example/api/v1/short/popularauthors")
    Call<PopularAuthorModel> getShortPopularAuthors(
            @Query("page") final int page
    );

    /**
     * Library v2 call with book_type, page and lang; a null lang is omitted.
     */
    @GET("https://api.reader.example/api/user/books/library/v2")
    Call<RecommendedBookModel> getCategoryFromLibraryBooks(
            @Query("book_type") final int bookType,
            @Query("page") final int page,
            @Query("lang") final String lang

    );

    /**
     * Page and lang only, against the best-selling non-fiction URL.
     */
    @GET("https://api.reader.example/api/v1/homepage/bestsellingnonfictionbooks")
    Call<RecommendedBookModel> getCategoryNonFictionBooks(
            @Query("page") final int page,
            @Query("lang") final String lang
    );

    /**
     * Trending list filtered by book_type, with page and lang.
     */
    @GET("https://api.reader.example/api/v1/app/trending")
    Call<RecommendedBookModel> getTrendingInfo(
            @Query("book_type") final int bookType,
            @Query("page") final int page,
            @Query("lang") final String lang
    );

    /**
     * GET on the same URL that setSampleReadingLog POSTs to, keyed by a primitive book id.
     */
    @GET("https://api.reader.example/api/v1/android/readsample/log")
    Call<FolioSampleReaderLogModel> getSampleReaderLog(@Query("book_id") final int bookId);

    /**
     * Nine values go as Strings and wordCount as a boxed Integer, so callers format numbers and
     * dates themselves; any null among them is dropped from the form, and the reply comes back raw
     * as ResponseBody.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/v1/android/readerlogv2")
    Call<ResponseBody> readerLogEntry(@Field("book_id") final String bookId,
                                      @Field("read_location") final String readLocation,
                                      @Field("words_read") final String wordsRead,
                                      @Field("page_number") final String pageNumber,
                                      @Field("date") final String date,
                                      @Field("action") final String action,
                                      @Field("chapterNumber") final String chapterNumber,
                                      @Field("word_count") final Integer wordCount,
                                      @Field("book_type") final String bookType,
                                      @Field("book_name") final String bookName);

    /**
     * Sends the Gson JsonObject as the JSON request body through the installed converter, so the
     * body's keys are exactly those the caller put into the object.
     */
    @POST("https://api.reader.example/api/order")
    Call<RazorOrderModel> getRazorOrder(@Body final JsonObject body);

    /**
     * logs is an org.json JSONObject sent as a form field; Retrofit turns it into text through a
     * string converter, falling back to toString(), which for JSONObject yields its compact JSON
     * text.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/logs")
    Call<LogErrorModel> postLog(@Field("book_id") final int bookId,
                                @Field("order_id") final String orderId,
                                @Field("payment_id") final String paymentId,
                                @Field("signature") final String signature,
                                @Field("serial_no") final int serialNo,
                                @Field("error_string") final String errorString,
                                @Field("logs") final JSONObject logs);

    /**
     * book_id is a primitive and always sent, together with the coupon code.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/applycoupon")
    Call<CouponAppliedModel> applyCoupon(@Field("book_id") final int bookId,
                                         @Field("coupon_code") final String couponCode);

    /**
     * Paged order history by primitive page number.
     */
    @GET("https://api.reader.example/api/orderdetails")
    Call<MyOrdersModel> getUserOrderDetails(@Query("page") final int pageNumber);

    /**
     * Same follow URL and leader_id field as followUser, with the reply read into the generic
     * Response model.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/follow")
    Call<Response> followUserNew(@Field("leader_id") final int userId);

    /**
     * Parameterless GETs for the active plan and for the list of plans.
     */
    @GET("https://api.reader.example/api/activeplan")
    Call<ActivePlansModel> getActivePlan();

    @GET("https://api.reader.example/api/plans")
    Call<SummariesPlanModel> getSummariesPlan();

    /**
     * Boxed plan id; a null value omits plan_id from the form.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/subscribe")
    Call<SubscriptionPlanSuccessModel> updateSummariesPlan(@Field("plan_id") final Integer planId);

    /**
     * Validates a subscription coupon from its code alone; the claim call below sends both plan_id
     * and coupon_code.
     */
    @FormUrlEncoded
    @POST("https://api.reader.example/api/subscription/coupon/validate")
    Call<CouponCodeSummaries> applyCouponForSubscription(@Field("coupon_code") final String couponCode);

    @FormUrlEncoded
    @POST("https://api.reader.example/api/subscription/coupon/claim")
    Call<VerifyCouponCode> verifyCouponCodeForSubscription(@Field("plan_id") final Integer planId,
                                                           @Field("coupon_code") final String couponCode);

    /**
     * Same rating URL as getRatingForBook, queried by page only.
     */
    @GET("https://api.reader.example/api/user/book/rating")
    Call<GetRatingForBookModel> getBookRatingForUser(@Query("page") final int pageNumber);

}
