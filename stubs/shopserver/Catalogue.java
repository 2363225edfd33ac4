package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The shop's fixed data, read from catalogue.json (field names here are the file's keys), with
 * the JSON builders for the catalogue's answers and a few helpers (JSON, Jalali dates).
 * Stock and sales figures change as orders are placed and cancelled.
 */
class Catalogue {
    static class Category { int id; String name, slug; List<Category> sub = new ArrayList<>(); transient Category parent; }
    static class Brand { int id; String name; }
    static class Product {
        int id, cat, brand, price, off, box, stock, limit, consumer, sold;
        String title, unit, pack;
        List<List<String>> specs;
        Boolean sellable;

        int finalPrice() { return price * (100 - off) / 100 / 1000 * 1000; }
        boolean inStock() { return stock > 0; }
        boolean isSellable() { return sellable == null || sellable; }
    }
    static class Link { String image, link; }
    static class City { int id; String name; }
    static class Province { int id; String name; int shipmentCost, freeShipmentMinimum; List<City> cities; }
    static class Slot { int id; String startTime, endTime; List<Integer> fullOn; }
    static class PayMethod { String id, title, description; }
    static class SeedReview { int productId, score; String author, comment; }

    List<Category> categories;
    List<Brand> brands;
    List<Product> products;
    List<Link> homeSlider, promotions;
    List<Integer> offered;
    List<Province> provinces;
    int deliveryDays;
    List<Slot> slots;
    List<PayMethod> paymentMethods;
    List<SeedReview> reviews;

    transient Map<Integer, Category> categoryById = new LinkedHashMap<>();
    transient Map<Integer, Product> productById = new LinkedHashMap<>();
    transient String base;

