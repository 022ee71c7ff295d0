/*
 * Edits the signed-in user's profile: name, bio and a phone number with a dial code, plus a
 * picture that can be captured, picked, cropped, removed or uploaded. onCreate fills the fields
 * from intent extras and wires the listeners. The save click checks the input, then sends the
 * details through callApi (with no image, or with a delete flag) or through callApiWithImage (a
 * multipart upload of the cropped file). For the picture, changeProfileImage starts the camera
 * (request 1) or a document picker (request 2). onActivityResult then opens the oval cropper, and
 * selectedImage stores the cropped URI in resultUri for the upload. A 200 response returns result
 * code 5 and closes the screen.
 */
package com.brilania.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.hbb20.CountryCodePicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SignInModel;
import com.brilania.ui.socialfeatures.FilePath;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.PermissionSingleton;
import com.brilania.utils.ReduceFileSize;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.Validation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseAppActivity, which supplies the appInfo object that setUserName writes to after a
 * successful save.
 */
public class EditProfile extends BaseAppActivity {
    /**
     * Content URI made by FileProvider for the camera's output file. It is set before the capture
     * starts and read in onActivityResult for request 1, because the result Intent need not carry
     * the output location.
     */
    Uri globalUri;
    ImageView user_image, imageView4;
    EditText et_name, et_bio;
    EditText et_fb, et_twiter, et_insta;
    /**
     * An empty string means no new picture was captured or picked, and save then goes straight to
     * callApi. getOutputMediaFile, the camera option and the gallery result all overwrite it.
     */
    private String picturePath = "";
    private String pictureName;
    TextView editProfile_Name, editProfile_Bio;
    ImageView cameraImage;
    LinearLayout bioWrite;
    Activity activity;
    File file, imagePath;
    String path, name, url, aboutUser;
    ButtonWithProgress save_button;
    String currentPhotoPath;
    ImageView removeProfilePicture;
    EditTextWithFont et_phone_number;
    LinearLayout lay_countryCodePicker, lay_userName, lay_PhoneNumber;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * requestAllPermissions.
     */
    public static final int REQUEST_PERMISSION = 100;
    /**
     * All three are requested together in one dialog, and all three must be granted or the screen
     * closes.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set to true by getImageRotation or getImageRotationInfo, then read and reset to false in
     * onActivityResult before the next capture.
     */
    boolean imageRotated = false;
    /**
     * The save lambda declares its own local countryCode from the dial-code text, so this field's
     * default is not what gets sent.
     */
    String countryCode = "91";
    String phoneNumber = "";
    String dialCode = "";
    /**
     * Holds the number passed in as an extra. The lower-case phoneNumber field holds the text read
     * at save time.
     */
    String PhoneNumber = "";
    /**
     * File URI of the cropped image, set by selectedImage. callApiWithImage reads its path, so a
     * crop must finish before an image upload.
     */
    Uri resultUri;
    CountryCodePicker countryCodePicker;
    TextViewWithFont et_country_number;
    Boolean isProfilePicEditable = true;
    Bitmap profileBitmap;
    /**
     * Only the remove button sets this to true, and only callApi reads it. On the image-upload
     * path it has no effect.
     */
    Boolean dpRemoved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        activity = this;
        StatusBarColor.DarkBar(this);
        imageView4 = findViewById(R.id.imageView4);
        user_image = findViewById(R.id.user_image);
        et_name = findViewById(R.id.et_name);
        et_bio = findViewById(R.id.et_bio);
        et_fb = findViewById(R.id.et_fb);
        et_twiter = findViewById(R.id.et_twiter);
        et_insta = findViewById(R.id.et_insta);
        save_button = findViewById(R.id.save_button);
        removeProfilePicture = findViewById(R.id.removeProfilePicture);
        editProfile_Name = findViewById(R.id.edit_profile_text_name);
        editProfile_Bio = findViewById(R.id.edit_profile_bio);
        cameraImage = findViewById(R.id.img_Camera);
        bioWrite = findViewById(R.id.edit_profile_biowrite);
        et_phone_number = findViewById(R.id.et_phone_number);
        lay_countryCodePicker = findViewById(R.id.lay_countryCodePicker);
        lay_userName = findViewById(R.id.lay_userName);
        lay_PhoneNumber = findViewById(R.id.lay_PhoneNumber);
        countryCodePicker = findViewById(R.id.countrycodepicker);
        et_country_number = findViewById(R.id.et_country_number);


