// Part of the back-end stand-in (see BackendServer): orders, payments, coupons and subscription plans.
// Razorpay is not rebuilt: an order gets an id here and a payment counts only when the store's
// "payments" list holds a captured payment for that order with the same payment id and signature.
// Nothing in the data files or the routes adds one; only a test may, to take the paid path.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Registers the order, payment-check, payment-log, coupon, order-history and plan routes, keeping
 * their state in the shared Data lists ("orders", "library", "coupons", "payment_logs") and on the
 * user object. A book or plan order is created unpaid and turns paid only through paidOrder, which
 * needs a matching captured entry in "payments". The coupon routes instead create an order that is
 * already paid and grant the book or plan at once.
 */
final class PaymentRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PaymentRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.post("/api/order", r -> {
            JsonObject user = r.user();
            JsonArray ids = r.json().getAsJsonArray("book_id");
            if (ids == null || ids.size() == 0) throw new Reply(400, "book_id is required");
            double amount = 0;
            for (JsonElement id : ids) {
                JsonObject book = data.byId("books", id.getAsInt());
                if (book.get("is_free").getAsBoolean() || book.get("price").getAsDouble() <= 0) {
                    throw new Reply(400, "This book is free");
                }
                if (owns(data, user, id.getAsInt())) throw new Reply(400, "You have already purchased this book");
                amount += book.get("price").getAsDouble();
            }
            JsonObject order = newOrder(data, user, 1, amount);
            order.add("book_ids", ids);
            JsonObject razorpay = new JsonObject();
            razorpay.add("razorpay_order_id", order.get("order_id"));
            // Razorpay's order object gives amount_due as an integer in the currency's smallest
            // unit. This stub puts the plain sum of book prices instead, so books priced 49.5 and
            // 50 give 99.5.
            razorpay.addProperty("amount_due", amount);
            JsonObject out = AccountRoutes.ok();
            out.add("razorpay_order", razorpay);
            return out;
        });
        server.post("/api/verify", r -> {
            JsonObject user = r.user();
            JsonObject order = paidOrder(data, r, user, 1);
            for (JsonElement id : order.getAsJsonArray("book_ids")) purchase(data, user, id.getAsInt());
            return verified();
        });
        server.post("/api/logs", r -> {
            JsonObject log = new JsonObject();
            log.add("user_id", r.user().get("id"));
            log.addProperty("book_id", r.integer("book_id", 0));
            for (String field : new String[]{"order_id", "payment_id", "signature", "error_string", "logs"}) {
                log.addProperty(field, r.params.get(field));
            }
            log.addProperty("serial_no", r.integer("serial_no", 0));
            data.list("payment_logs").add(log);
            return AccountRoutes.ok();
        });
        server.post("/api/applycoupon", r -> {
            JsonObject user = r.user();
            int bookId = r.integer("book_id", 0);
            JsonObject book = data.byId("books", bookId);
            JsonObject coupon = coupon(data, user, r.str("coupon_code"), "book");
            if (coupon.has("book_ids") && !coupon.getAsJsonArray("book_ids").contains(new JsonPrimitive(bookId))) {
                throw new Reply(400, "This coupon is not valid for this book");
            }
            if (owns(data, user, bookId)) throw new Reply(400, "You have already purchased this book");
            JsonObject order = newOrder(data, user, 1, 0);
            order.add("book_ids", single(bookId));
            order.addProperty("status", "paid");
            order.addProperty("payment_gateway", "Coupon");
            order.addProperty("paid_at", LocalDateTime.now().format(TIME));
            order.addProperty("price", book.get("price").getAsDouble());
            coupon.getAsJsonArray("used_by").add(user.get("id"));
            purchase(data, user, bookId);
            return AccountRoutes.ok();
        });
        server.get("/api/orderdetails", r -> {
            JsonObject user = r.user();
            JsonArray rows = new JsonArray();
            JsonArray orders = data.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("user_id").equals(user.get("id")) && "paid".equals(order.get("status").getAsString())) {
                    rows.add(orderRow(data, order));
                }
            }
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.add("order_details", Data.page(rows, Math.max(1, r.integer("page", 1)), 10));
            return out;
        });
        server.get("/api/plans", r -> {
            r.user();
            JsonArray plans = new JsonArray();
            for (JsonElement e : data.list("plans")) {
                JsonObject plan = new JsonObject();
                for (String field : new String[]{"plan_id", "name", "price"}) plan.add(field, e.getAsJsonObject().get(field));
                plans.add(plan);
            }
            JsonObject out = AccountRoutes.ok();
            out.add("plans", plans);
            return out;
        });
        server.post("/api/subscribe", r -> {
            JsonObject user = r.user();
            JsonObject plan = plan(data, r.integer("plan_id", 0));
            JsonObject order = newOrder(data, user, 2, plan.get("price").getAsDouble());
            order.add("plan_id", plan.get("plan_id"));
            JsonObject razorpay = new JsonObject();
            razorpay.add("razorpay_order_id", order.get("order_id"));
            // Razorpay gives the amount in the smallest currency unit. This stub sends the plan
            // price cut to a whole number, so a price of 199.99 gives 199.
            razorpay.addProperty("amount", plan.get("price").getAsInt());
            JsonObject out = AccountRoutes.ok();
            out.add("razorpay_order", razorpay);
            return out;
        });
        server.post("/api/verifysubscription", r -> {
            JsonObject user = r.user();
            JsonObject order = paidOrder(data, r, user, 2);
            subscribe(user, plan(data, order.get("plan_id").getAsInt()), order);
            return verified();
        });
        server.post("/api/subscription/coupon/validate", r -> {
            JsonObject coupon = coupon(data, r.user(), r.str("coupon_code"), "subscription");
            JsonObject response = new JsonObject();
            response.add("plan_id", coupon.get("plan_id"));
            response.add("discount_value", coupon.get("discount_value"));
            JsonObject out = AccountRoutes.ok();
            out.add("response", response);
            return out;
        });
        server.post("/api/subscription/coupon/claim", r -> {
            JsonObject user = r.user();
            JsonObject coupon = coupon(data, user, r.str("coupon_code"), "subscription");
            if (coupon.get("plan_id").getAsInt() != r.integer("plan_id", 0)) {
                throw new Reply(400, "This code is not valid for this plan");
            }
            JsonObject plan = plan(data, coupon.get("plan_id").getAsInt());
            JsonObject order = newOrder(data, user, 2, 0);
            order.add("plan_id", plan.get("plan_id"));
            order.addProperty("status", "paid");
            order.addProperty("payment_gateway", "Coupon");
            order.addProperty("is_free", 1);
            coupon.getAsJsonArray("used_by").add(user.get("id"));
            subscribe(user, plan, order);
            return AccountRoutes.ok();
        });
    }

    private static JsonArray single(int id) {
        JsonArray out = new JsonArray();
        out.add(id);
        return out;
    }

    /** Whether this book is in the user's library (the store's "library" list, where a purchase puts it). */
    static boolean owns(Data data, JsonObject user, int bookId) {
        for (JsonElement e : data.list("library")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user_id").equals(user.get("id")) && p.get("book_id").getAsInt() == bookId) return true;
        }
        return false;
    }

    private static void purchase(Data data, JsonObject user, int bookId) {
        if (owns(data, user, bookId)) return;
        JsonObject p = new JsonObject();
        p.add("user_id", user.get("id"));
        p.addProperty("book_id", bookId);
        p.addProperty("added_at", LocalDateTime.now().format(TIME));
        p.addProperty("finished", false);
        data.list("library").add(p);
    }

    private static JsonObject newOrder(Data data, JsonObject user, int purchaseType, double amount) {
        JsonObject order = new JsonObject();
        int id = data.nextId("orders");
        order.addProperty("id", id);
        // Razorpay makes its own order ids. Here order number n from the store becomes "order_"
        // followed by 1000 + n, so order 7 is "order_1007".
        order.addProperty("order_id", "order_" + (1000 + id));
        order.add("user_id", user.get("id"));
        order.addProperty("purchase_type", purchaseType);
        order.addProperty("amount", amount);
        order.addProperty("status", "created");
        order.addProperty("is_free", 0);
        order.addProperty("created_at", LocalDateTime.now().format(TIME));
        data.list("orders").add(order);
        return order;
    }

    /**
     * The user's order of this type that the request's order id names, once the payment the request
     * names is captured for it; a payment not received leaves the order unpaid.
     */
    private static JsonObject paidOrder(Data data, Request r, JsonObject user, int purchaseType) throws Reply {
        JsonObject order = data.find("orders", "order_id", new JsonPrimitive(r.str("razorpay_order_id")));
        if (order == null || !order.get("user_id").equals(user.get("id")) || order.get("purchase_type").getAsInt() != purchaseType) {
            throw new Reply(404, "No such order");
        }
        if ("paid".equals(order.get("status").getAsString())) throw new Reply(400, "This order is already paid");
        JsonObject payment = data.find("payments", "payment_id", new JsonPrimitive(r.str("razorpay_payment_id")));
        // Razorpay's signature is an HMAC-SHA256 of the order id and payment id, keyed with the
        // account's secret. This stub computes nothing and only compares the signature sent with
        // the string stored on the payment.
        if (payment == null || !payment.get("order_id").equals(order.get("order_id"))
                || !payment.get("signature").getAsString().equals(r.str("razorpay_signature"))
                || !"captured".equals(payment.get("status").getAsString())) {
            throw new Reply(400, "Payment not received for this order");
        }
        order.addProperty("status", "paid");
        order.addProperty("payment_gateway", "Razorpay");
        order.add("payment_id", payment.get("payment_id"));
        order.addProperty("paid_at", LocalDateTime.now().format(TIME));
        return order;
    }

    private static JsonObject verified() {
        JsonObject out = AccountRoutes.ok();
        out.addProperty("verification", true);
        return out;
    }

    private static JsonObject plan(Data data, int planId) throws Reply {
        JsonObject plan = data.find("plans", "plan_id", new JsonPrimitive(planId));
        if (plan == null) throw new Reply(404, "No such plan");
        return plan;
    }

    /** A code of this kind that the store holds and this user has not used yet. */
    private static JsonObject coupon(Data data, JsonObject user, String code, String kind) throws Reply {
        JsonObject coupon = data.find("coupons", "code", new JsonPrimitive(code.trim().toUpperCase()));
        if (coupon == null || !kind.equals(coupon.get("kind").getAsString())) throw new Reply(400, "Invalid coupon code");
        JsonArray used = coupon.getAsJsonArray("used_by");
        if (used.contains(user.get("id")) || (coupon.has("uses") && used.size() >= coupon.get("uses").getAsInt())) {
            throw new Reply(400, "This coupon code has already been used");
        }
        return coupon;
    }

    private static void subscribe(JsonObject user, JsonObject plan, JsonObject order) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = now;
        JsonObject current = user.has("plan") && user.get("plan").isJsonObject() ? user.getAsJsonObject("plan") : null;
        if (current != null && LocalDateTime.parse(current.get("end_at").getAsString(), TIME).isAfter(now)) {
            start = LocalDateTime.parse(current.get("end_at").getAsString(), TIME);
        }
        LocalDateTime end = start.plusDays(plan.get("days").getAsInt());
        JsonObject active = new JsonObject();
        active.add("price", plan.get("price"));
        JsonObject granted = new JsonObject();
        granted.add("plan_id", plan.get("plan_id"));
        granted.addProperty("end_at", end.format(TIME));
        granted.add("active_subscription", active);
        user.add("plan", granted);
        order.addProperty("valid_from", start.format(TIME));
        order.addProperty("valid_until", end.format(TIME));
        order.add("name", plan.get("name"));
    }

    private static JsonObject orderRow(Data data, JsonObject order) throws Reply {
        JsonObject row = new JsonObject();
        row.addProperty("purchase_type", order.get("purchase_type").getAsString());
        row.addProperty("amount", order.get("amount").getAsString());
        row.add("payment_gateway", order.get("payment_gateway"));
        row.add("is_free", order.get("is_free"));
        row.add("transaction_id", order.has("payment_id") ? order.get("payment_id") : order.get("order_id"));
        JsonObject payment = new JsonObject();
        payment.add("purchased_on", order.get("paid_at"));
        payment.add("razorpay_payment_id", order.get("payment_id"));
        if (order.get("purchase_type").getAsInt() == 1) {
            JsonObject book = data.byId("books", order.getAsJsonArray("book_ids").get(0).getAsInt());
            JsonObject books = new JsonObject();
            books.add("book_id", book.get("id"));
            books.add("book_type", book.get("type"));
            books.add("name", book.get("name"));
            JsonObject author = new JsonObject();
            author.add("name", data.byId("users", book.get("author_id").getAsInt()).get("name"));
            books.add("author", author);
            JsonObject covers = new JsonObject();
            covers.add("front_cover", book.get("cover"));
            books.add("book_covers", covers);
            row.add("books", books);
            row.add("payment", payment);
        } else {
            row.add("name", order.get("name"));
            row.add("valid_from", order.get("valid_from"));
            row.add("valid_until", order.get("valid_until"));
            JsonObject subscriptionOrder = new JsonObject();
            subscriptionOrder.addProperty("amount", order.get("amount").getAsString());
            row.add("subscriptionorder", subscriptionOrder);
            row.add("subscriptionpayment", payment);
        }
        return row;
    }
}
