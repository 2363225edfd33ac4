/*
 * A stand-in for the Bonak Market shop's HTTPS server: the real one can't be reached from here.
 * It answers every call the app makes (core/DataContainer) from catalogue.json and from state held
 * in memory (users, one-time codes, tokens, baskets, addresses, favourites, reviews, orders), so
 * nothing is canned. Contract: ../shared/NOTES.md section 4. Files are read relative to the
 * working directory (the project root). Start: java shopserver.ShopServer [port], default 8443.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import shopserver.Catalogue.Category;
import shopserver.Catalogue.City;
import shopserver.Catalogue.PayMethod;
import shopserver.Catalogue.Product;
import shopserver.Catalogue.Province;
import shopserver.Catalogue.Slot;

import static shopserver.Catalogue.arr;
import static shopserver.Catalogue.jalaliDate;
import static shopserver.Catalogue.obj;
import static shopserver.Catalogue.weekday;

public class ShopServer {
    static final String DIR = "stubs/shopserver/";
    static final char[] PASSWORD = "changeit".toCharArray();
    static final ZoneId ZONE = ZoneId.of("Asia/Tehran");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Order status numbers as the orders screen's tabs use them. */
    static final String[] STATUS = {"در حال پردازش", "تحویل شده", "لغو شده"};

    static final String ERR_LOGIN = "لطفا ابتدا وارد حساب کاربری خود شوید.";
    static final String ERR_CODE = "کد تایید وارد شده صحیح نیست.";
    static final String ERR_PHONE = "شماره موبایل وارد شده صحیح نیست.";
    static final String ERR_REQUEST = "درخواست نامعتبر است.";
    static final String ERR_PATH = "آدرس درخواست شده یافت نشد.";
    static final String ERR_PRODUCT = "محصول مورد نظر یافت نشد.";
    static final String ERR_QUANTITY = "تعداد وارد شده صحیح نیست.";
    static final String ERR_NOT_AVAILABLE = "این محصول در حال حاضر موجود نیست.";
    static final String ERR_PLACE = "استان یا شهر انتخاب شده معتبر نیست.";
    static final String ERR_ADDRESS_FIELDS = "لطفا آدرس، نام و شماره تماس گیرنده را وارد کنید.";
    static final String ERR_ADDRESS = "آدرس مورد نظر یافت نشد.";
    static final String ERR_ORDER = "سفارش مورد نظر یافت نشد.";
    static final String ERR_NOT_CANCELABLE = "این سفارش قابل لغو نیست.";
    static final String ERR_EMPTY_BASKET = "سبد خرید شما خالی است.";
    static final String ERR_PAYMENT = "روش پرداخت انتخاب شده معتبر نیست.";
    static final String ERR_TIME = "زمان ارسال انتخاب شده معتبر نیست.";
    static final String ERR_TIME_FULL = "زمان انتخاب شده پر می باشد، لطفا زمان دیگری را انتخاب نمایید.";
    static final String ERR_PROFILE = "لطفا ابتدا نام، نام خانوادگی و کد ملی خود را در پروفایل کاربری وارد کنید.";
    static final String ERR_JURIDICAL = "اطلاعات حقوقی شما هنوز تایید نشده است.";
    static final String ERR_SCORE = "لطفا امتیاز خود را از ۱ تا ۵ انتخاب کنید.";
    static final String ERR_COMMENT = "لطفا متن نظر خود را وارد کنید.";

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class User {
        String id, phone, name, surname, email, identityNumber;
        Juridical juridical;
        final List<Address> addresses = new ArrayList<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
        final Map<Integer, Integer> basket = new LinkedHashMap<>();
    }

    static class Juridical {
        String name, nationalId, registrationId, economicalId, phoneNumber;
        Province province;
        City city;
        boolean approved;
    }

    static class Address {
        String id, address, receiverName, contactNumber;
        Province province;
        City city;
        Double latitude, longitude;

        Address copy() {
            Address a = new Address();
            a.id = id; a.address = address; a.receiverName = receiverName; a.contactNumber = contactNumber;
            a.province = province; a.city = city; a.latitude = latitude; a.longitude = longitude;
            return a;
        }
    }

    record Line(int productId, int quantity, int price, int originalPrice, String title) {}

    static class Order {
        int number, status;
        String id;
        boolean paid;
        User user;
        PayMethod method;
        LocalDateTime created;
        Address address;
        LocalDate deliveryDate;
        Slot slot;
        int shipmentCost;
        final List<Line> lines = new ArrayList<>();
    }

    static class Review {
        String id, author, comment;
        User user;
        int productId, score;
        long created;
    }

    private final Catalogue cat;
    private final String base;
    private final byte[] placeholder;
    private final HttpsServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();           // by phone number
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> pendingLogins = new HashMap<>(); // phone -> {requestId, code}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Map<Integer, Integer>> guestBaskets = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private int nextId = 1, nextOrder = 100001;

    private ShopServer(int port) throws Exception {
        base = "https://localhost:" + port + "/";
        cat = Catalogue.load(Path.of(DIR + "catalogue.json"), base);
        placeholder = Files.readAllBytes(Path.of(DIR + "placeholder.png"));
        long now = System.currentTimeMillis();
        for (Catalogue.SeedReview s : cat.reviews) {
            Review r = new Review();
            r.id = String.valueOf(nextId++);
            r.productId = s.productId; r.author = s.author; r.comment = s.comment; r.score = s.score;
            r.created = now - (reviews.size() + 1) * 86_400_000L;
            reviews.add(r);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "localhost.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1 at the given port. */
    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.server.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("shop server could not start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        start(port);
        System.out.println("Shop server on https://localhost:" + port + "/");
    }

    /** The one-time code last "sent" to that phone number, or null. */
    public synchronized String lastCode(String phoneNumber) {
        return lastCodes.get(phoneNumber);
    }

    /** Marks the user's legal-person info approved (what the shop's staff would do). */
    public synchronized void approveJuridical(String phoneNumber) {
        User u = users.get(phoneNumber);
        if (u == null || u.juridical == null)
            throw new IllegalStateException("no legal-person info for " + phoneNumber);
        u.juridical.approved = true;
    }

    /** The user's basket as product id -> quantity (a copy; empty for an unknown phone). */
    public synchronized Map<Integer, Integer> basketOf(String phoneNumber) {
        User u = users.get(phoneNumber);
        return u == null ? Map.of() : new LinkedHashMap<>(u.basket);
    }

    // ---- HTTP ----

    private static class Req {
        final String method, path, body, auth;
        final Map<String, String> query = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null)
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            auth = ex.getRequestHeaders().getFirst("Authorization");
        }

        JsonObject json() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** The "*" segments of pattern if method and path match it, else null. */
        String[] match(String m, String pattern) {
            String[] want = pattern.split("/"), got = path.split("/");
            if (!method.equals(m) || want.length != got.length) return null;
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < want.length; i++)
                if (want[i].equals("*")) vars.add(got[i]);
                else if (!want[i].equals(got[i])) return null;
            return vars.toArray(new String[0]);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                send(ex, 200, "image/png", placeholder);
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith("/pay/")) {
                String id = path.substring(5);
                synchronized (this) {
                    orders.stream().filter(o -> o.id.equals(id)).findFirst()
                            .orElseThrow(() -> new ApiError(404, ERR_ORDER)).paid = true;
                }
                status = 302;
                ex.getResponseHeaders().set("Location", "bonakmarket://payment?orderIdentifier=" + id);
                ex.sendResponseHeaders(302, -1);
            } else {
                Req r = new Req(ex);
                JsonObject answer;
                synchronized (this) {
                    answer = route(r);
                }
                if (!answer.has("info")) answer.add("info", info(200, ""));
                sendJson(ex, 200, answer);
            }
        } catch (ApiError e) {
            status = e.status;
            sendJson(ex, status, error(status, e.getMessage()));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            sendJson(ex, status, error(status, ERR_REQUEST));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            sendJson(ex, status, error(status, "خطای داخلی سرور"));
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject info(int status, String message) {
        return obj("status", status, "message", message);
    }

    static JsonObject error(int status, String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        return obj("info", info(status, message), "errors", errors);
    }

    private JsonObject route(Req r) {
        JsonObject answer = switch (r.method + " " + r.path) {
            case "POST account/mobile/v2/login" -> login(r.json());
            case "POST account/mobile/v2/login/verify" -> verify(r.json());
            case "GET account/me" -> profile(user(r));
            case "POST account/me" -> setProfile(user(r), r.json());
            case "GET account/juridical-person/info" -> juridical(user(r));
            case "POST account/juridical-person/info" -> setJuridical(user(r), r.json());
            case "GET account/purchase/eligibility" -> eligibility(user(r));
            case "GET account/address" -> addresses(user(r));
            case "POST account/address" -> saveAddress(user(r), null, r.json());
            case "GET presentation/cities" -> obj("provinces", arr(cat.provinces, this::provinceJson));
            case "GET presentation/home" -> home();
            case "GET presentation/categories" -> obj("categories", categories());
            case "GET presentation/brands" -> brands(r.query.get("categoryId"));
            case "POST presentation/products/search" -> search(r.json());
            case "POST products" -> search(obj("categoryId", r.query.get("catId"), "page", r.query.get("page"), "order", r.query.get("order")));
            case "GET product/favourites" -> favourites(user(r));
            case "GET product/my-reviews" -> myReviews(user(r));
            case "POST product/review" -> addReview(user(r), r.json());
            case "GET order/basket" -> {
                User u = user(r);
                yield basket(u.basket, u, r.query.get("supportedMethods"));
            }
            case "POST order/basket/add" -> addToBasket(r);
            case "GET order/shipment-cost" -> shipmentCost(user(r));
            case "GET order/available-times" -> {
                user(r);
                yield obj("times", times());
            }
            case "POST order/checkout" -> checkout(user(r), r.json());
            case "GET order/my-orders" -> myOrders(user(r), r.query);
            default -> null;
        };
        if (answer != null) return answer;
        String[] a;
        if ((a = r.match("GET", "presentation/product/*/details")) != null) return cat.productDetails(product(a[0]));
        if ((a = r.match("GET", "presentation/product/*/reviews")) != null) return productReviews(product(a[0]));
        if ((a = r.match("GET", "presentation/product/*/related")) != null) return related(product(a[0]));
        if ((a = r.match("GET", "product/customizations/*")) != null) return customizations(user(r), product(a[0]));
        if ((a = r.match("PUT", "product/favourite/*")) != null) return setFavourite(user(r), product(a[0]), true);
        if ((a = r.match("DELETE", "product/favourite/*")) != null) return setFavourite(user(r), product(a[0]), false);
        if ((a = r.match("GET", "order/basket/*")) != null)
            return basket(guestBaskets.getOrDefault(a[0], Map.of()), null, r.query.get("supportedMethods"));
        if ((a = r.match("POST", "order/basket/remove/*")) != null) return removeFromBasket(r, product(a[0]));
        if ((a = r.match("POST", "account/address/*")) != null) {
            User u = user(r);
            return saveAddress(u, address(u, a[0]), r.json());
        }
        if ((a = r.match("DELETE", "account/address/*")) != null) {
            User u = user(r);
            u.addresses.remove(address(u, a[0]));
            return addresses(u);
        }
        if ((a = r.match("GET", "order/my-orders/*")) != null) return obj("order", orderJson(order(user(r), a[0])));
        if ((a = r.match("DELETE", "order/my-orders/*/cancel")) != null) return cancel(order(user(r), a[0]));
        throw new ApiError(404, ERR_PATH);
    }

    // ---- account ----

    private User user(Req r) {
        User u = r.auth == null ? null : tokens.get(r.auth.replaceFirst("^Bearer\\s+", "").trim());
        if (u == null) throw new ApiError(401, ERR_LOGIN);
        return u;
    }

    private JsonObject login(JsonObject b) {
        String phone = phone(str(b, "phoneNumber"));
        String[] pending = pendingLogins.get(phone);
        // A repeated request (the "send again" button) keeps the requestId the app already holds.
        String requestId = pending != null ? pending[0] : UUID.randomUUID().toString();
        String code = String.valueOf(10000 + random.nextInt(90000));
        pendingLogins.put(phone, new String[]{requestId, code});
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return obj("requestId", requestId, "time", "60");
    }

    private JsonObject verify(JsonObject b) {
        String phone = phone(str(b, "phoneNumber"));
        String[] pending = pendingLogins.get(phone);
        String requestId = str(b, "requestId");
        if (pending == null || !pending[1].equals(digits(str(b, "token"))) || (requestId != null && !requestId.equals(pending[0])))
            throw new ApiError(401, ERR_CODE);
        pendingLogins.remove(phone);
        boolean isNew = !users.containsKey(phone);
        User u = users.computeIfAbsent(phone, p -> {
            User n = new User();
            n.id = String.valueOf(nextId++);
            n.phone = p;
            return n;
        });
        String basketId = str(b, "basketId");
        Map<Integer, Integer> guest = basketId == null ? null : guestBaskets.remove(basketId);
        if (guest != null)
            guest.forEach((id, q) -> u.basket.merge(id, q, (x, y) -> capped(cat.productById.get(id), x + y)));
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("auth", obj("tokenType", "Bearer", "accessToken", token, "expiresIn", 2_592_000),
                "user", userJson(u), "justRegistered", isNew);
    }

    private static String phone(String raw) {
        String p = digits(raw);
        if (p == null || !p.matches("09\\d{9}")) throw new ApiError(400, ERR_PHONE);
        return p;
    }

    private static String fullName(User u) {
        return ((u.name == null ? "" : u.name) + " " + (u.surname == null ? "" : u.surname)).trim();
    }

    private JsonObject userJson(User u) {
        return obj("name", u.name, "surname", u.surname, "fullName", fullName(u), "phoneNumber", u.phone,
                "email", u.email, "identityNumber", u.identityNumber,
                "userIdentityType", u.juridical != null && u.juridical.approved ? 1 : 0, "hasJuridicalInfo", u.juridical != null);
    }

    private JsonObject profile(User u) {
        return obj("user", userJson(u), "errors", new JsonArray());
    }

    private JsonObject setProfile(User u, JsonObject b) {
        u.name = text(b, "name");
        u.surname = text(b, "surname");
        u.email = text(b, "email");
        u.identityNumber = digits(text(b, "identityNumber"));
        return profile(u);
    }

    private JsonObject juridical(User u) {
        Juridical j = u.juridical;
        return obj("juridicalPerson", j == null ? null : obj("isApproved", j.approved ? 1 : 0, "name", j.name,
                "nationalId", j.nationalId, "registrationId", j.registrationId, "economicalId", j.economicalId,
                "province", place(j.province.id, j.province.name), "cityId", String.valueOf(j.city.id),
                "city", place(j.city.id, j.city.name), "phoneNumber", j.phoneNumber));
    }

    /** A new or changed legal-person record waits for approval again. */
    private JsonObject setJuridical(User u, JsonObject b) {
        Juridical j = new Juridical();
        j.province = province(str(b, "provinceId"));
        j.city = city(j.province, str(b, "cityId"));
        j.name = text(b, "name");
        j.nationalId = digits(text(b, "nationalId"));
        j.registrationId = digits(text(b, "registrationId"));
        j.economicalId = digits(text(b, "economicalId"));
        j.phoneNumber = digits(text(b, "phoneNumber"));
        u.juridical = j;
        return juridical(u);
    }

    private static String eligibilityError(User u) {
        if (u.juridical != null) return u.juridical.approved ? null : ERR_JURIDICAL;
        return u.name == null || u.surname == null || u.identityNumber == null ? ERR_PROFILE : null;
    }

    private JsonObject eligibility(User u) {
        String err = eligibilityError(u);
        JsonArray errors = new JsonArray();
        if (err != null) errors.add(err);
        return obj("enterInfo", err != null, "errors", errors);
    }

    private Province province(String id) {
        Province p = cat.province(intOr(id, -1));
        if (p == null) throw new ApiError(400, ERR_PLACE);
        return p;
    }

    private static City city(Province p, String id) {
        int cityId = intOr(id, -1);
        return p.cities.stream().filter(c -> c.id == cityId).findFirst().orElseThrow(() -> new ApiError(400, ERR_PLACE));
    }

    private static JsonObject place(int id, String name) {
        return obj("id", String.valueOf(id), "name", name);
    }

    private JsonObject provinceJson(Province p) {
        return obj("id", String.valueOf(p.id), "name", p.name, "shipmentCost", String.valueOf(p.shipmentCost),
                "freeShipmentMinimum", p.freeShipmentMinimum, "cities", arr(p.cities, c -> place(c.id, c.name)));
    }

    private JsonObject addresses(User u) {
        return obj("addresses", arr(u.addresses, this::addressJson));
    }

    private JsonObject addressJson(Address a) {
        return obj("id", a.id, "province", place(a.province.id, a.province.name), "city", place(a.city.id, a.city.name),
                "address", a.address, "latitude", a.latitude, "longitude", a.longitude,
                "receiverName", a.receiverName, "contactNumber", a.contactNumber);
    }

    private static Address address(User u, String id) {
        return u.addresses.stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(() -> new ApiError(404, ERR_ADDRESS));
    }

    private JsonObject saveAddress(User u, Address a, JsonObject b) {
        Province p = province(str(b, "provinceId"));
        City c = city(p, str(b, "cityId"));
        String text = text(b, "address"), name = text(b, "receiverName"), phone = digits(text(b, "contactNumber"));
        if (text == null || name == null || phone == null) throw new ApiError(400, ERR_ADDRESS_FIELDS);
        if (a == null) {
            a = new Address();
            a.id = String.valueOf(nextId++);
            u.addresses.add(a);
        }
        a.province = p; a.city = c; a.address = text; a.receiverName = name; a.contactNumber = phone;
        a.latitude = str(b, "latitude") == null ? null : Double.valueOf(str(b, "latitude"));
        a.longitude = str(b, "longitude") == null ? null : Double.valueOf(str(b, "longitude"));
        return obj("address", addressJson(a));
    }

    // ---- catalogue ----

    private Product product(String id) {
        Product p = cat.productById.get(intOr(id, -1));
        if (p == null) throw new ApiError(404, ERR_PRODUCT);
        return p;
    }

    private JsonArray categories() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < cat.categories.size(); i++) a.add(cat.category(cat.categories.get(i), i + 1));
        return a;
    }

    private JsonArray items(Predicate<Product> filter, Comparator<Product> order) {
        return arr(cat.products.stream().filter(filter).sorted(order).limit(8).toList(), cat::item);
    }

    private JsonObject home() {
        JsonArray promotions = new JsonArray();
        for (int i = 0; i < cat.promotions.size(); i++) {
            JsonArray slides = new JsonArray();
            slides.add(cat.slide(cat.promotions.get(i)));
            promotions.add(obj("id", "promotion-" + (i + 1), "slides", slides));
        }
        JsonObject products = obj(
                "MOST_DISCOUNT", items(p -> p.off > 0 && p.inStock(), Comparator.comparingInt((Product p) -> -p.off)),
                "MOST_SELLING", items(p -> true, Comparator.comparingInt((Product p) -> -p.sold)),
                "OFFERED", items(p -> cat.offered.contains(p.id), Comparator.comparingInt(p -> cat.offered.indexOf(p.id))),
                "NEWEST", items(p -> true, Comparator.comparingInt((Product p) -> -p.id)));
        return obj("homeSlider", obj("id", "home-slider", "slides", arr(cat.homeSlider, cat::slide)),
                "promotions", promotions, "brands", arr(cat.brands, cat::brandJson), "products", products);
    }

    /** Brands that have products in the category's subtree; all brands when no category is given. */
    private JsonObject brands(String categoryId) {
        Set<Integer> cats = categoryId == null || categoryId.isBlank() || categoryId.equals("null") ? null : cat.subtree(intOr(categoryId, -1));
        return obj("brands", arr(cat.brands.stream()
                .filter(b -> cats == null || cat.products.stream().anyMatch(p -> p.brand == b.id && cats.contains(p.cat)))
                .toList(), cat::brandJson));
    }

    /**
     * Search by keyword (title or brand), category subtree, brands, in stock, with discount.
     * order (menu_filter's option_1..4): 0 newest, 1 cheapest, 2 most expensive, 3 most discount. Pages start at 1.
     */
    private JsonObject search(JsonObject q) {
        String keyword = normalize(text(q, "keyword")), categoryId = text(q, "categoryId");
        Set<Integer> cats = categoryId == null ? null : cat.subtree(intOr(categoryId, -1));
        Set<Integer> brands = new HashSet<>();
        if (q.has("brandIds") && q.get("brandIds").isJsonArray())
            q.getAsJsonArray("brandIds").forEach(e -> brands.add(e.getAsInt()));
        boolean inStock = intOf(q, "inStock", 0) == 1, withDiscount = intOf(q, "withDiscount", 0) == 1;
        Comparator<Product> order = switch (intOf(q, "order", 0)) {
            case 1 -> Comparator.comparingInt(Product::finalPrice);
            case 2 -> Comparator.comparingInt(p -> -p.finalPrice());
            case 3 -> Comparator.comparingInt(p -> -p.off);
            default -> Comparator.comparingInt(p -> -p.id);
        };
        List<Product> found = cat.products.stream()
                .filter(p -> keyword == null || normalize(p.title).contains(keyword) || normalize(cat.brand(p.brand).name).contains(keyword))
                .filter(p -> cats == null || cats.contains(p.cat))
                .filter(p -> brands.isEmpty() || brands.contains(p.brand))
                .filter(p -> !inStock || p.inStock() && p.isSellable())
                .filter(p -> !withDiscount || p.off > 0)
                .sorted(order).toList();
        return page(found, intOf(q, "page", 1), intOf(q, "perPage", 16), cat::item);
    }

    private static <T> JsonObject page(List<T> list, int page, int perPage, Function<T, JsonElement> f) {
        page = Math.max(1, page);
        if (perPage < 1) perPage = 16;
        int from = (int) Math.min(list.size(), (long) (page - 1) * perPage), to = Math.min(list.size(), from + perPage);
        return obj("items", arr(list.subList(from, to), f), "totalItems", list.size(),
                "totalPages", Math.max(1, (list.size() + perPage - 1) / perPage), "currentPage", page, "perPage", perPage);
    }

    /** Same leaf category first, then the rest of the same top category. */
    private JsonObject related(Product p) {
        Category top = cat.categoryById.get(p.cat);
        while (top.parent != null) top = top.parent;
        Set<Integer> family = cat.subtree(top.id);
        List<Product> list = cat.products.stream().filter(x -> x.id != p.id && family.contains(x.cat))
                .sorted(Comparator.comparingInt(x -> x.cat == p.cat ? 0 : 1)).limit(8).toList();
        return page(list, 1, 8, cat::item);
    }

    private JsonObject customizations(User u, Product p) {
        return obj("favourite", u.favourites.contains(p.id), "availabilityNotification", false);
    }

    private JsonObject setFavourite(User u, Product p, boolean on) {
        if (on) u.favourites.add(p.id);
        else u.favourites.remove(p.id);
        return new JsonObject();
    }

    private JsonObject favourites(User u) {
        return obj("favourites", arr(u.favourites, id -> cat.item(cat.productById.get(id))));
    }

    // ---- reviews ----

    private JsonObject reviewJson(Review r, boolean withProduct) {
        JsonObject o = obj("id", r.id, "author", r.author, "comment", r.comment, "score", r.score, "likes", 0, "dislikes", 0,
                "createdAt", r.created, "date", jalaliDate(Instant.ofEpochMilli(r.created).atZone(ZONE).toLocalDate()));
        if (withProduct) {
            o.add("product", cat.item(cat.productById.get(r.productId)));
            o.addProperty("approved", true);
            o.addProperty("updatedAt", r.created);
        }
        return o;
    }

    private JsonObject productReviews(Product p) {
        List<Review> list = reviews.stream().filter(r -> r.productId == p.id)
                .sorted(Comparator.comparingLong((Review r) -> -r.created)).toList();
        JsonObject o = page(list, 1, Math.max(1, list.size()), r -> reviewJson(r, false));
        if (!list.isEmpty()) {
            double avg = Math.round(list.stream().mapToInt(r -> r.score).average().orElse(0) * 10) / 10.0;
            o.addProperty("averageRate", avg == Math.rint(avg) ? (Number) (int) avg : avg);
        }
        return o;
    }

    private JsonObject myReviews(User u) {
        return obj("reviews", arr(reviews.stream().filter(r -> r.user == u)
                .sorted(Comparator.comparingLong((Review r) -> -r.created)).toList(), r -> reviewJson(r, true)));
    }

    private JsonObject addReview(User u, JsonObject b) {
        Product p = product(str(b, "productId"));
        int score = intOf(b, "score", intOf(b, "rate", 0));
        if (score < 1 || score > 5) throw new ApiError(400, ERR_SCORE);
        String comment = text(b, "comment");
        if (comment == null) throw new ApiError(400, ERR_COMMENT);
        Review r = new Review();
        r.id = String.valueOf(nextId++);
        r.user = u;
        r.productId = p.id; r.score = score; r.comment = comment; r.created = System.currentTimeMillis();
        r.author = fullName(u).isEmpty() ? "کاربر بنک‌مارکت" : fullName(u);
        reviews.add(r);
        return obj("review", reviewJson(r, true));
    }

    // ---- basket ----

    private static int capped(Product p, int quantity) {
        int max = p.limit > 0 ? p.limit : Integer.MAX_VALUE;
        if (p.stock > 0) max = Math.min(max, p.stock);
        return Math.min(quantity, max);
    }

    private JsonObject basket(Map<Integer, Integer> lines, User u, String supportedMethods) {
        JsonArray items = new JsonArray();
        lines.forEach((id, q) -> {
            Product p = cat.productById.get(id);
            items.add(obj("productId", id, "quantity", q, "product", cat.product(p), "productDetails", cat.details(p),
                    "productPrice", cat.price(p), "sellLimit", cat.sellLimit(p)));
        });
        return obj("items", items, "costs", costs(lines, u, supportedMethods));
    }

    /** quantity is the line's new total. Guests name their basket; a new one is made when they don't. */
    private JsonObject addToBasket(Req r) {
        User u = r.auth == null ? null : user(r);
        JsonObject b = r.json();
        Product p = product(str(b, "productId"));
        int q = intOf(b, "quantity", 0);
        if (q < 1) throw new ApiError(400, ERR_QUANTITY);
        if (!p.inStock() || !p.isSellable()) throw new ApiError(400, ERR_NOT_AVAILABLE);
        if (p.limit > 0 && q > p.limit)
            throw new ApiError(400, "برای این محصول محدودیت تعداد " + p.limit + " اعمال شده است.");
        if (q > p.stock)
            throw new ApiError(400, "موجودی این محصول کافی نیست؛ حداکثر " + p.stock + " " + p.pack + " قابل سفارش است.");
        String basketId = null;
        Map<Integer, Integer> lines;
        if (u != null) lines = u.basket;
        else {
            basketId = text(b, "basketId");
            if (basketId == null) basketId = UUID.randomUUID().toString();
            lines = guestBaskets.computeIfAbsent(basketId, k -> new LinkedHashMap<>());
        }
        lines.put(p.id, q);
        return obj("basketId", basketId, "userId", u == null ? null : u.id, "costs", costs(lines, u, null));
    }

    /** A user's line goes by token; a guest's basket id comes as the body ({"basketId":…} or the bare id). */
    private JsonObject removeFromBasket(Req r, Product p) {
        if (r.auth != null) {
            User u = user(r);
            u.basket.remove(p.id);
            return basket(u.basket, u, null);
        }
        String id = r.body.trim().startsWith("{") ? text(r.json(), "basketId") : r.body.trim();
        Map<Integer, Integer> lines = guestBaskets.getOrDefault(id, new LinkedHashMap<>());
        lines.remove(p.id);
        JsonObject answer = basket(lines, null, null);
        answer.addProperty("basketId", id);
        return answer;
    }

    private JsonObject shipmentCost(User u) {
        return obj("cost", costs(u.basket, u, null));
    }

    /**
     * Totals of the lines. Shipment goes by the province of the user's latest address (the first
     * province for guests and users without one); it is free from freeShipmentMinimum on.
     * BAROOK_* methods are listed only when supportedMethods names them.
     */
    private JsonObject costs(Map<Integer, Integer> lines, User u, String supportedMethods) {
        Address last = u == null || u.addresses.isEmpty() ? null : u.addresses.get(u.addresses.size() - 1);
        Province prov = last != null ? last.province : cat.provinces.get(0);
        String city = last != null ? last.city.name : prov.cities.get(0).name;
        int original = 0, cart = 0;
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            Product p = cat.productById.get(e.getKey());
            original += p.price * e.getValue();
            cart += p.finalPrice() * e.getValue();
        }
        int min = prov.freeShipmentMinimum;
        int progress = min <= 0 ? 100 : (int) Math.min(100, cart * 100L / min);
        int applied = lines.isEmpty() || progress == 100 ? 0 : prov.shipmentCost;
        List<String> supported = supportedMethods == null ? List.of() : Arrays.asList(supportedMethods.split(","));
        JsonObject methods = new JsonObject();
        JsonArray list = new JsonArray();
        for (PayMethod m : cat.paymentMethods)
            if (!m.id.startsWith("BAROOK") || supported.contains(m.id)) {
                JsonObject mj = obj("id", m.id, "title", m.title, "description", m.description, "enabled", true);
                methods.add(m.id, mj);
                list.add(mj.deepCopy());
            }
        String description = progress == 100 ? "ارسال این سفارش رایگان است."
                : "با افزودن " + money(min - cart) + " تومان دیگر به سبد خرید، ارسال رایگان می‌شود.";
        return obj("totalCartAmount", cart, "paymentMethods", methods, "defaultMethod", "DELIVER_TIME",
                "shipmentCost", prov.shipmentCost, "totalDiscount", original - cart, "totalUserDiscount", 0,
                "totalOrderAmount", cart + applied, "city", city, "paymentMethodList", list,
                "freeShipmentMinimum", min, "freeShipmentProgress", progress, "totalCartAmountWithoutDiscount", original,
                "appliedShipmentCost", applied, "freeShipmentDescription", description);
    }

    private static String money(int amount) {
        return String.format(Locale.US, "%,d", amount);
    }

    // ---- checkout and orders ----

    /** The next deliveryDays days from tomorrow; a slot is full on the days its fullOn lists (1 = tomorrow). */
    private JsonArray times() {
        LocalDate today = LocalDate.now(ZONE);
        JsonArray days = new JsonArray();
        for (int i = 1; i <= cat.deliveryDays; i++) {
            LocalDate d = today.plusDays(i);
            int day = i;
            days.add(obj("date", d.toString(), "dateDisplayText", jalaliDate(d), "formatted", Catalogue.jalaliDayMonth(d),
                    "dayOfWeekDisplayText", weekday(d), "dayOfWeek", d.getDayOfWeek().name(),
                    "availableTimes", arr(cat.slots, s -> obj("id", s.id, "startTime", s.startTime, "endTime", s.endTime,
                            "isFull", s.fullOn.contains(day)))));
        }
        return days;
    }

    /** Turns the user's basket into an order (the request's product lines are not used) and empties it. */
    private JsonObject checkout(User u, JsonObject b) {
        String notEligible = eligibilityError(u);
        if (notEligible != null) throw new ApiError(400, notEligible);
        if (u.basket.isEmpty()) throw new ApiError(400, ERR_EMPTY_BASKET);
        Address a = address(u, str(b, "addressId"));
        PayMethod m = cat.payMethod(str(b, "paymentMethod"));
        if (m == null) throw new ApiError(400, ERR_PAYMENT);
        LocalDate date;
        try {
            date = LocalDate.parse(str(b, "selectedDate"));
        } catch (RuntimeException e) {
            throw new ApiError(400, ERR_TIME);
        }
        long day = ChronoUnit.DAYS.between(LocalDate.now(ZONE), date);
        int slotId = intOf(b, "selectedTimeId", -1);
        Slot slot = cat.slots.stream().filter(s -> s.id == slotId).findFirst().orElse(null);
        if (slot == null || day < 1 || day > cat.deliveryDays) throw new ApiError(400, ERR_TIME);
        if (slot.fullOn.contains((int) day)) throw new ApiError(400, ERR_TIME_FULL);
        List<String> missing = new ArrayList<>();
        u.basket.forEach((id, q) -> {
            Product p = cat.productById.get(id);
            if (!p.isSellable() || p.stock < q) missing.add(p.title);
        });
        if (!missing.isEmpty())
            throw new ApiError(400, "این کالاها به تعداد درخواستی موجود نیستند: " + String.join("، ", missing));

        Order o = new Order();
        o.number = nextOrder++;
        o.id = String.valueOf(o.number);
        o.user = u; o.method = m; o.address = a.copy(); o.deliveryDate = date; o.slot = slot;
        o.created = LocalDateTime.now(ZONE);
        for (Map.Entry<Integer, Integer> e : u.basket.entrySet()) {
            Product p = cat.productById.get(e.getKey());
            o.lines.add(new Line(p.id, e.getValue(), p.finalPrice(), p.price, p.title));
            p.stock -= e.getValue();
            p.sold += e.getValue();
        }
        // The shipping the checkout showed: costs() prices by the user's latest address.
        o.shipmentCost = costs(u.basket, u, null).get("appliedShipmentCost").getAsInt();
        orders.add(o);
        u.basket.clear();
        boolean online = m.id.equals("IPG") || m.id.equals("BAROOK_CPG");
        return obj("orderIdentifier", o.id, "redirectUrl", online ? base + "pay/" + o.id : null);
    }

    private Order order(User u, String id) {
        return orders.stream().filter(o -> o.user == u && o.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(404, ERR_ORDER));
    }

    /** orderStatus: 0 current, 1 delivered, 2 cancelled; newest first. */
    private JsonObject myOrders(User u, Map<String, String> q) {
        int status = intOr(q.get("orderStatus"), 0);
        List<Order> list = orders.stream().filter(o -> o.user == u && o.status == status)
                .sorted(Comparator.comparingInt((Order o) -> -o.number)).toList();
        return page(list, intOr(q.get("page"), 1), intOr(q.get("perPage"), 6), this::orderJson);
    }

    private JsonObject orderJson(Order o) {
        int items = 0, original = 0;
        JsonArray products = new JsonArray();
        for (Line l : o.lines) {
            items += l.price() * l.quantity();
            original += l.originalPrice() * l.quantity();
            products.add(obj("quantity", l.quantity(), "totalPrice", l.price() * l.quantity(), "productPrice", String.valueOf(l.price()),
                    "productTitle", l.title(), "product", obj("id", l.productId(), "title", l.title(), "slug", "product-" + l.productId(),
                            "details", cat.details(cat.productById.get(l.productId())))));
        }
        Address a = o.address;
        LocalDate d = o.deliveryDate;
        JsonObject shipment = obj("receiverName", a.receiverName, "contactNumber", a.contactNumber, "address", a.address,
                "jalaliDeliveryDate", weekday(d) + " " + jalaliDate(d), "timeRange", "ساعت " + o.slot.startTime + " تا " + o.slot.endTime,
                "city", place(a.city.id, a.city.name));
        return obj("orderIdentifier", o.id, "orderStatus", STATUS[o.status], "paymentMethod", o.method.title,
                "paymentStatus", o.paid ? "پرداخت شده" : "پرداخت نشده", "itemsTotalPrice", items,
                "totalDiscounts", original - items, "totalUserDiscounts", 0, "orderPayableAmount", items + o.shipmentCost,
                "shipmentCost", o.shipmentCost, "createdAt", jalaliDate(o.created.toLocalDate()) + " " + o.created.format(DateTimeFormatter.ofPattern("HH:mm")),
                "isPaid", o.paid, "cancelable", o.status == 0, "itemsTotalOriginalPrice", original,
                "shipmentDetails", shipment, "products", products);
    }

    private JsonObject cancel(Order o) {
        if (o.status != 0) throw new ApiError(400, ERR_NOT_CANCELABLE);
        o.status = 2;
        for (Line l : o.lines) cat.productById.get(l.productId()).stock += l.quantity();
        return obj("info", info(200, "سفارش " + o.id + " لغو شد."), "order", orderJson(o));
    }

    // ---- small helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A trimmed string, or null when missing or blank. */
    private static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isBlank() ? null : s.trim();
    }

    private static int intOf(JsonObject o, String key, int def) {
        String s = text(o, key);
        return s == null ? def : new BigDecimal(digits(s)).intValue();
    }

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(digits(s));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Persian and Arabic digits to ASCII ones. */
    private static String digits(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder();
        for (char c : s.trim().toCharArray())
            b.append(c >= '۰' && c <= '۹' ? (char) ('0' + c - '۰') : c >= '٠' && c <= '٩' ? (char) ('0' + c - '٠') : c);
        return b.toString();
    }

    /** For matching: Arabic yeh and kaf as Persian ones, no zero-width non-joiners, lower case. */
    private static String normalize(String s) {
        return s == null ? null : s.replace('ي', 'ی').replace('ك', 'ک').replace("\u200c", " ").toLowerCase(Locale.ROOT).trim();
    }
}