        // Any key missing from the extras leaves its field null. The null checks below fall back
        // to a hint or to "+91".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                name = bundle.getString("NAME");
                url = bundle.getString("IMAGE_URL");
                aboutUser = bundle.getString("BIO");
                PhoneNumber = bundle.getString("PHONE_NUMBER");
                dialCode = bundle.getString("DIAL_CODE");
            } catch (Exception ignored) {

            }
        }
        onTouchEdit();
        imageView4.setOnClickListener(v -> activity.finish());
        // String concatenation turns a null name into the literal text "null".
        et_name.setText("" + name);
        et_bio.setText("" + Validation.customValidationText(aboutUser, ""));
        // A null number shows the hint instead, so the field is empty and save will ask for a
        // number.
        if (PhoneNumber != null) {
            et_phone_number.setText("" + PhoneNumber);
        } else {
            et_phone_number.setHint(activity.getResources().getString(R.string.phone_number_hint));
        }
        // The dial code is shown with a leading "+". The save handler strips exactly one character
        // with substring(1), so this text must keep that single prefix before the digits.
        if (dialCode != null)
            et_country_number.setText("+" + dialCode);
        else
            et_country_number.setText("+91");


        // The text view stands in for the picker's own UI: a tap opens the picker dialog, and the
        // listener below copies the chosen code back.
        et_country_number.setOnClickListener(v -> countryCodePicker.launchCountrySelectionDialog());


        countryCodePicker.setOnCountryChangeListener(() -> et_country_number.setText("+" + countryCodePicker.getSelectedCountryCode()));

        // Typing swaps the row background back to the normal drawable, which clears the error box
        // that a failed save set.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userName = s.toString();
                lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.ic_phone_number));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same reset as for the name row, applied to the phone row once the user edits the number.
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lay_PhoneNumber.setBackground(activity.getResources().getDrawable(R.drawable.ic_phone_number));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        if (activity != null) {
            try {
                // A signature built from the current time in milliseconds gives Glide a new cache
                // key on each load, so the image is fetched again instead of served from cache
                // after a change.
                Glide.with(activity).load(url).placeholder(R.drawable.ic_user).signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(user_image);
            } catch (Exception ignored) {

            }
        }

        // The checks run in order: the trimmed name must be non-empty, the number non-empty, then
        // at least 6 characters. For example, "12345" has length 5, which is below 6, so the digit
        // toast appears and nothing is sent.
        save_button.setOnClickListener(v -> {
            // Strips the "+" shown in the view, so "+44" becomes "44". In the delete-image request
            // callApi passes this to Integer.valueOf, so it must stay numeric there.
            String countryCode = et_country_number.getText().toString().substring(1);
            if (et_name.getText().toString().trim().length() > 0) {
                if (et_phone_number.getText().toString().length() > 0) {
                    phoneNumber = et_phone_number.getText().toString();
                    if (phoneNumber.length() >= 6) {
                        // An empty picturePath means no picture was captured or picked in this
                        // session, so only the text details are sent.
                        if (picturePath != null && picturePath.isEmpty()) {
                            save_button.showProgressInButton();

                            callApi(et_name.getText().toString(), et_bio.getText().toString(), et_fb.getText().toString(), et_twiter.getText().toString(), et_insta.getText().toString(), phoneNumber, countryCode, dpRemoved);
                        } else {
                            save_button.showProgressInButton();
                            // Constants.isCropImageCalled is static and set in onActivityResult:
                            // true on any RESULT_OK, false on any other result. If it is false,
                            // the details are sent without an image, in one request that carries
                            // the delete flag when the picture was removed. A request that returns
                            // 200 calls finish().
                            if (Constants.isCropImageCalled) {

                                callApiWithImage(et_name.getText().toString(), et_bio.getText().toString(), et_fb.getText().toString(), et_twiter.getText().toString(), et_insta.getText().toString(), phoneNumber, countryCode);
                            } else {
                                callApi(et_name.getText().toString(), et_bio.getText().toString(), et_fb.getText().toString(), et_twiter.getText().toString(), et_insta.getText().toString(), phoneNumber, countryCode, dpRemoved);
                            }
                        }
                    } else {
                        CustomToast.toast(getString(R.string.please_enter_digit_phonenumber), activity);
                    }
                } else {
                    CustomToast.toast(getString(R.string.please_enter_phonenumber), activity);
                    lay_PhoneNumber.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                }
            } else {
                lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                CustomToast.toast(getString(R.string.please_enter_valid_name), activity);
            }
        });
        // Issued right after the load above, on the same ImageView. Glide cancels the earlier
        // request for that target, so this load, with its error drawable, decides what is shown.
        Glide.with(activity).load(url).error(R.drawable.user_temp_png_new).signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(user_image);

        // The remove button appears only when an image URL was passed in, and again later after a
        // photo is captured.
        if (url == null) {
            removeProfilePicture.setVisibility(View.GONE);
        } else {
            removeProfilePicture.setVisibility(View.VISIBLE);
        }


        // Removal only changes the preview and sets the flag. The server is told only when save
        // calls callApi with dpRemoved set to true.
        removeProfilePicture.setOnClickListener(v -> {
            dpRemoved = true;
            Glide.with(activity).load(R.drawable.ic_user).circleCrop().into(user_image);
            removeProfilePicture.setVisibility(View.GONE);
        });


        user_image.setOnClickListener(v -> {
            changeProfileImage();
        });
        // Runs at the end of onCreate, so the permission dialog appears as soon as the screen
        // opens.
        requestAllPermissions();
    }

    /**
     * Before API 23 permissions are granted at install time, so nothing is asked. From API 23 on,
     * all three are requested together if any one of them is missing.
     */
    public void requestAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionREXStorage = ActivityCompat.checkSelfPermission(EditProfile.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWEXStorage = ActivityCompat.checkSelfPermission(EditProfile.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCamera = ActivityCompat.checkSelfPermission(EditProfile.this, Manifest.permission.CAMERA);
            if (permissionREXStorage != PackageManager.PERMISSION_GRANTED
                    || permissionWEXStorage != PackageManager.PERMISSION_GRANTED
                    || permissionCamera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditProfile.this, permissions, REQUEST_PERMISSION);
            }
        }
    }

    /**
     * Reads the current permission state rather than grantResults. If any of the three is still
     * denied, the activity finishes, so the screen cannot be used without all of them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            if (ActivityCompat.checkSelfPermission(EditProfile.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(EditProfile.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(EditProfile.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                CustomToast.toast(getString(R.string.all_permission_granted), activity);
            } else {
                CustomToast.toast(getString(R.string.all_permission_are_mandatory), activity);
                finish();
            }


        }
    }

    /**
     * Sends the profile details without a new image and does not read resultUri. With
     * deleteProfileImage set, it sends plain values plus 1 through the header service's delete
     * call. Otherwise it sends four text/plain multipart parts: name, about, phone and country
     * code.
     */
    public void callApi(String userName, String aboutUser, String facebook, String twitter, String instagram, String phone_number, String country_code, Boolean deleteProfileImage) {
        String image = this.picturePath;
        Uri uri = Uri.parse(image);
        File file = null;
        if (image != null) {
            file = new File(image);
        }
        RequestBody nameRequestBody = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody aboutRequestBody = RequestBody.create(MediaType.parse("text/plain"), aboutUser);
        RequestBody phoneNumberRequestBody = RequestBody.create(MediaType.parse("text/plain"), phone_number);
        RequestBody countryCodeBody = RequestBody.create(MediaType.parse("text/plain"), country_code);
        RequestBody facebookRequestBody = RequestBody.create(MediaType.parse("text/plain"), facebook);
        RequestBody twitterRequestBody = RequestBody.create(MediaType.parse("text/plain"), twitter);
        RequestBody instagramRequestBody = RequestBody.create(MediaType.parse("text/plain"), instagram);

        Call<SignInModel> call;
        // The country code is parsed with Integer.valueOf, so "91" becomes 91. A non-numeric code
        // throws NumberFormatException here, before any request is enqueued.
        if (deleteProfileImage) {
            // Delete Profile Image Call
            call = HttpRef.createServiceWitHeader().updateUserDataWithDeletedImage(userName, aboutUser, phone_number, Integer.valueOf(country_code), 1);
        } else {
            call = HttpRef.createServiceWithHeaderMultipart().updateUserDataWithoutImage(nameRequestBody, aboutRequestBody, phoneNumberRequestBody, countryCodeBody);
        }
        // Retrofit on Android delivers these callbacks on the main thread. The isDestroyed check
        // stops view updates after the activity has gone away.
        call.enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                if (!isDestroyed()) {
                    save_button.hideProgressInButton();
                    try {
                        // On 200 the new name is stored locally and the screen closes with result
                        // code 5. Each listed error code toasts the parsed error body, and any
                        // other code gets a generic retry toast.
                        if (response.code() == 200) {
                            setUserName(userName);
                            Intent i = new Intent();
                            setResult(5, i);
                            activity.finish();
                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            CustomToast.toast(getString(R.string.please_try_again), activity);
                        }
                    } catch (Exception ignored) {
                        save_button.hideProgressInButton();
                    }
                }
            }

            // A network failure only hides the progress spinner and shows no message. The user
            // stays on the screen and can press save again.
            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                if (!isDestroyed()) {
                    save_button.hideProgressInButton();
                }
            }
        });
    }

    /**
     * Keeps the locally stored user name in step with what the server accepted, so other screens
     * read the new name.
     */
    private void setUserName(String userName) {
        appInfo.setUserName(userName);
    }

    /**
     * Requires resultUri, set by a completed crop. If it is null, file stays null and
     * file.getName() below throws. The cropped file is passed through ReduceFileSize.reduce, and
     * whatever that returns is uploaded as the "photo_url" part with the name, about, phone and
     * country parts.
     */
    public void callApiWithImage(String userName, String aboutUser, String facebook, String twitter, String instagram, String phone_number, String country_code) {

        File file = null;
        if (resultUri != null && resultUri.getPath() != null) {
            file = ReduceFileSize.reduce(new File(resultUri.getPath()));
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo_url", file.getName(), requestFile);
        RequestBody nameRequestBody = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody aboutRequestBody = RequestBody.create(MediaType.parse("text/plain"), aboutUser);
        RequestBody phoneNumberRequestBody = RequestBody.create(MediaType.parse("text/plain"), phone_number);
        RequestBody countryCodeBody = RequestBody.create(MediaType.parse("text/plain"), country_code);
        RequestBody facebookRequestBody = RequestBody.create(MediaType.parse("text/plain"), facebook);
        RequestBody twitterRequestBody = RequestBody.create(MediaType.parse("text/plain"), twitter);
        RequestBody instagramRequestBody = RequestBody.create(MediaType.parse("text/plain"), instagram);

        Call<SignInModel> call = HttpRef.createServiceWithHeaderMultipart().updateUserData(nameRequestBody, aboutRequestBody, phoneNumberRequestBody, part, countryCodeBody);
        call.enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                // The status handling matches callApi. Unlike callApi, an exception while handling
                // the response or a network failure also shows the "something went wrong" toast.
                if (activity != null) {
                    save_button.hideProgressInButton();

                    try {
                        if (response.code() == 200) {
                            setUserName(userName);
                            Intent i = new Intent();
                            setResult(5, i);
                            activity.finish();
                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            save_button.hideProgressInButton();
                            CustomToast.toast(getString(R.string.please_try_again), activity);
                        }
                    } catch (Exception ignored) {
                        save_button.hideProgressInButton();
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                if (activity != null) {
                    save_button.hideProgressInButton();
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), activity);
                }
            }
        });

    }

    /**
     * Creates a file named "IMG_" plus a yyyyMMdd_HHmmss timestamp plus ".jpg" in the app's
     * external Pictures directory. Two calls within the same second give the same name. As a side
     * effect it overwrites picturePath and pictureName. It returns null if the directory cannot be
     * made or on any exception, and callers test for null.
     */
    public File getOutputMediaFile() {
        try {
            File mediaStorageDir = new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.e("img", "Oops! Failed create " + "img");
                    return null;
                }
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            picturePath = mediaFile.getAbsolutePath();
            pictureName = "IMG_" + timeStamp + ".jpg";
            return mediaFile.getAbsoluteFile();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Options are matched by comparing their label text with equals, so any change to a label must
     * also be made in the checks below.
     */
    public void changeProfileImage() {

        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public File file;
            public Uri fileUri;

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    try {
                        // The camera writes straight to a fresh file through EXTRA_OUTPUT. The
                        // authority must match a FileProvider the app declares, or getUriForFile
                        // throws and the catch shows the capture toast.
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        file = getOutputMediaFile();
                        if (file != null) {
                            picturePath = file.getPath();
                            Uri photoURI;
                            photoURI = FileProvider.getUriForFile(EditProfile.this, "com.brilania.fileprovider", file);
                            if (picturePath != null && photoURI != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                // Saved in a field for the result handler, which needs the URI to
                                // scan, rotate and crop the captured image.
                                globalUri = photoURI;
                                startActivityForResult(takePictureIntent, 1);
                            } else {
                                CustomToast.toast("Something went wrong, please upload again.", activity);
                            }
                        } else {
                            CustomToast.toast("Please try again", activity);
                        }
                    } catch (Exception e) {
                        CustomToast.toast("Something went wrong with capturing image.", activity);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    try {
                        PermissionSingleton.requestGalleryPermission(activity);
                        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the choice to images
                        // that can be opened as a stream. The result returns under request code 2.
                        Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, 2);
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
     * Request code 1 is the camera, 2 is the gallery, and the library's crop code is the cropper.
     * Both 1 and 2 hand their image to the cropper, and only the crop result reaches
     * selectedImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        if (resultCode == RESULT_OK) {
            // Also set for camera and gallery results, before any crop has happened. A later
            // cancelled crop arrives as a non-OK result and sets the flag back to false.
            Constants.isCropImageCalled = true;
            if (requestCode == 1) {
                removeProfilePicture.setVisibility(View.VISIBLE);
                if (globalUri != null) {
                    // Asks the media scanner to index the captured file so it shows up in the
                    // device's media store.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(globalUri);
                    this.sendBroadcast(mediaScanIntent);
                    ContentResolver cr = getContentResolver();
                    try {
                        float rotation = 0.0F;
                        // If the image needs rotating, it is decoded and rotated, and rotateImage
                        // writes the rotated copy to a new file. That new file also overwrites
                        // picturePath through getOutputMediaFile.
                        rotation = getImageRotation(globalUri, cr);
                        if (imageRotated) {
                            imageRotated = false;
                            Bitmap images = null;
                            try {
                                images = MediaStore.Images.Media.getBitmap(getContentResolver(), globalUri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Bitmap rotatedBitmap = rotateImage(images, (int) rotation);
                        } else {
                            imagePath = file;
                        }
                        // The cropper is always started on globalUri, the captured file, whichever
                        // branch ran above. It uses a fixed aspect ratio and an oval shape.
                        CropImage.activity(globalUri).setFixAspectRatio(true).setCropShape(CropImageView.CropShape.OVAL).start(this);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (activity != null) {
                        CustomToast.toast("Upload failed ,Please try again ", this);
                    }
                }
            } else if (requestCode == 2) {
                try {
                    // A null data Intent or URI throws here. The outer catch turns that into the
                    // upload-failed toast instead of starting the cropper.
                    uri = data.getData();
                    try {
                        // String.valueOf turns a null result into the text "null". That text is
                        // non-empty, so save still treats a picture as chosen.
                        picturePath = String.valueOf(FilePath.getFileFromUri(this, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CropImage.activity(uri)
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.OVAL)
                            .start(this);
                } catch (Exception e) {
                    if (activity != null) {
                        CustomToast.toast("Upload failed ,Please try again ", this);
                    }
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                selectedImage(requestCode, resultCode, data, path);
            }
        } else {
            Constants.isCropImageCalled = false;
        }
    }

    /**
     * If the crop result carries no URI, resultUri keeps any earlier value. The cropped image is
     * decoded into profileBitmap and shown as a circle with a time-based signature, so the fresh
     * file is not served from the cache. All exceptions are swallowed, leaving the preview
     * unchanged.
     */
    private void selectedImage(int requestCode, int resultCode, Intent imageReturnedIntent, String path) {
        try {
            CropImage.ActivityResult result = CropImage.getActivityResult(imageReturnedIntent);
            if (resultCode == RESULT_OK) {
                if (result != null && result.getUri() != null) {
                    resultUri = result.getUri();
                }
                try {
                    if (resultUri != null) {
                        profileBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        if (activity != null) {
                            Glide.with(activity).load(resultUri).placeholder(R.drawable.ic_user).signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(user_image);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } catch (Exception ignored) {

        }


    }

    /**
     * All three triggers only make the two labels visible. Nothing here hides them again, so once
     * shown they stay visible for the life of the screen.
     */
    public void onTouchEdit() {
        bioWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfile_Name.setVisibility(View.VISIBLE);
                editProfile_Bio.setVisibility(View.VISIBLE);
            }
        });
        et_bio.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editProfile_Name.setVisibility(View.VISIBLE);
                editProfile_Bio.setVisibility(View.VISIBLE);
            }
        });
        et_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editProfile_Name.setVisibility(View.VISIBLE);
                editProfile_Bio.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the EXIF orientation from a stream on the URI. The InputStream constructor of
     * ExifInterface needs API 24; below that, exif stays null, the exception is swallowed and
     * orientation stays 1, which means normal. EXIF values 6, 3 and 8 map to 90, 180 and 270
     * degrees and set imageRotated. Other values, such as flips, give 0.
     */
    public float getImageRotation(Uri imageUri, ContentResolver cr) throws IOException {
        float rotation = 0.0F;
        ExifInterface exif = null;
        InputStream inputStream = null;
        int orientation = 1;
        try {
            inputStream = cr.openInputStream(imageUri);
            if (inputStream == null) {
                return 0.0F;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                exif = new ExifInterface(inputStream);
            }
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception ex) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // A stored orientation of 0 means undefined. On API 29 and later the code then asks the
        // media store for the degrees instead.
        if (orientation != 0) {
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90.0F;
                    imageRotated = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180.0F;
                    imageRotated = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270.0F;
                    imageRotated = true;
                    break;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                rotation = getImageRotationInfo(imageUri, cr);
            }
        }
        return rotation;
    }

    /**
     * Returns the ORIENTATION column from a query on the URI as degrees, for example 270 becomes
     * 270.0. It sets imageRotated on any successful read, even when the value is 0.
     */
    private float getImageRotationInfo(Uri imageUri, ContentResolver cr) {
        float rotation = 0.0F;
        Cursor cursor = null;
        try {
            String[] columns = {MediaStore.Images.ImageColumns.ORIENTATION};
            cursor = cr.query(imageUri, columns, null, null, null);
            if (cursor == null) {
                return 0.0F;
            }
            // If the cursor has no rows, moveToFirst fails and getInt throws. The catch then
            // returns 0 before imageRotated is set.
            cursor.moveToFirst();
            int orientation = 0;
            if (cursor != null) {
                orientation = cursor.getInt(0);
            }
            imageRotated = true;
            rotation = (float) orientation;
        } catch (Exception ex) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rotation;
    }

    /**
     * Rotates the bitmap with a filtered matrix, recycles the input and writes the result to a new
     * file. If anything throws, for example on a null source, the original bitmap is returned
     * unchanged.
     */
    private Bitmap rotateImage(Bitmap source, int angle) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);
            source.recycle();
            rotatedImageNewPath(rotatedBitmap);
            return rotatedBitmap;
        } catch (Exception e) {
            return source;
        }
    }

    /**
     * Gets a new file from getOutputMediaFile, which also moves picturePath to it, and writes the
     * bitmap as PNG. The quality value 90 has no effect for PNG. If the file is null,
     * FileOutputStream throws NullPointerException, the outer catch swallows it, and imagePath is
     * not updated.
     */
    private void rotatedImageNewPath(Bitmap rotatedBitmap) {
        try {
            File pictureFile = getOutputMediaFile();
            if (pictureFile == null) {
                Log.d(EditProfile.class.getSimpleName(), "Error creating media file, check storage permissions: ");
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d(EditProfile.class.getSimpleName(), "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(EditProfile.class.getSimpleName(), "Error accessing file: " + e.getMessage());
            }
            imagePath = pictureFile;
        } catch (Exception e) {

        }
    }


    /**
     * Drops the first character only when the string has at least two characters. For example,
     * "+91" becomes "91", while "" and "+" come back unchanged. A null argument throws on
     * length().
     */
    public String removeFirstChar(String s) {
        if (s.length() > 0) {
            if (s.length() > 1) {
                s = s.substring(1);
            }
        }
        return s;
    }

}
