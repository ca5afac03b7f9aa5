/*
 * Stand-in for the three servers the app talks to, none of which can be had here:
 *  - the housing company's REST server (AppConfigChild.HOST, paths under gilcomplex/api/),
 *  - the company's WordPress-style news site (NEWS_URL, wp-json/wp/v2/),
 *  - the house controller (HOST_DOP_FUNC: sensor pages and the barrier, a device).
 * Written from the app's callers only (FullDataManager, DataManager, IngeneerF). Its state lives in
 * memory, seeded from stubs/seed.json, and every answer is computed from that state and the request.
 *
 * Alone: java -cp <gson jar> stubs/StubServer.java [port]   (port 0 takes a free one)
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String API = "/gilcomplex/api/";
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final Path mDir;
    private final JsonObject mState;
    private final HttpServer mServer;
    /** session cookie value -> e-mail of the signed-in user */
    private final Map<String, String> mSessions = new HashMap<>();
    /** e-mail -> ids of the new notices already delivered to that user */
    private final Map<String, List<Integer>> mDelivered = new HashMap<>();
    private int mBarrierOpenings;
    private int mAnswered;

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs"));
        System.out.println("Stub on " + stub.host());
        System.out.println("  -DHOST=" + stub.host() + " -DNEWS_URL=" + stub.host() + "wp-json/wp/v2/ -DHOST_DOP_FUNC=" + stub.host());
    }

    public static StubServer start(int port, Path dir) throws IOException {
        return new StubServer(port, dir);
    }

    private StubServer(int port, Path dir) throws IOException {
        mDir = dir;
        mState = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String host() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public synchronized int barrierOpenings() {
        return mBarrierOpenings;
    }

    /** How many requests have been answered, so that a caller can tell when the traffic is over. */
    public synchronized int answered() {
        return mAnswered;
    }

    public void stop() {
        mServer.stop(0);
    }

    //region ---------------- HTTP ----------------

    private static class Reply {
        final int code;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private Reply json(int code, Object body) {
        return new Reply(code, mGson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Reply text(int code, String body, String type) {
        return new Reply(code, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private Reply file(String name) throws IOException {
        return new Reply(200, Files.readAllBytes(mDir.resolve(name)), "image/png");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = text(400, "Bad request: " + e, "text/plain");
        }
        System.out.println("stub: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.code);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        synchronized (this) {
            mAnswered++;
        }
    }

    private synchronized Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();

        if (path.startsWith(API)) {
            String call = path.substring(API.length());
            switch (call) {
                case "Account/Login": return login(body);
                case "Account/Register": return register(body);
                case "SystemInfo/GeneralInfo": return json(200, mState.get("settings"));
                case "User/GetAvatar": return avatar(query.get("applicationUserId"));
                default: break;
            }
            JsonObject user = user(exchange);
            if (user == null && session(exchange) != null) {
                return text(401, "Session expired", "text/plain");
            }
            switch (call) {
                case "PersonalAccount/Notifications": return notices(user, "true".equals(query.get("showAll")));
                case "PersonalAccount/NewNotificationsCount": return noticesCount(user);
                default: break;
            }
            if (user == null) {
                return text(401, "Unauthorized", "text/plain");
            }
            JsonObject current = accountById(user.get("current").getAsLong());
            if (call.startsWith("PersonalAccount/ClaimDetails/")) {
                return claimDetails(current, call.substring("PersonalAccount/ClaimDetails/".length()));
            }
            switch (call) {
                case "Account/AddPersonalAccount": return addAccount(user, body);
                case "PersonalAccount/GetAllPersonalAccounts": return allAccounts(user);
                case "PersonalAccount/SetPersonalAccountAsCurrent": return setCurrent(user, Long.parseLong(query.get("personalAccountId")));
                case "PersonalAccount/Accruals": return accruals(account(user, body.get("id").getAsLong()), body.get("date").getAsString());
                case "PersonalAccount/Payments": return payments(account(user, body.get("id").getAsLong()), body);
                case "PersonalAccount/SocialPayments": return social(account(user, body.get("id").getAsLong()), body);
                case "PersonalAccount/MeterReadings": return meters(account(user, body.get("id").getAsLong()), month(body.get("periodEnd").getAsString()));
                case "PersonalAccount/LastMeterReadings": return meters(account(user, body.get("id").getAsLong()), Integer.MAX_VALUE);
                case "PersonalAccount/EnterMeterReading": return enterReading(user, body);
                case "PersonalAccount/Claims": return claims(current, "claims", mState.getAsJsonObject("statuses"), query.get("claimStatus"));
                case "PersonalAccount/ClaimsPaid": return claims(current, "paidClaims", mState.getAsJsonObject("paidStatuses"), query.get("claimPaidStatus"));
                case "PersonalAccount/ClaimsDictionary": return claimKinds();
                case "PersonalAccount/ClaimsPaidDictionary": return paidServices(exchange);
                case "PersonalAccount/CreateClaim": return createClaim(current, body);
                case "Download/GetFileById": return download(query.get("id"));
                default: return text(404, "Not found", "text/plain");
            }
        }
        if (path.equals("/wp-json/wp/v2/posts")) return posts();
        if (path.startsWith("/wp-json/wp/v2/media/")) return media(exchange, path.substring("/wp-json/wp/v2/media/".length()));
        if (path.startsWith("/wp-content/uploads/")) return file(Paths.get(path).getFileName().toString());
        if (path.equals("/vorota")) {
            mBarrierOpenings++;
            return text(200, "Шлагбаум открыт", "text/plain");
        }
        JsonElement sensor = mState.getAsJsonObject("sensors").get(path.substring(1));
        if (sensor != null) {
            return text(200, "<html><body><h1>" + sensor.getAsString() + "</h1></body></html>", "text/html");
        }
        return text(404, "Not found", "text/plain");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    //endregion

    //region ---------------- state ----------------

    private static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        parent.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** The session cookie of the request, or null. */
    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith("session=")) return cookie.substring(8);
            }
        }
        return null;
    }

    /** The user of the request's session, or null when it has none or one the stub did not open. */
    private JsonObject user(HttpExchange exchange) {
        String session = session(exchange);
        return session != null && mSessions.containsKey(session) ? userByEmail(mSessions.get(session)) : null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : list(mState, "users")) {
            if (user.get("email").getAsString().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private JsonObject accountById(long id) {
        for (JsonObject account : list(mState, "accounts")) {
            if (account.get("id").getAsLong() == id) return account;
        }
        return null;
    }

    /** One of the user's own accounts; any other id is refused. */
    private JsonObject account(JsonObject user, long id) {
        for (JsonElement own : user.getAsJsonArray("accounts")) {
            if (own.getAsLong() == id) return accountById(id);
        }
        throw new IllegalArgumentException("not an account of this user: " + id);
    }

    /** "2026-11-01" -> 202611, comparable month by month. */
    private static int month(String date) {
        String[] parts = date.split("-");
        return Integer.parseInt(parts[0]) * 100 + Integer.parseInt(parts[1]);
    }

    private static int month(JsonObject o) {
        return o.get("year").getAsInt() * 100 + o.get("month").getAsInt();
    }

    private static Map<String, Object> dates(String prefix, String iso) {
        LocalDateTime time = LocalDateTime.parse(iso);
        return obj(prefix, iso, prefix + "String", time.format(SHOWN),
                prefix + "Year", String.valueOf(time.getYear()), prefix + "Month", String.valueOf(time.getMonthValue()));
    }

    //endregion

    //region ---------------- account ----------------

    private Reply login(JsonObject body) {
        JsonObject user = userByEmail(body.get("Email").getAsString());
        if (user == null || !user.get("password").getAsString().equals(body.get("Password").getAsString())) {
            return text(404, "Wrong e-mail or password", "text/plain");
        }
        String session = UUID.randomUUID().toString();
        mSessions.put(session, user.get("email").getAsString());
        JsonObject current = accountById(user.get("current").getAsLong());
        Reply reply = json(200, obj("abonentId", user.get("id").getAsInt(),
                "ApartmentFullAddress", current == null ? null : str(current, "address"),
                "ApartmentOwnerFullName", current == null ? null : str(current, "owner"),
                "PaymentCode", current == null ? null : str(current, "paymentCode"),
                "personalAccountId", current == null ? 0 : current.get("id").getAsLong()));
        reply.headers.put("Set-Cookie", "session=" + session + "; Path=/");
        return reply;
    }

    private Reply register(JsonObject body) {
        String email = body.get("Email").getAsString();
        String password = body.get("Password").getAsString();
        if (userByEmail(email) != null) {
            return text(400, "E-mail is taken", "text/plain");
        }
        if (!email.contains("@") || password.length() < 6 || !password.equals(body.get("ConfirmPassword").getAsString())) {
            return text(400, "Bad e-mail or password", "text/plain");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", list(mState, "users").size() + 1);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.add("accounts", new JsonArray());
        user.addProperty("current", 0);
        mState.getAsJsonArray("users").add(user);
        return json(200, obj());
    }

    /** Links the account with this payment code whose owner's name starts with the given surname. */
    private Reply addAccount(JsonObject user, JsonObject body) {
        String surname = body.get("ApartmentOwnerFullName").getAsString().trim().toLowerCase();
        String apartment = body.get("ApartmentNumber").getAsString().trim();
        for (JsonObject account : list(mState, "accounts")) {
            if (account.get("paymentCode").getAsString().equals(body.get("PaymentCode").getAsString().trim())
                    && !surname.isEmpty() && account.get("owner").getAsString().toLowerCase().startsWith(surname)
                    && (apartment.isEmpty() || apartment.equals(account.get("apartment").getAsString()))) {
                if (!user.getAsJsonArray("accounts").contains(account.get("id"))) {
                    user.getAsJsonArray("accounts").add(account.get("id"));
                }
                if (user.get("current").getAsLong() == 0) {
                    user.add("current", account.get("id"));
                }
                return json(200, obj());
            }
        }
        return text(404, "Personal account not found", "text/plain");
    }

    private Reply allAccounts(JsonObject user) {
        List<Object> accounts = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("accounts")) {
            JsonObject account = accountById(id.getAsLong());
            accounts.add(obj("Id", id.getAsLong(), "ApartmentFullAddress", str(account, "address"),
                    "ApartmentOwnerFullName", str(account, "owner"), "PaymentCode", str(account, "paymentCode"),
                    "IsCurrent", id.getAsLong() == user.get("current").getAsLong()));
        }
        return json(200, accounts);
    }

    private Reply setCurrent(JsonObject user, long id) {
        account(user, id);
        user.addProperty("current", id);
        return json(200, obj());
    }

    //endregion

    //region ---------------- payments ----------------

    private Reply accruals(JsonObject account, String date) {
        List<Object> accruals = new ArrayList<>();
        double insaldo = 0, paid = 0, accrued = 0, debt = 0;
        for (JsonObject a : list(account, "accruals")) {
            if (month(a) != month(date)) continue;
            double d = a.get("paid").getAsDouble() - a.get("insaldo").getAsDouble() - a.get("accrued").getAsDouble();
            accruals.add(obj("PersonalAccountId", account.get("id").getAsInt(), "CalculationYear", a.get("year").getAsInt(),
                    "CalculationMonth", a.get("month").getAsInt(), "CalculationDateString", a.get("month").getAsInt() + "." + a.get("year").getAsInt(),
                    "SumInsaldo", a.get("insaldo"), "SumPayd", a.get("paid"), "Tariff", a.get("tariff"),
                    "AccruedForPayment", a.get("accrued").getAsDouble() + a.get("insaldo").getAsDouble(), "AccruedTariffNondelivery", 0,
                    "ServiceName", str(a, "service"), "SupplierName", str(a, "supplier"), "DebtOrOverpayment", d,
                    "NondeliveryDaysCount", 0, "MeasureName", str(a, "measure"), "ServiceId", accruals.size() + 1));
            insaldo += a.get("insaldo").getAsDouble();
            paid += a.get("paid").getAsDouble();
            accrued += a.get("accrued").getAsDouble() + a.get("insaldo").getAsDouble();
            debt += d;
        }
        return json(200, obj("Accruals", accruals, "Totals", obj("SumInsaldo", insaldo, "SumPayd", paid,
                "AccruedForPayment", accrued, "AccruedTariffNondelivery", 0, "DebtOrOverpayment", debt)));
    }

    private Reply payments(JsonObject account, JsonObject body) {
        int begin = month(body.get("periodBegin").getAsString());
        int end = month(body.get("periodEnd").getAsString());
        List<Object> payments = new ArrayList<>();
        double sum = 0;
        for (JsonObject p : list(account, "payments")) {
            String date = p.get("date").getAsString();
            if (month(date) < begin || month(date) > end) continue;
            payments.add(obj("PaymentYear", month(date) / 100, "PaymentMonth", month(date) % 100,
                    "PersonalAccountId", account.get("id").getAsInt(), "PaymentDate", date + "T00:00:00",
                    "SumPayment", p.get("sum"), "PaymentPlacement", str(p, "place")));
            sum += p.get("sum").getAsDouble();
        }
        return json(200, obj("Payments", payments, "Totals", obj("SumPayment", sum)));
    }

    private Reply social(JsonObject account, JsonObject body) {
        int begin = month(body.get("periodBegin").getAsString());
        int end = month(body.get("periodEnd").getAsString());
        List<Object> payments = new ArrayList<>();
        double accrued = 0, payoff = 0;
        for (JsonObject s : list(account, "social")) {
            if (month(s) < begin || month(s) > end) continue;
            payments.add(obj("ArticleGroupName", str(s, "group"), "ArticleName", str(s, "article"),
                    "CalculationMonth", s.get("month").getAsInt(), "CalculationYear", s.get("year").getAsInt(),
                    "PaymentPlacement", str(s, "place"), "PersonalAccountId", account.get("id").getAsInt(),
                    "SumAccrued", s.get("accrued"), "SumPayoff", s.get("payoff"),
                    "SumDelta", s.get("accrued").getAsDouble() - s.get("payoff").getAsDouble()));
            accrued += s.get("accrued").getAsDouble();
            payoff += s.get("payoff").getAsDouble();
        }
        return json(200, obj("SocialPayments", payments, "Totals", obj("SumAccrued", accrued, "SumPayoff", payoff, "SumDelta", accrued - payoff)));
    }

    //endregion

    //region ---------------- meters ----------------

    /** Each meter with its last reading up to the given month and the value entered this month. */
    private Reply meters(JsonObject account, int upTo) {
        List<Object> readings = new ArrayList<>();
        for (JsonObject meter : list(account, "meters")) {
            JsonObject last = null;
            for (JsonObject r : list(meter, "readings")) {
                if (month(r) <= upTo && (last == null || month(r) > month(last))) last = r;
            }
            if (last == null) continue;
            readings.add(obj("PersonalAccountId", account.get("id").getAsInt(), "MeterReadingId", meter.get("id").getAsInt(),
                    "ServiceName", str(meter, "service"), "MeterDeviceNumber", str(meter, "device"), "MeasureName", str(meter, "measure"),
                    "CalculationYear", last.get("year").getAsInt(), "CalculationMonth", last.get("month").getAsInt(),
                    "CalculationApplyingDateString", String.format("01.%02d.%d", last.get("month").getAsInt(), last.get("year").getAsInt()),
                    "Indication", last.get("value"), "EnteredValue", str(meter, "entered")));
        }
        return json(200, obj("MeterReadings", readings, "EnterAllowed", account.get("meterEnterAllowed").getAsBoolean()));
    }

    /** Keeps the value typed for the meter; an empty value clears it. */
    private Reply enterReading(JsonObject user, JsonObject body) {
        int id = body.get("id").getAsInt();
        String value = body.get("Value").getAsString().trim().replace(',', '.');
        for (JsonElement accountId : user.getAsJsonArray("accounts")) {
            JsonObject account = accountById(accountId.getAsLong());
            for (JsonObject meter : list(account, "meters")) {
                if (meter.get("id").getAsInt() != id) continue;
                if (!account.get("meterEnterAllowed").getAsBoolean()) {
                    return json(400, obj("Success", false, "InfoMessage", "Ввод показаний запрещен"));
                }
                if (!value.isEmpty()) Double.parseDouble(value);
                meter.addProperty("entered", value);
                return json(200, obj("Success", true, "InfoMessage", "Показания приняты"));
            }
        }
        return text(404, "Meter not found", "text/plain");
    }

    //endregion

    //region ---------------- claims ----------------

    private String kindName(int id) {
        for (JsonObject kind : list(mState, "claimKinds")) {
            if (kind.get("id").getAsInt() == id) return kind.get("name").getAsString();
        }
        return null;
    }

    /** The current account's claims of the given status (all when empty), newest first. */
    private Reply claims(JsonObject account, String key, JsonObject statuses, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : list(account, key)) {
            if (status == null || status.isEmpty() || c.get("status").getAsString().equals(status)) found.add(c);
        }
        found.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        List<Object> claims = new ArrayList<>();
        for (JsonObject c : found) {
            String text = statuses.get(c.get("status").getAsString()).getAsString();
            Map<String, Object> claim = obj("Id", c.get("id").getAsInt(), "PersonalAccountId", account.get("id").getAsInt(),
                    "ClaimKindId", c.get("kindId").getAsInt(), "ClaimKindName", "claims".equals(key) ? kindName(c.get("kindId").getAsInt()) : str(c, "description"),
                    "Description", str(c, "description"), "Rating", str(c, "rating"), "ClaimStatusId", c.get("status").getAsInt(),
                    "ClaimStatusText", "claims".equals(key) ? text : null, "ClaimPaidStatusText", "claims".equals(key) ? null : text);
            claim.putAll(dates("CreationTime", c.get("created").getAsString()));
            claim.putAll(dates("ChangedTime", c.get("created").getAsString()));
            claims.add(claim);
        }
        return json(200, obj("Claims", claims));
    }

    private Reply claimKinds() {
        List<Object> kinds = new ArrayList<>();
        for (JsonObject kind : list(mState, "claimKinds")) {
            kinds.add(obj("Id", kind.get("id").getAsInt(), "Name", str(kind, "name")));
        }
        return json(200, kinds);
    }

    private Reply paidServices(HttpExchange exchange) {
        List<Object> services = new ArrayList<>();
        for (JsonObject s : list(mState, "paidServices")) {
            services.add(obj("Id", s.get("id").getAsInt(), "Name", str(s, "name"), "Note", str(s, "note"),
                    "Url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/wp-content/uploads/" + str(s, "image")));
        }
        return json(200, services);
    }

    private Reply createClaim(JsonObject account, JsonObject body) {
        int kind = Integer.parseInt(body.get("DictClaimKindId").getAsString());
        String description = body.get("Description").getAsString().trim();
        if (kindName(kind) == null || description.isEmpty()) {
            return text(400, "A kind and a description are needed", "text/plain");
        }
        int id = 500;
        for (JsonObject a : list(mState, "accounts")) {
            for (JsonObject c : list(a, "claims")) id = Math.max(id, c.get("id").getAsInt());
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("id", id + 1);
        claim.addProperty("kindId", kind);
        claim.addProperty("status", 1);
        claim.addProperty("description", description);
        claim.addProperty("phone", body.get("ContactPhoneNumber").getAsString());
        claim.addProperty("created", LocalDateTime.now().withNano(0).toString());
        claim.add("rating", null);
        JsonArray comments = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("text", description);
        first.add("employee", null);
        first.add("created", claim.get("created"));
        first.add("file", null);
        comments.add(first);
        claim.add("comments", comments);
        account.getAsJsonArray("claims").add(claim);
        return json(200, obj());
    }

    private Reply claimDetails(JsonObject account, String id) {
        for (JsonObject c : list(account, "claims")) {
            if (!c.get("id").getAsString().equals(id)) continue;
            List<Object> comments = new ArrayList<>();
            for (JsonObject m : list(c, "comments")) {
                String employee = str(m, "employee");
                comments.add(obj("Comment", str(m, "text"), "CreationTimeString", LocalDateTime.parse(str(m, "created")).format(SHOWN),
                        "Employee", employee == null ? null : obj("Id", 1, "Name", employee, "Position", "", "DisplayName", employee),
                        "ExchangeFileId", str(m, "file")));
            }
            return json(200, obj("Id", c.get("id").getAsInt(), "Description", str(c, "description"),
                    "PersonalAccountId", account.get("id").getAsInt(), "CommentList", comments));
        }
        return text(404, "Claim not found", "text/plain");
    }

    private Reply download(String id) {
        for (JsonObject f : list(mState, "files")) {
            if (f.get("id").getAsString().equals(id)) {
                Reply reply = text(200, str(f, "content"), "text/plain");
                reply.headers.put("Content-Disposition", "attachment; filename=\"" + str(f, "name") + "\"");
                return reply;
            }
        }
        return text(404, "File not found", "text/plain");
    }

    //endregion

    //region ---------------- notices, avatar, site ----------------

    private boolean isNew(JsonObject user, JsonObject notice) {
        return user != null && notice.get("new").getAsBoolean()
                && !mDelivered.computeIfAbsent(user.get("email").getAsString(), k -> new ArrayList<>()).contains(notice.get("id").getAsInt());
    }

    /**
     * All notices (newest first), or only those not yet delivered to the user, which then count as
     * delivered. Without a session only the full list is given, none of it new.
     */
    private Reply notices(JsonObject user, boolean showAll) {
        List<Object> notices = new ArrayList<>();
        List<JsonObject> all = list(mState, "notices");
        all.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        for (JsonObject n : all) {
            boolean isNew = isNew(user, n);
            if (!showAll && !isNew) continue;
            notices.add(obj("Id", n.get("id").getAsInt(), "Title", str(n, "title"), "Body", str(n, "date"),
                    "Description", str(n, "description"), "IsNewNotification", isNew));
            if (!showAll) mDelivered.get(user.get("email").getAsString()).add(n.get("id").getAsInt());
        }
        return json(200, notices);
    }

    private Reply noticesCount(JsonObject user) {
        int count = 0;
        for (JsonObject n : list(mState, "notices")) {
            if (isNew(user, n)) count++;
        }
        return json(200, obj("Count", count));
    }

    /** The avatar of a known account; the picture is the stub's one image. */
    private Reply avatar(String id) throws IOException {
        if (id != null && id.matches("\\d+") && accountById(Long.parseLong(id)) != null) {
            return file("image.png");
        }
        return text(404, "No avatar", "text/plain");
    }

    /**
     * This stub returns every seeded post in seed order, with only id, date, title, content and
     * featured_media, and ignores the query string. The WordPress REST API instead pages posts,
     * ten per page by default, newest first, and gives many more fields.
     */
    private Reply posts() {
        List<Object> posts = new ArrayList<>();
        for (JsonObject p : list(mState, "posts")) {
            posts.add(obj("id", p.get("id").getAsInt(), "date", str(p, "date"), "title", obj("rendered", str(p, "title")),
                    "content", obj("rendered", str(p, "content")), "featured_media", p.get("media").getAsInt()));
        }
        return json(200, posts);
    }

    private Reply media(HttpExchange exchange, String id) {
        for (JsonObject m : list(mState, "media")) {
            if (m.get("id").getAsString().equals(id)) {
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/wp-content/uploads/" + str(m, "file");
                // This stub gives only the thumbnail size, while a WordPress media object also
                // carries a top-level source_url and further entries under media_details.sizes,
                // such as full.
                return json(200, obj("id", m.get("id").getAsInt(), "media_details", obj("sizes", obj("thumbnail", obj("source_url", url)))));
            }
        }
        return text(404, "No media", "text/plain");
    }

    //endregion
}
