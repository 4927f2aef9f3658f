// Stands in for the backend's sign-in, user, space, location and organization endpoints (part of ApiServer).
package io.talvilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static io.talvilia.server.ApiServer.*;

final class Accounts {
    private Accounts() {
    }

    static void routes(ApiServer s) {
        s.on("POST", "sessions/send_sms_code", false, r -> {
            String phone = r.need("phone_num");
            if (!phone.matches("1\\d{10}")) throw err(422, "Invalid phone number");
            String code = code(4);
            s.smsCodes.put(phone, code);
            System.out.println("[ApiServer] " + ("voice".equals(r.p("type")) ? "voice" : "SMS") + " code for " + phone + ": " + code);
            return o("phone_num", phone);
        });
        s.on("POST", "sessions", false, r -> {
            String phone = r.need("phone_num");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(r.need("sms_code"))) throw err(422, "Wrong verification code");
            s.smsCodes.remove(phone);
            JsonObject u = byPhone(s, phone);
            if (u == null) {
                s.verifiedPhones.put(phone, code);
                return o("phone_num", phone, "status", "unregistered", "user", null);
            }
            return session(s, u, newToken(s, u));
        });
        s.on("POST", "users", false, r -> {
            String phone = r.need("phone_num");
            if (!s.verifiedPhones.containsKey(phone)) throw err(422, "Please verify your phone number first");
            if (byPhone(s, phone) != null) throw err(422, "This phone number is already registered");
            String name = r.need("name");
            JsonElement info = r.body.get("membership_info");
            JsonObject plan = bool(r.body, "membership_required") && info != null && info.isJsonObject()
                    ? s.find("memberships", str(info.getAsJsonObject(), "membership_id")) : null;
            JsonObject u = s.insert("users", o("phone_num", phone, "name", name, "nickname", name, "interest_list", new JsonArray(), "skill_list", new JsonArray(),
                    "space_ids", tree(list(str(s.settings, "default_space_id"))), "org_ids", new JsonArray(), "home_location_ids", new JsonArray()));
            s.verifiedPhones.remove(phone);
            for (JsonObject org : s.where("organizations", x -> !blank(r.p("invite_code")) && r.p("invite_code").equals(str(x, "invite_code")))) {
                u.getAsJsonArray("org_ids").add(str(org, "id"));
            }
            JsonObject sc = s.insert("sales_customers", o("foreign_type", "user", "foreign_id", str(u, "id"), "credits", new JsonArray(), "points", 0));
            if (plan != null) {
                JsonObject inv = Commerce.newInvoice(s, sc, "membership", str(plan, "title"), num(plan, "price"), num(plan, "point"), 0, str(plan, "space_id"), null,
                        o("resource_type", "Membership", "resource_id", str(plan, "id"), "product_name", str(plan, "title"), "units", 1, "units_name", str(plan, "duration_units"),
                                "unit_price", num(plan, "price"), "total_amount", num(plan, "price")));
                s.insert("customer_memberships", o("user_id", str(u, "id"), "membership_id", str(plan, "id"), "space_id", str(plan, "space_id"), "invoice_ids", tree(list(str(inv, "id")))));
            }
            return session(s, u, newToken(s, u));
        });
        s.on("GET", "user", true, r -> {
            JsonObject u = blank(r.p("user_id")) ? r.user : s.find("users", r.p("user_id"));
            JsonObject out = o("id", str(u, "id"), "user", user(s, u), "organizations", orgModels(s, u, null));
            out.add("organization", out.getAsJsonArray("organizations").size() > 0 ? out.getAsJsonArray("organizations").get(0) : null);
            return out;
        });
        s.on("PUT", "user", true, r -> {
            JsonObject u = r.user;
            if (r.p("gender") != null && !r.p("gender").matches("male|female")) throw err(422, "gender must be male or female");
            for (String k : new String[]{"avatar", "app_background_image", "name", "nickname", "title", "gender", "birth_year", "birth_month", "birth_day",
                    "description", "identity_number", "identity_front_url", "identity_back_url"}) {
                if (r.p(k) != null) u.addProperty(k, r.p(k));
            }
            for (String k : new String[]{"skill_list", "interest_list"}) if (r.p(k) != null) u.add(k, tree(split(r.p(k))));
            return session(s, u, r.token);
        });
        s.on("GET", "home", false, r -> home(s, r));
        s.on("GET", "dashboard", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject city : s.all("cities")) {
                String cid = str(city, "id");
                List<JsonObject> locs = s.where("locations", l -> cid.equals(str(l, "city_id")) && bool(l, "is_public"));
                if (locs.isEmpty()) continue;
                JsonArray spaces = new JsonArray(), areas = new JsonArray();
                for (JsonObject sp : s.where("spaces", x -> cid.equals(str(x, "city_id")) && bool(x, "is_public"))) spaces.add(space(s, sp));
                for (JsonObject a : s.where("trading_areas", a -> cid.equals(str(a, "city_id")))) {
                    areas.add(o("id", str(a, "id"), "name", str(a, "name"), "locations", locations(s, s.where("locations", l -> str(a, "id").equals(str(l, "trading_area_id"))))));
                }
                out.add(o("id", cid, "city", pick(city, "id", "name"), "locations", locations(s, locs), "spaces", spaces, "trading_areas", areas));
            }
            return out;
        });
        Handler listLocations = r -> locations(s, s.where("locations", l -> (blank(r.p("space_id")) || r.p("space_id").equals(str(l, "space_id")))
                && (blank(r.p("trading_area_id")) || r.p("trading_area_id").equals(str(l, "trading_area_id")))));
        s.on("GET", "locations", false, listLocations);
        s.on("GET", "locations/{id}", false, r -> {
            JsonObject l = s.find("locations", r.p("id"));
            String space = r.header("X-space-id");
            if (!blank(space) && !space.equals(str(l, "space_id"))) throw err(404, "No such location in this space");
            if (r.token != null) s.sessionSpaces.put(r.token, str(l, "space_id"));
            return location(s, l);
        });
        s.on("GET", "cities", false, r -> {
            String space = r.spaceId();
            List<String> home = r.user != null && "true".equals(r.p("home_locations_only")) ? ids(r.user, "home_location_ids") : null;
            Map<String, JsonArray> byCity = new LinkedHashMap<>();
            for (JsonObject l : s.where("locations", l -> home != null ? home.contains(str(l, "id")) : space.equals(str(l, "space_id")))) {
                byCity.computeIfAbsent(str(l, "city_id"), k -> new JsonArray()).add(location(s, l));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byCity.entrySet()) {
                out.add(o("id", e.getKey(), "name", str(s.get("cities", e.getKey()), "name"), "locations", e.getValue()));
            }
            return out;
        });
        s.on("GET", "memberships", false, r -> s.where("memberships", m -> r.spaceId().equals(str(m, "space_id"))));
        s.on("GET", "version", false, r -> {
            for (JsonObject v : s.all("versions")) {
                if (str(v, "app_name").equals(r.p("app_name")) && str(v, "platform").equals(r.p("platform"))) return v;
            }
            throw err(404, "No release for " + r.p("app_name"));
        });
        s.on("POST", "device_tokens", true, r -> {
            String uuid = r.need("device_uuid");
            s.where("device_tokens", d -> uuid.equals(str(d, "device_uuid"))).forEach(d -> s.table("device_tokens").remove(str(d, "id")));
            return s.insert("device_tokens", o("user_id", str(r.user, "id"), "device_uuid", uuid, "device_type", r.p("device_type"), "app_type", r.p("app_type"), "token", r.p("token")));
        });
        s.on("POST", "realtime/token", true, r -> {
            String ts = String.valueOf(now());
            return o("user_id", str(r.user, "id"), "timestamp", ts, "token", s.realtimeToken(str(r.user, "id"), ts));
        });
        s.on("GET", "uploads/token", true, r -> o("token", s.uploadToken(), "domain", s.host() + "/uploads/"));
        s.on("GET", "app_modules", false, r -> s.where("app_modules", m -> str(m, "space_id").equals(blank(r.p("space_id")) ? r.spaceId() : r.p("space_id"))));
        s.on("GET", "announcements", false, r -> s.where("announcements", a -> blank(r.p("location_id")) || r.p("location_id").equals(str(a, "location_id"))));
        s.on("GET", "news/{id}", false, r -> s.find("news", r.p("id")));
        s.on("GET", "industries", false, r -> s.all("industries"));

        s.on("GET", "organizations", true, r -> {
            List<JsonObject> orgs = s.where("organizations", g -> blank(r.p("location_id")) || ids(g, "location_ids").contains(r.p("location_id")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : orgs) out.add(o("id", str(g, "id"), "name", str(g, "name"), "logo", str(g, "logo"), "industry", s.get("industries", str(g, "industry_id"))));
            return page(out, r);
        });
        s.on("GET", "organizations/{id}", true, r -> company(s, s.find("organizations", r.p("id"))));
        s.on("PUT", "organizations/{id}", true, r -> {
            JsonObject g = admin(s, r);
            if (r.p("industry_id") != null) g.addProperty("industry_id", str(s.find("industries", r.p("industry_id")), "id"));
            for (String k : new String[]{"name", "full_name", "description", "logo", "notes"}) if (r.p(k) != null) g.addProperty(k, r.p(k));
            if (r.p("tag_list") != null) g.add("tag_list", tree(split(r.p("tag_list"))));
            return company(s, g);
        });
        s.on("GET", "organizations/{organization_id}/employees", true, r -> {
            JsonObject g = s.find("organizations", r.p("organization_id"));
            if (!ids(r.user, "org_ids").contains(str(g, "id"))) throw err(403, "You are not a member of this organization");
            JsonArray out = new JsonArray();
            for (JsonObject u : members(s, str(g, "id"))) out.add(user(s, u));
            return o("employees", out);
        });
        s.on("DELETE", "organizations/{organization_id}/employees/{id}", true, r -> {
            JsonObject g = admin(s, r);
            JsonObject u = s.find("users", r.p("id"));
            if (!ids(u, "org_ids").contains(str(g, "id"))) throw err(404, "No such employee");
            removeId(u, "org_ids", str(g, "id"));
            return new JsonObject();
        });
        s.on("GET", "organizations/{organization_id}/employee_requisitions", true, r -> {
            JsonObject g = admin(s, r);
            return o("allow_enterd_count", num(g, "allow_enterd_count"), "entered_count", members(s, str(g, "id")).size(),
                    "user_registrations", s.where("employee_requisitions", q -> str(g, "id").equals(str(q, "organization_id")) && "pending".equals(str(q, "status"))));
        });
        s.on("POST", "organizations/{organization_id}/employee_requisitions/{id}/approve", true, r -> {
            JsonObject g = admin(s, r);
            JsonObject q = requisition(s, r, g);
            if (num(g, "allow_enterd_count") > 0 && members(s, str(g, "id")).size() >= num(g, "allow_enterd_count")) throw err(422, "The organization is full");
            JsonObject u = byPhone(s, str(q, "phone_num"));
            if (u == null) u = s.insert("users", o("phone_num", str(q, "phone_num"), "name", str(q, "name"), "nickname", str(q, "name"), "interest_list", new JsonArray(),
                    "skill_list", new JsonArray(), "space_ids", tree(list(str(g, "space_id"))), "org_ids", new JsonArray(), "home_location_ids", tree(ids(g, "location_ids"))));
            if (!ids(u, "org_ids").contains(str(g, "id"))) u.getAsJsonArray("org_ids").add(str(g, "id"));
            q.addProperty("status", "approved");
            return q;
        });
        s.on("DELETE", "organizations/{organization_id}/employee_requisitions/{id}", true, r -> {
            s.table("employee_requisitions").remove(str(requisition(s, r, admin(s, r)), "id"));
            return new JsonObject();
        });
    }

    static List<String> list(String... items) {
        List<String> out = new ArrayList<>();
        for (String i : items) if (i != null) out.add(i);
        return out;
    }

    static void removeId(JsonObject o, String key, String id) {
        JsonArray a = new JsonArray();
        for (String x : ids(o, key)) if (!x.equals(id)) a.add(x);
        o.add(key, a);
    }

    static JsonObject byPhone(ApiServer s, String phone) {
        List<JsonObject> u = s.where("users", x -> phone.equals(str(x, "phone_num")));
        return u.isEmpty() ? null : u.get(0);
    }

    static String newToken(ApiServer s, JsonObject u) {
        String t = code(8) + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        s.sessions.put(t, str(u, "id"));
        return t;
    }

    static List<JsonObject> members(ApiServer s, String orgId) {
        return s.where("users", u -> ids(u, "org_ids").contains(orgId));
    }

    static JsonObject admin(ApiServer s, ApiServer.Req r) {
        JsonObject g = s.find("organizations", r.p(r.p("organization_id") != null ? "organization_id" : "id"));
        if (!ids(g, "admin_ids").contains(str(r.user, "id"))) throw err(403, "Only the organization's admins may do this");
        return g;
    }

    static JsonObject requisition(ApiServer s, ApiServer.Req r, JsonObject g) {
        JsonObject q = s.find("employee_requisitions", r.p("id"));
        if (!str(g, "id").equals(str(q, "organization_id"))) throw err(404, "No such requisition");
        return q;
    }

    /** UserModel. */
    static JsonObject user(ApiServer s, JsonObject u) {
        JsonObject v = pick(u, "id", "name", "nickname", "title", "avatar", "app_background_image", "phone_num", "gender", "birth_year", "birth_month", "birth_day",
                "description", "interest_list", "skill_list", "print_account_name", "identity_number", "identity_front_url", "identity_back_url");
        if (str(u, "birth_year") != null && str(u, "birth_month") != null && str(u, "birth_day") != null) {
            v.addProperty("birthday", str(u, "birth_year") + "-" + str(u, "birth_month") + "-" + str(u, "birth_day"));
        }
        List<String> orgs = ids(u, "org_ids");
        JsonObject org = orgs.isEmpty() ? null : s.get("organizations", orgs.get(0));
        v.addProperty("org_name", str(org, "name"));
        v.addProperty("organization_title", str(u, "title"));
        List<String> spaces = ids(u, "space_ids");
        v.addProperty("space_title", spaces.isEmpty() ? null : str(s.get("spaces", spaces.get(0)), "name"));
        v.addProperty("join_days", (now() - (long) num(u, "created_at")) / 86400);
        return v;
    }

    /** UserModelInIf: what sessions, sign-up and profile updates answer. */
    static JsonObject session(ApiServer s, JsonObject u, String token) {
        JsonObject user = user(s, u);
        user.addProperty("jwt_token", token);
        JsonArray spaces = new JsonArray(), member = new JsonArray(), homes = new JsonArray(), shops = new JsonArray(), locks = new JsonArray();
        for (JsonObject sp : s.where("spaces", x -> bool(x, "is_public") || ids(u, "space_ids").contains(str(x, "id")))) spaces.add(space(s, sp));
        for (String id : ids(u, "space_ids")) member.add(space(s, s.find("spaces", id)));
        for (String id : ids(u, "home_location_ids")) homes.add(location(s, s.find("locations", id)));
        for (JsonObject shop : s.where("shops", x -> ids(u, "space_ids").contains(str(x, "space_id")))) shops.add(Integer.parseInt(str(shop, "id")));
        for (JsonObject p : Bookings.lockPermissions(s, u, null)) locks.add(p.get("lock"));
        JsonArray orgs = orgModels(s, u, null);
        return o("id", str(u, "id"), "user", user, "phone_num", str(u, "phone_num"), "status", "ok", "organizations", orgs,
                "organization", orgs.size() > 0 ? orgs.get(0) : null, "spaces", spaces, "member_spaces", member, "home_locations", homes,
                "home_location", homes.size() > 0 ? homes.get(0) : null, "home_location_id", homes.size() > 0 ? str(homes.get(0).getAsJsonObject(), "id") : null,
                "location_shop_ids", shops, "locks", locks, "customer_memberships", customerMemberships(s, u, null), "has_operator_authority_in", new JsonArray(),
                "space_admin", false);
    }

    /** HomeModel for the request's space; guests get the space's public part. */
    static JsonObject home(ApiServer s, ApiServer.Req r) {
        JsonObject sp = s.find("spaces", r.spaceId());
        String sid = str(sp, "id");
        JsonObject u = r.user;
        List<JsonObject> locs = s.where("locations", l -> sid.equals(str(l, "space_id")));
        JsonArray homes = new JsonArray();
        if (u != null) for (JsonObject l : locs) if (ids(u, "home_location_ids").contains(str(l, "id"))) homes.add(location(s, l));
        JsonObject home = o("id", sid, "space", space(s, sp), "settings", sp.get("settings"), "locations", locations(s, locs), "home_locations", homes,
                "activities", Commerce.activities(s, a -> sid.equals(str(a, "space_id"))), "apps", s.where("app_modules", m -> sid.equals(str(m, "space_id"))),
                "announcements", s.where("announcements", a -> sid.equals(str(a, "space_id"))), "news", s.where("news", n -> sid.equals(str(n, "space_id"))));
        if (u == null) return home;
        JsonArray orgs = orgModels(s, u, sid);
        JsonArray cms = customerMemberships(s, u, sid);
        boolean paid = false;
        for (JsonElement cm : cms) for (JsonElement inv : cm.getAsJsonObject().getAsJsonArray("invoices")) paid |= "paid".equals(str(inv.getAsJsonObject(), "status"));
        JsonArray perms = new JsonArray(), customers = new JsonArray(), invoices = new JsonArray();
        for (JsonObject p : Bookings.lockPermissions(s, u, sid)) perms.add(p);
        for (JsonObject sc : Commerce.customers(s, u)) customers.add(Commerce.customer(s, sc));
        for (JsonObject inv : s.where("invoices", i -> "unpaid".equals(str(i, "status")) && sid.equals(str(i, "space_id")) && Commerce.owns(s, u, str(i, "sales_customer_id")))) {
            invoices.add(Commerce.invoice(s, inv));
        }
        home.add("user", user(s, u));
        home.add("organizations", orgs);
        home.add("customer_memberships", cms);
        home.add("membership", o("space_member", ids(u, "space_ids").contains(sid), "org_member", orgs.size() > 0, "membership_member", paid));
        home.add("lock_permissions", perms);
        home.add("sales_customers", customers);
        home.add("invoices", invoices);
        home.addProperty("unread_count", s.where("notifications", n -> str(u, "id").equals(str(n, "user_id")) && !bool(n, "read")).size());
        return home;
    }

    static JsonArray customerMemberships(ApiServer s, JsonObject u, String spaceId) {
        JsonArray out = new JsonArray();
        for (JsonObject cm : s.where("customer_memberships", c -> str(u, "id").equals(str(c, "user_id")) && (spaceId == null || spaceId.equals(str(c, "space_id"))))) {
            JsonArray invs = new JsonArray();
            for (String id : ids(cm, "invoice_ids")) invs.add(Commerce.invoice(s, s.find("invoices", id)));
            out.add(o("id", str(cm, "id"), "membership_id", str(cm, "membership_id"), "invoices", invs));
        }
        return out;
    }

    /** OrganizationModel list of the user's organizations (in one space, or all). */
    static JsonArray orgModels(ApiServer s, JsonObject u, String spaceId) {
        JsonArray out = new JsonArray();
        for (String id : ids(u, "org_ids")) {
            JsonObject g = s.find("organizations", id);
            if (spaceId != null && !spaceId.equals(str(g, "space_id"))) continue;
            JsonObject v = pick(g, "id", "name", "full_name", "logo", "description");
            v.addProperty("foreign_type", "org");
            v.add("roles", tree(list(ids(g, "admin_ids").contains(str(u, "id")) ? "employer" : "employee")));
            out.add(v);
        }
        return out;
    }

    /** Company. */
    static JsonObject company(ApiServer s, JsonObject g) {
        JsonObject v = pick(g, "id", "name", "full_name", "logo", "description", "notes", "website", "contacts_phone", "tag_list");
        v.add("industry", s.get("industries", str(g, "industry_id")));
        JsonArray locs = new JsonArray();
        for (String id : ids(g, "location_ids")) locs.add(location(s, s.find("locations", id)));
        v.add("locations", locs);
        return v;
    }

    /** SpacesModel. */
    static JsonObject space(ApiServer s, JsonObject sp) {
        JsonObject v = pick(sp, "id", "name", "full_name", "logo", "logo2", "image", "big_logo", "images", "physical_address", "longitude", "latitude", "description",
                "one_liner", "is_public", "pay_setting", "settings", "locks_disabled", "lock_setting", "home_location_id");
        v.addProperty("space_id", str(sp, "id"));
        JsonObject city = s.get("cities", str(sp, "city_id"));
        v.addProperty("city_name", str(city, "name"));
        v.add("city", city);
        return v;
    }

    static JsonArray locations(ApiServer s, List<JsonObject> locs) {
        JsonArray out = new JsonArray();
        for (JsonObject l : locs) out.add(location(s, l));
        return out;
    }

    /** bean.LocationModel. */
    static JsonObject location(ApiServer s, JsonObject l) {
        JsonObject v = pick(l, "id", "space_id", "name", "description", "physical_address", "telephone", "latitude", "longitude", "image", "images", "is_public",
                "lowest_desk_price", "desk_listing_price", "price_range");
        JsonObject sp = s.find("spaces", str(l, "space_id"));
        JsonObject city = s.get("cities", str(l, "city_id"));
        v.addProperty("space_name", str(sp, "name"));
        v.addProperty("space_telephone", str(sp, "telephone"));
        v.add("space", pick(sp, "id", "name", "full_name", "logo"));
        v.addProperty("city_name", str(city, "name"));
        v.add("city", city);
        v.add("devices", tree(Bookings.devices(s, ids(l, "device_ids"))));
        JsonArray managers = new JsonArray();
        for (String id : ids(l, "manager_ids")) managers.add(user(s, s.find("users", id)));
        v.add("managers", managers);
        v.add("location_managers", managers);
        v.add("pay_setting", sp.get("pay_setting"));
        v.add("payment", sp.get("pay_setting"));
        v.add("settings", o("payment", sp.get("pay_setting")));
        v.add("lock_setting", sp.get("lock_setting"));
        v.add("activities", Commerce.activities(s, a -> str(l, "id").equals(str(a, "location_id"))));
        return v;
    }
}
