/*
 * Screen for writing a social post that carries text plus one photo, one video or a shared book,
 * and sending it to the server. Photo picks run from postImage through onActivityResult, an EXIF
 * rotation pass for camera shots and the CropImage cropper, and end in globalUri, picturePath and
 * imagePath. Video picks run from showPictureDialog through a size check and optional compression
 * into videoPath. selectedImage records the source (1, 2, 5 or 10), and postData reads it to
 * choose the file and send text, type and an optional file part in one multipart createPost call.
 * A book share, started from a deep link in init or from ShareBookConnectFragment, sets
 * isSharingABook so the post button calls postBook instead.
 */
package com.brilania.ui.socialfeatures;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.model.CreatePostModel;
import com.brilania.model.ShareBookConnectPostModel.ShareBookConnectSearchModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.BookInfoSections.DialogFragments.ShareBookConnectFragment;
import com.brilania.ui.WelcomeActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.PermissionSingleton;
import com.brilania.utils.ReduceFileSize;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;
import com.brilania.viewmodel.ConnectViewModel;
import com.brilania.viewmodel.POSViewModel;
import com.vincent.videocompressor.VideoCompress;

import dagger.hilt.android.AndroidEntryPoint;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hilt entry point, so the view models fetched in init can receive injected dependencies. It
 * implements the raw retrofit2.Callback for the user-details request sent from onStart through
 * callApi, and the ShareBookConnectFragment listener whose onSuccess attaches a chosen book to the
 * post.
 */
@AndroidEntryPoint
public class CreatePost extends Hilt_CreatePost implements retrofit2.Callback, ShareBookConnectFragment.OnShareBookInConnectSuccessful {
    /**
     * Same object as this, set first thing in onCreate before any listener or request exists.
     * Callbacks use it for toasts and finish().
     */
    Activity activity;
    /**
     * Folder under the external storage root that saveVideoToInternalStorage copies each picked or
     * recorded video into.
     */
    private static final String VIDEO_DIRECTORY = "/demonuts";
    private static final String TAG = CreatePost.class.getSimpleName();

    ImageView imageButton;
    CircleImageView profileImage;
    TextViewWithFont userName, header_text;
    EditText et_CreatePost;
    RelativeLayout mainLay;
    TextView txt_progress;

    public static final int REQUEST_PERMISSION = 100;
    ImageView back_button;

    ImageView img_notification, img_PostVideo;

    ButtonWithProgress post_button;
    ProgressBar progress_compress, progress_bar_upload;
    RelativeLayout lay_Compress_Progress, upload_progress;

    /**
     * Sent as the type form part of createPost. It starts as "text" and postData sets it to
     * "image" whenever it builds a file part.
     */
    String typeOfFile = "text";
    /**
     * Plain-text form part that holds the post body, built inside postData just before the request
     * is sent.
     */
    RequestBody postString;
    /**
     * Empty file created for the camera to write into. postImage sets it, and onActivityResult
     * copies it to imagePath when the photo needs no rotation.
     */
    File file;

    /**
     * First the FileProvider uri handed to the camera app, then replaced by the cropper's output
     * uri once a crop finishes.
     */
    Uri globalUri;
    String currentPhotoPath;
    private VideoView videoView;
    /**
     * Camera photo that postData uploads when the photo was not cropped: either the camera file
     * itself or the rotated copy written by rotatedImageNewPath.
     */
    File imagePath;
    /**
     * Set by getImageRotation or getImageRotationInfo, and read and cleared by onActivityResult
     * straight after, so each camera shot starts from false.
     */
    boolean imageRotated = false;
    /**
     * Output of VideoSizeLimit, read by onActivityResult right after the call to decide whether
     * CompressVideoSize runs.
     */
    boolean isMoreThan5MB = false;
    /**
     * Static, so it is shared by every instance of this screen and keeps the last profile photo
     * url after the activity closes.
     */
    private static String duplicateOfPicPath;

    /**
     * Multipart file part named "media_file". While it is null, createPost is sent without a file.
     */
    MultipartBody.Part imageBody = null;
    String url;
    /**
     * Path of the file to upload. An empty value means no media, which steers postData into its
     * text-only branch.
     */
    private String picturePath = "";
    /**
     * Media source code: 1 camera photo, 2 gallery photo, 5 gallery video, 10 camera video, -1
     * nothing picked yet. Each is set in onActivityResult and each selects its own branch in
     * postData.
     */
    int selectedImage = -1;
    String videoPath = "";
    /**
     * Request codes for the video picker and the video recorder. They differ from 1 and 2, which
     * onActivityResult uses for the photo camera and the photo gallery.
     */
    private int GALLERY = 7, CAMERA = 9;
    /**
     * Requested together by requestAllPermissions; onRequestPermissionsResult checks the same
     * three again.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private ConnectViewModel connectViewModel;
    /**
     * Book to share. It comes from the BOOK_ID extra (0 when that extra is missing) or from the
     * book picked in ShareBookConnectFragment.
     */
    private Integer bookId;
    private Integer bookType;
    /**
     * When true, the post button sends the text through postBook instead of postData, so no photo
     * or video goes with it.
     */
    private Boolean isSharingABook = false;
    private Boolean fromDeepLinkPost = false;
    /**
     * True once a book cover is shown. After that, tapping the cover opens that book's details
     * instead of the book picker.
     */
    private Boolean imageAdded = false;
    /**
     * Tells postData to upload the cropper output at globalUri for a camera photo instead of
     * imagePath.
     */
    private Boolean imageCropped = false;
    ImageView imgPostBook;
    private String pictureName;

