/*
 * Shows a list of notification rows, choosing each row's image, tap target and extra text from the
 * item's type string. onBindViewHolder loads either a book front cover, using Glide with caching
 * off, or the acting user's photo, using Picasso. It sets the message, time and, for COMMENT
 * items, the comment text. It also attaches two click listeners that build Intents for book, post,
 * profile or updates screens. The adapter shares the caller's list by reference, so getItemCount
 * always reflects that list's current size.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.AlertMessageModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.profile.UpdateActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.SocialPostActivity;
import com.brilania.utils.TimeAgoTo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertFragmentListAdapter extends RecyclerView.Adapter<AlertFragmentListAdapter.MyViewHolder> {
  /**
   * Held by reference, not copied: changes the caller makes to this list are seen by getItemCount
   * and onBindViewHolder once RecyclerView is notified.
   */
  private List<AlertMessageModel.Datum> dataModel ;
  Context activity;
  String baseUrl;
  String coverBaseUrl;

  /**
   * Caches the row's views so binding does not repeat findViewById; item_lay is bound to the
   * user_image_ly id, so taps on that area drive the first listener.
   */
  public  class  MyViewHolder extends RecyclerView.ViewHolder{
    public ImageView user_image;
    TextView profile_name,postText,txt_time;
    RelativeLayout item_lay;
    LinearLayout lay_comment;


    public MyViewHolder(View itemView) {
      super(itemView);
      user_image=itemView.findViewById(R.id.user_image);
      profile_name=itemView.findViewById(R.id.profile_name);
      postText=(TextView)itemView.findViewById(R.id.postText);
      txt_time=itemView.findViewById(R.id.txt_time);
      item_lay=itemView.findViewById(R.id.user_image_ly);
      lay_comment=itemView.findViewById(R.id.lay_comment);
    }
  }

  public AlertFragmentListAdapter(Context activity, List<AlertMessageModel.Datum> dataModel, String baseUrl,String coverBaseUrl) {
    this.activity   =   activity;
    this.dataModel  =   dataModel;
    this.baseUrl  =   baseUrl;
    this.coverBaseUrl  =   coverBaseUrl;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_item,parent, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder,int position) {
    // Captured as final so both click listeners read this row's item when tapped, not whatever the
    // holder shows later.
    final  AlertMessageModel.Datum res = dataModel.get(position);

    // Only image loading is skipped when there is no Context; text, visibility and listeners are
    // still bound below.
    if(activity!=null)
    {
      // Case-sensitive match here, unlike the equalsIgnoreCase checks in the listeners, so
      // "library" in lower case falls through to the user-photo branch.
      if (res.getType().equals("LIBRARY")){
        if (res.getBook() != null && res.getBook().getBookCovers() != null && res.getBook().getBookCovers().getFrontCover() != null){
          String url = "https://"+coverBaseUrl+ res.getBook().getBookCovers().getFrontCover();
          // Disk and memory caching are both turned off, so every bind fetches the cover again;
          // the placeholder shows until it arrives.
          Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.image_temp).into(holder.user_image);
        }
        else {
          Glide.with(activity).load(R.drawable.image_temp).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.image_temp).into(holder.user_image);
        }
      }
      else if (res.getType().equals("PURCHASED")){
        // Unlike the LIBRARY branch, only the covers object is checked here before its front cover
        // path is read.
        if (res.getBook() != null && res.getBook().getBookCovers() != null) {
          String url = "https://"+coverBaseUrl+ res.getBook().getBookCovers().getFrontCover();
          Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.image_temp).into(holder.user_image);
        }
        else {
          Glide.with(activity).load(R.drawable.image_temp).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.image_temp).into(holder.user_image);
        }
      }
      else {
        // Every type other than the two book types shows the photo of the user who caused the
        // notification, falling back to the placeholder drawable.
        if (res.getByUser()!=null && res.getByUser().getPhotoUrl()!=null) {
          String url = "https://"+baseUrl+ res.getByUser().getPhotoUrl();
          Picasso.with(activity).load(url).placeholder(R.drawable.image_temp).fit().into(holder.user_image);
        }
        else {
          Picasso.with(activity).load(R.drawable.image_temp).placeholder(R.drawable.image_temp).fit().into(holder.user_image);
        }
      }
    }
    holder.profile_name.setText(res.getMessage());

    // Tapping the image area opens a screen chosen by type: the book screen for book and review
    // types, the post screen for post and comment types, and the actor's profile otherwise.
    holder.item_lay.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
      if (res.getType().equals("PURCHASED") || res.getType().equals("LIBRARY")){
        // A null book id makes the tap do nothing rather than open an empty book screen.
        if (res.getBookId()!=null)  {
          Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
          intent.putExtra("BOOK_ID", res.getBookId());
          activity.startActivity(intent);
        }
      }
     else {
        if (res.getType().equalsIgnoreCase("REVIEW") || res.getType().equalsIgnoreCase("REVIEWLIKE")||res.getType().equalsIgnoreCase("REVIEWREPLY")) {

          Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
          // Review notifications carry their book id on the rating object, not on the item itself.
          intent.putExtra("BOOK_ID", res.getRating().getBookId());
          activity.startActivity(intent);
        }
        else if (res.getType().equalsIgnoreCase("TITLEPOST")) {
          Intent intent = new Intent(activity, SocialPostActivity.class);
          intent.putExtra("POSTID", res.getPostId());
          activity.startActivity(intent);
        }
        else if (res.getType().equalsIgnoreCase("COMMENT")) {
          Intent intent = new Intent(activity, SocialPostActivity.class);
          intent.putExtra("POSTID", res.getPostId());
          activity.startActivity(intent);
        }
        else if (res.getType().equalsIgnoreCase("COMMENTLIKE") || res.getType().equalsIgnoreCase("COMMENTREPLY")) {
          Intent intent = new Intent(activity, SocialPostActivity.class);
          intent.putExtra("POSTID", res.getComment().getPostId());
          activity.startActivity(intent);
        }
        else if (res.getType().equalsIgnoreCase("COMMENTREPLYLIKE")) {

          Intent intent = new Intent(activity, SocialPostActivity.class);

          // Likes on a reply reach the post through the reply object's post_id.
          intent.putExtra("POSTID", res.getCommentReply().getPost_id());
          activity.startActivity(intent);
        }
        else {
          // Every remaining type, such as FOLLOW, LIKE, RATING or UPDATES, opens the actor's
          // profile if an id is present; otherwise the tap is ignored.
          if (res.getByUser()!=null && res.getByUser().getId() != null) {
              Intent intent = new Intent(activity, OthersProfile.class);
              intent.putExtra("AUTHOR_ID", res.getByUser().getId());
              activity.startActivity(intent);
          }
        }


      }
    }});

    // Each type below is a distinct string, so even though these are separate ifs rather than
    // else-ifs, at most one Intent starts per tap. Types matched by none of them, such as
    // TITLEPOST, do nothing here.
    holder.lay_comment.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
      if (res.getType().equalsIgnoreCase("REVIEW") || res.getType().equalsIgnoreCase("REVIEWLIKE")||res.getType().equalsIgnoreCase("REVIEWREPLY")){
        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", res.getRating().getBookId());
        activity.startActivity(intent);
      }
      if (res.getType().equalsIgnoreCase("PURCHASED")){
        if (res.getBookId()!=null)  {
          Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
          // Purchased and library items also pass the book type, which the image-area listener
          // does not send.
          intent.putExtra(Constants.BOOK_TYPE, res.getBook().getBookType());
          intent.putExtra("BOOK_ID", res.getBookId());

          activity.startActivity(intent);
        }
      }
      if (res.getType().equalsIgnoreCase("LIKE")){
         Intent intent = new Intent(activity, SocialPostActivity.class);
         intent.putExtra( "POSTID", res.getPostId());
         activity.startActivity(intent);

      }
      if (res.getType().equalsIgnoreCase("RATING")) {
        if (res.getBookId()!=null)  {

                  // Type 3 books get an extra "Free" flag of "NotFreePick"; any other type passes
                  // its own value under BOOK_TYPE.
                  if (res.getBook().getBookType()==3){
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra(Constants.BOOK_TYPE, 3);
                    intent.putExtra("BOOK_ID", res.getBookId());
                    intent.putExtra("Free", "NotFreePick");

                    activity.startActivity(intent);
                  }
                  else {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra(Constants.BOOK_TYPE, res.getBook().getBookType());
                    intent.putExtra("BOOK_ID", res.getBookId());

                    activity.startActivity(intent);
                  }

        }
      }  if (res.getType().equalsIgnoreCase("LIBRARY")) {
        if (res.getBookId()!=null)  {

         Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        intent.putExtra(Constants.BOOK_TYPE, res.getBook().getBookType());
        intent.putExtra("BOOK_ID", res.getBookId());
        activity.startActivity(intent);
      }}  if (res.getType().equalsIgnoreCase("FOLLOW") ) {
        if (res.getByUser()!=null && res.getByUser().getId() != null) {
            Intent intent = new Intent(activity, OthersProfile.class);
            intent.putExtra("AUTHOR_ID", res.getByUser().getId());
            activity.startActivity(intent);
        }
      } if (res.getType().equalsIgnoreCase("UPDATES")) {
               // UPDATES opens its screen with no extras.
               Intent intent = new Intent(activity, UpdateActivity.class);
             activity.startActivity(intent);
      }if (res.getType().equalsIgnoreCase("COMMENT")) {
         Intent intent = new Intent(activity, SocialPostActivity.class);
        intent.putExtra( "POSTID", res.getPostId());
        activity.startActivity(intent);
      }if (res.getType().equalsIgnoreCase("COMMENTLIKE") ||  res.getType().equalsIgnoreCase("COMMENTREPLY")) {
          Intent intent = new Intent(activity, SocialPostActivity.class);
          intent.putExtra( "POSTID", res.getComment().getPostId());
          activity.startActivity(intent);

      }
      if (res.getType().equalsIgnoreCase("COMMENTREPLYLIKE")) {
          Intent intent = new Intent(activity, SocialPostActivity.class);
          intent.putExtra( "POSTID", res.getCommentReply().getPost_id());
          activity.startActivity(intent);
      }
    }});

    // The comment body is shown only for COMMENT items with comment data; every other case hides
    // postText, which is needed because holders are reused across types.
    if (res.getType().equalsIgnoreCase("COMMENT")) {
      if (res.getComment()!=null)
      {
        if (res.getComment()!=null) {
          holder.postText.setVisibility(View.VISIBLE);
          Gson gson = new Gson();
          // The comment object is serialized with Gson and then read back through JSONObject to
          // pick out its "comment" field. If that field is missing, getString throws and the
          // visible view keeps whatever text it had before.
          String commentData = gson.toJson(res.getComment());
          JSONObject jsonObject = null;
          try {
            jsonObject = new JSONObject(commentData);
            String commentText = jsonObject.getString("comment");


            holder.postText.setText(commentText);
          } catch (JSONException e) {
            e.printStackTrace();
          }

        }
       }
      else {
        holder.postText.setVisibility(View.GONE);
      }
    }else {
      holder.postText.setVisibility(View.GONE);
    }

    // A null or empty timestamp hides the time view instead of passing it to TimeAgoTo.
    if (res.getNotificationAt() != null && !res.getNotificationAt().isEmpty()) {
      holder.txt_time.setVisibility(View.VISIBLE);
      String ft_time = new TimeAgoTo().covertTimeToText(res.getNotificationAt());
      holder.txt_time.setText(ft_time);
    } else {
      holder.txt_time.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // Fails if the list passed to the constructor was null.
    return dataModel.size();
  }
}
