// Stands in for the backend's invoice, payment, points, shop, print, activity order and lease endpoints (part of ApiServer).
package io.talvilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static io.talvilia.server.ApiServer.*;

final class Commerce {
    private Commerce() {
    }

    static void routes(ApiServer s) {
        s.on("GET", "invoices", true, r -> {
            List<JsonObject> list = s.where("invoices", i -> (blank(r.p("sales_customer_id")) ? owns(s, r.user, str(i, "sales_customer_id")) : r.p("sales_customer_id").equals(str(i, "sales_customer_id")))
                    && kind(r.p("invoice_type"), i));
            if (!blank(r.p("sales_customer_id")) && !owns(s, r.user, r.p("sales_customer_id"))) throw err(403, "Not your account");
            Collections.reverse(list);
            JsonObject out = o("total", list.size(), "invoices", page(invoices(s, list), r));
            for (String st : new String[]{"unpaid", "overdue", "paid", "refunding", "partially_paid"}) {
                out.addProperty(st, list.stream().filter(i -> st.equals(str(invoice(s, i), "status"))).count());
            }
            return out;
        });
        s.on("GET", "invoices/{id}", true, r -> invoice(s, mine(s, r)));
        s.on("DELETE", "invoices/{id}", true, r -> {
            JsonObject inv = mine(s, r);
            if (!"unpaid".equals(str(inv, "status"))) throw err(422, "Only unpaid bills can be cancelled");
            cancelInvoice(s, str(inv, "id"));
            for (String t : new String[]{"reservations", "desk_reservations", "product_reservations", "print_reservations", "activity_orders"}) {
                for (JsonObject x : s.where(t, x -> str(inv, "id").equals(str(x, "invoice_id")))) x.addProperty("state", "reservations".equals(t) ? "CANCELLED" : "cancelled");
            }
            return invoice(s, inv);
        });
        s.on("GET", "invoices/{id}/get_pay_request_info", true, r -> {
            JsonObject inv = unpaid(s, r);
            return o("id", str(inv, "id"), "bill_no", str(inv, "serial_number"), "title", str(inv, "title"), "total_fee", Math.round(num(inv, "total_amount") * 100),
                    "channel", "", "optional", "", "bill_timeout", Math.max(0, (long) num(inv, "due_at") - now()), "state", "unpaid", "created_at", date((long) num(inv, "created_at")));
        });
        // The payment gateway's notice that a third-party payment of a bill went through (the gateway calls it, not the app).
        s.on("POST", "payments/notify", false, r -> {
            List<JsonObject> l = s.where("invoices", i -> r.need("bill_no").equals(str(i, "serial_number")));
            if (l.isEmpty()) throw err(404, "No such bill");
            if (!"unpaid".equals(str(l.get(0), "status"))) throw err(422, "This bill is " + str(l.get(0), "status"));
            return paid(s, l.get(0), "third_party");
        });
        s.on("PUT", "invoices/{id}/pay_by_credit", true, r -> {
            JsonObject inv = unpaid(s, r);
            JsonObject sc;
            if ("org".equals(r.p("customer_type"))) {
                if (!ids(r.user, "org_ids").contains(r.need("organization_id"))) throw err(403, "You are not a member of this organization");
                List<JsonObject> l = s.where("sales_customers", c -> "org".equals(str(c, "foreign_type")) && r.p("organization_id").equals(str(c, "foreign_id")));
                if (l.isEmpty()) throw err(404, "The organization has no account");
                sc = l.get(0);
            } else {
                sc = own(s, r.user);
            }
            double need = num(inv, "total_credits") > 0 ? num(inv, "total_credits") : num(inv, "total_amount");
            JsonObject credit = null;
            for (JsonElement c : sc.getAsJsonArray("credits")) if (str(inv, "space_id").equals(str(c.getAsJsonObject(), "space_id"))) credit = c.getAsJsonObject();
            if (credit == null || num(credit, "balance") < need) throw err(422, "Insufficient balance");
            credit.addProperty("balance", num(credit, "balance") - need);
            inv.addProperty("paid_by", str(sc, "id"));
            inv.addProperty("paid_credits", need);
            return paid(s, inv, "credit");
        });
        s.on("PUT", "invoices/{id}/pay_by_point", true, r -> {
            JsonObject inv = unpaid(s, r);
            JsonObject sc = s.find("sales_customers", r.need("sales_customer_id"));
            if (!owns(s, r.user, str(sc, "id"))) throw err(403, "Not your account");
            double need = num(inv, "total_points");
            if (need <= 0) throw err(422, "This bill cannot be paid with points");
            if (num(sc, "points") < need) throw err(422, "Not enough points");
            ledger(s, sc, "pay", 0, need, str(inv, "serial_number"));
            inv.addProperty("paid_basic_points", need);
            inv.addProperty("paid_by", str(sc, "id"));
            return paid(s, inv, "point");
        });
        s.on("GET", "invoices/{id}/sales_products", true, r -> {
            JsonObject inv = mine(s, r);
            for (JsonObject pr : s.where("product_reservations", x -> str(inv, "id").equals(str(x, "invoice_id")))) return pr.get("products");
            return new JsonArray();
        });

        s.on("GET", "point_plans", true, r -> page(s.all("point_plans"), r));
        s.on("GET", "point_plans/get_price", true, r -> {
            JsonArray out = new JsonArray();
            for (String n : split(r.need("item_counts"))) out.add(price(s, Integer.parseInt(n)));
            return out;
        });
        s.on("POST", "point_plans/buy", true, r -> {
            JsonObject sc = customerOf(s, r);
            JsonObject p = price(s, Integer.parseInt(r.need("item_count")));
            int points = (int) (num(p, "number") + num(p, "gift_count"));
            JsonObject inv = newInvoice(s, sc, "point_plan", points + " points", num(p, "total_amount"), 0, 0, r.spaceId(), null,
                    o("resource_type", "PointPlan", "product_name", "Points", "units", num(p, "number"), "unit_price", num(p, "total_amount") / num(p, "number"),
                            "total_amount", num(p, "total_amount"), "total_points", points));
            inv.addProperty("point_count", points);
            return o("invoices", tree(Collections.singletonList(invoice(s, inv))));
        });
        s.on("GET", "customer_point_ledgers", true, r -> {
            String scId = blank(r.p("sales_customer_id")) ? str(own(s, r.user), "id") : r.p("sales_customer_id");
            if (!owns(s, r.user, scId)) throw err(403, "Not your account");
            long from = blank(r.p("from")) ? 0 : time(r.p("from")), to = blank(r.p("to")) ? Long.MAX_VALUE : time(r.p("to")) + 86399;
            List<JsonObject> l = s.where("point_ledgers", x -> scId.equals(str(x, "sales_customer_id")) && num(x, "created_at") >= from && num(x, "created_at") <= to);
            Collections.reverse(l);
            return page(l, r);
        });

        s.on("GET", "shops/{id}", false, r -> {
            JsonObject shop = s.find("shops", r.p("id"));
            JsonObject v = pick(shop, "id", "name", "shop_type", "payment_type");
            v.add("space", Accounts.space(s, s.find("spaces", str(shop, "space_id"))));
            v.add("location", Accounts.location(s, s.find("locations", str(shop, "location_id"))));
            return v;
        });
        s.on("GET", "shops/{shop_id}/product_categories", false, r -> {
            s.find("shops", r.p("shop_id"));
            return s.where("product_categories", c -> r.p("shop_id").equals(str(c, "shop_id")));
        });
        s.on("GET", "shops/{shop_id}/sales_products", false, r -> {
            s.find("shops", r.p("shop_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.where("products", p -> r.p("shop_id").equals(str(p, "shop_id")) && (blank(r.p("status")) || r.p("status").equals(str(p, "status"))))) {
                out.add(product(s, p, 0));
            }
            return page(out, r);
        });
        s.on("POST", "product_reservations", true, r -> {
            JsonObject sc = customerOf(s, r);
            JsonElement info = new JsonParser().parse(r.need("products_info"));
            if (!info.isJsonArray() || info.getAsJsonArray().size() == 0) throw err(422, "Choose at least one product");
            JsonArray products = new JsonArray();
            List<Object> items = new ArrayList<>();
            double amount = 0, points = 0;
            String shopId = null;
            for (JsonElement e : info.getAsJsonArray()) {
                JsonObject p = s.find("products", str(e.getAsJsonObject(), "product_id"));
                int q = Integer.parseInt(str(e.getAsJsonObject(), "quantity"));
                if (q < 1) throw err(422, "Bad quantity for " + str(p, "title"));
                if (!"on_sale".equals(str(p, "status"))) throw err(422, str(p, "title") + " is not on sale");
                if (num(p, "number") < q) throw err(422, str(p, "title") + " has only " + (int) num(p, "number") + " left");
                shopId = str(p, "shop_id");
                amount += q * num(p, "unit_price");
                points += q * num(p, "point");
                products.add(product(s, p, q));
                items.add(o("resource_type", "SalesProduct", "resource_id", str(p, "id"), "product_name", str(p, "title"), "units", q, "unit_price", num(p, "unit_price"),
                        "total_amount", q * num(p, "unit_price"), "total_points", q * num(p, "point")));
            }
            for (JsonElement e : products) {
                JsonObject p = s.find("products", str(e.getAsJsonObject(), "id"));
                p.addProperty("number", num(p, "number") - num(e.getAsJsonObject(), "quantity"));
            }
            JsonObject shop = s.find("shops", shopId);
            JsonObject inv = newInvoice(s, sc, "product_reservation", str(shop, "name"), amount, points, 0, str(shop, "space_id"), str(shop, "location_id"), items.toArray());
            JsonObject pr = s.insert("product_reservations", o("user_id", str(r.user, "id"), "invoice_id", str(inv, "id"), "products", products, "state", "active",
                    "source", r.p("source"), "shop_id", shopId));
            JsonObject v = order(s, r.user, pr, inv, shop);
            v.add("sales_products", products);
            return v;
        });
        s.on("POST", "print_reservations", true, r -> {
            JsonObject loc = s.find("locations", r.need("location_id"));
            List<JsonObject> jobs = new ArrayList<>();
            for (String id : split(r.need("job_ids"))) {
                JsonObject j = s.find("print_jobs", id);
                if (!str(r.user, "id").equals(str(j, "user_id"))) throw err(404, "No such print job: " + id);
                if (!"waiting".equals(str(j, "status"))) throw err(422, str(j, "file_name") + " is already in an order");
                jobs.add(j);
            }
            return print(s, r, loc, jobs, r.need("printer_id"));
        });
        s.on("POST", "print_reservations/create_copy_reservation", true, r -> {
            List<JsonObject> orders = s.where("copy_orders", c -> r.need("order_no").equals(str(c, "order_no")) && r.need("station_id").equals(str(c, "station_id")));
            if (orders.isEmpty() || !"waiting".equals(str(orders.get(0), "status"))) throw err(404, "No open copy order " + r.p("order_no"));
            return print(s, r, s.find("locations", str(orders.get(0), "location_id")), orders, r.p("station_id"));
        });
        s.on("POST", "activities/activities/{activity_id}/orders", true, r -> {
            JsonObject a = s.find("activities", r.p("activity_id"));
            JsonObject ticket = null;
            for (JsonElement t : a.getAsJsonArray("tickets")) if (r.need("ticket_id").equals(str(t.getAsJsonObject(), "id"))) ticket = t.getAsJsonObject();
            if (ticket == null) throw err(404, "No such ticket");
            int unit = Integer.parseInt(r.need("unit"));
            if (unit < 1) throw err(422, "Sign up at least one person");
            if (num(a, "end_time") < now()) throw err(422, "This activity has ended");
            int sold = 0;
            for (JsonObject x : s.where("activity_orders", x -> str(a, "id").equals(str(x, "activity_id")) && !"cancelled".equals(str(x, "state")))) sold += (int) num(x, "unit");
            if (num(a, "capacity") > 0 && sold + unit > num(a, "capacity")) throw err(422, "Not enough places left");
            JsonObject sc = customerOf(s, r);
            JsonObject order = s.insert("activity_orders", o("user_id", str(r.user, "id"), "activity_id", str(a, "id"), "ticket_id", str(ticket, "id"), "unit", unit, "state", "active"));
            JsonObject inv = newInvoice(s, sc, "activity", str(a, "title"), unit * num(ticket, "price"), unit * num(ticket, "point"), 0, str(a, "space_id"), str(a, "location_id"),
                    o("resource_type", "ActivityOrder", "resource_id", str(order, "id"), "product_name", str(ticket, "name"), "units", unit, "unit_price", num(ticket, "price"),
                            "total_amount", unit * num(ticket, "price"), "total_points", unit * num(ticket, "point")));
            inv.add("activity", o("activity_id", Integer.parseInt(str(a, "id")), "order_id", Integer.parseInt(str(order, "id")), "duration",
                    (num(a, "end_time") - num(a, "start_time")) / 3600, "is_commented", false));
            order.addProperty("invoice_id", str(inv, "id"));
            return o("id", str(order, "id"), "invoice", invoice(s, inv));
        });

        s.on("GET", "subscriptions", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.where("subscriptions", x -> (blank(r.p("sales_customer_id")) ? owns(s, r.user, str(x, "sales_customer_id")) : r.p("sales_customer_id").equals(str(x, "sales_customer_id")))
                    && (blank(r.p("status")) || r.p("status").equals(str(x, "status")) || "in_progress".equals(r.p("status")) && str(x, "status").matches("active|expiring")))) out.add(subscription(s, x));
            if (!blank(r.p("sales_customer_id")) && !owns(s, r.user, r.p("sales_customer_id"))) throw err(403, "Not your account");
            return page(out, r);
        });
        s.on("GET", "subscriptions/{id}", true, r -> {
            JsonObject x = s.find("subscriptions", r.p("id"));
            if (!owns(s, r.user, str(x, "sales_customer_id"))) throw err(404, "No such subscription");
            return subscription(s, x);
        });
    }

    /** An invoice_type filter: a type, or "contract" (bills of a lease) and "personal" (everything else). */
    static boolean kind(String type, JsonObject i) {
        if ("contract".equals(type) || "personal".equals(type)) return "contract".equals(type) == i.has("subscription_id");
        return blank(type) || type.equals(str(i, "invoice_type"));
    }

    static JsonObject mine(ApiServer s, ApiServer.Req r) {
        JsonObject inv = s.find("invoices", r.p("id"));
        if (!owns(s, r.user, str(inv, "sales_customer_id"))) throw err(404, "No such invoice: " + r.p("id"));
        return inv;
    }

    static JsonObject unpaid(ApiServer s, ApiServer.Req r) {
        JsonObject inv = mine(s, r);
        if (!"unpaid".equals(str(inv, "status"))) throw err(422, "This bill is " + str(inv, "status"));
        return inv;
    }

    /** The sales customers (accounts) a user may pay from: their own and their organizations'. */
    static List<JsonObject> customers(ApiServer s, JsonObject u) {
        return s.where("sales_customers", c -> "user".equals(str(c, "foreign_type")) ? str(u, "id").equals(str(c, "foreign_id")) : ids(u, "org_ids").contains(str(c, "foreign_id")));
    }

    static boolean owns(ApiServer s, JsonObject u, String scId) {
        for (JsonObject c : customers(s, u)) if (str(c, "id").equals(scId)) return true;
        return false;
    }

    static JsonObject own(ApiServer s, JsonObject u) {
        for (JsonObject c : customers(s, u)) if ("user".equals(str(c, "foreign_type"))) return c;
        throw err(404, "You have no account");
    }

    /** The request's sales_customer_id, which must be one of the user's; the user's own account when absent. */
    static JsonObject customerOf(ApiServer s, ApiServer.Req r) {
        if (blank(r.p("sales_customer_id"))) return own(s, r.user);
        if (!owns(s, r.user, r.p("sales_customer_id"))) throw err(403, "Not your account");
        return s.find("sales_customers", r.p("sales_customer_id"));
    }

    /** HomeModel.SalesCustomersModel. */
    static JsonObject customer(ApiServer s, JsonObject sc) {
        boolean user = "user".equals(str(sc, "foreign_type"));
        JsonObject owner = s.find(user ? "users" : "organizations", str(sc, "foreign_id"));
        JsonArray credits = new JsonArray();
        for (JsonElement e : sc.getAsJsonArray("credits")) {
            JsonObject c = e.getAsJsonObject();
            credits.add(o("space_id", str(c, "space_id"), "space_name", str(s.get("spaces", str(c, "space_id")), "name"), "resource_type", str(c, "resource_type"),
                    "customer_type", str(sc, "foreign_type"), "balance", num(c, "balance"), "organization_name", user ? null : str(owner, "name")));
        }
        return o("id", str(sc, "id"), "name", str(owner, "name"), "full_name", user ? str(owner, "name") : str(owner, "full_name"), "foreign_type", str(sc, "foreign_type"),
                "foreign_id", Integer.parseInt(str(sc, "foreign_id")), "credits", credits, "points", o("balance", num(sc, "points")));
    }

    static JsonObject newInvoice(ApiServer s, JsonObject sc, String type, String title, double amount, double points, double credits, String spaceId, String locationId,
                                 Object... items) {
        JsonObject inv = s.insert("invoices", o("sales_customer_id", str(sc, "id"), "invoice_type", type, "title", title, "description", title,
                "status", amount <= 0 && points <= 0 ? "paid" : "unpaid", "total_amount", amount, "original_amount", amount, "total_points", points, "total_credits", credits,
                "paid_amount", 0, "space_id", spaceId, "location_id", locationId, "line_items", tree(java.util.Arrays.asList(items)), "due_at", now() + 86400));
        inv.addProperty("serial_number", "INV" + day(now()).replace("-", "") + String.format("%05d", Integer.parseInt(str(inv, "id"))));
        return inv;
    }

    static JsonArray invoices(ApiServer s, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject i : list) out.add(invoice(s, i));
        return out;
    }

    /** InvoiceModel; an unpaid bill past its due time reads as overdue. */
    static JsonObject invoice(ApiServer s, JsonObject inv) {
        JsonObject v = pick(inv, "id", "serial_number", "invoice_type", "title", "description", "status", "total_amount", "original_amount", "total_points", "total_credits",
                "paid_amount", "payment_type", "line_items", "created_at", "paid_basic_points", "paid_gift_points", "activity", "note");
        if ("unpaid".equals(str(inv, "status")) && num(inv, "due_at") < now()) v.addProperty("status", "overdue");
        v.addProperty("due_date", date((long) num(inv, "due_at")));
        v.addProperty("can_be_cancelled", "unpaid".equals(str(inv, "status")));
        v.add("payments", new JsonArray());
        v.addProperty("coupon_amount", 0);
        JsonObject sc = s.find("sales_customers", str(inv, "sales_customer_id"));
        JsonObject c = customer(s, sc);
        v.add("sales_customer", pick(c, "id", "name", "full_name", "foreign_type"));
        if ("org".equals(str(sc, "foreign_type"))) v.addProperty("organization_id", Integer.parseInt(str(sc, "foreign_id")));
        if (str(inv, "space_id") != null) v.addProperty("space_id", Integer.parseInt(str(inv, "space_id")));
        JsonObject loc = s.get("locations", str(inv, "location_id"));
        if (loc != null) {
            v.addProperty("location_id", Integer.parseInt(str(loc, "id")));
            v.add("location", pick(loc, "id", "name", "physical_address", "telephone"));
        }
        JsonArray items = v.getAsJsonArray("line_items");
        if (items.size() > 0) {
            JsonObject first = items.get(0).getAsJsonObject();
            v.add("start_at", first.get("start_at"));
            v.add("end_at", first.get("end_at"));
            v.add("resource_type", first.get("resource_type"));
        }
        return v;
    }

    /** Cancels a bill; what was paid from an account goes back to it. */
    static void cancelInvoice(ApiServer s, String id) {
        JsonObject inv = s.find("invoices", id);
        if ("paid".equals(str(inv, "status")) && str(inv, "paid_by") != null) {
            JsonObject sc = s.find("sales_customers", str(inv, "paid_by"));
            if ("point".equals(str(inv, "payment_type"))) ledger(s, sc, "refund", num(inv, "paid_basic_points"), 0, str(inv, "serial_number"));
            for (JsonElement c : sc.getAsJsonArray("credits")) {
                JsonObject credit = c.getAsJsonObject();
                if ("credit".equals(str(inv, "payment_type")) && str(inv, "space_id").equals(str(credit, "space_id"))) {
                    credit.addProperty("balance", num(credit, "balance") + num(inv, "paid_credits"));
                }
            }
        } else if (!"unpaid".equals(str(inv, "status"))) {
            return;
        }
        inv.addProperty("status", "cancelled");
        for (JsonObject pr : s.where("product_reservations", x -> id.equals(str(x, "invoice_id")))) {
            for (JsonElement e : pr.getAsJsonArray("products")) {
                JsonObject p = s.find("products", str(e.getAsJsonObject(), "id"));
                p.addProperty("number", num(p, "number") + num(e.getAsJsonObject(), "quantity"));
            }
        }
    }

    /** Marks a bill paid from an account the server holds, and delivers what it bought. */
    static JsonObject paid(ApiServer s, JsonObject inv, String how) {
        inv.addProperty("status", "paid");
        inv.addProperty("paid_amount", num(inv, "total_amount"));
        inv.addProperty("payment_type", how);
        inv.addProperty("last_paid_at", now());
        if ("point_plan".equals(str(inv, "invoice_type"))) {
            ledger(s, s.find("sales_customers", str(inv, "sales_customer_id")), "buy", num(inv, "point_count"), 0, str(inv, "serial_number"));
        }
        return invoice(s, inv);
    }

    /** Moves points on an account and writes the ledger line (bean.Integral). */
    static void ledger(ApiServer s, JsonObject sc, String event, double in, double out, String serial) {
        sc.addProperty("points", num(sc, "points") + in - out);
        s.insert("point_ledgers", o("sales_customer_id", str(sc, "id"), "event", event, "incomings", in, "outgoings", out, "gift_incomings", 0, "gift_outgoings", 0,
                "balance", num(sc, "points"), "invoice_serial_number", serial, "note", event));
        if ("user".equals(str(sc, "foreign_type"))) {
            s.publish("Point#" + str(sc, "foreign_id"), o("action", event, "point", String.valueOf(in - out),
                    "message", (in > 0 ? "You received " + in : "You spent " + out) + " points; balance " + num(sc, "points")));
        }
    }

    /** bean.Price for n points: a plan's own price and gift, else the unit price with the gift of the largest plan below n. */
    static JsonObject price(ApiServer s, int n) {
        if (n < 1) throw err(422, "Buy at least one point");
        JsonObject best = null;
        for (JsonObject p : s.all("point_plans")) {
            if (num(p, "number") == n) return o("id", p.get("id"), "number", n, "gift_number", num(p, "gift_number"), "gift_count", num(p, "gift_number"), "total_amount", num(p, "total_amount"));
            if (num(p, "number") < n && (best == null || num(p, "number") > num(best, "number"))) best = p;
        }
        double gift = best == null ? 0 : num(best, "gift_number");
        return o("number", n, "gift_number", gift, "gift_count", gift, "total_amount", n * num(s.settings, "point_price"));
    }

    /** DishModel; quantity is what an order holds. */
    static JsonObject product(ApiServer s, JsonObject p, int quantity) {
        JsonObject v = pick(p, "id", "title", "description", "images", "number", "unit_price", "point");
        v.add("product_category", pick(s.get("product_categories", str(p, "product_category_id")), "id", "name"));
        v.addProperty("quantity", quantity);
        return v;
    }

    /** The order shape shared by product and print reservations. */
    static JsonObject order(ApiServer s, JsonObject u, JsonObject x, JsonObject inv, JsonObject at) {
        JsonObject iv = invoice(s, inv);
        JsonObject v = pick(x, "id", "created_at", "state", "source");
        v.add("total_amount", iv.get("total_amount"));
        v.add("total_points", iv.get("total_points"));
        v.add("total_credits", iv.get("total_credits"));
        v.addProperty("contacts_id", Integer.parseInt(str(u, "id")));
        v.add("contacts_name", u.get("name"));
        v.add("contacts_phone", u.get("phone_num"));
        v.add("invoice", iv);
        v.add("invoices", tree(Collections.singletonList(iv)));
        v.add("line_items", iv.get("line_items"));
        v.add("space", Accounts.space(s, s.find("spaces", str(at, "space_id"))));
        JsonObject loc = s.get("locations", str(at, "location_id"));
        v.add("location", loc == null ? null : Accounts.location(s, loc));
        return v;
    }

    static JsonObject print(ApiServer s, ApiServer.Req r, JsonObject loc, List<JsonObject> jobs, String printer) {
        JsonObject sc = customerOf(s, r);
        double amount = 0;
        int pages = 0, copies = 0;
        List<Object> items = new ArrayList<>();
        for (JsonObject j : jobs) {
            int n = (int) (num(j, "total_pages") * Math.max(1, num(j, "copies")));
            double unit = num(s.settings.getAsJsonObject("print_prices"), "color".equals(str(j, "color")) ? "color" : "black");
            amount += n * unit;
            pages += n;
            copies += (int) Math.max(1, num(j, "copies"));
            items.add(o("resource_type", "PrintJob", "product_name", str(j, "file_name"), "units", n, "units_name", "page", "unit_price", unit, "total_amount", n * unit));
            j.addProperty("status", "reserved");
        }
        JsonObject inv = newInvoice(s, sc, "print_reservation", str(loc, "name"), amount, 0, 0, str(loc, "space_id"), str(loc, "id"), items.toArray());
        JsonObject pr = s.insert("print_reservations", o("user_id", str(r.user, "id"), "invoice_id", str(inv, "id"), "printer_id", printer, "state", "active",
                "source", r.p("source"), "location_id", str(loc, "id"), "space_id", str(loc, "space_id")));
        JsonObject v = order(s, r.user, pr, inv, pr);
        v.addProperty("total_pages", pages);
        v.addProperty("total_copies", copies);
        v.add("print_jobs", tree(jobs));
        return v;
    }

    static JsonArray activities(ApiServer s, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject a : s.where("activities", p)) out.add(activity(s, a));
        return out;
    }

    /** ActivityModel. */
    static JsonObject activity(ApiServer s, JsonObject a) {
        JsonObject v = pick(a, "id", "title", "cover", "detail_url", "start_time");
        v.addProperty("status_tag", now() < num(a, "start_time") ? "upcoming" : now() < num(a, "end_time") ? "proceeding" : "ended");
        return v;
    }

    /** SubscriptionModel. */
    static JsonObject subscription(ApiServer s, JsonObject x) {
        JsonObject v = pick(x, "id", "serial", "status", "remain_units", "deposit", "deposit_cycles", "total_amount", "units", "sales_areas", "provider");
        for (String k : new String[]{"start_date", "end_date", "deposit_due_date"}) if (x.has(k)) v.addProperty(k, date((long) num(x, k)));
        JsonObject c = customer(s, s.find("sales_customers", str(x, "sales_customer_id")));
        v.add("sales_customer", pick(c, "id", "name", "full_name", "foreign_type"));
        JsonObject loc = s.find("locations", str(x, "location_id"));
        v.add("location", Accounts.location(s, loc));
        v.add("space", Accounts.space(s, s.find("spaces", str(loc, "space_id"))));
        return v;
    }
}
