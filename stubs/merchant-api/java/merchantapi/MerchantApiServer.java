/*
 * Stand-in for the merchant API server, for the tests and the start command: the real server is
 * not available here. This is NOT the real server. It answers the endpoints of the app's
 * api/ApiService from an in-memory store fed by the requests (lost on stop). Plans, coupons and
 * deposit methods come from /merchant-api/config.json on the class path.
 * Status 1 = success, status 0 + message = refusal, HTTP 401 without a known bearer token.
 */
package merchantapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MerchantApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String API = "api/v1/merchant/";
    private static final SecureRandom RND = new SecureRandom();
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] METHODS = {"bkash", "nagad", "rocket", "upay"};
    /** First "Tk 1,500.00" / "BDT 500" / "Amount: 500" of an SMS (the received amount comes first). */
    private static final Pattern AMOUNT = Pattern.compile("(?i)(?:tk\\.?|bdt|\u09F3|amount:?)\\s*([\\d,]+(?:\\.\\d+)?)");
    /** "TrxID 9ABC1DEF2G", "TxnID: 71ABCD2E", "Transaction ID: ..." */
    private static final Pattern TRX = Pattern.compile("(?i)(?:trx|txn|transaction)\\s*\\.?\\s*id\\s*[:.]?\\s*([a-z0-9]{6,})");
    private static final Pattern SENDER = Pattern.compile("(?i)(?:from|sender:?)\\s*(?:a/c:?\\s*)?([+*\\d]{6,})");
    private static final String[] BRAND_KEYS = {"name", "brand_name", "domain", "brand_logo", "mobile_number",
            "whatsapp_number", "support_mail", "fees_type", "fees", "callback_url", "webhook_url", "status"};
    private static final String[] LINK_KEYS = {"customer_name", "customer_phone", "customer_email", "amount"};

    private final Config cfg;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final Store st = new Store();

    /** Binds 127.0.0.1 on the port (0 = a free one) and starts serving. */
    public static MerchantApiServer start(int port) {
        try {
            return new MerchantApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Start command: java merchantapi.MerchantApiServer [port] (default 8080). */
    public static void main(String[] args) {
        System.out.println("Merchant API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private MerchantApiServer(int port) throws IOException {
        try (InputStream in = MerchantApiServer.class.getResourceAsStream("/merchant-api/config.json")) {
            cfg = GSON.fromJson(new InputStreamReader(Objects.requireNonNull(in, "config.json missing"), UTF_8), Config.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ── Store and records (field names are the JSON keys; transient fields stay server-side) ──

    static class Store {
        int seq;
        final List<Merchant> merchants = new ArrayList<>();
        final Map<String, Merchant> tokens = new HashMap<>();
        final List<Trx> trxs = new ArrayList<>();
        final List<Sms> sms = new ArrayList<>();
        final List<Gateway> gateways = new ArrayList<>();
        final List<Device> devices = new ArrayList<>();
        final List<Deposit> deposits = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final List<KycDoc> kycs = new ArrayList<>();
        final List<Brand> brands = new ArrayList<>();
        final List<Link> links = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
    }

    static class Merchant {
        int id; String name, email, phone; double balance;
        transient String salt, hash, refCode, fcm, created;
        transient int referrer, kyc, twoFa;
        transient double affBalance, affEarned, refEarned;
        transient Plan plan;
    }
    /** A record owned by one merchant. */
    static class Owned { int id; transient int mid; }
    static class Trx extends Owned { String transaction_id; double amount; String method; int status; String message, customer_phone, created_at; transient String doneDay; }
    static class Sms extends Owned { String address, message; int status; String created_at; }
    static class Gateway extends Owned { String g_type, number, account_type; double charge; int status; }
    static class Device extends Owned { String device_key, device_ip; int status; String created_at; }
    static class Deposit extends Owned { String transaction_id; double amount; int status; String message, created_at; }
    static class Ticket extends Owned { String subject; int status; String priority, created_at, updated_at; transient List<Msg> msgs = new ArrayList<>(); }
    static class Msg { int id, sender_id; String sender_type, message, created_at; }
    static class KycDoc extends Owned { String type, doc_number, created_at; transient String fullName, address; }
    static class Brand extends Owned {
        String name, brand_name, domain, brand_key, secret_key, public_key, brand_logo, mobile_number, whatsapp_number,
                support_mail, fees_type; double fees; String callback_url, webhook_url; int status; boolean is_default; String created_at;
    }
    static class Link extends Owned {
        String ids, invoice_id; int brand_id; double amount; String customer_name, customer_phone, customer_email,
                customer_description; double customer_amount; int status, pay_status; String payment_url, created_at;
    }
    static class Note extends Owned { String message; int is_read; String created_at; }
    static class Referral { int id; String name, email; double earned; String created_at; }
    static class Plan {
        int id; String ids, name; double price, original_price; int duration; String duration_type, duration_label;
        int brand_limit, device_limit, limit_monthly; String description, expires_at;
    }
    static class Coupon { int id; String code, type; double value; }
    static class Method { int id; String type, name; double min, max; String logo; int status; }
    static class Config {
        String currency_code, currency_symbol; double affiliate_commission_percent;
        List<Plan> plans; List<Coupon> coupons; List<Method> deposit_methods;
    }

    // ── HTTP ──

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String raw = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Object out;
            int code = 200;
            synchronized (st) {
                try {
                    if (!path.startsWith(API)) {
                        out = page(path, q);
                    } else {
                        JsonElement e = raw.isBlank() ? null : JsonParser.parseString(raw);
                        JsonObject b = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                        String r = path.substring(API.length()), key = ex.getRequestMethod() + " " + r;
                        String h = ex.getRequestHeaders().getFirst("Authorization");
                        String token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
                        Merchant me = st.tokens.get(token);
                        if (key.equals("POST login")) out = login(b);
                        else if (key.equals("POST register")) out = register(b);
                        else if (me == null) { code = 401; out = no("লগইন প্রয়োজন (Unauthenticated)"); }
                        else out = route(key, b, q, me, token);
                    }
                } catch (NumberFormatException | JsonParseException e) {
                    out = no("অনুরোধ সঠিক নয় (bad request): " + e.getMessage());
                } catch (RuntimeException e) {
                    code = 500;
                    out = no("Server error: " + e);
                }
            }
            if (out == null) send(ex, 404, "application/json", GSON.toJson(no("Not found")));
            else if (out instanceof String) send(ex, 200, "text/html", (String) out);
            else send(ex, code, "application/json", GSON.toJson(out));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] out = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
    }

    private Object route(String key, JsonObject b, Map<String, String> q, Merchant me, String token) {
        switch (key) {
            case "GET dashboard": return dashboard(me);
            case "GET transactions": return transactions(me, q);
            case "POST transactions/update-status": return updateStatus(me, b);
            case "GET transactions/stored-sms": return data("stored_sms", mine(st.sms, me));
            case "POST transactions/add-manual-sms": return addSms(me, b);
            case "POST transactions/delete-stored-sms": return remove(st.sms, me, i(b, "id"), "SMS মুছে ফেলা হয়েছে");
            case "GET gateways": return data("gateways", mine(st.gateways, me));
            case "POST gateways/save": {
                String type = s(b, "g_type").toLowerCase();
                if (type.isEmpty()) return no("গেটওয়ে নির্বাচন করুন");
                Gateway g = null;
                for (Gateway x : mine(st.gateways, me)) if (x.g_type.equals(type)) g = x;
                if (g == null) { g = own(new Gateway(), me); g.g_type = type; g.account_type = "personal"; st.gateways.add(g); }
                fill(g, b, "number", "charge", "status", "account_type");
                return ok(type + " সংরক্ষিত হয়েছে");
            }
            case "POST toggle-2fa": me.twoFa = i(b, "status"); return ok("2FA " + (me.twoFa == 1 ? "চালু" : "বন্ধ") + " হয়েছে");
            case "POST update-fcm-token": me.fcm = s(b, "fcm_token"); return ok("FCM টোকেন আপডেট হয়েছে");
            case "GET profile": return data("merchant", me);
            case "POST update-profile": {
                String name = s(b, "name"), email = s(b, "email"), phone = s(b, "phone");
                if (name.isEmpty() || email.isEmpty() || phone.isEmpty()) return no("নাম, ইমেইল ও ফোন দিন");
                if (taken(email, phone, me)) return no("এই ইমেইল বা ফোন নম্বর অন্য একাউন্টে আছে");
                me.name = name; me.email = email; me.phone = phone;
                return ok("প্রোফাইল আপডেট হয়েছে");
            }
            case "POST change-password": {
                if (!hash(me.salt, s(b, "current_password")).equals(me.hash)) return no("বর্তমান পাসওয়ার্ড ভুল");
                if (s(b, "new_password").isEmpty()) return no("নতুন পাসওয়ার্ড দিন");
                me.salt = key(16); me.hash = hash(me.salt, s(b, "new_password"));
                return ok("পাসওয়ার্ড পরিবর্তন হয়েছে");
            }
            case "GET devices": return data("devices", mine(st.devices, me));
            case "POST devices/generate-pairing-code": {
                Device d = null;  // an unpaired device gets a fresh key instead of a new row
                for (Device x : mine(st.devices, me)) if (x.device_ip == null) d = x;
                if (d == null) { d = own(new Device(), me); d.created_at = now(); st.devices.add(d); }
                d.device_key = key(16);
                return ok("পেয়ারিং কোড তৈরি হয়েছে", "device_key", d.device_key,
                        "pairing_payload", GSON.toJson(m("server", base, "device_key", d.device_key)));
            }
            case "POST devices/unlink": return remove(st.devices, me, i(b, "id"), "ডিভাইস আনলিঙ্ক হয়েছে");
            case "GET plans": return data("plans", cfg.plans, "active_plan", activePlan(me), "current_balance", me.balance);
            case "POST plans/check-coupon": {
                Plan p = plan(b);
                Coupon c = coupon(s(b, "code"));
                if (p == null) return no("প্যাকেজ পাওয়া যায়নি");
                if (c == null) return no("কুপন কোডটি সঠিক নয়");
                double disc = discount(c, p.price);
                return ok("কুপন প্রয়োগ হয়েছে", "coupon_id", c.id, "discount", disc, "final_price", round(p.price - disc));
            }
            case "POST plans/buy": return buy(me, b);
            case "GET add-funds/methods": return data("current_balance", me.balance, "currency_code", cfg.currency_code,
                    "currency_symbol", cfg.currency_symbol, "gateways", cfg.deposit_methods);
            case "GET add-funds/history": return data("history", mine(st.deposits, me));
            case "POST add-funds/process": {
                Method pm = null;
                for (Method x : cfg.deposit_methods) if (x.id == i(b, "payment_id") && x.status == 1) pm = x;
                if (pm == null) return no("পেমেন্ট মেথড পাওয়া যায়নি");
                double amt = d(b, "amount");
                if (amt <= 0 || (pm.min > 0 && amt < pm.min) || (pm.max > 0 && amt > pm.max))
                    return no("পরিমাণ " + tk(pm.min) + " থেকে " + tk(pm.max) + " এর মধ্যে হতে হবে");
                Deposit dp = own(new Deposit(), me);
                dp.transaction_id = "DEP" + key(8); dp.amount = round(amt); dp.status = 1; dp.message = pm.name; dp.created_at = now();
                st.deposits.add(dp);
                return ok("পেমেন্ট সম্পন্ন করুন", "payment_url", base + "add-funds/pay/" + dp.id, "amount", dp.amount);
            }
            case "GET tickets": return data("tickets", mine(st.tickets, me));
            case "POST tickets/create": {
                if (s(b, "subject").isEmpty() || s(b, "message").isEmpty()) return no("বিষয় ও মেসেজ দিন");
                Ticket t = own(new Ticket(), me);
                t.subject = s(b, "subject"); t.status = 1; t.priority = "medium"; t.created_at = t.updated_at = now();
                st.tickets.add(t);
                msg(t, me.id, "user", s(b, "message"));
                msg(t, 0, "admin", "আপনার টিকিট #" + t.id + " গ্রহণ করা হয়েছে। সাপোর্ট টিম শীঘ্রই উত্তর দেবে।");
                note(me, "টিকিট #" + t.id + " এ সাপোর্টের উত্তর এসেছে");
                return ok("টিকিট তৈরি হয়েছে", "ticket_id", t.id);
            }
            case "POST tickets/reply": {
                Ticket t = find(st.tickets, me, i(b, "ticket_id"));
                if (t == null) return no("টিকিট পাওয়া যায়নি");
                if (s(b, "message").isEmpty()) return no("মেসেজ লিখুন");
                msg(t, me.id, "user", s(b, "message"));
                t.updated_at = now();
                return ok("উত্তর পাঠানো হয়েছে");
            }
            case "GET kyc": return data("kyc_status", me.kyc, "history", mine(st.kycs, me));
            case "POST kyc/submit": {
                if (s(b, "doc_number").isEmpty() || s(b, "full_name").isEmpty()) return no("ডকুমেন্ট নম্বর ও পূর্ণ নাম দিন");
                if (me.kyc != 0) return no(me.kyc == 1 ? "একাউন্ট আগেই যাচাইকৃত" : "আগের আবেদন যাচাই প্রক্রিয়াধীন");
                KycDoc k = own(new KycDoc(), me);
                k.type = s(b, "doc_type").isEmpty() ? "NID" : s(b, "doc_type"); k.doc_number = s(b, "doc_number");
                k.fullName = s(b, "full_name"); k.address = s(b, "address"); k.created_at = now();
                st.kycs.add(k);
                me.kyc = 2;
                note(me, "KYC ডকুমেন্ট জমা হয়েছে, যাচাই প্রক্রিয়াধীন");
                return ok("KYC তথ্য জমা হয়েছে, যাচাই প্রক্রিয়াধীন");
            }
            case "GET brands": return data("brands", mine(st.brands, me));
            case "POST brands/create": case "POST brands/save": {
                boolean create = key.endsWith("create");
                Brand br = create ? new Brand() : find(st.brands, me, i(b, "id"));
                if (br == null) return no("ব্র্যান্ড পাওয়া যায়নি");
                if (s(b, "name").isEmpty() || s(b, "domain").isEmpty()) return no("নাম ও ডোমেইন দিন");
                if (create) {
                    own(br, me); br.status = 1; br.fees_type = "0"; br.created_at = now();
                    br.is_default = mine(st.brands, me).isEmpty();
                    newKeys(br);
                    st.brands.add(br);
                }
                fill(br, b, BRAND_KEYS);
                return create ? ok("ব্র্যান্ড তৈরি হয়েছে", "brand_key", br.brand_key, "secret_key", br.secret_key, "public_key", br.public_key)
                        : ok("ব্র্যান্ড সংরক্ষিত হয়েছে");
            }
            case "POST brands/delete": {
                Brand br = find(st.brands, me, i(b, "id"));
                if (br == null) return no("ব্র্যান্ড পাওয়া যায়নি");
                st.brands.remove(br);
                List<Brand> rest = mine(st.brands, me);
                if (br.is_default && !rest.isEmpty()) rest.get(rest.size() - 1).is_default = true;
                return ok("ব্র্যান্ড মুছে ফেলা হয়েছে");
            }
            case "POST brands/reset-keys": {
                Brand br = find(st.brands, me, i(b, "brand_id"));
                if (br == null) return no("ব্র্যান্ড পাওয়া যায়নি");
                newKeys(br);
                return ok("কী পুনর্নবীকরণ হয়েছে", "brand_key", br.brand_key, "secret_key", br.secret_key, "public_key", br.public_key);
            }
            case "POST brands/set-default": {
                Brand br = find(st.brands, me, i(b, "id"));
                if (br == null) return no("ব্র্যান্ড পাওয়া যায়নি");
                for (Brand x : mine(st.brands, me)) x.is_default = x == br;
                return ok("'" + br.name + "' ডিফল্ট ব্র্যান্ড করা হয়েছে");
            }
            case "GET payment-links": return paged(mine(st.links, me), q, "payment_links");
            case "POST payment-links/create": case "POST payment-links/save": {
                Link l = b.has("id") ? find(st.links, me, i(b, "id")) : null;
                if (b.has("id") && l == null) return no("লিংক পাওয়া যায়নি");
                if (d(b, "amount") <= 0) return no("সঠিক টাকার পরিমাণ দিন");
                boolean created = l == null;
                if (created) {
                    l = own(new Link(), me);
                    l.ids = key(12); l.invoice_id = "INV-" + key(8); l.payment_url = base + "pay/" + l.ids;
                    l.status = 1; l.created_at = now();
                    for (Brand x : mine(st.brands, me)) if (x.is_default) l.brand_id = x.id;
                    st.links.add(l);
                }
                fill(l, b, LINK_KEYS);
                l.customer_amount = l.amount;
                if (b.has("description")) l.customer_description = s(b, "description");
                return ok(created ? "পেমেন্ট লিংক তৈরি হয়েছে" : "লিংক সংরক্ষিত হয়েছে", "invoice_id", l.invoice_id,
                        "payment_url", l.payment_url, "qr_data", l.payment_url, "amount", l.amount);
            }
            case "POST payment-links/delete": return remove(st.links, me, i(b, "id"), "লিংক মুছে ফেলা হয়েছে");
            case "GET affiliates": {
                List<Referral> refs = new ArrayList<>();
                for (Merchant o : st.merchants) {
                    if (o.referrer != me.id) continue;
                    Referral r = new Referral();
                    r.id = o.id; r.name = o.name; r.email = o.email; r.earned = o.refEarned; r.created_at = o.created;
                    refs.add(0, r);
                }
                return data("affiliate_balance", me.affBalance, "total_earned", me.affEarned, "referral_count", refs.size(),
                        "referral_link", base + "register?ref=" + me.refCode, "referrals", refs);
            }
            case "POST affiliates/withdraw": case "POST affiliates/transfer-wallet": {
                boolean withdraw = key.endsWith("withdraw");
                double amt = d(b, "amount");
                if (amt <= 0 || amt > me.affBalance) return no("সঠিক ও পর্যাপ্ত পরিমাণ দিন");
                if (withdraw && (s(b, "method").isEmpty() || s(b, "account").isEmpty())) return no("মেথড ও একাউন্ট নম্বর দিন");
                me.affBalance = round(me.affBalance - amt);
                if (!withdraw) me.balance = round(me.balance + amt);
                String text = withdraw ? "উইথড্র অনুরোধ গৃহীত: " + tk(amt) + " (" + s(b, "method") + " " + s(b, "account") + ")"
                        : "অ্যাফিলিয়েট ব্যালেন্স থেকে ওয়ালেটে " + tk(amt) + " যোগ হয়েছে";
                note(me, text);
                return ok(text);
            }
            case "POST logout": st.tokens.remove(token); return ok("লগআউট সফল");
            case "GET notifications": return data("notifications", mine(st.notes, me));
            default:
                if (key.startsWith("GET transactions/")) {
                    Trx t = trx(me, key.substring("GET transactions/".length()));
                    return t == null ? no("ট্রানজেকশন পাওয়া যায়নি") : data("transaction", t);
                }
                if (key.startsWith("GET tickets/messages/")) {
                    Ticket t = find(st.tickets, me, (int) num(key.substring("GET tickets/messages/".length())));
                    return t == null ? no("টিকিট পাওয়া যায়নি") : data("ticket", t, "messages", t.msgs);
                }
                return null;
        }
    }

    // ── Endpoints with more logic ──

    private Object login(JsonObject b) {
        String id = s(b, "identity");
        Merchant me = null;
        for (Merchant x : st.merchants) if (x.email.equalsIgnoreCase(id) || x.phone.equals(id)) me = x;
        if (me == null || !hash(me.salt, s(b, "password")).equals(me.hash)) return no("ইমেইল/ফোন অথবা পাসওয়ার্ড ভুল");
        if (!s(b, "fcm_token").isEmpty()) me.fcm = s(b, "fcm_token");
        return ok("লগইন সফল", "token", token(me), "merchant", me);
    }

    private Object register(JsonObject b) {
        String email = s(b, "email"), phone = s(b, "phone"), ref = s(b, "referral_code");
        if (s(b, "first_name").isEmpty() || email.isEmpty() || phone.isEmpty() || s(b, "password").isEmpty())
            return no("নাম, ইমেইল, ফোন ও পাসওয়ার্ড দিন");
        if (taken(email, phone, null)) return no("এই ইমেইল বা ফোন নম্বরে আগেই একাউন্ট আছে");
        Merchant parent = null;
        for (Merchant x : st.merchants) if (!ref.isEmpty() && x.refCode.equalsIgnoreCase(ref)) parent = x;
        if (!ref.isEmpty() && parent == null) return no("রেফারেল কোড সঠিক নয়");
        Merchant me = new Merchant();
        me.id = ++st.seq; me.name = (s(b, "first_name") + " " + s(b, "last_name")).trim(); me.email = email; me.phone = phone;
        me.salt = key(16); me.hash = hash(me.salt, s(b, "password")); me.refCode = key(8); me.created = now();
        me.referrer = parent == null ? 0 : parent.id;
        st.merchants.add(me);
        note(me, "স্বাগতম, " + me.name + "!");
        if (parent != null) note(parent, "নতুন রেফারেল যোগ হয়েছে: " + me.name);
        return ok("রেজিস্ট্রেশন সফল", "token", token(me), "merchant", me);
    }

    private Object dashboard(Merchant me) {
        List<Trx> ts = mine(st.trxs, me);
        String today = LocalDate.now().toString();
        double todayAmt = 0, total = 0;
        int todayN = 0, done = 0, pending = 0;
        List<Map<String, Object>> chart = new ArrayList<>();
        for (int k = 6; k >= 0; k--) chart.add(m("date", LocalDate.now().minusDays(k).toString(), "amount", 0.0, "count", 0));
        for (Trx t : ts) {
            if (t.status == 0) pending++;
            if (t.status != 1) continue;
            total += t.amount;
            done++;
            for (Map<String, Object> c : chart) {
                if (!c.get("date").equals(t.doneDay)) continue;
                c.put("amount", round((double) c.get("amount") + t.amount));
                c.put("count", (int) c.get("count") + 1);
            }
            if (today.equals(t.doneDay)) { todayAmt += t.amount; todayN++; }
        }
        Map<String, Boolean> active = new LinkedHashMap<>();
        for (String g : METHODS) active.put(g, false);
        for (Gateway g : mine(st.gateways, me)) active.put(g.g_type, g.status == 1);
        return data("metrics", m("current_balance", me.balance, "today_earnings", round(todayAmt), "today_transactions", todayN,
                        "total_earnings", round(total), "total_completed_count", done, "pending_count", pending, "currency", cfg.currency_code),
                "chart_data", chart, "recent_transactions", new ArrayList<>(ts.subList(0, Math.min(5, ts.size()))), "active_methods", active);
    }

    private Object transactions(Merchant me, Map<String, String> q) {
        String status = q.getOrDefault("status", ""), method = q.getOrDefault("method", ""), search = q.getOrDefault("search", "").trim().toLowerCase();
        List<Trx> out = new ArrayList<>();
        for (Trx t : mine(st.trxs, me)) {
            if (!status.isEmpty() && !status.equals("all") && !status.equals(String.valueOf(t.status))) continue;
            if (!method.isEmpty() && !method.equals("all") && !method.equalsIgnoreCase(t.method)) continue;
            String hay = (t.transaction_id + " " + t.customer_phone + " " + new BigDecimal(String.valueOf(t.amount)).stripTrailingZeros().toPlainString()
                    + " " + String.format(Locale.US, "%.2f", t.amount)).toLowerCase();
            if (search.isEmpty() || hay.contains(search)) out.add(t);
        }
        return paged(out, q, "transactions");
    }

    /** The status is stored as sent (TransactionItem's codes); only a change to or from 1, success, moves the balance. */
    private Object updateStatus(Merchant me, JsonObject b) {
        Trx t = trx(me, s(b, "trx_id"));
        if (t == null) return no("ট্রানজেকশন পাওয়া যায়নি");
        if (s(b, "status").isEmpty() || i(b, "status") < 0 || i(b, "status") > 3) return no("স্ট্যাটাস সঠিক নয়");
        int ns = i(b, "status");
        if (t.status != 1 && ns == 1) {
            me.balance = round(me.balance + t.amount);
            t.doneDay = LocalDate.now().toString();
            note(me, "পেমেন্ট সম্পন্ন: " + tk(t.amount) + " ব্যালেন্সে যোগ হয়েছে (TrxID " + t.transaction_id + ")");
        } else if (t.status == 1 && ns != 1) {
            me.balance = round(me.balance - t.amount);
            t.doneDay = null;
        }
        t.status = ns;
        return ok("স্ট্যাটাস আপডেট হয়েছে");
    }

    /** Every SMS is stored; one with an amount and a TrxID also becomes a pending transaction (SMS status 1). */
    private Object addSms(Merchant me, JsonObject b) {
        String addr = s(b, "address"), text = s(b, "message");
        if (addr.isEmpty() || text.isEmpty()) return no("প্রেরক ও মেসেজ দুটোই দিন");
        Sms sms = own(new Sms(), me);
        sms.address = addr; sms.message = text; sms.created_at = now();
        st.sms.add(sms);
        Matcher am = AMOUNT.matcher(text), tm = TRX.matcher(text), sm = SENDER.matcher(text);
        double amt = am.find() ? num(am.group(1).replace(",", "")) : 0;
        if (amt <= 0 || !tm.find()) return ok("SMS সংরক্ষিত হয়েছে (কোনো ট্রানজেকশন পাওয়া যায়নি)");
        for (Trx x : mine(st.trxs, me))
            if (x.transaction_id.equalsIgnoreCase(tm.group(1))) return ok("SMS সংরক্ষিত হয়েছে (এই TrxID আগেই আছে)");
        Trx t = own(new Trx(), me);
        t.transaction_id = tm.group(1); t.amount = round(amt); t.method = method(addr, text); t.status = 0;
        t.message = text; t.customer_phone = sm.find() ? sm.group(1) : null; t.created_at = sms.created_at;
        st.trxs.add(t);
        sms.status = 1;
        note(me, "নতুন পেমেন্ট: " + t.method + " থেকে " + tk(t.amount) + " (TrxID " + t.transaction_id + ")");
        return ok("SMS সংরক্ষিত হয়েছে, ট্রানজেকশন তৈরি হয়েছে: " + t.transaction_id);
    }

    private Object buy(Merchant me, JsonObject b) {
        Plan p = plan(b);
        if (p == null) return no("প্যাকেজ পাওয়া যায়নি");
        String code = s(b, "coupon");
        Coupon c = coupon(code);
        if (!code.isEmpty() && c == null) return no("কুপন কোডটি সঠিক নয়");
        double price = round(p.price - (c == null ? 0 : discount(c, p.price)));
        if (me.balance < price)
            return no("পর্যাপ্ত ব্যালেন্স নেই, আরও " + tk(price - me.balance) + " প্রয়োজন", "error_type", "low_balance",
                    "current_balance", me.balance, "final_price", price, "shortfall", round(price - me.balance));
        me.balance = round(me.balance - price);
        Plan a = GSON.fromJson(GSON.toJson(p), Plan.class);
        String type = p.duration_type == null ? "" : p.duration_type.toLowerCase();
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime exp = type.startsWith("day") ? now.plusDays(p.duration) : type.startsWith("month") ? now.plusMonths(p.duration)
                : type.startsWith("year") ? now.plusYears(p.duration) : null;
        a.expires_at = exp == null ? null : exp.format(TS);
        me.plan = a;
        note(me, "'" + p.name + "' প্যাকেজ চালু হয়েছে (" + tk(price) + ")");
        Merchant parent = null;
        for (Merchant x : st.merchants) if (x.id == me.referrer) parent = x;
        double fee = round(price * cfg.affiliate_commission_percent / 100);
        if (parent != null && fee > 0) {
            parent.affBalance = round(parent.affBalance + fee);
            parent.affEarned = round(parent.affEarned + fee);
            me.refEarned = round(me.refEarned + fee);
            note(parent, "রেফারেল কমিশন " + tk(fee) + ": " + me.name + " প্যাকেজ কিনেছেন");
        }
        return ok("'" + p.name + "' প্যাকেজ সফলভাবে চালু হয়েছে", "current_balance", me.balance, "final_price", price, "active_plan", a);
    }

    /** HTML pages opened in a browser or WebView, no token: deposit payment (pay, success, cancel) and password reset. */
    private String page(String path, Map<String, String> q) {
        if (path.equals("password/reset")) {
            String email = q.getOrDefault("email", "").trim();
            boolean known = false;
            for (Merchant x : st.merchants) known |= !email.isEmpty() && x.email.equalsIgnoreCase(email);
            return html("পাসওয়ার্ড রিসেট (Password reset)", known
                    ? esc(email) + " এর পাসওয়ার্ড রিসেটের অনুরোধ গ্রহণ করা হয়েছে। (Reset request received.)"
                    : esc(email) + " ইমেইলে কোনো একাউন্ট নেই। (No account with this e-mail.)");
        }
        String[] p = path.split("/");
        if (p.length < 3 || p.length > 4 || !path.startsWith("add-funds/pay/")) return null;
        String act = p.length == 4 ? p[3] : "";
        Deposit dp = null;
        for (Deposit x : st.deposits) if (String.valueOf(x.id).equals(p[2])) dp = x;
        if (dp == null || !(act.isEmpty() || act.equals("success") || act.equals("cancel"))) return null;
        if (dp.status == 1 && act.equals("success")) {
            dp.status = 2;
            dp.message += ": সফল";
            for (Merchant x : st.merchants) {
                if (x.id != dp.mid) continue;
                x.balance = round(x.balance + dp.amount);
                note(x, "ওয়ালেটে " + tk(dp.amount) + " যোগ হয়েছে (" + dp.transaction_id + ")");
            }
        } else if (dp.status == 1 && act.equals("cancel")) {
            dp.status = 3;
            dp.message += ": বাতিল";
        }
        String link = base + "add-funds/pay/" + dp.id;
        return html(dp.status == 2 ? "পেমেন্ট সফল (Payment successful)" : dp.status == 3 ? "পেমেন্ট বাতিল (Payment cancelled)" : "পেমেন্ট (Payment)",
                dp.transaction_id + ": " + tk(dp.amount) + (dp.status != 1 ? "" : "</p><p><a id=\"pay\" href=\"" + link
                        + "/success\" onclick=\"return go(this)\">পরিশোধ করুন (Pay)</a></p><p><a id=\"cancel\" href=\"" + link
                        + "/cancel\" onclick=\"return go(this)\">বাতিল (Cancel)</a></p>"
                        // The app's WebView stops at a .../success or .../cancel address without loading it, so the
                        // script requests it first (that completes or cancels the deposit), then goes there.
                        + "<script>function go(a){fetch(a.href).then(function(){location.href=a.href});return false;}</script><p>"));
    }

    // ── Helpers ──

    private <T extends Owned> T own(T x, Merchant me) {
        x.id = ++st.seq;
        x.mid = me.id;
        return x;
    }

    /** The merchant's records, newest first. */
    private static <T extends Owned> List<T> mine(List<T> all, Merchant me) {
        List<T> out = new ArrayList<>();
        for (T x : all) if (x.mid == me.id) out.add(0, x);
        return out;
    }

    private static <T extends Owned> T find(List<T> all, Merchant me, int id) {
        for (T x : all) if (x.mid == me.id && x.id == id) return x;
        return null;
    }

    private static <T extends Owned> Object remove(List<T> all, Merchant me, int id, String done) {
        T x = find(all, me, id);
        if (x == null) return no("পাওয়া যায়নি (not found)");
        all.remove(x);
        return ok(done);
    }

    /** By TrxID (any case) or numeric id. */
    private Trx trx(Merchant me, String id) {
        for (Trx t : mine(st.trxs, me)) if (t.transaction_id.equalsIgnoreCase(id) || String.valueOf(t.id).equals(id)) return t;
        return null;
    }

    private void note(Merchant me, String text) {
        Note n = own(new Note(), me);
        n.message = text; n.created_at = now();
        st.notes.add(n);
    }

    private void msg(Ticket t, int sender, String type, String text) {
        Msg x = new Msg();
        x.id = ++st.seq; x.sender_id = sender; x.sender_type = type; x.message = text; x.created_at = now();
        t.msgs.add(x);
    }

    private String token(Merchant me) {
        String t = key(40);
        st.tokens.put(t, me);
        return t;
    }

    private boolean taken(String email, String phone, Merchant except) {
        for (Merchant x : st.merchants) if (x != except && (x.email.equalsIgnoreCase(email) || x.phone.equals(phone))) return true;
        return false;
    }

    private Plan activePlan(Merchant me) {
        Plan a = me.plan;
        return a == null || (a.expires_at != null && LocalDateTime.parse(a.expires_at, TS).isBefore(LocalDateTime.now())) ? null : a;
    }

    private Plan plan(JsonObject b) {
        for (Plan p : cfg.plans) if (p.id == i(b, "plan_id")) return p;
        return null;
    }

    private Coupon coupon(String code) {
        for (Coupon c : cfg.coupons) if (c.code.equalsIgnoreCase(code)) return c;
        return null;
    }

    private static double discount(Coupon c, double price) {
        return round("percent".equals(c.type) ? price * c.value / 100 : Math.min(c.value, price));
    }

    private static void newKeys(Brand br) {
        br.brand_key = key(32).toLowerCase();
        br.secret_key = key(32).toLowerCase();
        br.public_key = key(16).toLowerCase();
    }

    private static String method(String address, String text) {
        for (String where : new String[]{address.toLowerCase(), text.toLowerCase()})
            for (String m : METHODS) if (where.contains(m)) return m;
        return address.equals("16216") ? "rocket" : "other";
    }

    /** One page of a list: page and limit from the query (absent or 0 limit = everything). */
    private static Map<String, Object> paged(List<?> all, Map<String, String> q, String key) {
        int n = all.size(), limit = (int) num(q.getOrDefault("limit", "0")), page = Math.max(1, (int) num(q.getOrDefault("page", "1")));
        if (limit <= 0) limit = Math.max(n, 1);
        List<?> slice = all.subList((int) Math.min(n, (long) (page - 1) * limit), (int) Math.min(n, (long) page * limit));
        return data(key, new ArrayList<>(slice), "total_items", n, "total_pages", (n + limit - 1) / limit, "current_page", page, "per_page", limit);
    }

    /** Sets the named fields of o from the request keys present (numbers may come as text); all parsed before any is set. */
    private static void fill(Object o, JsonObject b, String... keys) {
        Map<Field, Object> values = new LinkedHashMap<>();
        try {
            for (String k : keys) {
                if (!b.has(k) || !b.get(k).isJsonPrimitive()) continue;
                String v = s(b, k);
                Field f = o.getClass().getDeclaredField(k);
                values.put(f, f.getType() == double.class ? (Object) (v.isEmpty() ? 0.0 : num(v))
                        : f.getType() == int.class ? (Object) (v.isEmpty() ? 0 : (int) num(v)) : v);
            }
            for (Map.Entry<Field, Object> e : values.entrySet()) e.getKey().set(o, e.getValue());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static double d(JsonObject b, String k) { return s(b, k).isEmpty() ? 0 : num(s(b, k)); }

    private static int i(JsonObject b, String k) { return (int) d(b, k); }

    private static double num(String v) {
        double x = Double.parseDouble(v.trim());
        if (!Double.isFinite(x)) throw new NumberFormatException("not a number: " + v);
        return x;
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String tk(double v) { return String.format(Locale.US, "\u09F3%,.2f", v); }

    private static String now() { return LocalDateTime.now().format(TS); }

    private static String key(int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(abc.charAt(RND.nextInt(abc.length())));
        return sb.toString();
    }

    private static String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int k = kv.indexOf('=');
            if (k > 0) q.put(URLDecoder.decode(kv.substring(0, k), UTF_8), URLDecoder.decode(kv.substring(k + 1), UTF_8));
        }
        return q;
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h2>" + title + "</h2><p>" + body + "</p></body></html>";
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) out.put((String) kv[k], kv[k + 1]);
        return out;
    }

    private static Map<String, Object> data(Object... kv) {
        Map<String, Object> out = m("status", 1);
        out.putAll(m(kv));
        return out;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> out = m("status", 1, "message", message);
        out.putAll(m(kv));
        return out;
    }

    private static Map<String, Object> no(String message, Object... kv) {
        Map<String, Object> out = m("status", 0, "message", message);
        out.putAll(m(kv));
        return out;
    }
}
