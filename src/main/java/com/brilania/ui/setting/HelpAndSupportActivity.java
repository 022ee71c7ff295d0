/*
 * Shows support details for one order passed in the launching intent, together with a fixed list
 * of six FAQ entries. onCreate binds the views, shows the loader and reads three extras: userid,
 * HELP_SUPPORT_LIST (a serialized MyOrdersModel.Datum) and IMAGE_URL. It then calls
 * setBookDetails, which branches on the order's purchase type to fill the image, name, author,
 * price, payment type, dates and transaction id, and to wire the card's click target.
 * initiateExpander runs last; it hides the loader and hands the FAQ list to FAQAdapter. The order
 * is kept in res for the card listener, while the mail and invoice buttons do not use it.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.adapter.FAQAdapter;
import com.brilania.model.FAQModel;
import com.brilania.model.MyOrdersModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.profile.MySubscriptionActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HelpAndSupportActivity extends AppCompatActivity {

    /**
     * TAG is the simple class name, used as the log tag when reading the extras fails in onCreate.
     */
    private static final String TAG = HelpAndSupportActivity.class.getSimpleName();
    Activity activity;
    RecyclerView recyclerView_help_support;
    RecyclerView.LayoutManager mLayoutManager;
    ProgressBar progress_bar;
    RelativeLayout loaderLay,lay_purchased;
    TextViewWithFont txt_transaction_id, txt_purchased_date_time, txt_price, txt_payment_type, txt_purchased_on, txt_mail, txt_valid_till, txt_purchased, txt_validTillTimeStamp,
            txt_Book_Name, txt_Author_Name,txt_timestamp;
    ButtonWithProgress btn_download_invoice;
    ImageView iv_book_image,back_button,img_notification;
    TextView header_text;
    MyOrdersModel.Datum res;
    CardView card_bookInfo;
    /**
     * BaseUrl starts empty and is replaced by the IMAGE_URL extra; it is prefixed to the
     * front-cover path only for purchase type 1.
     */
    String BaseUrl = "";
    int userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpand_support);
        activity = HelpAndSupportActivity.this;
        StatusBarColor.DarkBar(this);
        recyclerView_help_support = findViewById(R.id.recyclerView_help_support);
        txt_transaction_id = findViewById(R.id.txt_transaction_id);
        txt_purchased_on = findViewById(R.id.txt_purchased_on);
        txt_payment_type = findViewById(R.id.txt_payment_type);
        txt_price = findViewById(R.id.txt_price);
        txt_purchased_date_time = findViewById(R.id.txt_purchased_date_time);
        txt_mail = findViewById(R.id.txt_mail);
        txt_Book_Name = findViewById(R.id.txt_Book_Name);
        txt_Author_Name = findViewById(R.id.txt_Author_Name);
        btn_download_invoice = findViewById(R.id.btn_download_invoice);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView_help_support.setLayoutManager(mLayoutManager);
        header_text = findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.help_and_support));
        back_button = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        loaderLay = findViewById(R.id.loaderLay);
        // The loader becomes visible here and is hidden again by initiateExpander at the end of
        // onCreate.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner's indeterminate drawable with the orange colour resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange),
                PorterDuff.Mode.MULTIPLY);
        iv_book_image = findViewById(R.id.iv_book_image);
        txt_purchased = findViewById(R.id.txt_purchased);
        txt_validTillTimeStamp = findViewById(R.id.txt_validTillTimeStamp);
        txt_valid_till = findViewById(R.id.txt_valid_till);
        card_bookInfo = findViewById(R.id.card_bookInfo);
        // Without extras, the order views keep their layout defaults and the card gets no click
        // listener, but the FAQ list is still built.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // One try covers both reading and rendering. Any exception inside setBookDetails stops
            // rendering partway and is only logged, so views after the failing step keep their
            // defaults; examples are a NumberFormatException from a non-numeric purchase type or a
            // ClassCastException from the cast.
            try {
                userId = bundle.getInt("userid");
                res = (MyOrdersModel.Datum) bundle.getSerializable("HELP_SUPPORT_LIST");
                BaseUrl = bundle.getString("IMAGE_URL");
                setBookDetails(res);
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage());
            }
        }
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        // The mail link builds the same Gmail-restricted ACTION_SEND intent as the contact screen,
        // but with its own subject.
        txt_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"connect@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Sample App Help And Support");
                i.setType("text/html");
                i.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(i, "Send mail"));
            }
        });

        // The invoice button only shows a toast with the Will_added_future string; no download
        // takes place.
        btn_download_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomToast.toast(activity.getResources().getString(R.string.Will_added_future)
                        , activity);
            }
        });
        initiateExpander();
    }

    /**
     * Rendering mostly branches on Integer.parseInt(res.getPurchaseType()). Type 1 reads its
     * details from getBooks(), and its card opens BookInfoSectionsActivity; type 2 reads them from
     * the order itself, and its card opens MySubscriptionActivity. Any other value still sets the
     * payment type, but it leaves image, name, price, dates and transaction id untouched and gives
     * the card a listener that does nothing.
     */
    private void setBookDetails(MyOrdersModel.Datum res) {
        if ((activity != null)) {
           // Payment type: isFree 1 shows the nill string, and any other non-null number except 0
           // shows the razorpay string. Isfree 0 or null shows the gateway name when present and
           // the razorpay string otherwise. For example, isFree 0 with a null gateway shows the
           // razorpay text.
           if (res.getIsFree() != null) {
               if (res.getIsFree() == 1) {
                   txt_payment_type.setText(activity.getResources().getString(R.string.nill));
               } else if (res.getIsFree() == 0) {
                   if (res.getPaymentGateway() != null) {
                       txt_payment_type.setText("" + res.getPaymentGateway());
                   } else
                       txt_payment_type.setText(activity.getResources().getString(R.string.razorpay));

               } else {
                   txt_payment_type.setText(activity.getResources().getString(R.string.razorpay));

               }
           } else {
               if (res.getPaymentGateway() != null) {
                   txt_payment_type.setText("" + res.getPaymentGateway());
               } else
                   txt_payment_type.setText(activity.getResources().getString(R.string.razorpay));

           }



            // Cover image: type 1 builds the URL from BaseUrl plus the front-cover path, and type
            // 2 from the order's own image field with no base. An empty or null path loads the
            // translucent placeholder drawable as the image itself. The surrounding catch swallows
            // any failure, such as a null book or covers object, leaving the image view as it was.
            if (Integer.parseInt(res.getPurchaseType()) == 1) {
                try {
                    if ((res.getBooks().getBookCovers().getFrontCover() != null) && (res.getBooks().getBookCovers().getFrontCover() != null) && (!res.getBooks().getBookCovers().getFrontCover().isEmpty())) {
                        final String IMAGE_URL = "https://" + BaseUrl + res.getBooks().getBookCovers().getFrontCover();
                        Glide.with(activity).load(IMAGE_URL)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(iv_book_image);
                    } else {
                        Glide.with(activity)
                                .load(R.drawable.ic_translucent)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(iv_book_image);

                    }
                } catch (Exception e) {
                }
            } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
                try {
                    if (res.getImage() != null && !res.getImage().isEmpty()) {
                        final String IMAGE_URL = "https://" + res.getImage();
                        Glide.with(activity).load(IMAGE_URL)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(iv_book_image);
                    } else {
                        Glide.with(activity)
                                .load(R.drawable.ic_translucent)
                                .placeholder(R.drawable.ic_translucent)
                                .centerCrop()
                                .into(iv_book_image);
                    }
                } catch (Exception e) {
                }
            }
            // For type 1 with a null getBooks(), both the name and the author keep their layout
            // text. Otherwise a missing name or author shows the matching not-available string,
            // and present names pass through UcFirst.ucFirst, with "By " before the author.
            if (Integer.parseInt(res.getPurchaseType()) == 1) {
                String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);

                if (res.getBooks() !=null) {
                    if (res.getBooks().getName() != null) {
                        txt_Book_Name.setText("" + UcFirst.ucFirst(res.getBooks().getName()));
                    } else {
                        txt_Book_Name.setText(bookNameNotAvailable);
                    }


                    String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);

                    if (res.getBooks().getAuthor() != null) {
                        if (res.getBooks().getAuthor().getName() != null) {
                            txt_Author_Name.setText("By "
                                    + UcFirst.ucFirst(res.getBooks().getAuthor().getName()));
                        } else {
                            txt_Author_Name.setText(authorNameNotAvailable);
                        }

                    } else {
                        txt_Author_Name.setText(authorNameNotAvailable);
                    }

                }
            } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
                // Type 2 clears the name to an empty string when the order has none, instead of
                // showing a not-available message.
                if (res.getName() != null) {
                    txt_Book_Name.setText("" + UcFirst.ucFirst(res.getName()));
                } else {
                    txt_Book_Name.setText("");
                }
            }

            String amountNotAvailable = activity.getResources().getString(R.string.amount_name_not_available);

            // DecimalFormat("#") prints no fraction digits and rounds HALF_EVEN, so "1299.75"
            // shows as "INR 1300" and "498.5" as "INR 498". Double.parseDouble throws on a
            // non-numeric amount, which ends setBookDetails through the try in onCreate.
            if (Integer.parseInt(res.getPurchaseType()) == 1) {
                if (res.getAmount() != null) {

                    double amountInDouble = Double.parseDouble(res.getAmount());
                    DecimalFormat decimalFormat = new DecimalFormat("#");
                    String amountInString = decimalFormat.format(amountInDouble);
                    txt_price.setText("INR " + amountInString);
                } else {
                    txt_price.setText(amountNotAvailable);
                }
            } else if (Integer.parseInt(res.getPurchaseType()) == 2) {

              // For type 2, the amount source depends on the gateway text, compared with the
              // razorpay and txt_apple string resources. A razorpay match reads
              // getSubscriptionorder().getAmount() and leaves the price unchanged when there is no
              // subscription order. A txt_apple match reads the order's own amount. Any other
              // gateway, or none, falls to the isFree rules: 1 shows nill, 0 reads the
              // subscription-order amount and anything else shows not available.
              if (res.getPaymentGateway() !=null){
                  if (res.getPaymentGateway().equals(activity.getResources().getString(R.string.razorpay))){
                      if (res.getSubscriptionorder()!=null) {
                          double amountInDouble = Double.parseDouble(res.getSubscriptionorder().getAmount());
                          DecimalFormat decimalFormat = new DecimalFormat("#");
                          String amountInString = decimalFormat.format(amountInDouble);
                          txt_price.setText("INR " + amountInString);
                      }
                  }else if(res.getPaymentGateway().equals(activity.getResources().getString(R.string.txt_apple))){
                    if (res.getAmount() != null) {
                        double amountInDouble = Double.parseDouble(res.getAmount());
                        DecimalFormat decimalFormat = new DecimalFormat("#");
                        String amountInString = decimalFormat.format(amountInDouble);
                        txt_price.setText("INR " + amountInString);
                    } else txt_price.setText(amountNotAvailable);
                }else {
                    if (res.getIsFree() == 1) {
                        txt_price.setText(activity.getResources().getString(R.string.nill));
                    } else if (res.getIsFree() == 0) {
                        if (res.getSubscriptionorder() != null) {
                            double amountInDouble = Double.parseDouble(res.getSubscriptionorder().getAmount());
                            DecimalFormat decimalFormat = new DecimalFormat("#");
                            String amountInString = decimalFormat.format(amountInDouble);
                            txt_price.setText("INR " + amountInString);
                        } else
                            txt_price.setText(amountNotAvailable);

                    } else {
                        txt_price.setText(amountNotAvailable);
                    }
                }
              }else{
                  if (res.getIsFree() == 1) {
                      txt_price.setText(activity.getResources().getString(R.string.nill));
                  }else if (res.getIsFree() == 0) {
                      if (res.getSubscriptionorder() != null) {
                          double amountInDouble = Double.parseDouble(res.getSubscriptionorder().getAmount());
                          DecimalFormat decimalFormat = new DecimalFormat("#");
                          String amountInString = decimalFormat.format(amountInDouble);
                          txt_price.setText("INR " + amountInString);
                      } else
                          txt_price.setText(amountNotAvailable);

                  } else {
                      txt_price.setText(amountNotAvailable);
                  }

              }
            }


            // Type 1 labels the date row "purchased on", hides the purchased row and shows the
            // payment's purchase time. When a payment exists but has no purchase time, the date
            // text is left unchanged; only a missing payment shows the placeholder string.
            if (Integer.parseInt(res.getPurchaseType()) == 1) {
                txt_Author_Name.setVisibility(View.VISIBLE);
                txt_purchased.setVisibility(View.GONE);
                txt_valid_till.setText(activity.getResources().getString(R.string.purchased_on));
                if (res.getPayment()!=null) {
                    if (res.getPayment().getPurchasedOn() != null) {
                        txt_validTillTimeStamp.setText(convertPurchaseDate(res.getPayment().getPurchasedOn()));
                    }
                }else{
                    txt_validTillTimeStamp.setText(activity.getResources().getString(R.string.purchased_time));
                }

                // The transaction id comes from the payment's getRazorpayPaymentId(), and a
                // missing payment or id shows the not-available string.
                if (res.getPayment()!=null) {
                    if (res.getPayment().getRazorpayPaymentId() != null) {
                        txt_transaction_id.setText("" + res.getPayment().getRazorpayPaymentId());
                    } else {
                        txt_transaction_id.setText(activity.getResources().getString(R.string.transaction_not_available));
                    }
                }else {
                    txt_transaction_id.setText(activity.getResources().getString(R.string.transaction_not_available));
                }
            } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
                // Type 2 relabels the same row as "valid till" and shows getValidUntil(). The
                // purchased row, shown only for this type, takes getValidFrom().
                txt_Author_Name.setVisibility(View.GONE);
                txt_purchased.setVisibility(View.VISIBLE);
                txt_valid_till.setText(activity.getResources().getString(R.string.valid_till));
                if (res.getValidUntil() != null) {

                    txt_validTillTimeStamp.setText(convertPurchaseDate(res.getValidUntil()));
                } else {
                    txt_validTillTimeStamp.setText(activity.getResources().getString(R.string.valid_till_not_available));
                }
                // The transaction id prefers getSubscriptionpayment().getRazorpayPaymentId().
                // Without it, isFree 1 shows nill, 0 shows getTransactionId() and any other value
                // shows not available; the missing-payment path applies the same isFree rule.
                if (res.getSubscriptionpayment() != null) {
                    if (res.getSubscriptionpayment().getRazorpayPaymentId() != null) {
                        txt_transaction_id.setText("" + res.getSubscriptionpayment().getRazorpayPaymentId());
                    } else {
                        if (res.getIsFree() == 1) {
                            txt_transaction_id.setText(activity.getResources().getString(R.string.nill));
                        } else if (res.getIsFree() == 0) {
                            txt_transaction_id.setText("" + res.getTransactionId());
                        } else {
                            txt_transaction_id.setText(activity.getResources().getString(R.string.transaction_not_available));
                        }
                    }

                } else {
                    if (res.getIsFree() == 1) {
                        txt_transaction_id.setText(activity.getResources().getString(R.string.nill));
                    } else if (res.getIsFree() == 0) {
                        txt_transaction_id.setText("" + res.getTransactionId());
                    } else {
                        txt_transaction_id.setText(activity.getResources().getString(R.string.transaction_not_available));
                    }

                }
                if (res.getValidFrom() != null) {
                    if (res.getValidFrom() != null) {
                        String dateString = res.getValidFrom();
                        // Uses the same patterns as convertPurchaseDate. Here a parse failure only
                        // prints the stack trace, and the text keeps its previous value.
                        java.text.DateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("dd MMM yyyy 'at' hh:mm aa");//this is what we want
                        Date date = null;
                        try {
                            date = sdf.parse(dateString);
                            String newDateString = dateFormat.format(date);
                            txt_purchased_date_time.setText(newDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    txt_purchased_date_time.setText(activity.getResources().getString(R.string.purchased_time));
                }
            }
            // The listener reads the order at click time. For type 1 it passes the book type under
            // Constants.BOOK_TYPE and the id under BOOK_ID to BookInfoSectionsActivity. For type 2
            // it opens MySubscriptionActivity with no extras.
            card_bookInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(res.getPurchaseType()) == 1) {
                        Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                        i.putExtra(Constants.BOOK_TYPE, res.getBooks().getBookType());
                        i.putExtra("BOOK_ID", res.getBooks().getBookId());
                        startActivity(i);
                    } else if (Integer.parseInt(res.getPurchaseType()) == 2) {
                        Intent intent = new Intent(activity, MySubscriptionActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Initialize Expander View for FAQs
     */

    private void initiateExpander() {
        // This is the only call that hides the loader shown in onCreate, so the loader stays up if
        // anything before this call throws out of onCreate.
        loaderLay.setVisibility(View.GONE);
        // The question and answer arrays are parallel, and index i of each forms one entry. Both
        // must keep the same order, and each must hold at least as many items as the loop bound of
        // 6; otherwise an ArrayIndexOutOfBoundsException is thrown.
        int[] arr = {R.string.faq_ques_one, R.string.faq_ques_two, R.string.faq_ques_three, R.string.faq_ques_four,
                R.string.faq_ques_five, R.string.faq_ques_six};
        int[] ansArr = {R.string.faq_ans_one, R.string.faq_ans_two, R.string.faq_ans_three,
                R.string.faq_ans_four, R.string.faq_ans_five, R.string.faq_ans_six};

        List<FAQModel> parentlist = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            FAQModel parent = new FAQModel();
            List<String> child = new ArrayList<>();

            parent.setFaq_question(getResources().getString(arr[i]));
            parent.setFaq_answer(getResources().getString(ansArr[i]));
            // Each entry stores its answer twice: in its answer field and as the only item in its
            // child list.
            child.add(getResources().getString(ansArr[i]));

            parent.setChildItemList(child);
            parentlist.add(parent);
        }

        new ArrayList<FAQModel>().addAll(parentlist);
        // The adapter gets the application context and the six-entry list. The layout manager set
        // in onCreate is replaced by a new one on the next line.
        FAQAdapter adapter = new FAQAdapter(getApplicationContext(), parentlist);
        recyclerView_help_support.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView_help_support.setAdapter(adapter);

    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp into a readable date and time;
     * null if it can't be parsed.
     */
    private CharSequence convertPurchaseDate(String purchased_on) {
        String purchased_date_Format = null;
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM yyyy 'at' hh:mm aa";
        Date dt1 = null;
        // Both formats use the device's default locale and time zone. Month names and the AM/PM
        // marker therefore follow device settings, and no zone shift happens between parsing and
        // formatting; for example, the time part "14:30:00" becomes "02:30 PM" through the hh and
        // aa fields.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        try {
            // parse reads from the start of the string and ignores any trailing text, so a value
            // with extra characters after the seconds field still parses.
            dt1 = inputFormat.parse(purchased_on);
            purchased_date_Format = outputFormat.format(dt1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return purchased_date_Format;

    }
}
