package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop's part of the stand-in's memory: customers and their sessions, carts, wishlists,
 * delivery addresses, orders, reviews, stock and tip likes. The catalog itself (categories, brands,
 * products, promotions ...) is read from the "shop" object of seed.json.
 */
public final class ShopState {

    public final JsonObject seed;
    public final List<Customer> customers = new ArrayList<>();
    /** sessionId -> customer id. */
    public final Map<String, Long> sessions = new HashMap<>();
    /** Units left, by item id. */
    public final Map<Long, Long> stock = new HashMap<>();
    /** Reviews by product id, oldest first. */
    public final Map<Long, List<JsonObject>> reviews = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** Customers who like each tip, by tip id. */
    public final Map<Long, Set<Long>> tipLikes = new HashMap<>();
    /** Notifications by customer id, oldest first. */
    public final Map<Long, List<JsonObject>> notifications = new HashMap<>();
    /** Tokens checkOTP hands out -> what they allow ("type:phoneOrEmail"). */
    public final Map<String, String> otpTokens = new HashMap<>();
    /** Units of each flash-sale or promotion sold through the app, by promotion id. */
    public final Map<Long, Long> promoSold = new HashMap<>();

    private long ids = 9000;

    public static final class Customer {
        public long id;
        public String name = "";
        public String phoneNo = "";
        public String email = "";
        /** null for an imported customer who has not set a password yet. */
        public String password;
        public boolean imported;
        public int gender;
        public String dob = "";
        public int notiStatus = 1;
        public String facebookId = "";
        public String googleId = "";
        public String imagePath = "";
        public int nationality = 1;
        public String nrcNo = "";
        public String nrcName = "";
        public int nrcType;
        public String nrcNumber = "";
        public String passport = "";
        public long occupationId;
        public String deviceToken = "";
        public int deviceType;
        /** The order a member card was asked for with (requestMember), 0 for none. */
        public long memberRequestOrderId;
        /** The requests to change locked member details (requestMemberInfoChange), oldest first. */
        public final List<JsonObject> infoChangeRequests = new ArrayList<>();
        public final Set<Long> favourites = new LinkedHashSet<>();
        public final List<CartLine> cart = new ArrayList<>();
        public final List<Address> addresses = new ArrayList<>();
        public final List<Long> recentlyViewed = new ArrayList<>();
    }

    public static final class CartLine {
        public long cartId;
        public long itemId;
        public long itemVariationId;
        public int qty;
    }

    public static final class Address {
        public long id;
        public String name = "";
        public String address = "";
        public String floor = "";
        public String note = "";
        public double latitude;
        public double longitude;
        public long divisionId;
        public long townshipId;
        public String companyName = "";
        public boolean isDefault;
    }

    public static final class Order {
        public long id;
        public String orderNumber;
        public long customerId;
        public int status = 1;
        public LocalDateTime createdAt;
        /** The order as MakeOrderResponseBody shows it; status fields are refreshed on read. */
        public JsonObject body;
        public List<long[]> lines = new ArrayList<>();
        public String cancelReason = "";
    }

