/*
 * Binds a list of order records to cards in a RecyclerView, each card showing a cover image, a
 * title, a price and a date row. Each bind reads the record's purchase type, where 1 selects the
 * book layout and 2 the summary layout. It repeats that check in separate passes for the image,
 * the title block, the price and the date row. The Context passed in serves Glide, resource
 * strings and starting activities, and baseUrl is used as the image host and is also forwarded to
 * the help screen. Tapping the card or its help button opens HelpAndSupportActivity with the bound
 * record.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.MyOrdersModel;
import com.brilania.ui.setting.HelpAndSupportActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyViewHolder> {

    private static final String TAG = MyOrdersAdapter.class.getSimpleName();

    /**
     * Used for Glide, resource strings and startActivity. The image branch checks it for null, but
     * the later resource lookups call it directly, so it must be non-null whenever a row is bound.
     */
    Context activity;
    String baseUrl;

    /**
     * Stored as passed, not copied, so getItemCount and onBindViewHolder see the caller's later
     * changes once the caller notifies the adapter.
     */
    List<MyOrdersModel.Datum> orderModel_one;

    public MyOrdersAdapter(Context activity, List<MyOrdersModel.Datum> orderModel_one, String baseUrl) {
        this.activity = activity;
        this.orderModel_one = orderModel_one;
        this.baseUrl = baseUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing attachToRoot as false lets the RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_orders_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        MyOrdersModel.Datum res = orderModel_one.get(position);

        // Image loading has its own try block. A type 1 record with no books or covers throws
        // somewhere in the getter chain, the catch swallows it, and the rest of the bind still
        // runs.
        if (activity != null) {
            try {
                if (Integer.parseInt(res.getPurchaseType()) == 1) {
                    // Book
                    if (res.getBooks().getBookCovers().getFrontCover() != null && !res.getBooks().getBookCovers().getFrontCover().isEmpty()) {
                        String imageURL = "https://" + baseUrl + res.getBooks().getBookCovers().getFrontCover();
                        Glide.with(activity)
                                .load(imageURL)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(holder.iv_book);
                    } else {
                        // An empty or null cover loads the translucent drawable directly rather
                        // than only as a placeholder, so a recycled row drops the image it showed
                        // before.
                        Glide.with(activity)
                                .load(R.drawable.ic_translucent)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(holder.iv_book);
                    }
                } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
                    // Summary
                    if (res.getImage() != null && !res.getImage().isEmpty()) {
                        // Summary images do not use baseUrl: getImage supplies host and path, and
                        // only the scheme is added.
                        String summaryUrl = "https://" + res.getImage();
                        Glide.with(activity)
                                .load(summaryUrl)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(holder.iv_book);
                    } else {
                        Glide.with(activity)
                                .load(R.drawable.ic_translucent)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(holder.iv_book);
                    }
                }
            } catch (Exception e) {
                // missing cover data leaves the image as it is
            }
        }

        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);

        // From here on the type is parsed outside any try, so a non-numeric purchase type throws
        // NumberFormatException out of the bind. A type other than 1 or 2 skips the layout, price
        // and date branches.
        if (Integer.parseInt(res.getPurchaseType()) == 1) {

            // Both layouts are switched on every bind because rows are recycled between book and
            // summary records.
            holder.lay_summary.setVisibility(View.GONE);
            holder.lay_book.setVisibility(View.VISIBLE);

            // Book
            if (res.getBooks() != null) {

                if (res.getBooks().getName() != null) {
                    holder.txt_Book_Name.setText("" + UcFirst.ucFirst(res.getBooks().getName()));
                } else {
                    holder.txt_Book_Name.setText(bookNameNotAvailable);
                }

                String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
                if (res.getBooks().getAuthor() != null) {
                    if (res.getBooks().getAuthor().getName() != null) {
                        // The "By " prefix is added only when an author name exists. A missing
                        // author and a missing name both fall back to the same resource text.
                        holder.txt_Author_Name.setText("By " + UcFirst.ucFirst(res.getBooks().getAuthor().getName()));
                    } else {
                        holder.txt_Author_Name.setText(authorNameNotAvailable);
                    }
                } else {
                    holder.txt_Author_Name.setText(authorNameNotAvailable);
                }
            }

        } else if (Integer.parseInt(res.getPurchaseType()) == 2) {

            holder.lay_summary.setVisibility(View.VISIBLE);
            holder.lay_book.setVisibility(View.GONE);

            if (res.getName() != null) {
                holder.txt_Book_Name.setText("" + UcFirst.ucFirst(res.getName()));
            } else {
                holder.txt_Book_Name.setText(bookNameNotAvailable);
            }

            if (res.getValidFrom() != null) {
                if (res.getValidFrom() != null) {
                    String inputPattern = "yyyy-MM-dd HH:mm:ss";
                    // The server timestamp is reformatted; for example, a time part of 14:30:00
                    // becomes 02:30 PM, following the day, month abbreviation and year. With no
                    // Locale given, month names and the AM/PM marker follow the device default
                    // locale.
                    String outputPattern = "dd MMM yyyy 'at' hh:mm aa";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                    Date date = null;
                    String str = null;
                    // A validFrom that fails to parse only logs the stack trace and leaves
                    // txt_purchased_time unchanged.
                    try {
                        date = inputFormat.parse(res.getValidFrom());
                        str = outputFormat.format(date);
                        holder.txt_purchased_time.setText(str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                holder.txt_purchased_time.setText(activity.getResources().getString(R.string.purchased_time));
            }
        }

        String amountNameNotAvailable = activity.getResources().getString(R.string.amount_name_not_available);

        // Price
        if (Integer.parseInt(res.getPurchaseType()) == 1) {
            if (res.getAmount() != null) {
                // DecimalFormat("#") prints no fraction digits and no grouping and rounds
                // half-even, so an amount of "1499.6" shows as INR 1500. A non-numeric amount
                // throws NumberFormatException.
                double price = Double.parseDouble(res.getAmount());
                DecimalFormat precision = new DecimalFormat("#");
                holder.txt_price.setText("INR " + precision.format(price));
            } else {
                holder.txt_price.setText(amountNameNotAvailable);
            }
        } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
            // For summaries the price source depends on the gateway string, which is compared with
            // resource values. The razorpay gateway uses the subscription order amount, the apple
            // gateway uses the record's own amount, and any other gateway decides by getIsFree.
            if (res.getPaymentGateway() != null) {
                if (res.getPaymentGateway().equals(activity.getResources().getString(R.string.razorpay))) {
                    // With the razorpay gateway but no subscription order, the price text is not
                    // set in this bind.
                    if (res.getSubscriptionorder() != null) {
                        double price = Double.parseDouble(res.getSubscriptionorder().getAmount());
                        DecimalFormat precision = new DecimalFormat("#");
                        holder.txt_price.setText("INR " + precision.format(price));
                    }
                } else {
                    if (res.getPaymentGateway().equals(activity.getResources().getString(R.string.txt_apple))) {
                        if (res.getAmount() != null) {
                            double price = Double.parseDouble(res.getAmount());
                            DecimalFormat precision = new DecimalFormat("#");
                            holder.txt_price.setText("INR " + precision.format(price));
                        } else {
                            holder.txt_price.setText(amountNameNotAvailable);
                        }
                    } else {
                        // An isFree of 1 shows the nill resource text, 0 uses the subscription
                        // order amount, and any other value shows the not-available text.
                        if (res.getIsFree() == 1) {
                            holder.txt_price.setText(activity.getResources().getString(R.string.nill));
                        } else if (res.getIsFree() == 0) {
                            if (res.getSubscriptionorder() != null) {
                                double price = Double.parseDouble(res.getSubscriptionorder().getAmount());
                                DecimalFormat precision = new DecimalFormat("#");
                                holder.txt_price.setText("INR " + precision.format(price));
                            } else {
                                holder.txt_price.setText(amountNameNotAvailable);
                            }
                        } else {
                            holder.txt_price.setText(amountNameNotAvailable);
                        }
                    }
                }
            } else {
                // A null gateway follows the same isFree rules as an unrecognised gateway.
                if (res.getIsFree() == 1) {
                    holder.txt_price.setText(activity.getResources().getString(R.string.nill));
                } else if (res.getIsFree() == 0) {
                    if (res.getSubscriptionorder() != null) {
                        double price = Double.parseDouble(res.getSubscriptionorder().getAmount());
                        DecimalFormat precision = new DecimalFormat("#");
                        holder.txt_price.setText("INR " + precision.format(price));
                    } else {
                        holder.txt_price.setText(amountNameNotAvailable);
                    }
                } else {
                    holder.txt_price.setText(amountNameNotAvailable);
                }
            }
        }

        // The label and the value of the date row change with the type: books show the purchase
        // time from the payment, and summaries show the end date from validUntil.
        if (Integer.parseInt(res.getPurchaseType()) == 1) {
            holder.txt_purchased_on.setText(activity.getResources().getString(R.string.purchased_on));
            // A missing payment shows the placeholder text. A payment without purchasedOn, or a
            // timestamp that fails to parse, leaves the date text unchanged.
            if (res.getPayment() != null) {
                if (res.getPayment().getPurchasedOn() != null) {
                    String inputPattern = "yyyy-MM-dd HH:mm:ss";
                    String outputPattern = "dd MMM yyyy 'at' hh:mm aa";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                    Date date = null;
                    String str = null;
                    try {
                        date = inputFormat.parse(res.getPayment().getPurchasedOn());
                        str = outputFormat.format(date);
                        holder.txt_purchased_date_time.setText(str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                holder.txt_purchased_date_time.setText(activity.getResources().getString(R.string.purchased_time));
            }
        } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
            holder.txt_purchased_on.setText(activity.getResources().getString(R.string.valid_till));
            if (res.getValidUntil() != null) {
                String inputPattern = "yyyy-MM-dd HH:mm:ss";
                String outputPattern = "dd MMM yyyy 'at' hh:mm aa";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                Date date = null;
                String str = null;
                try {
                    date = inputFormat.parse(res.getValidUntil());
                    str = outputFormat.format(date);
                    holder.txt_purchased_date_time.setText(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                holder.txt_purchased_date_time.setText(activity.getResources().getString(R.string.valid_till_not_available));
            }
        }

        // The listener captures this bind's record, so rebinding the holder replaces it with the
        // new record. putSerializable requires Datum to be Serializable for this to compile.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity != null) {
                    Intent i = new Intent(activity, HelpAndSupportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_URL", baseUrl);
                    bundle.putSerializable("HELP_SUPPORT_LIST", res);
                    i.putExtras(bundle);
                    activity.startActivity(i);
                }
            }
        });

        // Sends the same extras as the card tap, but without the null check on activity.
        holder.btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, HelpAndSupportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_URL", baseUrl);
                bundle.putSerializable("HELP_SUPPORT_LIST", res);
                i.putExtras(bundle);
                activity.startActivity(i);
            }
        });

        // No download takes place; the tap only shows a toast with the Will_added_future text.
        holder.lay_invoiceDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomToast.toastFragment(activity.getResources().getString(R.string.Will_added_future), activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderModel_one.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_book;
        public CardView mainLay;
        TextViewWithFont txt_Book_Name;
        TextViewWithFont txt_Author_Name;
        TextViewWithFont txt_purchased_time;
        TextViewWithFont txt_purchased_on;
        TextViewWithFont txt_purchased_date_time;
        TextViewWithFont txt_price;

        public ButtonWithProgress btn_help;
        public RelativeLayout lay_invoiceDownload, lay_book, lay_summary;

        public MyViewHolder(View view) {
            super(view);
            iv_book = (ImageView) view.findViewById(R.id.iv_book);
            // The scale type matches the centerCrop requested from Glide, so the view and Glide
            // crop the same way.
            iv_book.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainLay = (CardView) view.findViewById(R.id.mainLay);
            txt_Book_Name = (TextViewWithFont) view.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = (TextViewWithFont) view.findViewById(R.id.txt_Author_Name);
            txt_purchased_time = (TextViewWithFont) view.findViewById(R.id.txt_purchased_time);
            txt_purchased_on = (TextViewWithFont) view.findViewById(R.id.txt_purchased_on);
            txt_purchased_date_time = (TextViewWithFont) view.findViewById(R.id.txt_purchased_date_time);
            txt_price = (TextViewWithFont) view.findViewById(R.id.txt_price);
            btn_help = (ButtonWithProgress) view.findViewById(R.id.btn_help);
            lay_invoiceDownload = (RelativeLayout) view.findViewById(R.id.lay_invoiceDownload);
            lay_book = (RelativeLayout) view.findViewById(R.id.lay_book);
            lay_summary = (RelativeLayout) view.findViewById(R.id.lay_summary);
        }

    }
}
