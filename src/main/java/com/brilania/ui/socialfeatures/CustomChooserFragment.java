/*
 * Bottom sheet that lists share targets from launchables and shares one post, held in value
 * together with its image strings, to the target the user taps. onCreateView opens the sheet
 * expanded, fills the RecyclerView through AppAdapter and swaps the slide icon as the sheet
 * expands or collapses. A tap goes through itemClicked, which sends the Facebook package to
 * shareToFacebook and any other target to sendData. Both share paths end in callApi, which reports
 * the post id and chosen package to the share-count endpoint. launchables, value, appInfo, context
 * and the image strings have to be set before the sheet is shown, because the adapter and share
 * paths read them directly.
 */
package com.brilania.ui.socialfeatures;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ConnectPostModel;
import com.brilania.model.ShareCountModel;
import com.brilania.utils.TextViewWithFont;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomChooserFragment extends BottomSheetDialogFragment {
    RecyclerView lv;
    AppInfo appInfo;

    List<ResolveInfo> launchables;
    AppAdapter adapter;
    /**
     * Replaced by a new ACTION_SEND intent on every sendData call, so nothing from an earlier
     * share carries over.
     */
    Intent share = new Intent(Intent.ACTION_SEND);

    /**
     * Post id sent to the share-count endpoint after either share path.
     */
    int PostId;
    Context context;
    ConnectPostModel.Datum value;
    String postImage;
    /**
     * Parsed into the EXTRA_STREAM Uri when the post has a media link.
     */
    String imageUri;
    String postContent;
    BottomSheetBehavior sheetBehavior;
    LinearLayout layoutBottomSheet;
    ImageView slidup_button;
    TextViewWithFont window_cancel;
    private static final String TAG = CustomChooserFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.remove_follower_sheet, container, false);

        layoutBottomSheet = view.findViewById(R.id.lay_custom);
        // The behavior comes from the inner layout, and setting it to expanded makes the sheet
        // open at full height instead of peeking.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The share targets are listed from launchables.
        lv = view.findViewById(R.id.pf_share_list);
        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppAdapter(requireActivity().getPackageManager());
        lv.setAdapter(adapter);

        // Only the expanded and collapsed states change anything, switching the arrow icon; the
        // null checks skip that change when slidup_button is not set.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                    {
                        if (slidup_button != null) slidup_button.setImageResource(R.drawable.ic_down_line);
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    {
                        if (slidup_button != null) slidup_button.setImageResource(R.drawable.ic_up_line);
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        return view;
    }



    /**
     * Supplies a BottomSheetDialog with the custom theme, so the view from onCreateView is shown
     * inside a themed sheet.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create the bottom sheet dialog with the custom theme
        return new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
    }
    /**
     * One row per entry of launchables, with label and icon loaded through the PackageManager
     * given to the constructor.
     */
    class AppAdapter extends RecyclerView.Adapter<AppAdapter.ShareRow> {
        private PackageManager pm=null;

        public AppAdapter(PackageManager pm) {
            this.pm=pm;

        }

        @NonNull
        @Override
        public ShareRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row, parent, false);
            return ( new ShareRow(view) );
        }

        @Override
        public void onBindViewHolder(@NonNull ShareRow holder, int position) {
                holder.label.setText(launchables.get(position).loadLabel(pm));
                holder.icon.setImageDrawable(launchables.get(position).loadIcon(pm));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bound position, and itemClicked looks the entry up again in
                        // launchables.
                        itemClicked(position);
                    }
                });
            
           
        }

        @Override
        public int getItemCount() {
            // The count reads launchables directly, so the list must be non-null before the
            // adapter is asked to lay out rows.
            return (launchables.size());
        }


        class ShareRow extends RecyclerView.ViewHolder {
            TextView label;
            ImageView icon;
            public ShareRow(View row) {
                super(row);
                label = row.findViewById(R.id.label);
                icon = row.findViewById(R.id.icon);

            }


        }
    }
    /**
     * For the Facebook package, the Facebook ShareDialog opens. Every other target goes
     * through sendData.
     */
    private void itemClicked(int position) {
        // Sets the process-wide VM policy to one built with no checks enabled; sendData repeats
        // the same step.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        ResolveInfo launchable= launchables.get(position);
        // A package-name match on the tapped activity picks the Facebook SDK dialog; any other
        // package takes the intent path.
        if (launchable.activityInfo.packageName.equals("com.facebook.katana")) {
            shareToFacebook(value, appInfo, postImage, launchable.activityInfo.packageName, PostId);
        } else {
            sendData(launchable);
        }
    }
    private void sendData(ResolveInfo launchable) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        ActivityInfo activity= launchable.activityInfo;
        // An explicit component from the target's package and activity name sends the intent
        // straight to the chosen app, with no system chooser in between.
        ComponentName name= new ComponentName(activity.applicationInfo.packageName, activity.name);


        // A post without a media link shares plain text only. A post with a link shares text that
        // includes the link, plus the imageUri stream.
        if(value.getMediaLink() == null){
            share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Share by " + appInfo.getUserAccountInfo(context).getUserName() + " \nContent Text:- " + value.getPostContent() +
                    " \nPost by:- " + value.getUsers().getName());
        } else {

            share = new Intent(Intent.ACTION_SEND);
            Uri fileUri = Uri.parse(imageUri);
            // The wildcard type is used because the stream and text are sent together and the
            // media type is not known here.
            share.setType("*/*");
            // Html.fromHtml turns the anchor markup into styled text, and string concatenation
            // keeps only its plain text, which is postImage.
            String imgHtml = "<a href=>" + postImage + "</a>";

            share.putExtra(Intent.EXTRA_TEXT,
                    "Share by " + appInfo.getUserAccountInfo(context).getUserName()
                            + " \nContent Text:- " + value.getPostContent() + " \nPost Media Link :-" + Html.fromHtml(imgHtml) +
                            " \nPost by:- " + value.getUsers().getName());
            share.putExtra(Intent.EXTRA_STREAM, fileUri);

        }
        share.addCategory(Intent.CATEGORY_LAUNCHER);

        // The new-task flags let the target app start in its own task, since the intent is
        // launched as a launcher-style entry.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);


        share.setComponent(name);

        // The share count is reported right after launching, whether or not the user finishes the
        // share in the other app.
        startActivity(share);
        callApi(launchable.activityInfo.packageName, PostId);

    }
    
    /**
     * Both branches put the post text into the ShareHashtag, and only the media branch adds
     * postImage as the content URL. The text-only branch shows the dialog from context cast to
     * Activity, so context must be an Activity; the media branch shows it from this fragment.
     */
    private void shareToFacebook(ConnectPostModel.Datum value, AppInfo appInfo, String postImage, String packageName, int postId) {
        if(value.getMediaLink() == null){
            ShareHashtag hashtagContent = new ShareHashtag.Builder()
                    .setHashtag("Share by " + appInfo.getUserAccountInfo(context).getUserName() + " \nContent Text:- " + value.getPostContent() +
                            " \nPost by:- " + value.getUsers().getName())
                    .build();

            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setShareHashtag(hashtagContent)
                    .build();

            ShareDialog.show((Activity) context, shareLinkContent);

        } else {
            ShareHashtag hashtagContent = new ShareHashtag.Builder()
                    .setHashtag("Share by " + appInfo.getUserAccountInfo(context).getUserName()
                            + " \nContent Text:- " + value.getPostContent()
                            + " \nPost by:- " + value.getUsers().getName())
                    .build();

            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setShareHashtag(hashtagContent)
                    .setContentUrl(Uri.parse(postImage))
                    .build();



            ShareDialog.show(this, shareLinkContent);

        }
        callApi(packageName, postId);

    }
    /**
     * Posts the post id, the chosen package name and the platform label "android" to the
     * share-count endpoint; neither the response handler nor the failure handler changes anything
     * visible.
     */
    private void callApi(String packageName, int postId) {
        Call<ShareCountModel> call = HttpRef.createServiceWitHeader().shareCount(postId  , packageName,"android");
        call.enqueue(new Callback<ShareCountModel>() {
            @Override
            public void onResponse(Call<ShareCountModel> call, Response<ShareCountModel> response) {
                if(context != null){
                    if(response.code() == 200){
                    }else{

                    }

                }

            }

            @Override
            public void onFailure(Call<ShareCountModel> call, Throwable t) {

            }
        });

    }


}
