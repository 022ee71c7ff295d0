/*
 * Shows published book covers in a RecyclerView, loading each front cover with Glide from an https
 * URL built from baseUrl and the cover path. Tapping a cover is routed by comingFrom:
 * "OtherProfile" opens BookInfoSectionsActivity, "Profile" opens PublishedBookInfoActivity with
 * the user id, and any other value passes the row position to the callback interface. The list is
 * kept by reference, so callers change it and then notify the adapter.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.PublishedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.profile.PublishedBookInfoActivity;
import com.brilania.utils.Constants;

import java.util.HashMap;
import java.util.List;

public class PublishedBookAdapter extends RecyclerView.Adapter<PublishedBookAdapter.MyViewHolder> {
    private static final String TAG = PublishedBookAdapter.class.getSimpleName();

    Context activity;
    private List<PublishedBookModel.Datum> dataModel;
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    String baseUrl;
    int UserID;
    boolean profile;
    HashMap<Integer, String> keywordHashMap = new HashMap<>();
    DataFromPublishedBookAdapterInterface dataFromPublishedBookAdapterInterface;
    /**
     * Chooses the tap behaviour in onBindViewHolder; it is read with equals there, so it must be
     * non-null for a tap to be handled.
     */
    String comingFrom;

    public PublishedBookAdapter(boolean profile, DataFromPublishedBookAdapterInterface dataFromPublishedBookAdapterInterface,
                                Context activity, List<PublishedBookModel.Datum> dataModel,
                                String baseUrl, int UserID, String comingFrom) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.UserID = UserID;
        this.profile = profile;
        this.dataFromPublishedBookAdapterInterface = dataFromPublishedBookAdapterInterface;
        this.comingFrom = comingFrom;

    }

    @Override
    public PublishedBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.published_book_info, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PublishedBookAdapter.MyViewHolder holder, final int position) {

        final PublishedBookModel.Datum res = dataModel.get(position);

        // Glide.with needs a context, so with no activity the image view is left as the recycled
        // row had it.
        if (activity != null) {
            try {
                if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
                    // The scheme is added here, so baseUrl and the front cover path are joined as
                    // host and path with no scheme of their own.
                    String path = baseUrl + (res.getBookCovers().getFrontCover());
                    String imageUrl = "https://" + path;
                    Glide.with(activity).load(imageUrl).placeholder(R.drawable.ic_translucent).into(holder.img_PublishedBook);
                } else {
                    // Loading the placeholder drawable itself clears a recycled view, so a
                    // previous row's cover does not stay on a book without one.
                    Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).into(holder.img_PublishedBook);
                }

            } catch (Exception e) {

            }
        }

        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before.
        holder.img_PublishedBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (comingFrom.equals("OtherProfile")) {

                    // If either the id or the book type is null, a tap from another profile does
                    // nothing.
                    if(res.getId() != null && res.getBookType() != null){

                        // Both branches open the same screen; book type 3 only adds the "Free"
                        // extra with "NotFreePick".
                        if(res.getBookType() != 3){

                            Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                            intent.putExtra("BOOK_ID", res.getId());
                            intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                            activity.startActivity(intent);

                        }
                            else{

                            Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                            intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                            intent.putExtra("BOOK_ID", res.getId());
                            intent.putExtra("Free","NotFreePick");
                            activity.startActivity(intent);
                            }
                    }


                }else if(comingFrom.equals("Profile")){
                    Intent intent = new Intent(activity, PublishedBookInfoActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    // This screen reads the type under "BookType" rather than Constants.BOOK_TYPE,
                    // and also gets the reading position and user id.
                    intent.putExtra("BookType",res.getBookType());
                    intent.putExtra("currentPageNo", res.getCurrentPageNo());
                    intent.putExtra("userid", UserID);
                    activity.startActivity(intent);
                }
                else{
                    // position is the index captured at bind time, so it stays correct only while
                    // the list is not changed without a rebind.
                    dataFromPublishedBookAdapterInterface.dataFromPublishedBookAdapterInterface(position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // Reads the list size on each call, so additions appear only after the adapter is
        // notified.
        return dataModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView card_View;
        public ImageView img_PublishedBook;

        public MyViewHolder(View view) {
            super(view);
            card_View = view.findViewById(R.id.card_View);
            img_PublishedBook = view.findViewById(R.id.img_PublishedBook);

        }
    }

    /**
     * Receives taps when comingFrom is neither "OtherProfile" nor "Profile", with the tapped row's
     * index into the list given to the constructor.
     */
    public interface DataFromPublishedBookAdapterInterface {
        void dataFromPublishedBookAdapterInterface(int position);
    }
}
