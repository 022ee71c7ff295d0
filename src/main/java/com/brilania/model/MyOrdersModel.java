/*
 * Parses one page of the user's orders with Gson. OrderDetails gives the page's Datum rows and the
 * current and last page numbers, and coverBaseUrl is returned once for the page. Each Datum
 * describes one order and nests the book, its payment and the subscription data as separate
 * objects. Every type reachable from Datum implements Serializable, so a whole row can be
 * serialized as one object; OrderDetails and the outer class do not implement it.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the reply to GET /api/orderdetails.
 */
public class MyOrdersModel {
    /**
     * Base URL returned once for the page, not per order.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("order_details")
    @Expose
    private OrderDetails orderDetails;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    /**
     * Null when success is absent; unboxing it in a condition throws NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * Serializable like every type reachable from Datum. A new field here whose type is not
     * Serializable would make serializing a Datum throw NotSerializableException.
     */
    public static class Books implements Serializable {
        @SerializedName("author")
        @Expose
        private Author author;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_id")
        @Expose
        private Integer bookId;
        /**
         * book_type arrives as an Integer here, unlike the string book_type in NewSearchModel.
         */
        @SerializedName("book_type")
        @Expose
        private Integer bookType;
        @SerializedName("name")
        @Expose
        private String name;

        public Author getAuthor() {
            return author;
        }

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public Integer getBookId() {
            return bookId;
        }

        public Integer getBookType() {
            return bookType;
        }

        public String getName() {
            return name;
        }
    }

    public static class Author implements Serializable {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class BookCovers implements Serializable {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }

    /**
     * Payment record of a book purchase, kept as raw strings: the purchase time and the value of
     * the razorpay_payment_id key.
     */
    public static class Payment implements Serializable {
        @SerializedName("purchased_on")
        @Expose
        private String purchasedOn;
        @SerializedName("razorpay_payment_id")
        @Expose
        private String razorpayPaymentId;

        public String getPurchasedOn() {
            return purchasedOn;
        }

        public String getRazorpayPaymentId() {
            return razorpayPaymentId;
        }
    }

    /**
     * amount is a string, so any arithmetic on it needs parsing first.
     */
    public static class Subscriptionorder implements Serializable {
        @SerializedName("amount")
        @Expose
        private String amount;

        public String getAmount() {
            return amount;
        }
    }

    public static class Subscriptionpayment implements Serializable {
        @SerializedName("razorpay_payment_id")
        @Expose
        private String razorpayPaymentId;

        public String getRazorpayPaymentId() {
            return razorpayPaymentId;
        }
    }

    /**
     * One order row. It carries both book-side objects (books, payment) and subscription-side
     * objects (subscriptionorder, subscriptionpayment), plus purchase_type. Any nested object
     * missing from the JSON stays null, so each must be null-checked before use.
     */
    public static class Datum implements Serializable {
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("books")
        @Expose
        private Books books;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * is_free is an Integer, not a Boolean; a missing key gives null.
         */
        @SerializedName("is_free")
        @Expose
        private Integer isFree;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("payment")
        @Expose
        private Payment payment;
        @SerializedName("payment_gateway")
        @Expose
        private String paymentGateway;
        @SerializedName("purchase_type")
        @Expose
        private String purchaseType;
        @SerializedName("subscriptionorder")
        @Expose
        private Subscriptionorder subscriptionorder;
        @SerializedName("subscriptionpayment")
        @Expose
        private Subscriptionpayment subscriptionpayment;
        @SerializedName("transaction_id")
        @Expose
        private String transactionId;
        /**
         * valid_from and valid_until stay as the server's strings; nothing here parses them into
         * dates.
         */
        @SerializedName("valid_from")
        @Expose
        private String validFrom;
        @SerializedName("valid_until")
        @Expose
        private String validUntil;
        /**
         * Carries no Gson annotations, unlike the other fields, and is written through
         * setCurrentPage.
         */
        private Integer currentPage;

        public String getAmount() {
            return amount;
        }

        public Books getBooks() {
            return books;
        }

        public String getImage() {
            return image;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public String getName() {
            return name;
        }

        public Payment getPayment() {
            return payment;
        }

        public String getPaymentGateway() {
            return paymentGateway;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public Subscriptionorder getSubscriptionorder() {
            return subscriptionorder;
        }

        public Subscriptionpayment getSubscriptionpayment() {
            return subscriptionpayment;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public String getValidUntil() {
            return validUntil;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }
    }

    /**
     * Not Serializable, unlike Datum. current_page and last_page are primitive ints that read as 0
     * when absent, and data is null when its key is missing.
     */
    public static class OrderDetails {
        @SerializedName("current_page")
        @Expose
        private int currentPage;
        @SerializedName("data")
        @Expose
        private List<Datum> data;
        @SerializedName("last_page")
        @Expose
        private int lastPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public int getLastPage() {
            return lastPage;
        }
    }
}
