/*
 * Starts a Razorpay purchase for a set of books. callOrderApi posts the book ids, takes the order
 * id and the amount due from the reply, and passes them to startRazorPayment, which fills the
 * Checkout options and opens the payment screen on the given Activity. Errors before checkout
 * reach the caller only through the onPaymentError listener, always with the same fixed text.
 */
package com.brilania.payment;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Payment {

    private String razorpay_order_id = "";
    private int payment_amount = 0;

    /**
     * Callback for errors raised before checkout opens; it receives a fixed message, never the
     * server's error body.
     */
    public interface onPaymentError {
        public void onPaymentError(String msg);
    }

    public static void callOrderApi(int[] bookId, final Activity activity, onPaymentError listener) {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();

        // Ids are added in array order; an empty array still sends an empty "book_id" list.
        for(int i  = 0; i < bookId.length; i++){
            jsonArray.add(bookId[i]);
        }

        jsonObject.add("book_id", jsonArray);

        HttpRef.createServiceWitHeader().getRazorOrder(jsonObject).enqueue(new Callback<RazorOrderModel>() {
            @Override
            public void onResponse(Call<RazorOrderModel> call, Response<RazorOrderModel> response) {
                // With a null activity the response is dropped entirely, and the listener is not
                // called even on an error status; onFailure below does not check activity.
                if (activity != null) {
                    if (response.isSuccessful()) {
                        String order = response.body().getRazorpayOrder().getRazorpayOrderId();
                        double amount = response.body().getRazorpayOrder().getAmountDue();
                        // The cast drops any fraction, so an amount due of 499.75 is passed on as
                        // 499.
                        startRazorPayment(activity, order, (int) amount);
                    } else {
                        if (listener != null) {
                            listener.onPaymentError("An error occured!");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RazorOrderModel> call, Throwable t) {
                if (listener != null) {
                    listener.onPaymentError("An error occured!");
                }
            }
        });
    }

    /**
     * Can also be called directly when an order id and amount are already known; checkout opens on
     * top of the given Activity.
     */
    public static void startRazorPayment(final Activity context, final String order_id, final int payment_amount) {
        final Activity activity = context;
        Checkout co = new Checkout();
        co.setImage(R.drawable.ic_pencil_logo_mark);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Pencil");
            options.put("description", "Payment for book purchase from Pencil");
            options.put("order_id", order_id);
            options.put("currency", "INR");
            // Sent scaled by 100, so a payment_amount of 499 becomes 49900.
            options.put("amount", (payment_amount * 100));
            co.open(activity, options);
        } catch (Exception e) {
        }
    }
}