    ShopState(JsonObject seed) {
        this.seed = seed == null ? new JsonObject() : seed;
        for (JsonElement e : J.arr(this.seed, "products")) {
            for (JsonElement i : J.arr(e.getAsJsonObject(), "items")) {
                JsonObject item = i.getAsJsonObject();
                stock.put(J.num(item, "id"), J.num(item, "stock"));
            }
            JsonObject p = e.getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : J.arr(p, "reviews")) {
                JsonObject src = r.getAsJsonObject();
                list.add(J.obj("id", (int) nextId(), "customerId", 0, "customerName", J.str(src, "customerName"),
                        "customerProfile", "", "reviewPoints", (int) J.num(src, "reviewPoints"),
                        "description", J.str(src, "description"),
                        "reviewedTime", LocalDate.now().minusDays(J.num(src, "daysAgo")).atTime(12, 0).format(Store.DATE_TIME)));
            }
            reviews.put(J.num(p, "id"), list);
        }
        for (JsonElement e : J.arr(this.seed, "customers")) {
            JsonObject c = e.getAsJsonObject();
            Customer cu = new Customer();
            cu.id = J.num(c, "id");
            cu.name = J.str(c, "name");
            cu.phoneNo = J.str(c, "phoneNo");
            cu.email = J.str(c, "email");
            cu.password = c.has("password") && !c.get("password").isJsonNull() ? J.str(c, "password") : null;
            cu.imported = J.str(c, "imported").equals("true");
            cu.gender = (int) J.num(c, "gender");
            cu.dob = J.str(c, "dob");
            cu.nrcNo = J.str(c, "nrcNo");
            cu.nrcName = J.str(c, "nrcName");
            cu.nrcType = (int) J.num(c, "nrcType");
            cu.nrcNumber = J.str(c, "nrcNumber");
            cu.notiStatus = c.has("notiStatus") ? (int) J.num(c, "notiStatus") : 1;
            cu.facebookId = J.str(c, "facebookId");
            cu.googleId = J.str(c, "googleId");
            for (JsonElement a : J.arr(c, "addresses")) {
                JsonObject src = a.getAsJsonObject();
                Address ad = new Address();
                ad.id = J.num(src, "id");
                ad.name = J.str(src, "name");
                ad.address = J.str(src, "address");
                ad.floor = J.str(src, "floor");
                ad.note = J.str(src, "note");
                ad.latitude = J.dec(src, "latitude");
                ad.longitude = J.dec(src, "longitude");
                ad.divisionId = J.num(src, "divisionId");
                ad.townshipId = J.num(src, "townshipId");
                ad.companyName = J.str(src, "companyName");
                ad.isDefault = J.str(src, "isDefault").equals("true") || J.num(src, "isDefault") == 1;
                cu.addresses.add(ad);
            }
            for (JsonElement f : J.arr(c, "favourites")) {
                cu.favourites.add(f.getAsLong());
            }
            for (JsonElement l : J.arr(c, "cart")) {
                JsonObject src = l.getAsJsonObject();
                CartLine line = new CartLine();
                line.cartId = nextId();
                line.itemId = J.num(src, "itemId");
                line.itemVariationId = J.num(src, "itemVariationId");
                line.qty = (int) J.num(src, "qty");
                cu.cart.add(line);
            }
            customers.add(cu);
        }
        for (JsonElement e : J.arr(this.seed, "homeTips")) {
            tipLikes.put(J.num(e.getAsJsonObject(), "id"), new LinkedHashSet<>());
        }
        for (JsonElement e : J.arr(this.seed, "notifications")) {
            JsonObject n = e.getAsJsonObject();
            notify(J.num(n, "customerId"), J.str(n, "notiTypeCode"), J.str(n, "title"), J.str(n, "message"),
                    (int) J.num(n, "hasDetail"), J.str(n, "description"), 0);
        }
    }

    public long nextId() {
        return ++ids;
    }

    public Customer customer(long id) {
        for (Customer c : customers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The customer with this phone number (compared on digits) or e-mail address (any case). */
    public Customer byPhoneOrEmail(String value) {
        String v = value == null ? "" : value.trim();
        if (v.isEmpty()) {
            return null;
        }
        for (Customer c : customers) {
            if (v.contains("@") ? c.email.equalsIgnoreCase(v)
                    : !Store.normalPhone(v).isEmpty() && Store.normalPhone(c.phoneNo).equals(Store.normalPhone(v))) {
                return c;
            }
        }
        return null;
    }

    /** The seed object of a product by id. */
    public JsonObject product(long id) {
        for (JsonElement e : J.arr(seed, "products")) {
            if (J.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The product an item belongs to. */
    public JsonObject productOfItem(long itemId) {
        for (JsonElement e : J.arr(seed, "products")) {
            for (JsonElement i : J.arr(e.getAsJsonObject(), "items")) {
                if (J.num(i.getAsJsonObject(), "id") == itemId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public JsonObject item(long itemId) {
        JsonObject p = productOfItem(itemId);
        if (p == null) {
            return null;
        }
        for (JsonElement i : J.arr(p, "items")) {
            if (J.num(i.getAsJsonObject(), "id") == itemId) {
                return i.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a notification for the customer in NotificationVO's shape. */
    public JsonObject notify(long customerId, String typeCode, String title, String message, int hasDetail,
                             String description, long orderId) {
        long id = nextId();
        String now = Store.now();
        JsonObject n = J.obj("notiHistoryId", id,
                "title", title, "titleUnicode", title, "titleZawgyi", title,
                "message", message, "messageUnicode", message, "messageZawgyi", message,
                "imagePath", "", "iconPath", "", "notiTypeCode", typeCode, "notiTypeName", typeCode.replace('_', ' '),
                "createdDate", now, "notiDateTime", now, "scheduleNoti", false,
                "hasDetail", hasDetail, "hasDetailDesc", hasDetail == 1 ? "Yes" : "No", "detailImagePath", "",
                "description", description, "jsonData", "", "refNo", "", "orderId", orderId);
        notifications.computeIfAbsent(customerId, k -> new ArrayList<>()).add(n);
        return n;
    }

    /** Every order of a customer, newest first. */
    public List<Order> ordersOf(long customerId) {
        List<Order> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).customerId == customerId) {
                out.add(orders.get(i));
            }
        }
        return out;
    }

    /** Counts by kind, keyed "current" and "past". */
    public Map<String, Integer> orderCounts(long customerId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("current", 0);
        counts.put("past", 0);
        for (Order o : ordersOf(customerId)) {
            counts.merge(ShopApi.isCurrent(o.status) ? "current" : "past", 1, Integer::sum);
        }
        return counts;
    }
}
