/*
 * Shows a list of books as cards, each with a cover image, a title and an author, and a button
 * that opens the book details screen. The holder finds every child view once per inflated row.
 * onBindViewHolder then fills only the image, title and author for the row's position, so the
 * rating, reading-time, genre and wishlist views keep whatever the layout gives them.
 */
package com.brilania.ui.search.dummy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.search.SearchViewAllDummyData;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.TextViewWithFont;

import java.util.List;

public class SearchViewAllAdapter extends RecyclerView.Adapter<SearchViewAllAdapter.MyViewHolder> {

  /**
   * Used both as the Picasso context and to start the details activity from a row.
   */
  Context activity;
  /**
   * Held by reference, not copied, so changes made to this list by the caller show only after the
   * adapter is notified.
   */
  List<SearchViewAllDummyData> dataModel;
  public class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_popular_books;
    public CardView mainLay;
    TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
    public ButtonWithProgress btn_ViewDetails, wishList_button;

    public MyViewHolder(View view) {
      super(view);
      iv_popular_books = view.findViewById(R.id.iv_popular_books);
      // Centre-crop together with fit() in the binder scales the cover to fill the view, cutting
      // off whatever overflows.
      iv_popular_books.setScaleType(ImageView.ScaleType.CENTER_CROP);
      mainLay = view.findViewById(R.id.mainLay);
      txt_Book_Name = view.findViewById(R.id.txt_Book_Name);
      txt_Author_Name = view.findViewById(R.id.txt_Author_Name);
      ratingText = view.findViewById(R.id.ratingText);
      txt_timeToRead = view.findViewById(R.id.txt_timeToRead);
      txt_Genre_name = view.findViewById(R.id.txt_Genre_name);
      txt_Genre_name_two = view.findViewById(R.id.txt_Genre_name_two);
      btn_ViewDetails = view.findViewById(R.id.btn_ViewDetails);
      wishList_button = view.findViewById(R.id.wishlist_button);
      // Turns off the CardView padding that would otherwise keep the content clear of the rounded
      // corners.
      mainLay.setPreventCornerOverlap(false);

    }
  }


  public SearchViewAllAdapter(Context activity, List<SearchViewAllDummyData> dataModel) {
    this.activity = activity;
    this.dataModel = dataModel;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recentlyadded_layout, parent, false);

    return new MyViewHolder(itemView);
  }


  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {


    // The position is looked up again for each field; a null image path leaves the translucent
    // placeholder showing.
    Picasso.with(activity).load(dataModel.get(position).getBookImg()).placeholder(R.drawable.ic_translucent).fit()
        .into(holder.iv_popular_books);
    holder.txt_Book_Name.setText(dataModel.get(position).getBookName());
    holder.txt_Author_Name.setText(dataModel.get(position).getAuthorname());




    holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // No extras are put on the intent, so the button opens the same details screen whichever
        // row was tapped.
        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        activity.startActivity(intent);
      }
    });


  }

  @Override
  public int getItemCount() {
    // An empty list gives zero rows, so onBindViewHolder is never called and no index can go out
    // of range.
    return dataModel.size();
  }

}
