// Stands in for the backend's meeting room, desk, visitor, schedule and door lock endpoints (part of ApiServer).
package io.talvilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static io.talvilia.server.ApiServer.*;

final class Bookings {
    private Bookings() {
    }

    static void routes(ApiServer s) {
        s.on("GET", "meeting_rooms", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.where("meeting_rooms", m -> (blank(r.p("location_id")) || r.p("location_id").equals(str(m, "location_id")))
                    && (blank(r.p("area_type")) || r.p("area_type").equals(str(m, "area_type"))))) out.add(room(s, m));
            return page(out, r);
        });
        s.on("GET", "meeting_rooms/{id}", false, r -> {
            JsonObject m = s.find("meeting_rooms", r.p("id"));
            if (!blank(r.header("X-location-id")) && !r.header("X-location-id").equals(str(m, "location_id"))) throw err(404, "No such meeting room here");
            return room(s, m);
        });
        s.on("GET", "meeting_rooms/{id}/reserved_time", false, r -> {
            JsonObject m = s.find("meeting_rooms", r.p("id"));
            long from = time(r.need("start_at")), to = time(r.need("end_at"));
            JsonArray out = new JsonArray();
            for (JsonObject res : taken(s, str(m, "id"), from, to)) {
                JsonObject host = s.find("users", str(res, "user_id"));
                out.add(o("id", str(res, "id"), "start_time", res.get("start_at"), "end_time", res.get("end_at"), "start_at", res.get("start_at"), "end_at", res.get("end_at"),
                        "name", pick(host, "id", "name")));
            }
            return o("reservation_range_times", out);
        });
        s.on("GET", "devices", false, r -> s.where("devices", d -> !"true".equals(r.p("area_only")) || bool(d, "bookable")));
        s.on("POST", "meeting_rooms/{meeting_room_id}/reservations", true, r -> {
            JsonObject m = s.find("meeting_rooms", r.p("meeting_room_id"));
            long start = time(r.need("start_at")), end = time(r.need("end_at"));
            if (end <= start) throw err(422, "The end time must be after the start time");
            if (start < now() - 1800) throw err(422, "The start time has passed");
            double hours = (end - start) / 3600.0;
            JsonObject set = m.getAsJsonObject("settings");
            if (num(set, "min_duration") > 0 && hours < num(set, "min_duration")) throw err(422, "Book at least " + num(set, "min_duration") + " hours");
            if (num(set, "max_duration") > 0 && hours > num(set, "max_duration")) throw err(422, "Book at most " + num(set, "max_duration") + " hours");
            if (!taken(s, str(m, "id"), start, end).isEmpty()) throw err(422, "This time is already booked");
            JsonObject sc = Commerce.customerOf(s, r);
            List<String> extra = split(r.p("additional_devices"));
            for (String d : extra) s.find("devices", d);
            JsonObject loc = s.find("locations", str(m, "location_id"));
            JsonObject res = s.insert("reservations", o("user_id", str(r.user, "id"), "meeting_room_id", str(m, "id"), "location_id", str(loc, "id"),
                    "start_at", start, "end_at", end, "state", "active", "meeting_title", r.p("meeting_title"), "notes", r.p("notes"), "source", r.p("source"),
                    "contacts_id", r.p("contacts_id"), "contacts_name", r.p("contacts_name"), "contacts_phone", r.p("contacts_phone"),
                    "attendee_ids", tree(Accounts.list(str(r.user, "id"))), "additional_device_ids", tree(extra)));
            JsonObject item = o("resource_type", "Reservation", "resource_id", str(res, "id"), "resource", o("resource_id", str(res, "id")), "product_name", str(m, "name"), "description", str(m, "name"),
                    "units", hours, "units_name", "hour", "unit_price", num(m, "listing_price"), "total_amount", hours * num(m, "listing_price"),
                    "total_points", hours * num(m, "actual_point"), "total_credits", hours, "start_at", start, "end_at", end);
            JsonObject inv = Commerce.newInvoice(s, sc, "reservation", str(m, "name"), hours * num(m, "listing_price"), hours * num(m, "actual_point"), hours,
                    str(loc, "space_id"), str(loc, "id"), item);
            res.addProperty("invoice_id", str(inv, "id"));
            Community.notify(s, r.user, r.user, "reservation_created", "Meeting room booked", str(m, "name"), "Reservation", str(res, "id"), o("area_name", str(m, "name")));
            return reservation(s, res);
        });
        s.on("GET", "reservations/{id}", true, r -> {
            JsonObject res = s.find("reservations", r.p("id"));
            if (!ids(res, "attendee_ids").contains(str(r.user, "id"))) throw err(404, "No such reservation: " + r.p("id"));
            return reservation(s, res);
        });
        s.on("DELETE", "reservations/{id}", true, r -> {
            JsonObject res = mine(s, r, "reservations");
            if (!cancellable(res)) throw err(422, "This reservation can no longer be cancelled");
            res.addProperty("state", "CANCELLED");
            Commerce.cancelInvoice(s, str(res, "invoice_id"));
            return reservation(s, res);
        });
        s.on("PUT", "reservations/{id}/update_attendees", true, r -> {
            JsonObject res = mine(s, r, "reservations");
            List<String> ids = split(r.p("user_ids"));
            for (String id : ids) s.find("users", id);
            if (!ids.contains(str(res, "user_id"))) ids.add(0, str(res, "user_id"));
            res.add("attendee_ids", tree(ids));
            return reservation(s, res);
        });

        s.on("GET", "desk_reservations/reservable_desks", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("desk_areas", a -> r.need("location_id").equals(str(a, "location_id")))) {
                JsonArray desks = new JsonArray();
                for (JsonElement d : a.getAsJsonArray("desks")) desks.add(desk(a, d.getAsJsonObject()));
                out.add(o("id", str(a, "id"), "name", str(a, "name"), "image", str(a, "image"), "area_type", str(a, "area_type"), "desks", desks));
            }
            return out;
        });
        s.on("GET", "desk_reservations/reservations", false, r -> {
            long from = time(r.need("start_at")), to = time(r.need("end_at"));
            List<String> only = split(r.p("desk_ids"));
            JsonArray out = new JsonArray();
            for (JsonObject res : s.where("desk_reservations", d -> "active".equals(str(d, "state")) && r.need("location_id").equals(str(d, "location_id"))
                    && num(d, "start_at") < to && num(d, "end_at") > from)) {
                for (String id : ids(res, "desk_ids")) {
                    if (only.isEmpty() || only.contains(id)) out.add(o("id", str(res, "id"), "desk_id", id, "name", str(deskById(s, id)[1], "name")));
                }
            }
            return out;
        });
        s.on("POST", "desk_reservations", true, r -> {
            JsonObject loc = s.find("locations", r.need("location_id"));
            long start = time(r.need("start_at")), end = time(r.need("end_at"));
            if (end <= start) throw err(422, "The end time must be after the start time");
            JsonElement ids = r.body.get("desk_ids");
            List<String> deskIds = ids != null && ids.isJsonArray() ? ids(r.body, "desk_ids") : split(r.p("desk_ids"));
            if (deskIds.isEmpty()) throw err(422, "Choose at least one desk");
            JsonObject sc = Commerce.customerOf(s, r);
            double total = 0;
            List<JsonObject> items = new ArrayList<>();
            for (String id : deskIds) {
                JsonObject[] ad = deskById(s, id);
                if (!str(loc, "id").equals(str(ad[0], "location_id"))) throw err(422, "Desk " + id + " is not in this location");
                for (JsonObject d : s.where("desk_reservations", d -> "active".equals(str(d, "state")) && ids(d, "desk_ids").contains(id)
                        && num(d, "start_at") < end && num(d, "end_at") > start)) {
                    throw err(422, str(ad[1], "name") + " is already booked");
                }
                total += num(ad[1], "listing_price");
                items.add(o("resource_type", "DeskReservationsDesk", "resource_id", id, "product_name", str(ad[1], "name"), "units", 1, "units_name", "day",
                        "unit_price", num(ad[1], "listing_price"), "total_amount", num(ad[1], "listing_price"), "start_at", start, "end_at", end));
            }
            JsonObject res = s.insert("desk_reservations", o("user_id", str(r.user, "id"), "location_id", str(loc, "id"), "desk_ids", tree(deskIds),
                    "start_at", start, "end_at", end, "state", "active"));
            for (JsonObject it : items) it.add("resource", o("resource_id", str(res, "id")));
            JsonObject inv = Commerce.newInvoice(s, sc, "desk_reservation", str(loc, "name"), total, 0, 0, str(loc, "space_id"), str(loc, "id"), items.toArray());
            res.addProperty("invoice_id", str(inv, "id"));
            Community.notify(s, r.user, r.user, "desk_reservation_created", "Desk booked", str(loc, "name"), "DeskReservationsDesk", str(res, "id"),
                    o("desk_reservation_id", str(res, "id")));
            return deskReservation(s, res);
        });
        s.on("GET", "desk_reservations/{id}", true, r -> deskReservation(s, mine(s, r, "desk_reservations")));
        s.on("DELETE", "desk_reservations/{id}", true, r -> {
            JsonObject res = mine(s, r, "desk_reservations");
            if (!cancellable(res)) throw err(422, "This reservation can no longer be cancelled");
            res.addProperty("state", "cancelled");
            Commerce.cancelInvoice(s, str(res, "invoice_id"));
            return deskReservation(s, res);
        });

        s.on("GET", "visitors/settings", true, r -> s.settings.get("visitor_settings"));
        s.on("GET", "visitors", true, r -> page(visits(s, r, "invite"), r));
        s.on("GET", "visitors/visiting", true, r -> page(visits(s, r, "request"), r));
        s.on("GET", "visitors/{id}", true, r -> visit(s, mine(s, r, "visitors")));
        s.on("POST", "visitors", true, r -> {
            JsonElement i = r.body.get("info");
            if (i == null || !i.isJsonObject()) throw err(422, "info is required");
            JsonObject info = i.getAsJsonObject();
            String locId = blank(r.p("location_id")) ? str(r.body, "location_id") : r.p("location_id");
            JsonObject loc = s.find("locations", locId);
            for (String k : new String[]{"name", "phone_num", "expect_arrival_date", "request_type"}) if (blank(str(info, k))) throw err(422, k + " is required");
            String type = str(info, "request_type");
            if (!type.matches("invite|request")) throw err(422, "request_type must be invite or request");
            if (time(str(info, "expect_arrival_date")) < time(day(now()))) throw err(422, "The visit date has passed");
            JsonObject v = pick(info, "name", "phone_num", "company", "note", "visitor_type", "request_type", "expect_arrival_date", "expect_arrival_time");
            v.addProperty("user_id", str(r.user, "id"));
            v.addProperty("location_id", str(loc, "id"));
            v.addProperty("state", "invite".equals(type) ? "upcoming" : "waiting_for_approval");
            s.insert("visitors", v);
            Community.notify(s, r.user, r.user, "visitor_created", "invite".equals(type) ? "Visitor invited" : "Visit requested", str(v, "name"), "visitor", str(v, "id"),
                    o("request_type", type));
            return visit(s, v);
        });
        s.on("PUT", "visitors/{id}/cancel", true, r -> {
            JsonObject v = mine(s, r, "visitors");
            String state = str(visit(s, v), "state");
            if ("cancelled".equals(state) || "ended".equals(state) || "rejected".equals(state) || "disapproved".equals(state)) throw err(422, "This visit can no longer be cancelled");
            v.addProperty("state", "cancelled");
            return visit(s, v);
        });

        s.on("GET", "schedules", true, r -> {
            long from = time(r.need("date")), to = from + 86400;
            String uid = str(r.user, "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject res : s.where("reservations", x -> ids(x, "attendee_ids").contains(uid) && "active".equals(str(x, "state")) && num(x, "start_at") < to && num(x, "end_at") > from)) {
                JsonObject v = reservation(s, res);
                out.add(o("id", str(res, "id"), "title", blank(str(res, "meeting_title")) ? str(v, "area_name") : str(res, "meeting_title"), "resource_id", str(res, "id"),
                        "resource_type", "Reservation", "location_name", str(v.getAsJsonObject("location"), "name"), "start_at", res.get("start_at"), "end_at", res.get("end_at"),
                        "progress", str(v, "progress"), "params", o("reservation_id", str(res, "id"))));
            }
            for (JsonObject res : s.where("desk_reservations", x -> uid.equals(str(x, "user_id")) && "active".equals(str(x, "state")) && num(x, "start_at") < to && num(x, "end_at") > from)) {
                out.add(o("id", str(res, "id"), "title", str(deskById(s, ids(res, "desk_ids").get(0))[1], "name"), "resource_id", ids(res, "desk_ids").get(0),
                        "resource_type", "DeskReservationsDesk", "location_name", str(s.find("locations", str(res, "location_id")), "name"), "start_at", res.get("start_at"),
                        "end_at", res.get("end_at"), "progress", progress(res), "params", o("reservation_id", str(res, "id"))));
            }
            for (JsonObject v : s.where("visitors", x -> uid.equals(str(x, "user_id")) && time(str(x, "expect_arrival_date")) == from && !"cancelled".equals(str(x, "state")))) {
                long at = from + (long) num(v, "expect_arrival_time") * 60;
                out.add(o("id", str(v, "id"), "title", str(v, "name"), "resource_id", str(v, "id"), "resource_type", "visitor", "start_at", at, "end_at", at + 3600,
                        "location_name", str(s.find("locations", str(v, "location_id")), "name"), "progress", at > now() ? "upcoming" : "ended"));
            }
            for (JsonObject ao : s.where("activity_orders", x -> uid.equals(str(x, "user_id")))) {
                JsonObject a = s.find("activities", str(ao, "activity_id"));
                if (num(a, "start_time") >= to || num(a, "end_time") <= from) continue;
                out.add(o("id", str(ao, "id"), "title", str(a, "title"), "resource_id", str(a, "id"), "resource_type", "ActivityOrder", "start_at", a.get("start_time"),
                        "end_at", a.get("end_time"), "location_name", str(s.get("locations", str(a, "location_id")), "name"), "progress", str(Commerce.activity(s, a), "status_tag")));
            }
            out.sort(Comparator.comparingDouble(x -> num(x, "start_at")));
            return o("schedules", out);
        });

        s.on("GET", "locks", true, r -> lockPermissions(s, r.user, null));
        s.on("PUT", "locks/delete_locks", true, r -> {
            String card = null;
            for (JsonObject p : permissions(s, r.user)) {
                if (r.need("location_id").equals(str(s.find("locks", str(p, "lock_id")), "location_id")) && str(p, "card") != null) {
                    card = str(p, "card");
                    p.remove("card");
                }
            }
            return o("status", card != null ? "delete success" : "no card", "deleted_card", card);
        });
        // A networked lock reports the card key it took: the user id, left-padded with zeros.
        s.on("POST", "locks/card_reports", false, r -> {
            JsonObject l = lock(s, r.need("device_id"));
            if (!bool(l, "networking")) throw err(422, "This lock is not networked");
            JsonObject p = permission(s, s.find("users", r.need("card").replaceFirst("^0+", "")), l);
            p.addProperty("card", r.need("card"));
            return o("message", "Card recorded");
        });
        s.on("GET", "locks/confirm_add_card_status", true, r -> {
            JsonObject p = permission(s, r.user, lock(s, r.need("lock_id")));
            return o("message", str(p, "card") != null ? "Binding success" : "Waiting for the card");
        });
        s.on("POST", "locks/unlock_by_networking", true, r -> {
            JsonObject l = lock(s, r.need("lock_id"));
            JsonObject p = permission(s, r.user, l);
            if (num(p, "start_at") > now() || num(p, "end_at") < now()) throw err(403, "Your access to this door has expired");
            if (!bool(l, "networking")) throw err(422, "This door cannot be opened over the network");
            lockEvent(s, r.user, l, "open", r.p("source"), r.p("action_type"));
            return o("message", "Door opened", "lock_id", str(l, "id"));
        });
        s.on("POST", "lock_events", true, r -> {
            JsonObject l = lock(s, r.need("lock_id"));
            lockEvent(s, r.user, l, blank(r.p("event_action")) ? "open" : r.p("event_action"), r.p("source"), r.p("data"));
            return lockView(s, l, permission(s, r.user, l));
        });
        s.on("GET", "lock_events", true, r -> {
            long from = blank(r.p("from")) ? 0 : time(r.p("from")), to = blank(r.p("to")) ? Long.MAX_VALUE : time(r.p("to")) + 59;
            List<JsonObject> ev = s.where("lock_events", e -> str(r.user, "id").equals(str(e, "user_id")) && num(e, "created_at") >= from && num(e, "created_at") <= to);
            Collections.reverse(ev);
            return page(ev, r);
        });
        s.on("POST", "lock_events/bug_report", true, r -> s.insert("bug_reports", o("user_id", str(r.user, "id"), "json_data", r.need("json_data"))));
    }

    /** A record of the signed-in user's (404 for others'). */
    static JsonObject mine(ApiServer s, ApiServer.Req r, String table) {
        JsonObject x = s.find(table, r.p("id"));
        if (!str(r.user, "id").equals(str(x, "user_id"))) throw err(404, "No such " + table.replaceAll("s$", "").replace('_', ' ') + ": " + r.p("id"));
        return x;
    }

    static List<JsonObject> devices(ApiServer s, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(s.find("devices", id));
        return out;
    }

    static List<JsonObject> taken(ApiServer s, String roomId, long from, long to) {
        return s.where("reservations", x -> roomId.equals(str(x, "meeting_room_id")) && "active".equals(str(x, "state")) && num(x, "start_at") < to && num(x, "end_at") > from);
    }

    static String progress(JsonObject x) {
        return now() < num(x, "start_at") ? "upcoming" : now() < num(x, "end_at") && "active".equals(str(x, "state")) ? "proceeding" : "ended";
    }

    static boolean cancellable(JsonObject x) {
        return "active".equals(str(x, "state")) && now() < num(x, "start_at");
    }

    /** MeetingRoomModel. */
    static JsonObject room(ApiServer s, JsonObject m) {
        JsonObject v = pick(m, "id", "name", "area_type", "capacity", "listing_price", "actual_listing_price", "actual_point", "location_id", "description", "floor",
                "images", "size", "table_capacity", "sofa_capacity", "orientation", "exclusive", "management_only", "settings", "reservation_time_range");
        v.addProperty("address", str(s.find("locations", str(m, "location_id")), "physical_address"));
        v.add("devices", tree(devices(s, ids(m, "device_ids"))));
        v.add("meeting_room_setting", new JsonObject());
        JsonArray upcoming = new JsonArray();
        for (JsonObject res : taken(s, str(m, "id"), now(), Long.MAX_VALUE)) upcoming.add(pick(res, "id", "start_at", "end_at", "state"));
        v.add("unexpired_reservations", upcoming);
        return v;
    }

    /** ReservationModel. */
    static JsonObject reservation(ApiServer s, JsonObject res) {
        JsonObject m = s.find("meeting_rooms", str(res, "meeting_room_id"));
        JsonObject loc = s.find("locations", str(res, "location_id"));
        JsonObject host = s.find("users", str(res, "user_id"));
        JsonObject inv = Commerce.invoice(s, s.find("invoices", str(res, "invoice_id")));
        JsonArray attendees = new JsonArray();
        for (String id : ids(res, "attendee_ids")) if (!id.equals(str(host, "id"))) attendees.add(Accounts.user(s, s.find("users", id)));
        JsonArray orgs = Accounts.orgModels(s, host, null);
        JsonObject v = pick(res, "id", "start_at", "end_at", "created_at", "state", "meeting_title", "notes", "contacts_id", "contacts_name", "contacts_phone", "invoice_id");
        v.add("start_time", res.get("start_at"));
        v.add("end_time", res.get("end_at"));
        v.add("location_id", tree(Integer.parseInt(str(loc, "id"))));
        v.add("location", Accounts.location(s, loc));
        v.add("space", Accounts.space(s, s.find("spaces", str(loc, "space_id"))));
        v.add("area_id", m.get("id"));
        v.add("area_name", m.get("name"));
        v.add("area_type", m.get("area_type"));
        v.add("area_address", loc.get("physical_address"));
        v.addProperty("resource_type", "MeetingRoom");
        v.add("resource_id", m.get("id"));
        v.add("listing_price", m.get("listing_price"));
        v.add("point", m.get("actual_point"));
        v.addProperty("duration_in_hours", (num(res, "end_at") - num(res, "start_at")) / 3600.0);
        v.add("price", inv.get("total_amount"));
        v.add("created_by", tree(Integer.parseInt(str(host, "id"))));
        v.add("host", Accounts.user(s, host));
        v.add("name", pick(host, "id", "name"));
        v.add("attendees", attendees);
        v.add("devices", tree(devices(s, ids(m, "device_ids"))));
        v.add("additional_devices", tree(devices(s, ids(res, "additional_device_ids"))));
        v.add("invoice", inv);
        JsonArray invs = new JsonArray();
        invs.add(inv);
        v.add("invoices", invs);
        v.add("line_items", inv.get("line_items"));
        v.addProperty("progress", progress(res));
        v.addProperty("can_be_cancelled", cancellable(res));
        v.addProperty("organization_id", orgs.size() > 0 ? str(orgs.get(0).getAsJsonObject(), "id") : null);
        v.addProperty("organization_name", orgs.size() > 0 ? str(orgs.get(0).getAsJsonObject(), "name") : null);
        return v;
    }

    /** {area, desk} of a desk id. */
    static JsonObject[] deskById(ApiServer s, String id) {
        for (JsonObject a : s.all("desk_areas")) {
            for (JsonElement d : a.getAsJsonArray("desks")) if (id.equals(str(d.getAsJsonObject(), "id"))) return new JsonObject[]{a, d.getAsJsonObject()};
        }
        throw err(404, "No such desk: " + id);
    }

    /** DesksBeanModel. */
    static JsonObject desk(JsonObject area, JsonObject d) {
        JsonObject v = pick(d, "id", "name", "serial_number", "listing_price");
        v.add("area", pick(area, "id", "name", "area_type"));
        return v;
    }

    /** DeskReservationsModel. */
    static JsonObject deskReservation(ApiServer s, JsonObject res) {
        JsonArray desks = new JsonArray();
        for (String id : ids(res, "desk_ids")) {
            JsonObject[] ad = deskById(s, id);
            desks.add(o("desk", desk(ad[0], ad[1])));
        }
        JsonObject v = pick(res, "id", "start_at", "end_at", "created_at", "state");
        v.addProperty("can_be_cancelled", cancellable(res));
        v.add("desks", desks);
        v.add("invoice", Commerce.invoice(s, s.find("invoices", str(res, "invoice_id"))));
        v.add("location", Accounts.location(s, s.find("locations", str(res, "location_id"))));
        return v;
    }

    static List<JsonObject> visits(ApiServer s, ApiServer.Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.where("visitors", v -> str(r.user, "id").equals(str(v, "user_id")) && type.equals(str(v, "request_type"))
                && (blank(r.p("location_id")) || r.p("location_id").equals(str(v, "location_id"))))) out.add(0, visit(s, v));
        return out;
    }

    /** VisitsModel; a visit whose day has passed is ended. */
    static JsonObject visit(ApiServer s, JsonObject v) {
        JsonObject out = pick(v, "id", "name", "phone_num", "company", "visitor_type", "request_type", "expect_arrival_date", "expect_arrival_time", "state", "created_at");
        JsonObject loc = s.find("locations", str(v, "location_id"));
        JsonObject user = Accounts.user(s, s.find("users", str(v, "user_id")));
        boolean invite = "invite".equals(str(v, "request_type"));
        out.add("location", Accounts.location(s, loc));
        out.add("host", invite ? user : null);
        out.add("visitor", invite ? pick(v, "name", "phone_num") : user);
        out.addProperty("invite_url", s.baseUrl() + "visitors/" + str(v, "id"));
        if (!"cancelled".equals(str(v, "state")) && time(str(v, "expect_arrival_date")) < time(day(now()))) out.addProperty("state", "ended");
        return out;
    }

    static List<JsonObject> permissions(ApiServer s, JsonObject u) {
        return s.where("lock_permissions", p -> str(u, "id").equals(str(p, "user_id")));
    }

    static JsonObject lock(ApiServer s, String idOrDevice) {
        for (JsonObject l : s.all("locks")) if (idOrDevice.equals(str(l, "id")) || idOrDevice.equalsIgnoreCase(String.valueOf(str(l, "device_id")))) return l;
        throw err(404, "No such lock: " + idOrDevice);
    }

    static JsonObject permission(ApiServer s, JsonObject u, JsonObject l) {
        for (JsonObject p : permissions(s, u)) if (str(l, "id").equals(str(p, "lock_id"))) return p;
        throw err(403, "You have no access to this door");
    }

    /** HomeModel.LockPermissions / the LocksModel wrapper: {lock, start_at, end_at}. */
    static List<JsonObject> lockPermissions(ApiServer s, JsonObject u, String spaceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : permissions(s, u)) {
            JsonObject l = s.find("locks", str(p, "lock_id"));
            if (spaceId != null && !spaceId.equals(str(s.find("locations", str(l, "location_id")), "space_id"))) continue;
            out.add(o("lock", lockView(s, l, p), "start_at", p.get("start_at"), "end_at", p.get("end_at")));
        }
        return out;
    }

    /** LocksModel; device_password is Base64 of the lock's password, as PasswordUtils reads it. */
    static JsonObject lockView(ApiServer s, JsonObject l, JsonObject p) {
        JsonObject v = pick(l, "id", "name", "device_id", "device_password", "is_enabled", "is_auto_enabled", "is_gate", "networking", "android_rssi", "click_rssi", "rssi",
                "android_click_rssi");
        JsonObject loc = s.find("locations", str(l, "location_id"));
        v.add("location", pick(loc, "id", "name", "space_id", "physical_address"));
        v.addProperty("has_binding_card", str(p, "card") != null);
        v.add("start_at", p.get("start_at"));
        v.add("end_at", p.get("end_at"));
        return v;
    }

    static void lockEvent(ApiServer s, JsonObject u, JsonObject l, String action, String source, String data) {
        JsonObject loc = s.find("locations", str(l, "location_id"));
        s.insert("lock_events", o("user_id", str(u, "id"), "lock_id", str(l, "id"), "lock_name", str(l, "name"), "lock", pick(l, "id", "name"), "is_gate", bool(l, "is_gate"),
                "location_id", str(loc, "id"), "location_name", str(loc, "name"), "area_name", str(l, "name"), "space_id", str(loc, "space_id"), "action", action,
                "source", source, "data", data));
    }
}