    static Catalogue load(Path file, String base) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Catalogue c = new Gson().fromJson(in, Catalogue.class);
            c.base = base;
            c.categoryById = new LinkedHashMap<>();
            c.productById = new LinkedHashMap<>();
            c.index(c.categories, null);
            for (Product p : c.products) c.productById.put(p.id, p);
            return c;
        }
    }

    private void index(List<Category> list, Category parent) {
        for (Category c : list) {
            if (c.sub == null) c.sub = new ArrayList<>();
            c.parent = parent;
            categoryById.put(c.id, c);
            index(c.sub, c);
        }
    }

    Brand brand(int id) { return brands.stream().filter(b -> b.id == id).findFirst().orElse(null); }
    Province province(int id) { return provinces.stream().filter(p -> p.id == id).findFirst().orElse(null); }
    PayMethod payMethod(String id) { return paymentMethods.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null); }

    /** The category and everything below it. */
    Set<Integer> subtree(int id) {
        Set<Integer> ids = new HashSet<>();
        Category c = categoryById.get(id);
        if (c != null) collect(c, ids);
        return ids;
    }

    private void collect(Category c, Set<Integer> ids) {
        ids.add(c.id);
        for (Category s : c.sub) collect(s, ids);
    }

    String image(String name) { return base + "images/" + name + ".png"; }

    // ---- JSON builders ----

    JsonObject category(Category c, int order) {
        JsonArray sub = new JsonArray(), subIds = new JsonArray();
        for (int i = 0; i < c.sub.size(); i++) {
            sub.add(category(c.sub.get(i), i + 1));
            subIds.add(String.valueOf(c.sub.get(i).id));
        }
        return obj("id", String.valueOf(c.id), "name", c.name, "slug", c.slug, "order", order,
                "parentId", c.parent == null ? null : String.valueOf(c.parent.id),
                "image", obj("path", "/images/category-" + c.id + ".png", "url", image("category-" + c.id)),
                "subIds", subIds, "sub", sub);
    }

    JsonObject brandJson(Brand b) {
        return obj("id", b.id, "name", b.name, "image", image("brand-" + b.id));
    }

    JsonObject price(Product p) {
        int fin = p.finalPrice();
        return obj("discount", p.price - fin, "discountPercentage", p.off, "price", fin, "unitPrice", fin / p.box,
                "originalPrice", p.price, "itemsInOneBox", p.box, "consumer", obj("unit", p.consumer), "profit", p.price - fin);
    }

    /** ItemsObject: a product in lists. */
    JsonObject item(Product p) {
        return obj("id", p.id, "title", p.title, "slug", "product-" + p.id, "unit", p.unit, "image", image("product-" + p.id),
                "inStock", p.inStock(), "isSellable", p.isSellable(), "images", extraImages(p), "productPrice", price(p));
    }

    private JsonArray extraImages(Product p) {
        JsonArray a = new JsonArray();
        a.add(image("product-" + p.id + "-2"));
        a.add(image("product-" + p.id + "-3"));
        return a;
    }

    /** ProductObject. */
    JsonObject product(Product p) {
        return obj("id", p.id, "upc", String.format("626%010d", p.id), "title", p.title, "slug", "product-" + p.id,
                "unit", p.unit, "inStock", p.inStock(), "isSellable", p.isSellable(), "packaging", p.pack);
    }

    /** ProductDetailsObject. */
    JsonObject details(Product p) {
        Brand b = brand(p.brand);
        String perPack = p.box > 1 ? "هر " + p.pack + " شامل " + p.box + " " + p.unit : null;
        JsonArray features = new JsonArray();
        if (perPack != null) features.add(perPack);
        features.add("برند: " + b.name);
        return obj("image", image("product-" + p.id), "description",
                p.title + " از برند " + b.name + (perPack == null ? "" : "؛ " + perPack) + "، مناسب خرید عمده فروشگاه‌ها.",
                "features", features, "images", extraImages(p));
    }

    JsonObject sellLimit(Product p) {
        return p.limit > 0 ? obj("type", 1, "limit", String.valueOf(p.limit)) : null;
    }

    /** ProductResponse (without info). */
    JsonObject productDetails(Product p) {
        JsonArray crumbs = new JsonArray();
        for (Category c = categoryById.get(p.cat); c != null; c = c.parent)
            crumbs.add(obj("catId", String.valueOf(c.id), "text", c.name));
        JsonArray ordered = new JsonArray();
        for (int i = crumbs.size() - 1; i >= 0; i--) ordered.add(crumbs.get(i));
        JsonArray specs = null;
        if (p.specs != null && !p.specs.isEmpty()) {
            JsonArray items = arr(p.specs, s -> obj("label", s.get(0), "value", s.get(1), "groupName", "مشخصات کلی"));
            specs = new JsonArray();
            specs.add(obj("groupName", "مشخصات کلی", "groupItems", items));
        }
        return obj("availableQuantities", String.valueOf(p.stock), "product", product(p), "productDetails", details(p),
                "brand", brandJson(brand(p.brand)), "breadcrumbs", ordered, "specifications", specs,
                "sellLimit", sellLimit(p), "productPrice", price(p));
    }

    JsonObject slide(Link l) {
        JsonObject img = obj("path", "/images/" + l.image + ".png", "url", image(l.image));
        return obj("images", obj("normal", img, "mobile", img), "link", base + "promotion" + l.link);
    }

    // ---- JSON helpers ----

    /** An object from key, value pairs; null values are left out, numbers stay as given (ints stay ints). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static <T> JsonArray arr(Iterable<T> list, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : list) a.add(f.apply(t));
        return a;
    }

    // ---- Jalali (Persian) calendar ----

    static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Indexed by java DayOfWeek value % 7 (Sunday = 0). */
    static final String[] WEEKDAYS = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};

    static int[] jalali(LocalDate d) {
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return new int[]{jy, jm, jd};
    }

    static String jalaliDate(LocalDate d) {
        int[] j = jalali(d);
        return String.format("%d/%02d/%02d", j[0], j[1], j[2]);
    }

    static String jalaliDayMonth(LocalDate d) {
        int[] j = jalali(d);
        return j[2] + " " + MONTHS[j[1] - 1];
    }

    static String weekday(LocalDate d) { return WEEKDAYS[d.getDayOfWeek().getValue() % 7]; }
}