    private POSViewModel posViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        activity = this;
        StatusBarColor.DarkBar(CreatePost.this);
        userName = (TextViewWithFont) activity.findViewById(R.id.userName);
        profileImage = (CircleImageView) activity.findViewById(R.id.profileImage);
        header_text = (TextViewWithFont) activity.findViewById(R.id.header_text);
        et_CreatePost = (EditText) activity.findViewById(R.id.etext);
        videoView = (VideoView) findViewById(R.id.video_view);
        progress_bar_upload = (ProgressBar) findViewById(R.id.progress_bar_upload);
        progress_compress = (ProgressBar) findViewById(R.id.progress_compress);
        mainLay = (RelativeLayout) activity.findViewById(R.id.mainLay);
        lay_Compress_Progress = (RelativeLayout) activity.findViewById(R.id.lay_Compress_Progress);
        upload_progress = (RelativeLayout) activity.findViewById(R.id.upload_progress);
        txt_progress = (TextView) activity.findViewById(R.id.txt_progress);
        imgPostBook = activity.findViewById(R.id.imgPostBook);

        // LengthFilter caps the post at 3000 characters. Typed or pasted text beyond that is
        // dropped by the filter.
        et_CreatePost.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
        et_CreatePost.requestFocus();

        img_notification = activity.findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        post_button = (ButtonWithProgress) activity.findViewById(R.id.post_button);
        imageButton = (ImageView) activity.findViewById(R.id.imageButton);
        img_PostVideo = (ImageView) activity.findViewById(R.id.img_PostVideo);

        back_button = activity.findViewById(R.id.back_button);
        // Reads the stored account name and passes it through UcFirst.ucFirst before showing it.
        userName.setText(UcFirst.ucFirst(appInfo.getUserAccountInfo(activity).getUserName()));
        // Runs before any click listener is set, so connectViewModel and posViewModel already
        // exist when postBook or the book-info load needs them.
        init();

        post_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every tap, before any check, so taps that postData later refuses for
                // empty input are counted too.
                AppsFlyerCustom.customLogEventActivity(activity, "Post", "Post created");

