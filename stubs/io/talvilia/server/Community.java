// Stands in for the backend's post, task, service provider and notification endpoints (part of ApiServer).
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

final class Community {
    private Community() {
    }

    static void routes(ApiServer s) {
        s.on("GET", "posts/search_list", true, r -> {
            String space = r.spaceId();
            return page(posts(s, r, p -> space.equals(str(p, "space_id")) && (blank(r.p("category")) || r.p("category").equals(str(p, "category")))), r);
        });
        s.on("GET", "posts/search_user", true, r -> page(posts(s, r, p -> r.need("user_id").equals(str(p, "user_id"))), r));
        s.on("GET", "posts/{id}", true, r -> post(s, s.find("posts", r.p("id")), r.user));
        s.on("POST", "posts", true, r -> {
            String category = r.need("category");
            if (!category.matches("normal|demand")) throw err(422, "category must be normal or demand");
            String space = r.spaceId();
            List<String> homes = ids(r.user, "home_location_ids");
            JsonObject p = s.insert("posts", o("user_id", str(r.user, "id"), "space_id", space, "location_id", homes.isEmpty() ? null : homes.get(0), "category", category,
                    "content", r.need("content"), "images", tree(split(r.p("images"))), "create_address", r.p("create_address"), "status", "open", "tags", new JsonArray()));
            return post(s, p, r.user);
        });
        s.on("DELETE", "posts/{id}", true, r -> {
            JsonObject p = ownPost(s, r, r.p("id"));
            s.table("posts").remove(str(p, "id"));
            for (String t : new String[]{"post_comments", "post_votes"}) s.where(t, x -> str(p, "id").equals(str(x, "post_id"))).forEach(x -> s.table(t).remove(str(x, "id")));
            return new JsonObject();
        });
        s.on("PUT", "posts/{id}/mark_as_solved", true, r -> {
            JsonObject p = ownPost(s, r, r.p("id"));
            if (!"demand".equals(str(p, "category"))) throw err(422, "Only demands can be solved");
            p.addProperty("status", "solved");
            p.addProperty("solved_at", date(now()));
            return post(s, p, r.user);
        });
        s.on("GET", "posts/{post_id}/post_comments", true, r -> page(comments(s, s.find("posts", r.p("post_id"))), r));
        s.on("POST", "posts/{post_id}/post_comments", true, r -> {
            JsonObject p = s.find("posts", r.p("post_id"));
            String parent = r.p("post_comment_id");
            if (!blank(parent) && !str(p, "id").equals(str(s.find("post_comments", parent), "post_id"))) throw err(422, "That comment belongs to another post");
            JsonObject c = s.insert("post_comments", o("post_id", str(p, "id"), "user_id", str(r.user, "id"), "content", r.need("content"), "post_comment_id", blank(parent) ? null : parent));
            if (!str(p, "user_id").equals(str(r.user, "id"))) {
                notify(s, s.find("users", str(p, "user_id")), r.user, "post_comment", "New comment", r.p("content"), "Post", str(p, "id"), o("post_category", str(p, "category")));
            }
            return comment(s, c);
        });
        s.on("DELETE", "posts/{post_id}/post_comments/{id}", true, r -> {
            JsonObject p = s.find("posts", r.p("post_id"));
            JsonObject c = s.find("post_comments", r.p("id"));
            if (!str(p, "id").equals(str(c, "post_id"))) throw err(404, "No such comment");
            if (!str(r.user, "id").equals(str(c, "user_id")) && !str(r.user, "id").equals(str(p, "user_id"))) throw err(403, "You may only delete your own comments");
            s.table("post_comments").remove(str(c, "id"));
            return comment(s, c);
        });
        s.on("GET", "posts/{post_id}/post_votes", true, r -> page(votes(s, s.find("posts", r.p("post_id"))), r));
        s.on("POST", "posts/{post_id}/post_votes", true, r -> {
            JsonObject p = s.find("posts", r.p("post_id"));
            if (vote(s, p, r.user) != null) throw err(422, "You already like this post");
            JsonObject v = s.insert("post_votes", o("post_id", str(p, "id"), "user_id", str(r.user, "id")));
            if (!str(p, "user_id").equals(str(r.user, "id"))) {
                notify(s, s.find("users", str(p, "user_id")), r.user, "post_vote", "New like", str(p, "content"), "Post", str(p, "id"), o("post_category", str(p, "category")));
            }
            return voteView(s, v);
        });
        s.on("DELETE", "posts/{post_id}/post_votes/downvote", true, r -> {
            JsonObject v = vote(s, s.find("posts", r.p("post_id")), r.user);
            if (v == null) throw err(422, "You do not like this post");
            s.table("post_votes").remove(str(v, "id"));
            return voteView(s, v);
        });

        s.on("POST", "tasks", true, r -> {
            String type = r.need("task_type");
            if (!type.matches("repair|feedback|custom_service")) throw err(422, "Unknown task type " + type);
            if (!"feedback".equals(type)) s.find("locations", r.need("location_id"));
            if ("custom_service".equals(type)) r.need("custom_services");
            JsonArray files = new JsonArray();
            for (String url : split(r.p("attachments"))) files.add(o("id", String.valueOf(files.size() + 1), "url", url));
            JsonObject t = s.insert("tasks", o("user_id", str(r.user, "id"), "subject", r.need("subject"), "task_type", type, "subtype", r.p("subtype"), "source", r.p("source"),
                    "priority", blank(r.p("priority")) ? "normal" : r.p("priority"), "state", blank(r.p("state")) ? "submit_task" : r.p("state"), "location_id", r.p("location_id"),
                    "attachments", files, "custom_services", tree(split(r.p("custom_services")))));
            t.add("updated_at", t.get("created_at"));
            return task(s, t);
        });
        s.on("GET", "tasks", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.where("tasks", t -> str(r.user, "id").equals(str(t, "user_id")) && (blank(r.p("task_type")) || r.p("task_type").equals(str(t, "task_type"))))) {
                out.add(0, task(s, t));
            }
            return page(out, r);
        });
        s.on("GET", "tasks/task_services", true, r -> {
            s.find("locations", r.need("location_id"));
            return o("services", s.settings.get("task_services"));
        });
        s.on("GET", "tasks/{id}", true, r -> task(s, Bookings.mine(s, r, "tasks")));

        s.on("GET", "service_categories", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.where("service_categories", c -> str(c, "parent_id") == null)) {
                out.add(o("id", str(c, "id"), "name", str(c, "name"), "sub_categories", s.where("service_categories", x -> str(c, "id").equals(str(x, "parent_id")))));
            }
            return out;
        });
        s.on("GET", "service_providers", false, r -> {
            String cat = r.p("service_category_id"), city = r.p("city_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.where("service_providers", p -> (!"true".equals(r.p("is_prioritized")) || bool(p, "prioritized"))
                    && (blank(city) || ids(p, "city_ids").contains(city)))) {
                JsonObject v = provider(s, p);
                boolean match = blank(cat);
                for (JsonElement sv : v.getAsJsonArray("services")) {
                    JsonObject x = sv.getAsJsonObject();
                    match |= cat != null && (cat.equals(str(x, "service_category_id")) || cat.equals(str(x.getAsJsonObject("service_parent_category"), "id")));
                }
                if (match) out.add(v);
            }
            return out;
        });
        s.on("GET", "service_providers/cities", false, r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject p : s.all("service_providers")) for (String c : ids(p, "city_ids")) if (!ids.contains(c)) ids.add(c);
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids) out.add(s.find("cities", id));
            return out;
        });
        s.on("GET", "service_providers/{id}", false, r -> provider(s, s.find("service_providers", r.p("id"))));
        s.on("POST", "service_requests", true, r -> {
            JsonObject p = provider(s, s.find("service_providers", r.need("service_provider_id")));
            JsonObject service = null;
            for (JsonElement e : p.getAsJsonArray("services")) if (r.need("service_id").equals(str(e.getAsJsonObject(), "id"))) service = e.getAsJsonObject();
            if (service == null) throw err(404, "The provider offers no such service");
            JsonObject q = s.insert("service_requests", o("user_id", str(r.user, "id"), "service_provider_id", str(p, "id"), "service_id", str(service, "id"),
                    "wechat", r.p("wechat"), "paid_price", r.p("paid_price"), "notes", r.p("notes"), "phone_num", r.need("phone_num"),
                    "organization_name", r.p("organization_name"), "contact_type", r.p("contact_type"), "status", "requested"));
            q.add("updated_at", q.get("created_at"));
            return serviceRequest(s, q);
        });
        s.on("GET", "service_requests", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : s.where("service_requests", q -> str(r.user, "id").equals(str(q, "user_id")) && (blank(r.p("status")) || r.p("status").equals(str(q, "status"))))) {
                out.add(0, serviceRequest(s, q));
            }
            return page(out, r);
        });
        s.on("GET", "service_requests/{id}", true, r -> serviceRequest(s, Bookings.mine(s, r, "service_requests")));

        s.on("GET", "system_notifications/received", true, r -> {
            List<JsonObject> l = notifications(s, r.user);
            Collections.reverse(l);
            return o("items", page(l, r), "meta", o("per_page", blank(r.p("per_page")) ? 20 : Integer.parseInt(r.p("per_page")), "total_count", l.size(),
                    "unread_count", unread(s, r.user)));
        });
        s.on("PUT", "system_notifications/{id}/mark_as_read", true, r -> {
            JsonObject n = Bookings.mine(s, r, "notifications");
            n.addProperty("read", true);
            return o("unread_count", unread(s, r.user), "activities", tree(Collections.singletonList(n)));
        });
        s.on("PUT", "system_notifications/mark_all_as_read", true, r -> {
            for (JsonObject n : notifications(s, r.user)) n.addProperty("read", true);
            return o("unread_count", 0, "activities", new JsonArray());
        });
        s.on("DELETE", "system_notifications/delete_all_read", true, r -> {
            for (JsonObject n : notifications(s, r.user)) if (bool(n, "read")) s.table("notifications").remove(str(n, "id"));
            return o("unread_count", unread(s, r.user), "activities", tree(notifications(s, r.user)));
        });
    }

    static List<JsonObject> notifications(ApiServer s, JsonObject u) {
        return s.where("notifications", n -> str(u, "id").equals(str(n, "user_id")));
    }

    static int unread(ApiServer s, JsonObject u) {
        int n = 0;
        for (JsonObject x : notifications(s, u)) if (!bool(x, "read")) n++;
        return n;
    }

    static JsonObject owner(JsonObject u) {
        return o("id", str(u, "id"), "name", str(u, "name"), "type", "User", "avatar", str(u, "avatar"));
    }

    /** Writes a MessageActivitiesModel to the user's inbox and pushes it on their realtime channel. */
    static void notify(ApiServer s, JsonObject to, JsonObject from, String key, String title, String summary, String type, String id, JsonObject params) {
        params.addProperty("title", title);
        if ("Reservation".equals(type) || "visitor".equals(type)) params.addProperty("reservation_id", id);
        s.publish("User#" + str(to, "id"), s.insert("notifications", o("user_id", str(to, "id"), "key", key, "key_t", key, "title", title, "summary", summary,
                "read", false, "owner", owner(from), "recipient", owner(to), "trackable", o("id", id, "type", type, "name", title), "parameters", params)));
    }

    static List<JsonObject> posts(ApiServer s, ApiServer.Req r, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.all("posts")) if (f.test(p)) out.add(0, post(s, p, r.user));
        return out;
    }

    static JsonObject ownPost(ApiServer s, ApiServer.Req r, String id) {
        JsonObject p = s.find("posts", id);
        if (!str(r.user, "id").equals(str(p, "user_id"))) throw err(403, "You may only change your own posts");
        return p;
    }

    static JsonObject vote(ApiServer s, JsonObject p, JsonObject u) {
        for (JsonObject v : s.where("post_votes", v -> str(p, "id").equals(str(v, "post_id")) && str(u, "id").equals(str(v, "user_id")))) return v;
        return null;
    }

    /** Fills the author fields every post, comment and vote carries. */
    static JsonObject byUser(ApiServer s, JsonObject from, String... keys) {
        JsonObject v = pick(from, keys);
        JsonObject u = s.get("users", str(from, "user_id"));
        v.add("user_id", from.get("user_id"));
        v.addProperty("user_name", u == null ? null : str(u, "name"));
        v.addProperty("user_avatar", u == null ? null : str(u, "avatar"));
        v.add("user", u == null ? null : Accounts.user(s, u));
        v.add("updated_at", from.get("created_at"));
        return v;
    }

    static JsonObject voteView(ApiServer s, JsonObject v) {
        return byUser(s, v, "id", "post_id", "created_at");
    }

    static JsonObject comment(ApiServer s, JsonObject c) {
        JsonObject v = byUser(s, c, "id", "post_id", "content", "post_comment_id", "created_at");
        JsonObject parent = s.get("post_comments", str(c, "post_comment_id"));
        if (parent != null) {
            JsonObject pu = s.get("users", str(parent, "user_id"));
            v.add("parent_user_id", parent.get("user_id"));
            v.addProperty("parent_user_name", str(pu, "name"));
            v.addProperty("parent_user_avatar", str(pu, "avatar"));
            v.add("parent_content", parent.get("content"));
            v.add("parent", byUser(s, parent, "id", "post_id", "content", "created_at"));
        }
        return v;
    }

    static List<JsonObject> comments(ApiServer s, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("post_comments", c -> str(p, "id").equals(str(c, "post_id")))) out.add(comment(s, c));
        return out;
    }

    static List<JsonObject> votes(ApiServer s, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.where("post_votes", v -> str(p, "id").equals(str(v, "post_id")))) out.add(voteView(s, v));
        return out;
    }

    /** PostModel as the viewer sees it. */
    static JsonObject post(ApiServer s, JsonObject p, JsonObject viewer) {
        JsonObject v = byUser(s, p, "id", "category", "content", "images", "tags", "create_address", "status", "solved_at", "created_at", "location_id", "space_id");
        JsonObject author = s.get("users", str(p, "user_id"));
        List<String> orgs = ids(author, "org_ids");
        JsonObject org = orgs.isEmpty() ? null : s.get("organizations", orgs.get(0));
        v.addProperty("organization_id", str(org, "id"));
        v.addProperty("organization_name", str(org, "name"));
        v.addProperty("location_name", str(s.get("locations", str(p, "location_id")), "name"));
        v.addProperty("space_name", str(s.get("spaces", str(p, "space_id")), "name"));
        List<JsonObject> votes = votes(s, p), comments = comments(s, p);
        v.add("votes", tree(votes));
        v.add("comments", tree(comments));
        v.addProperty("post_votes_count", votes.size());
        v.addProperty("post_comments_count", comments.size());
        v.addProperty("post_collects_count", 0);
        v.addProperty("is_voted", vote(s, p, viewer) != null);
        return v;
    }

    /** TaskModel. */
    static JsonObject task(ApiServer s, JsonObject t) {
        JsonObject v = pick(t, "id", "subject", "task_type", "subtype", "source", "priority", "state", "location_id", "attachments", "custom_services", "created_at", "updated_at");
        JsonObject loc = s.get("locations", str(t, "location_id"));
        v.add("location", loc == null ? null : Accounts.location(s, loc));
        v.add("posted_by", Accounts.user(s, s.find("users", str(t, "user_id"))));
        v.add("users", new JsonArray());
        v.add("followers", new JsonArray());
        v.add("notes", new JsonArray());
        return v;
    }

    static JsonObject category(ApiServer s, String id) {
        return pick(s.get("service_categories", id), "id", "name");
    }

    /** ServiceProviderModel. */
    static JsonObject provider(ApiServer s, JsonObject p) {
        JsonObject v = pick(p, "id", "name", "full_name", "logo", "oneliner", "description", "notes", "address", "website", "contact_name", "contact_phone", "contact_email",
                "contact_wechat", "contact_qq");
        JsonArray services = new JsonArray(), cities = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("services")) {
            JsonObject x = new JsonParser().parse(e.toString()).getAsJsonObject();
            JsonObject cat = s.find("service_categories", str(x, "service_category_id"));
            x.addProperty("service_provider_id", Integer.parseInt(str(p, "id")));
            x.addProperty("category_name", str(cat, "name"));
            x.add("service_category", category(s, str(cat, "id")));
            x.add("service_parent_category", category(s, str(cat, "parent_id")));
            x.addProperty("parent_category_name", str(s.get("service_categories", str(cat, "parent_id")), "name"));
            x.add("logo", p.get("logo"));
            x.add("contact_phone", p.get("contact_phone"));
            x.addProperty("is_enabled", true);
            services.add(x);
        }
        for (String c : ids(p, "city_ids")) cities.add(s.find("cities", c));
        v.add("services", services);
        v.add("cities", cities);
        v.addProperty("city", cities.size() > 0 ? str(cities.get(0).getAsJsonObject(), "name") : null);
        return v;
    }

    /** OrderModel (a service request). */
    static JsonObject serviceRequest(ApiServer s, JsonObject q) {
        JsonObject p = provider(s, s.find("service_providers", str(q, "service_provider_id")));
        JsonObject service = null;
        for (JsonElement e : p.getAsJsonArray("services")) if (str(q, "service_id").equals(str(e.getAsJsonObject(), "id"))) service = e.getAsJsonObject();
        JsonObject u = s.find("users", str(q, "user_id"));
        JsonObject v = pick(q, "id", "notes", "organization_name", "phone_num", "wechat", "status", "created_at", "updated_at");
        v.addProperty("service_id", Integer.parseInt(str(q, "service_id")));
        v.addProperty("service_provider_id", Integer.parseInt(str(p, "id")));
        v.addProperty("paid_price", blank(str(q, "paid_price")) ? 0 : (int) Double.parseDouble(str(q, "paid_price")));
        v.add("user", Accounts.user(s, u));
        v.add("user_name", u.get("name"));
        v.add("service_name", service.get("name"));
        v.add("service", service.get("service_category"));
        v.add("service_parent_category", service.get("service_parent_category"));
        v.add("service_provider", o("id", str(p, "id"), "name", str(p, "name"), "oneliner", str(p, "oneliner"), "logo", str(p, "logo"), "contact_phone", str(p, "contact_phone"),
                "services", tree(Collections.singletonList(service))));
        return v;
    }
}