                // The UnsupportedEncodingException comes from URLEncoder with "utf-8" in postData.
                // UTF-8 is a charset every Java platform must support.
                try {
                    if (isSharingABook) {
                        postBook();
                    } else {
                        postData(et_CreatePost.getText().toString());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        // Closes the screen at once without asking, so any typed text and picked media are
        // discarded.
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header_text.setText(getResources().getString(R.string.create_post));


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Constants.isPermissionDialogShow is a shared flag that is set once all three
                // permissions are granted. While it is false, a tap only runs
                // requestAllPermissions and opens no dialog, so the user taps again after granting
                // to reach the photo options.
                if (Constants.isPermissionDialogShow) {
                    Constants.isPermissionDialogShow = true;
                    postImage();
                } else if (!Constants.isPermissionDialogShow) {
                    requestAllPermissions();
                } else {
                    Constants.isPermissionDialogShow = true;
                    postImage();
                }
            }
        });

        // Same permission gate as the photo button, but it opens the video source dialog.
        img_PostVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.isPermissionDialogShow) {
                    Constants.isPermissionDialogShow = true;
                    showPictureDialog();
                } else if (!Constants.isPermissionDialogShow) {
                    requestAllPermissions();
                } else {
                    Constants.isPermissionDialogShow = true;
                    showPictureDialog();
                }
            }
        });

        // With a book attached, opens its details using the stored id and type. Otherwise it shows
        // ShareBookConnectFragment with this activity as the listener, and its onSuccess attaches
        // the chosen book.
        imgPostBook.setOnClickListener(view -> {
            if (imageAdded) {
                Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                i.putExtra("BOOK_ID", bookId);
                i.putExtra(Constants.BOOK_TYPE, bookType);
                startActivity(i);
            } else {
                new ShareBookConnectFragment(this, this).show(getSupportFragmentManager(), ShareBookConnectFragment.TAG);
            }
        });
    }

    /**
     * Creates both view models scoped to this activity, then reads the extras. Only a deep-link
     * launch turns the screen into a book share here.
     */
    private void init() {
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getIntExtra falls back to 0 when BOOK_ID is absent, so a deep link without it asks
            // for book 0.
            bookId = getIntent().getIntExtra("BOOK_ID", 0);
            fromDeepLinkPost = getIntent().getBooleanExtra(Constants.FROM_DEEPLINKPOST, false);
        }
        if (fromDeepLinkPost) {
            // Set before the book info arrives, so the post button already calls postBook even if
            // the load below fails.
            isSharingABook = true;
            posViewModel.getBookInfo(bookId).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        String text = "Here's a recommendation for you - " + result.data.getBookDetails().getName() + " by " + result.data.getBookDetails().getAuthorName() + "." +
                                "\n Enrich your reading and writing experience today with Pencil.";
                        et_CreatePost.setText(text);
                        String frontCoverUrl = "https://" + result.data.getCoverBaseUrl() + result.data.getBookDetails().getBookCovers().getFrontCover();
                        Glide.with(activity)
                                .load(frontCoverUrl)
                                .placeholder(R.drawable.ic_translucent)
                                .into(imgPostBook);
                        img_PostVideo.setVisibility(View.GONE);
                        imageButton.setVisibility(View.GONE);
                        imageAdded = true;
                        break;
                    case ERROR:
                        CustomToast.toastResponseErrorCodeActivity(result.message,this);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * The position in pictureDialogItems is the which value below: 0 picks a video file, 1 records
     * one, 2 closes. Reordering the array changes what each row does.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select video from gallery",
                "Record video from camera", "Cancel"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                chooseVideoFromGallary();
                                break;
                            case 1:
                                takeVideoFromCamera();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only documents that can be opened as
     * streams, limited to video types. The result comes back under GALLERY.
     */
    private void chooseVideoFromGallary() {
        if (Constants.isPermissionDialogShow) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            startActivityForResult(intent, GALLERY);
        } else {
            CustomToast.toast("Something went wrong.", activity);
        }
    }

    /**
     * No EXTRA_OUTPUT is given, so the camera app chooses where to save and returns a content uri
     * in the result data. The CAMERA branch of onActivityResult resolves it through getPath.
     */
    private void takeVideoFromCamera() {
        if (Constants.isPermissionDialogShow) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, CAMERA);
        } else {
            CustomToast.toast("Something went wrong.", activity);
        }
    }

    /**
     * On API 23 and above, it only sets the shared flag when all three permissions are already
     * granted. Otherwise it opens the system prompt, answered in onRequestPermissionsResult. Below
     * API 23 it does nothing.
     */
    public void requestAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Constants.isPermissionDialogShow = true;
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
            }
        }
    }

    /**
     * Shows the upload overlay, picks the file for the current selectedImage, then sends
     * createPost by one of three routes: text only, media with no text, or media with text. Empty
     * text with no media only shows a toast. Every route hides the overlay and the button progress
     * when its callback runs.
     */
    public void postData(String text) throws UnsupportedEncodingException {
        upload_progress.setVisibility(View.VISIBLE);
        // MULTIPLY tints the spinner's indeterminate drawable with the orange colour resource.
        progress_bar_upload.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        File originalFile = null;
        // Camera photo: the crop output when a crop was taken, else imagePath, with both passed
        // through ReduceFileSize.reduce. picturePath changes only when reduce returns a file.
        if (selectedImage == 1) {
            if (imageCropped) {
                originalFile = ReduceFileSize.reduce(new File(globalUri.getPath()));
            } else {
                originalFile = ReduceFileSize.reduce(imagePath);
            }
            if (originalFile != null) {
                picturePath = originalFile.getPath();
            }
        } else if (selectedImage == 2) {
            // Gallery photo. Only on API 30 (Android R exactly) is the crop output at picturePath
            // uploaded as it is; every other version passes it through ReduceFileSize.reduce
            // first.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                originalFile = new File(picturePath);
                picturePath = originalFile.getPath();
            } else {
                originalFile = ReduceFileSize.reduce(new File(picturePath));
                if (originalFile != null) {
                    picturePath = originalFile.getPath();
                }
            }
        } else if (selectedImage == 5) {
            picturePath = videoPath;
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(picturePath)).toString());
            originalFile = new File(videoPath);
        } else if (selectedImage == 10) {
            picturePath = videoPath;
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(picturePath)).toString());
            originalFile = new File(videoPath);
        }

        // Outer test: at least one of media and text is missing. Inside it, no media with no text
        // gives the toast, and no media with text gives a text-only post. For example, picturePath
        // "" and text "hi" sends "hi" with type "text"; a photo with blank text takes the else
        // branch.
        if (picturePath == null || picturePath.isEmpty() || text == null || text.isEmpty()) {
            if (picturePath == null || picturePath.isEmpty()) {
                if (text == null || text.isEmpty()) {
                    if (activity != null) {
                        upload_progress.setVisibility(View.GONE);
                    }
                    // The message joins a string resource with a fixed English suffix.
                    CustomToast.toastShort(activity.getResources().getString(R.string.please_enter_your_post) + " or post image", activity);
                } else {
                    postString = RequestBody.create(MediaType.parse("text/plain"), text);
                    RequestBody typeOfMediaFile = RequestBody.create(MediaType.parse("text/plain"), typeOfFile);
                    // Retrofit runs the call off the main thread. On Android its callbacks come
                    // back on the main thread, which is why they can touch views.
                    HttpRef.createServiceWithHeaderMultipart().createPost(postString, typeOfMediaFile, imageBody).enqueue(new Callback<CreatePostModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CreatePostModel> call, @NonNull Response<CreatePostModel> response) {
                            // The user may leave while the upload is running; isDestroyed skips
                            // all view and toast work for a screen that is already gone.
                            if (!isDestroyed()) {
                                post_button.hideProgressInButton();
                                upload_progress.setVisibility(View.GONE);
                                // A post counts as created only with HTTP 200 and success in the
                                // body; the screen then closes. A 200 whose success is false falls
                                // through every code check to the final "please try again" toast.
                                if (response.code() == 200 && response.body().getSuccess()) {
                                    if (activity != null) {
                                        CustomToast.toast(getString(R.string.post_is_created), activity);
                                    }
                                    activity.finish();
                                } else if (response.code() == 400) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 401) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 403) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 404) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 405) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 500) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 503) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else if (response.code() == 504) {
                                    String getError = ErrorUtils.errorParse(response.errorBody());
                                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                                } else {
                                    post_button.hideProgressInButton();
                                    if (activity != null) {
                                        CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CreatePostModel> call, @NonNull Throwable t) {
                            if (!isDestroyed()) {
                                post_button.hideProgressInButton();
                                upload_progress.setVisibility(View.GONE);
                                CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                            }
                        }
                    });
                }
            } else {
                // Reached only when picturePath is non-empty and the text is empty, so this test
                // always passes here.
                if (picturePath != null && !picturePath.isEmpty()) {
                    typeOfFile = "image";
                    // The file goes up as the body of the "media_file" part. Its name is
                    // URL-encoded as UTF-8, so "my pic.jpg" is sent as "my+pic.jpg".
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), originalFile);
                    imageBody = MultipartBody.Part.createFormData("media_file", URLEncoder.encode(originalFile.getName(), "utf-8"), requestFile);
                }
                RequestBody typeOfMediaFile = RequestBody.create(MediaType.parse("text/plain"), typeOfFile);
                HttpRef.createServiceWithHeaderMultipart().createPost(postString, typeOfMediaFile, imageBody).enqueue(new Callback<CreatePostModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CreatePostModel> call, @NonNull Response<CreatePostModel> response) {
                        if (!isDestroyed()) {
                            post_button.hideProgressInButton();
                            upload_progress.setVisibility(View.GONE);
                            if (response.code() == 200 && response.body().getSuccess()) {
                                if (activity != null) {
                                    CustomToast.toast(getString(R.string.post_is_created), activity);
                                }
                                activity.finish();
                            } else if (response.code() == 400) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 401) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 403) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 404) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 405) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 500) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 503) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else if (response.code() == 504) {
                                String getError = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeActivity(getError, activity);
                            } else {
                                post_button.hideProgressInButton();
                                if (activity != null) {
                                    CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CreatePostModel> call, @NonNull Throwable t) {
                        if (!isDestroyed()) {
                            post_button.hideProgressInButton();
                            upload_progress.setVisibility(View.GONE);
                            CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                        }
                    }
                });
            }
        } else {
            // Both text and media are present: the file part, the text part and the type go in a
            // single createPost call.
            if (picturePath != null && !picturePath.isEmpty()) {
                typeOfFile = "image";
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), originalFile);
                imageBody = MultipartBody.Part.createFormData("media_file", URLEncoder.encode(originalFile.getName(), "utf-8"), requestFile);
            }
            postString = RequestBody.create(MediaType.parse("text/plain"), text);
            RequestBody typeOfMediaFile = RequestBody.create(MediaType.parse("text/plain"), typeOfFile);
            HttpRef.createServiceWithHeaderMultipart().createPost(postString, typeOfMediaFile, imageBody).enqueue(new Callback<CreatePostModel>() {
                @Override
                public void onResponse(@NonNull Call<CreatePostModel> call, @NonNull Response<CreatePostModel> response) {
                    if (!isDestroyed()) {
                        post_button.hideProgressInButton();
                        upload_progress.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body().getSuccess()) {
                            if (activity != null) {
                                CustomToast.toast(getString(R.string.post_is_created), activity);
                            }
                            activity.finish();
                        } else if (response.code() == 400) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 401) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 403) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 404) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 405) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 500) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 503) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else if (response.code() == 504) {
                            String getError = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(getError, activity);
                        } else {
                            post_button.hideProgressInButton();
                            if (activity != null) {
                                CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CreatePostModel> call, @NonNull Throwable t) {
                    if (!isDestroyed()) {
                        post_button.hideProgressInButton();
                        upload_progress.setVisibility(View.GONE);
                        CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                    }
                }
            });
        }
    }

    /**
     * Options are matched by their label text, so renaming an entry in options also needs the
     * matching equals check changed. The camera choice creates the target file first, and the
     * gallery choice opens an image picker.
     */
    public void postImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public Uri fileUri;

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // Cleared first so that a failed createImageFile leaves file null and leads to
                    // the unable_to_create toast.
                    file = null;
                    try {
                        file = createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (file != null) {
                        // The camera app receives a FileProvider content uri rather than a file
                        // path, and picturePath already names the file it will write.
                        Uri uri = FileProvider.getUriForFile(context, "com.brilania.fileprovider", file);
                        picturePath = file.getPath();

                        if (uri != null && picturePath != null) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            globalUri = uri;

                            // Grants read and write on the uri to every app that can handle the
                            // capture intent, since whichever camera the user picks writes into
                            // this app's FileProvider file.
                            List<ResolveInfo> resolvedIntentActivities = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolvedActivity : resolvedIntentActivities) {
                                String packageName = resolvedActivity.activityInfo.packageName;
                                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            // resolveActivity returns null when no camera app is installed;
                            // without this check startActivityForResult would throw
                            // ActivityNotFoundException.
                            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                                startActivityForResult(takePictureIntent, 1);
                            } else {
                                if (activity != null) {
                                    CustomToast.toast(getString(R.string.no_App_found), activity);
                                }
                            }
                        } else {
                            CustomToast.toast("Something went wrong, please upload again.", activity);
                        }
                    } else {
                        if (activity != null) {
                            CustomToast.toast(getString(R.string.unable_to_create), activity);
                        }
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Any exception from the picker launch, such as no app handling image picks,
                    // ends in the gallery toast and not a crash.
                    try {
                        PermissionSingleton.requestGalleryPermission(activity);
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(intent, 2);
                    } catch (Exception e) {
                        if (activity != null) {
                            CustomToast.toast("Something went wrong with gallery.", activity);
                        }
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Acts only on RESULT_OK; a cancelled pick or recording leaves every field as it was. Each
     * request code has its own branch, and both photo branches hand off to the cropper, whose
     * result comes back here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Camera photo. The media scan broadcast lists the new file; the EXIF rotation is then
            // read. For ROTATE_90, rotation is 90 and imageRotated is true, so the bitmap is
            // decoded and rotateImage stores a rotated copy in imagePath. Otherwise imagePath is
            // the camera file.
            if (requestCode == 1) {
                selectedImage = 1;
                if (globalUri != null) {
                    try {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(globalUri);
                        sendBroadcast(mediaScanIntent);
                        ContentResolver cr = getContentResolver();
                        float rotation = getImageRotation(globalUri, cr);

                        if (imageRotated) {
                            // Cleared before use, so the flag never carries over to the next
                            // photo.
                            imageRotated = false;
                            Bitmap bitmap = null;
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), globalUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            rotateImage(bitmap, (int) rotation);
                        } else {
                            imagePath = file;
                        }
                        // Padding ratio 0 starts the crop window over the whole image. The cropper
                        // is fed globalUri, the camera output, not the rotated copy.
                        CropImage.activity(globalUri).setInitialCropWindowPaddingRatio(0F).setCropShape(CropImageView.CropShape.RECTANGLE).start(this);
                    } catch (Exception e) {
                        if (activity != null) {
                            CustomToast.toast("Upload failed", this);
                        }
                    }
                } else {
                    if (activity != null) {
                        CustomToast.toast("Upload failed ,Please try again ", this);
                    }
                }
            } else if (requestCode == 2) {
                // Gallery photo: selectedImage is set now, and picturePath is filled only when the
                // crop result arrives in selectedImage().
                if (data != null && data.getData() != null) {
                    try {
                        selectedImage = 2;
                        Uri uri = data.getData();
                        try {
                            CropImage.activity(uri).setInitialCropWindowPaddingRatio(0F).setCropShape(CropImageView.CropShape.RECTANGLE).start(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        if (activity != null) {
                            CustomToast.toast("Upload failed ,Please try again  ", this);
                        }
                    }
                } else {
                    if (activity != null) {
                        CustomToast.toast("Upload failed ,Please try again 12", this);
                    }
                }
            } else if (requestCode == GALLERY) {
                // Gallery video. FilePath.getFileFromUri gives a path; String.valueOf turns a null
                // result into the text "null", whose file does not exist and so counts as small.
                // Larger videos are compressed in the background, which sets videoPath when it
                // finishes; smaller ones set videoPath at once and get a Glide preview.
                if (data != null && data.getData() != null) {
                    try {

                        selectedImage = 5;
                        Uri uri = data.getData();
                        Object filePath = FilePath.getFileFromUri(this, uri);
                        VideoSizeLimit(new File(String.valueOf(filePath)));
                        if (isMoreThan5MB) {
                            CompressVideoSize(String.valueOf(filePath));
                        } else {
                            videoPath = String.valueOf(filePath);
                            if (context != null) {
                                Glide.with(context).load(videoPath).into(img_PostVideo);
                            }
                        }
                        // Copies the picked file into VIDEO_DIRECTORY, then plays it in the
                        // VideoView from its uri. Neither step changes videoPath.
                        saveVideoToInternalStorage(String.valueOf(filePath));
                        videoView.setVideoURI(uri);
                        videoView.requestFocus();
                        videoView.start();
                    } catch (Exception e) {
                        if (activity != null) {
                            CustomToast.toast("Upload failed ,Please try again ", this);
                        }
                    }
                } else {
                    if (activity != null) {
                        CustomToast.toast("Upload failed ,Please try again ", this);
                    }
                }
            } else if (requestCode == CAMERA) {
                // Recorded video: the path is read from the MediaStore DATA column through
                // getPath. A null path gives VideoSizeLimit(null), which counts as small, so
                // videoPath becomes null.
                if (data != null && data.getData() != null) {
                    try {
                        selectedImage = 10;
                        Uri uri = data.getData();
                        String videoFilePath = getPath(uri);
                        VideoSizeLimit(videoFilePath != null ? new File(videoFilePath) : null);
                        if (isMoreThan5MB) {
                            CompressVideoSize(videoFilePath);
                        } else {
                            videoPath = videoFilePath;
                            if (context != null) {
                                Glide.with(context).load(videoPath).into(img_PostVideo);
                            }
                        }
                        saveVideoToInternalStorage(videoFilePath);
                        videoView.setVideoURI(uri);
                        videoView.requestFocus();
                        videoView.start();
                    } catch (Exception e) {
                        if (activity != null) {
                            CustomToast.toast("Upload failed ,Please try again ", this);
                        }
                    }
                } else {
                    if (activity != null) {
                        CustomToast.toast("Upload failed ,Please try again ", this);
                    }
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Crop results from both photo sources land here.
                selectedImage(requestCode, resultCode, data);
            }
        }
    }

    /**
     * requestCode is always CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, the only code it is called
     * with, so whether that constant equals 2 decides the branch. Both branches store the cropped
     * uri in globalUri and picturePath and show it on imageButton; the else branch also sets
     * imageCropped, which postData reads. Exceptions are dropped.
     */
    private void selectedImage(int requestCode, int resultCode, Intent data) {
        try {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 2) {
                    if (result != null) {
                        if (result.getUri() != null) {
                            globalUri = result.getUri();
                            picturePath = globalUri.getPath();
                            imageButton.setImageURI(globalUri);
                        }
                    }
                } else {
                    imageCropped = true;
                    if (result != null) {
                        if (result.getUri() != null) {
                            globalUri = result.getUri();
                            picturePath = globalUri.getPath();
                        }
                    }
                    if (globalUri != null) {
                        imageButton.setImageURI(globalUri);
                    }

                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                imageCropped = false;
                Exception error = result.getError();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Compresses into the external cache under a millisecond-stamped name. The post button stays
     * hidden during the run so no post is sent before videoPath points at the compressed file. It
     * comes back when the run ends: onSuccess points videoPath at the compressed file, and onFail
     * leaves videoPath as it was and asks the user to try again.
     */
    private void CompressVideoSize(String videoFilePath) {
        try {
            post_button.setVisibility(View.GONE);
            lay_Compress_Progress.setVisibility(View.VISIBLE);
            String finalOutput = context.getExternalCacheDir() + File.separator + "Pencil" + System.currentTimeMillis() + ".mp4";
            if (videoFilePath != null) {
                VideoCompress.compressVideoHigh(videoFilePath, finalOutput, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        lay_Compress_Progress.setVisibility(View.GONE);
                        post_button.setVisibility(View.VISIBLE);
                        File finalFile = new File(finalOutput);
                        videoPath = finalFile.getPath();
                        try {
                            if (context != null) {
                                Glide.with(context).load(videoPath).into(img_PostVideo);
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFail() {
                        lay_Compress_Progress.setVisibility(View.GONE);
                        post_button.setVisibility(View.VISIBLE);
                        CustomToast.toast("Upload failed ,Please try again ", CreatePost.this);
                    }

                    @Override
                    public void onProgress(float percent) {
                        // Runs on every progress tick. The cast cuts the fraction off, so 42.7
                        // shows as "42%".
                        post_button.setVisibility(View.GONE);
                        txt_progress.setText(String.valueOf((int) percent) + "%");
                    }
                });
            } else {
                if (activity != null) {
                    CustomToast.toast("Upload failed ,Please try again ", this);
                }
            }
        } catch (Exception e) {
            if (activity != null) {
                CustomToast.toast("Upload failed ,Please try again ", this);
            }
        }
    }

    /**
     * Copies the file byte for byte in 1 KB chunks into a new millisecond-named .mp4 under the
     * external storage root. A missing source is skipped, and any failure, such as denied storage
     * access, is only printed. The upload never reads this copy.
     */
    private void saveVideoToInternalStorage(String filePath) {
        try {
            File newfile;
            File originalFile = new File(filePath);
            // mkdirs runs only when the folder is missing; File creates nothing on disk until the
            // output stream opens it.
            File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + VIDEO_DIRECTORY);
            newfile = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".mp4");
            if (!wallpaperDirectory.exists()) {
                wallpaperDirectory.mkdirs();
            }
            if (originalFile.exists()) {
                InputStream in = new FileInputStream(originalFile);
                OutputStream out = new FileOutputStream(newfile);

                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DATA column of the first row for the uri. A null cursor, an empty result
     * (getString throws and is caught) or any other exception all return null.
     */
    private String getPath(Uri uri) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } else return null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sets isMoreThan5MB from the file size in kilobytes. The File it returns is the same path it
     * was given, and callers only read the flag.
     */
    public File VideoSizeLimit(File videoFile) {
        try {
            // Builds a File from the text of the argument, so null becomes a File named "null";
            // its length() is 0, which gives 0.0 KB and no compression.
            File file = new File(String.valueOf(videoFile));
            if (file.exists()) {
                boolean isItFile = file.isFile();

            }
            // For 6291456 bytes: "6144.0  kb", trimmed to "6144.", read as 6144.0, formatted
            // "6144.00", so isMoreThan5MB becomes true. Any parse failure lands in the catch and
            // counts as small.
            String videoSize = getFileSizeKiloBytes(file);
            videoSize = removeUnitSuffix(videoSize);
            double limitSize = Double.parseDouble(videoSize);
            // Rounds to two decimals through text, e.g. 6144.0 becomes "6144.00". Locale.US keeps
            // the decimal point whatever the device locale, so Double.valueOf can read the text.
            String finalVideoSize = String.format(Locale.US, "%1.2f", limitSize);
            double finalVideoSizeDouble = Double.valueOf(finalVideoSize);
            // size is in kilobytes; videos above 5000 get compressed
            if (finalVideoSizeDouble <= 5000) {
                videoFile = file;
                isMoreThan5MB = false;
            } else {
                videoFile = file;
                isMoreThan5MB = true;
            }
        } catch (Exception e) {
            isMoreThan5MB = false;
            videoFile = file;
        }
        return videoFile;
    }

    /**
     * Bytes divided by 1024.0 as double text, two spaces, then "kb", e.g. 1536 bytes gives "1.5
     * kb". null gives "".
     */
    private static String getFileSizeKiloBytes(File file) {
        if (file != null) {
            return file.length() / 1024.0 + "  kb";
        }
        return "";
    }

    /**
     * Cuts the last five characters: the four of "  kb" and the final digit before them, so "1.5
     * kb" becomes "1.". Non-empty input shorter than five characters would throw, but
     * getFileSizeKiloBytes output is at least seven ("0.0  kb").
     */
    public String removeUnitSuffix(String videoSize) {
        if (videoSize != null && videoSize.length() > 0) {
            videoSize = videoSize.substring(0, videoSize.length() - 5);
            return videoSize;
        }
        return videoSize;
    }

    /**
     * Builds a JPG-named path in the app-specific pictures folder, named to the second, so two
     * calls in the same second produce the same path. As side effects it sets picturePath and
     * pictureName. It returns null if the folder cannot be created or anything throws first.
     */
    public File getOutputMediaFile() {
        File resultFile = null;
        try {
            File mediaStorageDir = new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            resultFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            picturePath = resultFile.getAbsolutePath();
            pictureName = "IMG_" + timeStamp + ".jpg";
            return resultFile.getAbsoluteFile();
        } catch (Exception e) {
        }
        return resultFile;
    }


    /**
     * Checks all three permissions again instead of reading grantResults. All granted sets the
     * shared flag; otherwise the flag is cleared and the screen closes, so posting here needs
     * every one of them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                try {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (activity != null) {
                            Constants.isPermissionDialogShow = true;
                        }
                        CustomToast.toast(getString(R.string.all_permission_granted), activity);
                    } else {
                        if (activity != null) {
                            Constants.isPermissionDialogShow = false;
                        }
                        CustomToast.toast(getString(R.string.all_permission_are_mandatory), activity);
                        finish();
                    }
                } catch (Exception e) {
                    Constants.isPermissionDialogShow = false;
                }
        }
    }

    /**
     * != compares String references, not text, and this.url is a freshly concatenated string, so
     * the block runs on each call. The time-based ObjectKey signature changes Glide's cache key,
     * so the photo is fetched again each time instead of served from cache.
     */
    public void setData(String url, String baseUrl) {
        this.url = "https://" + baseUrl + url;
        if (this.url != duplicateOfPicPath) {
            duplicateOfPicPath = this.url;
            try {
                if (activity != null) {
                    if (this.url != null) {
                        Glide.with(activity).load(this.url).placeholder(R.drawable.ic_user).signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(profileImage);
                    } else {
                        Glide.with(activity).load(R.drawable.ic_user).signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(profileImage);
                    }
                }
                // Starts a background download of the same url through GetBitmapFromURL.
                new GetBitmapFromURL().execute(duplicateOfPicPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows progress in the button and observes shareBookInPost for the book and the current text.
     * Only SUCCESS with a true success flag hides the progress, shows the toast and closes the
     * screen; ERROR shows the returned message.
     */
    private void postBook() {
        post_button.showProgressInButton();
        connectViewModel.shareBookInPost(bookId, et_CreatePost.getText().toString()).observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    if (result.data.getSuccess()) {
                        post_button.hideProgressInButton();
                        CustomToast.toast(getString(R.string.post_is_created), activity);
                        activity.finish();
                    }
                    break;
                case ERROR:
                    CustomToast.toastResponseErrorCodeActivity(result.message,this);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shows the book chosen for sharing in the post and switches the post to book sharing.
     *
     * @param book        the chosen book
     * @param baseUrl     base url of the book cover
     * @param description text put into the post
     * @param bookType    type of the chosen book
     */
    @Override
    public void onSuccess(ShareBookConnectSearchModel.ConnectSearchBookDetails book, String baseUrl, String description, Integer bookType) {
        String frontCoverUrl = "https://" + baseUrl + book.getSocialConnectBookCovers().getFrontCover();
        Glide.with(activity)
                .load(frontCoverUrl)
                .placeholder(R.drawable.ic_translucent)
                .into(imgPostBook);
        et_CreatePost.setText(description);
        img_PostVideo.setVisibility(View.GONE);
        imageButton.setVisibility(View.GONE);
        // Replaces any id from the intent. bookType is kept so that tapping the cover later opens
        // BookInfoSectionsActivity with the right type.
        bookId = book.getId();
        this.bookType = bookType;
        imageAdded = true;
        isSharingABook = true;
    }

    /**
     * Enqueues the user-details call with this activity as the callback, so the response arrives
     * in onResponse and onFailure below.
     */
    public void callApi(int userId) {
        Call<UserDetailsModel> call = HttpRef.createServiceWitHeader().getUserDetails(userId);
        call.enqueue(this);
    }

    /**
     * 200 passes the photo path and base url to setData. 401 wipes stored app data and restarts at
     * WelcomeActivity with NEW_TASK and CLEAR_TASK, which clears the task this screen is in. 405
     * is not listed, so it gets the generic message. Exceptions, such as a null body, are
     * swallowed.
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (activity != null) {
            try {
                if (response.code() == 200) {
                    setData(((UserDetailsModel) response.body()).getUserDetails().getPhotoUrl(), ((UserDetailsModel) response.body()).getUserProfileBaseUrl());
                } else if (response.code() == 400) {
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else if (response.code() == 401) {
                    Store.clearApp(activity);
                    Store.clearLocalStorage(activity);
                    Store.clearApplicationData(activity);
                    Intent intent = new Intent(activity, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else if (response.code() == 403) {
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else if (response.code() == 404) {
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else if (response.code() == 500) {
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else if (response.code() == 503) {
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else if (response.code() == 504) {
                    String getError = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeActivity(getError, activity);
                } else {
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, including coming back from the camera or a picker, so the profile
        // photo is requested again each time.
        callApi(AppInfo.getUserId(activity));
        super.onStart();
    }

    /**
     * createTempFile adds random digits between "JPEG_<time>_" and ".jpg", so two photos taken in
     * the same second still get distinct files in the app-specific pictures folder.
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * User-details failures are ignored; the profile image keeps whatever it already shows.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
    }

    /**
     * Fetches and decodes the image at the url on a background thread. The stream is closed by
     * try-with-resources and the connection in finally. Any exception, including a bad url,
     * returns null.
     */
    public class GetBitmapFromURL extends AsyncTask<String, Void, Bitmap> {

        private Exception exception;

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(input);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Maps the EXIF orientation to degrees and sets imageRotated for 90, 180 and 270. Flip and
     * transpose values give 0. The InputStream constructor of ExifInterface exists only from API
     * 24; below that ei stays null, the exception is caught and the orientation stays NORMAL,
     * giving 0.
     */
    public float getImageRotation(Uri uri, ContentResolver cr) throws IOException {
        float rotation = 0;
        InputStream in;
        ExifInterface ei = null;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            in = cr.openInputStream(uri);
            if (in == null) return 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ei = new ExifInterface(in);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            in.close();
        } catch (Exception ignored) {
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90.0f;
                imageRotated = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180.0f;
                imageRotated = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270.0f;
                imageRotated = true;
                break;
            // With no EXIF orientation on API 29 and above, falls back to the MediaStore
            // orientation column for the uri.
            case ExifInterface.ORIENTATION_UNDEFINED:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    rotation = getImageRotationInfo(uri, cr);
                }
                break;
        }
        return rotation;
    }

    /**
     * Reads the ORIENTATION column of the first row. imageRotated is set whenever a value is read,
     * even 0, so the caller then writes a 0-degree copy. A null cursor or any exception returns 0.
     */
    private float getImageRotationInfo(Uri uri, ContentResolver resolver) {
        float rotation = 0F;
        String[] projection = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cur = null;
        try {
            cur = resolver.query(uri, projection, null, null, null);
            if (cur == null) {
                return 0;
            }
            cur.moveToFirst();
            rotation = cur.getInt(0);
            imageRotated = true;
            cur.close();
        } catch (Exception ignored) {
        }
        return rotation;

    }

    /**
     * Rotates about the origin with filtering, so a 4000x3000 bitmap turned 90 degrees comes out
     * 3000x4000. The source is recycled and the result saved through rotatedImageNewPath. If
     * anything throws, such as a null source, the source is returned and imagePath is left
     * unchanged.
     */
    private Bitmap rotateImage(Bitmap source, int angle) {
        Bitmap bitmap = source;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            rotatedImageNewPath(bitmap);
        } catch (Exception ignored) {
            return source;
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG into getOutputMediaFile's path and points imagePath at it. PNG is
     * lossless, so Android ignores the quality of 90. A null path returns before imagePath
     * changes.
     */
    private void rotatedImageNewPath(Bitmap bitmap) {
        File imageFile = getOutputMediaFile();
        if (imageFile == null) return;
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (java.io.IOException ignored) {
        }
        imagePath = imageFile;
    }

    /**
     * Failure callback from ShareBookConnectFragment; nothing changes on this screen.
     */
    @Override
    public void onFailure() {
    }
}
