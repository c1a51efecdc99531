package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stub.ShopState.Address;
import stub.ShopState.CartLine;
import stub.ShopState.Customer;
import stub.ShopState.Order;
import stub.Store.Member;

/**
 * The shop API (com.pelnolia.ecommerce.network.EcommerceApi): customers and their sessions, the
 * catalog, cart, checkout and orders, delivery addresses and content.
 *
 * Codes the shop's callbacks read: 1 is success; -1 is a refusal shown with its message; 1000
 * carries field errors in "error"; 1174 is an ended or unknown session (the callbacks' "log in
 * again" branch); 1293 tells the log-in screen the customer was imported and must set a password;
 * 1178 / 1180 tell it a Facebook / Google account is not registered yet; 5000 is an order placed by
 * a customer who may ask for a member card with it.
 */
public final class ShopApi {

    static final int OK = 1;
    static final int REFUSED = -1;
    static final int FIELD_ERRORS = 1000;
    static final int SESSION_ENDED = 1174;
    static final int IMPORTED = 1293;
    static final int FACEBOOK_UNKNOWN = 1178;
    static final int GOOGLE_UNKNOWN = 1180;
    /** makeOrder: the order is placed, and the customer (not a member) may ask for a member card with it. */
    static final int MEMBER_ELIGIBLE = 5000;

    /** OTP types the app sends (SendOtpEcommerceActivity and the change screens). */
    static final int OTP_REGISTER = 2;
    static final int OTP_FORGOT = 3;
    static final int OTP_PHONE = 4;
    static final int OTP_EMAIL = 5;
    static final int OTP_IMPORTED = 6;

    private final Store store;
    private final ShopState shop;

    ShopApi(Store store) {
        this.store = store;
        this.shop = store.shop;
    }

    void register(StubServer s) {
        // customers
        s.route("GET", "ecommerce/preloadRegisterForEcommerce", this::preloadRegister);
        s.route("POST", "ecommerce/validateRegister", this::validateRegister);
        s.route("POST", "ecommerce/requestOTP", this::requestOtp);
        s.route("POST", "ecommerce/checkOTP", this::checkOtp);
        s.route("POST", "ecommerce/checkOTPForCustomer", this::checkOtpForCustomer);
        s.route("POST", "ecommerce/register", this::registerCustomer);
        s.route("POST", "ecommerce/login", this::login);
        s.route("POST", "ecommerce/logout", this::logout);
        s.route("POST", "ecommerce/checkPhoneNoOrEmailForImportedCustomer", this::checkImported);
        s.route("POST", "ecommerce/resetPasswordForImportedCustomer", this::resetImported);
        s.route("POST", "ecommerce/checkPhoneNoOrEmailForForgotPassword", this::forgotPassword);
        s.route("POST", "ecommerce/updatePasswordForForgotPassword", this::setForgottenPassword);
        s.route("POST", "ecommerce/checkPasswordForPhoneNoChange", this::checkPassword);
        s.route("POST", "ecommerce/checkPasswordForCustomer", this::checkPassword);
        s.route("POST", "ecommerce/validateNewPhoneForPhoneNoChange", this::validateNewPhone);
        s.route("POST", "ecommerce/updatePhoneNumber", this::updatePhone);
        s.route("POST", "ecommerce/validateNewEmailForEmailChange", this::validateNewEmail);
        s.route("POST", "ecommerce/updateEmail", this::updateEmail);
        s.route("POST", "ecommerce/changePassword", this::changePassword);
        s.route("POST", "ecommerce/viewCustomerProfile", this::viewProfile);
        s.route("GET", "ecommerce/preloadCustomerProfile", this::preloadProfile);
        s.route("POST", "ecommerce/editCustomerProfile", this::editProfile);
        s.route("POST", "ecommerce/requestMemberInfoChange", this::requestInfoChange);
        s.route("POST", "ecommerce/requestMember", this::requestMember);
        s.route("POST", "ecommerce/isValidMember", this::isValidMember);
        s.route("POST", "ecommerce/saveCustomerNotiOnOff", this::saveNotiOnOff);
        s.route("POST", "ecommerce/updateDeviceTypeAndToken", this::updateDeviceToken);
        // catalog
        s.route("POST", "ecommerce/home", this::home);
        s.route("POST", "ecommerce/getPromotionTypes", this::promotionTypes);
        s.route("POST", "ecommerce/getCategoryList", this::categoryList);
        s.route("POST", "ecommerce/getSubCategoryAndGroup", this::subCategories);
        s.route("POST", "ecommerce/getProductListPreload", this::productListPreload);
        s.route("POST", "ecommerce/getProductList", this::productList);
        s.route("POST", "ecommerce/getBrandList", this::brandList);
        s.route("POST", "ecommerce/getProductDetail", this::productDetail);
        s.route("POST", "ecommerce/getProductGallery", this::productGallery);
        s.route("POST", "ecommerce/customerReviewList", this::reviewList);
        s.route("POST", "ecommerce/saveCustomerProductReview", this::saveReview);
        s.route("POST", "ecommerce/getProductByQRCode", this::productByQr);
        s.route("POST", "ecommerce/compare", this::compare);
        s.route("POST", "ecommerce/getMoreFlashSaleItem", this::flashSaleItems);
        s.route("POST", "ecommerce/getMorePromoItem", this::promoItems);
        s.route("POST", "ecommerce/getInstorePromoList", this::instorePromoList);
        s.route("POST", "ecommerce/getInstorePromoDetail", this::instorePromoDetail);
        s.route("POST", "ecommerce/addCustomerFavourite", this::addFavourite);
        s.route("POST", "ecommerce/removeCustomerFavourite", this::removeFavourite);
        s.route("POST", "ecommerce/getCustomerFavouriteList", this::favouriteList);
        // cart and orders
        s.route("POST", "ecommerce/addToCart", this::addToCart);
        s.route("POST", "ecommerce/cartItemList", this::cartItemList);
        s.route("POST", "ecommerce/updateCartItem", this::updateCartItem);
        s.route("POST", "ecommerce/deleteCartItem", this::deleteCartItem);
        s.route("POST", "ecommerce/checkStockAvailability", this::checkStock);
        s.route("POST", "ecommerce/checkoutPreload", this::checkoutPreload);
        s.route("POST", "ecommerce/orderPreload", this::orderPreload);
        s.route("POST", "ecommerce/getLayerList", this::layerList);
        s.route("POST", "ecommerce/getTotalLayerCharges", this::totalLayerCharges);
        s.route("POST", "ecommerce/checkCoupon", this::checkCoupon);
        s.route("POST", "ecommerce/getBankTransferPaymentMethod", this::bankTransferMethods);
        s.route("POST", "ecommerce/makeOrder", this::makeOrder);
        s.route("POST", "ecommerce/getCurrentOrders", this::currentOrders);
        s.route("POST", "ecommerce/getPastOrders", this::pastOrders);
        s.route("POST", "ecommerce/getOrderDetail", this::orderDetail);
        s.route("POST", "ecommerce/getActiveOrderCancelReasonList", this::cancelReasons);
        s.route("POST", "ecommerce/cancelOrder", this::cancelOrder);
        // addresses
        s.route("GET", "ecommerce/ecdivisionAndTownshipList", this::divisionsAndTownships);
        s.route("POST", "ecommerce/townshipListByDivisionId", this::townshipsOfDivision);
        s.route("POST", "ecommerce/deliveryAddressList", this::addressList);
        s.route("POST", "ecommerce/saveOrUpdateDeliveryAddress", this::saveAddress);
        s.route("POST", "ecommerce/deleteDeliveryAddress", this::deleteAddress);
        s.route("POST", "ecommerce/changeDeliveryAddress", this::changeDefaultAddress);
        s.route("POST", "ecommerce/updateDeliveryDetailAddress", this::updateAddressDetail);
        s.route("POST", "ecommerce/getBranchList", this::branchList);
        s.route("POST", "ecommerce/getBranchByAddressId", this::branchByAddress);
        // content
        s.route("POST", "ecommerce/faqList", this::faqList);
        s.route("GET", "ecommerce/contactUsForCustomer", this::contactUs);
        s.route("POST", "ecommerce/getOurServicesList", this::ourServices);
        s.route("POST", "ecommerce/ourServicesDetail", this::ourServiceDetail);
        s.route("POST", "ecommerce/getHomeTipList", this::homeTips);
        s.route("POST", "ecommerce/homeTipDetail", this::homeTipDetail);
        s.route("POST", "ecommerce/homeTipLike", this::homeTipLike);
        s.route("POST", "ecommerce/notificationDetail", this::notificationDetail);
        // ecommerce/notificationList and getNrcNameList are shared with ProOneApi: LoyaltyApi answers
        // them and hands a call without a member session to notificationList below
    }

    // ================================================================ replies, sessions

    static Reply ok(String message, Object... fields) {
        return Reply.ok(J.put(Store.base(OK, message), fields));
    }

    static Reply refuse(String message) {
        return Reply.ok(Store.base(REFUSED, message));
    }

    static Reply ended() {
        return Reply.ok(Store.base(SESSION_ENDED, "Your session has ended. Please log in again."));
    }

    static Reply fieldErrors(List<String[]> errors) {
        JsonArray list = new JsonArray();
        for (String[] e : errors) {
            list.add(J.obj("fieldErrorCode", e[0], "errorMessage", e[1]));
        }
        JsonObject body = Store.base(FIELD_ERRORS, errors.get(0)[1]);
        body.add("error", list);
        return Reply.ok(body);
    }

    /** What the DeliveryAddressInterceptor headers say about the caller. */
    private final class Who {
        final Customer customer;
        /** True when the call carries a session that is not (or no longer) valid. */
        final boolean stale;

        Who(Call c) {
            String sessionId = c.header("sessionId");
            String customerId = c.header("customerId");
            Customer found = null;
            boolean bad = false;
            if (!sessionId.isEmpty() || !customerId.isEmpty()) {
                Long id = shop.sessions.get(sessionId);
                if (id != null && String.valueOf(id).equals(customerId)) {
                    found = shop.customer(id);
                }
                bad = found == null;
            }
            customer = found;
            stale = bad;
        }
    }

    String newSession(Customer cu) {
        String id = store.token();
        shop.sessions.put(id, cu.id);
        return id;
    }

    /** The loyalty member a customer is (same phone number, registered in the member app), or null. */
    Member memberOf(Customer cu) {
        if (cu == null) {
            return null;
        }
        Member m = store.memberByPhone(cu.phoneNo);
        return m != null && m.registered() ? m : null;
    }

    static String money(long amount) {
        return "Ks " + NumberFormat.getIntegerInstance(Locale.ENGLISH).format(amount);
    }

    static String number(long amount) {
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(amount);
    }

    JsonObject settings() {
        JsonObject s = shop.seed.getAsJsonObject("settings");
        return s == null ? new JsonObject() : s;
    }

    int pageSize() {
        long size = J.num(settings(), "pageSize");
        return size <= 0 ? 10 : (int) size;
    }

    /** The page (1-based) of a list. */
    static <T> List<T> page(List<T> all, long pageNo, int size) {
        int p = (int) Math.max(1, pageNo);
        int from = (p - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ================================================================ models

    /** DeliveryAddressVO. */
    JsonObject address(Address a) {
        JsonObject division = store.find("divisions", "id", String.valueOf(a.divisionId));
        JsonObject township = store.find("townships", "id", String.valueOf(a.townshipId));
        return J.obj("id", a.id, "name", a.name, "address", a.address, "floor", a.floor, "note", a.note,
                "latitude", a.latitude, "longitude", a.longitude, "divisionId", a.divisionId, "townshipId", a.townshipId,
                "divisionName", J.str(division, "name"), "townshipName", J.str(township, "name"),
                "addressTitle", a.name, "companyName", a.companyName, "isDefault", a.isDefault ? 1 : 0);
    }

    Address defaultAddress(Customer cu) {
        for (Address a : cu.addresses) {
            if (a.isDefault) {
                return a;
            }
        }
        return cu.addresses.isEmpty() ? null : cu.addresses.get(0);
    }

    Address addressOf(Customer cu, long id) {
        for (Address a : cu.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    int cartCount(Customer cu) {
        return cu == null ? 0 : cu.cart.size();
    }

    /** UserVO: the customer, the session and, for a member, the member's token and balances. */
    JsonObject user(Customer cu, String sessionId) {
        Member m = memberOf(cu);
        Address def = defaultAddress(cu);
        var counts = shop.orderCounts(cu.id);
        JsonObject u = J.obj("id", cu.id, "name", cu.name, "phoneNo", cu.phoneNo, "email", cu.email,
                "imagePath", cu.imagePath, "sessionId", sessionId, "isMember", m != null,
                "customerNotiStatus", cu.notiStatus, "customerNotiStatusDesc", cu.notiStatus == 1 ? "On" : "Off",
                "currentOrderCount", counts.get("current"), "pastOrderCount", counts.get("past"),
                "cartCount", cartCount(cu), "defaultDeliAddress", def == null ? null : address(def));
        if (m != null) {
            String token = store.token();
            store.memberTokens.put(token, m.id);
            J.put(u, "memberId", m.id, "memberCardNo", m.cardNo, "memberJwtToken", token,
                    "memberWalletBalance", number(store.walletBalance(m)), "memberPointBalance", number(store.pointBalance(m)),
                    "memberBranchName", m.branchName, "memberBranchId", branchIdOf(m), "memberNotiStatus", m.notiStatus,
                    "memberPassport", m.passport, "memberNationality", m.passport.isEmpty() ? 1 : 2);
        } else {
            J.put(u, "memberId", 0, "memberBranchId", 0, "memberNotiStatus", 0, "memberNationality", 0);
        }
        return u;
    }

    long branchIdOf(Member m) {
        JsonObject b = store.find("branches", "name", m.branchName);
        return b == null ? 0 : J.num(b, "id");
    }

    // ---------------------------------------------------------------- prices

    /** The price a customer pays for an item today, and why. */
    final class Price {
        long price;
        long original;
        boolean memberPrice;
        JsonObject promo;

        Price(JsonObject item, Customer cu) {
            boolean member = memberOf(cu) != null;
            price = J.num(item, "price");
            long listed = J.num(item, "originalPrice");
            original = listed > price ? listed : price;
            if (member && J.num(item, "memberPrice") > 0 && J.num(item, "memberPrice") < price) {
                price = J.num(item, "memberPrice");
                memberPrice = true;
            }
            JsonObject p = promotionOf(J.num(item, "id"), member);
            if (p != null && J.num(p, "promoPrice") <= price) {
                price = J.num(p, "promoPrice");
                memberPrice = false;
                promo = p;
            }
        }

        long discountPercent() {
            return original == 0 ? 0 : Math.round((original - price) * 100.0 / original);
        }
    }

    /** The running promotion of an item the customer may have (member-only, non-member or for all). */
    JsonObject promotionOf(long itemId, boolean member) {
        for (JsonElement e : J.arr(shop.seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            long type = J.num(p, "promotionType");
            if (J.num(p, "itemId") != itemId || !LoyaltyApi.current(p) || promoLeft(p) <= 0) {
                continue;
            }
            if ((type == 2 && !member) || (type == 3 && member)) {
                continue;
            }
            return p;
        }
        return null;
    }

    long promoSold(JsonObject p) {
        return J.num(p, "promoSoldCount") + shop.promoSold.getOrDefault(J.num(p, "id"), 0L);
    }

    long promoLeft(JsonObject p) {
        return J.num(p, "promoEndQty") - promoSold(p);
    }

    long stockOf(long itemId) {
        return shop.stock.getOrDefault(itemId, 0L);
    }

    static String stockRemark(long stock) {
        return stock <= 0 ? "Out of stock" : stock <= 5 ? "Only " + stock + " left" : "In stock";
    }

    static long firstVariation(JsonObject item) {
        JsonArray v = J.arr(item, "variations");
        return v.isEmpty() ? 0 : J.num(v.get(0).getAsJsonObject(), "id");
    }

    static String variationDesc(JsonObject item, long variationId) {
        for (JsonElement e : J.arr(item, "variations")) {
            if (J.num(e.getAsJsonObject(), "id") == variationId) {
                return J.str(e.getAsJsonObject(), "desc");
            }
        }
        return "";
    }

    static String promoPeriod(JsonObject p) {
        return p == null ? "" : J.str(p, "startDate") + " - " + J.str(p, "endDate");
    }

    /** ItemVO: the first item of a product as lists show it. */
    JsonObject itemVo(JsonObject product, JsonObject item, Customer cu) {
        Price pr = new Price(item, cu);
        long stock = stockOf(J.num(item, "id"));
        long variation = firstVariation(item);
        return J.obj("id", J.num(item, "id"), "itemCode", J.str(item, "itemCode"), "itemName", J.str(item, "name"),
                "productId", J.num(product, "id"), "productCode", J.str(product, "code"),
                "price", pr.price, "priceText", money(pr.price), "originalPrice", pr.original,
                "originalPriceText", money(pr.original), "discountPercent", (double) pr.discountPercent(),
                "discountPercentText", pr.discountPercent() > 0 ? pr.discountPercent() + "%" : "",
                "image", J.str(item, "image"), "showPro1Logo", pr.memberPrice, "pro1LogoUrl", "",
                "favourite", cu != null && cu.favourites.contains(J.num(product, "id")),
                "isMemberPrice", pr.memberPrice, "promoType", pr.promo == null ? null : (int) J.num(pr.promo, "promoType"),
                "promoTypeDesc", pr.promo == null ? "" : J.str(pr.promo, "promoTextDesc"),
                "promoPeriod", promoPeriod(pr.promo), "promoTextDesc", pr.promo == null ? "" : J.str(pr.promo, "promoTextDesc"),
                "isPromoPrice", pr.promo != null, "stockLimit", stock, "itemVariationId", variation,
                "itemVariationDesc", variationDesc(item, variation), "stockRemark", stockRemark(stock),
                "customOrder", J.str(product, "customOrder").equals("true"),
                "customOrderShortDesc", J.str(product, "customOrderShortDesc"));
    }

    static JsonObject firstItem(JsonObject product) {
        JsonArray items = J.arr(product, "items");
        return items.isEmpty() ? new JsonObject() : items.get(0).getAsJsonObject();
    }

    /** ProductVO. */
    JsonObject productVo(JsonObject p, Customer cu) {
        return J.obj("id", J.num(p, "id"), "code", J.str(p, "code"), "name", J.str(p, "name"),
                "item", itemVo(p, firstItem(p), cu), "favourite", cu != null && cu.favourites.contains(J.num(p, "id")),
                "customOrder", J.str(p, "customOrder").equals("true"),
                "customOrderShortDesc", J.str(p, "customOrderShortDesc"));
    }

    /** PromotionProductVO, HomeSectionItemDetailVO (product rows): one item with its promotion. */
    JsonObject promoProduct(JsonObject product, JsonObject item, Customer cu) {
        JsonObject vo = itemVo(product, item, cu);
        Price pr = new Price(item, cu);
        long endQty = pr.promo == null ? 0 : J.num(pr.promo, "promoEndQty");
        long sold = pr.promo == null ? 0 : promoSold(pr.promo);
        long seconds = pr.promo == null ? 0
                : Math.max(0, ChronoUnit.SECONDS.between(LocalDateTime.now(),
                        LoyaltyApi.date(J.str(pr.promo, "endDate")).plusDays(1).atStartOfDay()));
        J.put(vo, "promoEndQty", endQty, "promoSoldCount", sold, "soldCountProgress", endQty > 0,
                "remainingCountDown", seconds, "name", J.str(product, "name"), "code", J.str(product, "code"),
                "imageName", J.str(item, "image"), "icon", "", "promoDocNo", pr.promo == null ? "" : "PR" + J.num(pr.promo, "id"),
                "promoStartDate", pr.promo == null ? "" : J.str(pr.promo, "startDate"),
                "promoEndDate", pr.promo == null ? "" : J.str(pr.promo, "endDate"), "promoBranchCode", "",
                "promoCondition", 0, "stockLimit", stockOf(J.num(item, "id")));
        return vo;
    }

    /** ProductCategoryVO. */
    static JsonObject category(JsonObject c) {
        return J.obj("id", J.num(c, "id"), "name", J.str(c, "name"), "icon", J.str(c, "icon"), "code", J.str(c, "code"),
                "bannerImage", J.str(c, "bannerImage"), "seqNo", (int) J.num(c, "seqNo"),
                "estimateDeliveryDay", (int) J.num(c, "estimateDeliveryDay"),
                "isPopularDesc", J.str(c, "popular").equals("true") ? "Popular" : "");
    }

    /** BrandVO. */
    static JsonObject brand(JsonObject b) {
        return J.obj("id", J.num(b, "id"), "name", J.str(b, "name"), "code", J.str(b, "code"),
                "imageName", J.str(b, "imageName"), "seqNo", (int) J.num(b, "seqNo"));
    }

    JsonArray sortTypes() {
        return J.arr(shop.seed, "sortTypes").deepCopy();
    }

    List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "products")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ================================================================ customers

    Reply preloadRegister(Call c) {
        JsonObject p = new JsonObject();
        p.add("divisionList", store.list("divisions").deepCopy());
        p.add("townshipList", townships(0));
        LoyaltyApi.texts(p, store.seed.getAsJsonObject("settings"), "termAndCondition", "termAndCondition");
        return ok("Success", "preloadRegister", p);
    }

    /** EcommerceTownshipVO list, of one division or (0) of all. */
    JsonArray townships(long divisionId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("townships")) {
            JsonObject t = e.getAsJsonObject();
            if (divisionId == 0 || J.num(t, "divisionId") == divisionId) {
                JsonObject d = store.find("divisions", "id", J.str(t, "divisionId"));
                out.add(J.obj("id", J.num(t, "id"), "name", J.str(t, "name"), "divisionId", J.num(t, "divisionId"),
                        "divisionName", J.str(d, "name")));
            }
        }
        return out;
    }

    /** The form's checks, shared by validateRegister and register. */
    List<String[]> registerErrors(Call c, boolean social) {
        List<String[]> errors = new ArrayList<>();
        String name = c.str("name");
        String phone = c.str("phoneNo");
        String email = c.str("email");
        String password = c.str("password");
        if (name.isEmpty()) {
            errors.add(new String[]{"name", "Name is required."});
        }
        if (Store.normalPhone(phone).length() < 7) {
            errors.add(new String[]{"phoneNo", "Enter a valid phone number."});
        } else if (shop.byPhoneOrEmail(phone) != null) {
            errors.add(new String[]{"phoneNo", "This phone number is already registered."});
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(new String[]{"email", "Enter a valid e-mail address."});
        } else if (!email.isEmpty() && shop.byPhoneOrEmail(email) != null) {
            errors.add(new String[]{"email", "This e-mail address is already registered."});
        }
        if (!social) {
            if (password.length() < 6) {
                errors.add(new String[]{"password", "The password needs at least 6 characters."});
            } else if (!password.equals(c.str("confirmPassword"))) {
                errors.add(new String[]{"confirmPassword", "The passwords do not match."});
            }
        }
        return errors;
    }

    static boolean social(Call c, String... keys) {
        String type = c.str(keys);
        return type.equals("2") || type.equals("3") || type.equalsIgnoreCase("FACEBOOK_REGISTER")
                || type.equalsIgnoreCase("GOOGLE_REGISTER");
    }

    Reply validateRegister(Call c) {
        List<String[]> errors = registerErrors(c, social(c, "registerType"));
        return errors.isEmpty() ? ok("The details are valid.") : fieldErrors(errors);
    }

    /** ecommerce/requestOTP: a fresh code to the phone or e-mail, for the purpose the type names. */
    Reply requestOtp(Call c) {
        int type = (int) c.num(0, "otpType");
        String to = c.str("phoneNoOrEmail");
        if (to.isEmpty()) {
            return refuse("Enter a phone number or e-mail address.");
        }
        Customer cu = shop.byPhoneOrEmail(to);
        switch (type) {
            case OTP_REGISTER, OTP_PHONE, OTP_EMAIL -> {
                if (cu != null) {
                    return refuse(to + " is already registered.");
                }
            }
            case OTP_FORGOT -> {
                if (cu == null) {
                    return refuse("No account uses " + to + ".");
                }
            }
            case OTP_IMPORTED -> {
                if (cu == null || !cu.imported) {
                    return refuse("No imported account uses " + to + ".");
                }
            }
            default -> {
                return refuse("Unknown OTP type " + type + ".");
            }
        }
        store.issueOtp("shop:" + type + ":" + to.toLowerCase(Locale.ROOT), to);
        return ok("An OTP code is sent to " + to + ".");
    }

    /** ecommerce/checkOTP: checks the code; the token it gives lets the matching next step run once. */
    Reply checkOtp(Call c) {
        int type = (int) c.num(0, "otpType");
        String to = c.str("phoneNoOrEmail").toLowerCase(Locale.ROOT);
        if (!store.checkOtp("shop:" + type + ":" + to, c.str("otpCode"))) {
            return refuse("The OTP code is not correct.");
        }
        String token = store.token();
        shop.otpTokens.put(token, type + ":" + to);
        // registration and the imported-customer reset take the check itself, without a token
        shop.otpTokens.put("verified:" + type + ":" + to, token);
        return ok("OTP code is correct.", "data", J.obj("token", token));
    }

    /** ecommerce/checkOTPForCustomer: the forgot-password code checked by customer id. */
    Reply checkOtpForCustomer(Call c) {
        Customer cu = shop.customer(c.num(0, "customerId"));
        if (cu == null) {
            return refuse("No such customer.");
        }
        String code = c.str("otpCode");
        for (String to : new String[]{cu.phoneNo, cu.email}) {
            String key = "shop:" + OTP_FORGOT + ":" + to.toLowerCase(Locale.ROOT);
            if (!to.isEmpty() && store.checkOtp(key, code)) {
                String token = store.token();
                shop.otpTokens.put(token, OTP_FORGOT + ":" + to.toLowerCase(Locale.ROOT));
                return ok("OTP code is correct.", "data", J.obj("token", token));
            }
        }
        return refuse("The OTP code is not correct.");
    }

    /** Takes a checked code's token for this purpose and address, once. */
    boolean useToken(String token, int type, String to) {
        String allowed = shop.otpTokens.get(token);
        if (allowed != null && allowed.equals(type + ":" + to.toLowerCase(Locale.ROOT))) {
            shop.otpTokens.remove(token);
            shop.otpTokens.remove("verified:" + type + ":" + to.toLowerCase(Locale.ROOT));
            return true;
        }
        return false;
    }

    /** The token a check of this purpose and address left, when the next step sends none. */
    boolean useVerified(int type, String to) {
        String token = shop.otpTokens.get("verified:" + type + ":" + to.toLowerCase(Locale.ROOT));
        return token != null && useToken(token, type, to);
    }

    /** ecommerce/register: the form, once its phone passed the code; the answer is the new session. */
    Reply registerCustomer(Call c) {
        boolean social = social(c, "registerType");
        List<String[]> errors = registerErrors(c, social);
        if (!errors.isEmpty()) {
            return fieldErrors(errors);
        }
        String phone = c.str("phoneNo");
        if (!useVerified(OTP_REGISTER, phone)) {
            return refuse("Please confirm the OTP code sent to " + phone + " first.");
        }
        Customer cu = new Customer();
        cu.id = shop.nextId();
        cu.name = c.str("name");
        cu.phoneNo = phone;
        cu.email = c.str("email");
        cu.password = c.str("password");
        cu.facebookId = c.str("facebookId");
        cu.googleId = c.str("googleId");
        cu.imagePath = c.str("imagePath");
        long townshipId = c.num(0, "ecTownshipId");
        if (townshipId > 0 && !c.str("address").isEmpty()) {
            Address a = new Address();
            a.id = shop.nextId();
            a.name = "Home";
            a.address = c.str("address");
            a.townshipId = townshipId;
            a.divisionId = c.num(0, "ecDivisionId");
            a.isDefault = true;
            cu.addresses.add(a);
        }
        shop.customers.add(cu);
        shop.notify(cu.id, "WELCOME", "Welcome", "Your account is ready. Happy shopping!", 0, "", 0);
        return ok("Your account is registered.", "data", user(cu, newSession(cu)));
    }

    /** ecommerce/login: e-mail or phone and password, or a Facebook / Google id already registered. */
    Reply login(Call c) {
        String type = c.str("loginType");
        Customer cu = null;
        if (type.equals("2") || type.equalsIgnoreCase("FACEBOOK_REGISTER")) {
            String id = c.str("facebookId");
            for (Customer x : shop.customers) {
                if (!id.isEmpty() && id.equals(x.facebookId)) {
                    cu = x;
                }
            }
            if (cu == null) {
                return Reply.ok(Store.base(FACEBOOK_UNKNOWN, "This Facebook account is not registered yet."));
            }
        } else if (type.equals("3") || type.equalsIgnoreCase("GOOGLE_REGISTER")) {
            String id = c.str("googleId");
            for (Customer x : shop.customers) {
                if (!id.isEmpty() && id.equals(x.googleId)) {
                    cu = x;
                }
            }
            if (cu == null) {
                return Reply.ok(Store.base(GOOGLE_UNKNOWN, "This Google account is not registered yet."));
            }
        } else {
            String who = c.str("emailOrPhoneNo");
            if (who.isEmpty() || c.str("password").isEmpty()) {
                return fieldErrors(List.<String[]>of(new String[]{"emailOrPhoneNo", "Enter your phone or e-mail and password."}));
            }
            cu = shop.byPhoneOrEmail(who);
            if (cu != null && cu.imported && cu.password == null) {
                return Reply.ok(Store.base(IMPORTED, "Your account was moved from our old system. Please set a password."));
            }
            if (cu == null || !c.str("password").equals(cu.password)) {
                return refuse("The phone number, e-mail or password is not correct.");
            }
        }
        return ok("Login success.", "data", user(cu, newSession(cu)));
    }

    Reply logout(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        shop.sessions.remove(c.header("sessionId"));
        return ok("You are logged out.");
    }

    /** checkPhoneNoOrEmailForImportedCustomer: 1293 when the account came from the old system without a password. */
    Reply checkImported(Call c) {
        Customer cu = shop.byPhoneOrEmail(c.str("phoneNoOrEmail"));
        if (cu != null && cu.imported && cu.password == null) {
            return Reply.ok(Store.base(IMPORTED, "Your account was moved from our old system. Please set a password."));
        }
        return ok(cu == null ? "No account uses it yet." : "The account is active.");
    }

    /** resetPasswordForImportedCustomer: the first password of an imported account, after its code. */
    Reply resetImported(Call c) {
        String to = c.str("phoneNoOrEmail");
        Customer cu = shop.byPhoneOrEmail(to);
        if (cu == null || !cu.imported) {
            return refuse("No imported account uses " + to + ".");
        }
        String password = c.str("password");
        if (password.length() < 6) {
            return fieldErrors(List.<String[]>of(new String[]{"password", "The password needs at least 6 characters."}));
        }
        if (!password.equals(c.str("confirmPassword"))) {
            return fieldErrors(List.<String[]>of(new String[]{"confirmPassword", "The passwords do not match."}));
        }
        if (!useVerified(OTP_IMPORTED, to)) {
            return refuse("Please confirm the OTP code first.");
        }
        cu.password = password;
        cu.imported = false;
        return ok("Your password is set. Please log in.");
    }

    /** checkPhoneNoOrEmailForForgotPassword: the account and where a code can go. */
    Reply forgotPassword(Call c) {
        Customer cu = shop.byPhoneOrEmail(c.str("phoneNoOrEmail"));
        if (cu == null) {
            return refuse("No account uses this phone number or e-mail address.");
        }
        JsonArray hot = store.list("hotlines");
        return ok("Account found.", "data", J.obj("customerId", cu.id, "email", cu.email, "phoneNo", cu.phoneNo,
                "customerServiceNo", hot.isEmpty() ? "" : J.str(hot.get(0).getAsJsonObject(), "phoneNo")));
    }

    /** updatePasswordForForgotPassword: the new password, allowed by a forgot-password code's token. */
    Reply setForgottenPassword(Call c) {
        Customer cu = shop.customer(c.num(0, "customerId"));
        if (cu == null) {
            return refuse("No such customer.");
        }
        String password = c.str("password");
        if (password.length() < 6) {
            return fieldErrors(List.<String[]>of(new String[]{"password", "The password needs at least 6 characters."}));
        }
        if (!password.equals(c.str("confirmPassword"))) {
            return fieldErrors(List.<String[]>of(new String[]{"confirmPassword", "The passwords do not match."}));
        }
        String token = c.str("token");
        if (!useToken(token, OTP_FORGOT, cu.phoneNo) && !useToken(token, OTP_FORGOT, cu.email)) {
            return refuse("Please confirm the OTP code again.");
        }
        cu.password = password;
        cu.imported = false;
        return ok("Your password is changed. Please log in.");
    }

    Reply checkPassword(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        if (!c.str("password").equals(w.customer.password)) {
            return refuse("The password is not correct.");
        }
        return ok("Password is correct.");
    }

    Reply validateNewPhone(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        String phone = c.str("newPhone");
        if (Store.normalPhone(phone).length() < 7) {
            return refuse("Enter a valid phone number.");
        }
        if (shop.byPhoneOrEmail(phone) != null) {
            return refuse("This phone number is already registered.");
        }
        return ok("The phone number can be used.");
    }

    Reply updatePhone(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        String phone = c.str("newPhone");
        if (shop.byPhoneOrEmail(phone) != null) {
            return refuse("This phone number is already registered.");
        }
        if (!useToken(c.str("token"), OTP_PHONE, phone)) {
            return refuse("Please confirm the OTP code sent to the new number.");
        }
        w.customer.phoneNo = phone;
        return ok("Your phone number is changed.");
    }

    Reply validateNewEmail(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        String email = c.str("newEmail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return refuse("Enter a valid e-mail address.");
        }
        if (shop.byPhoneOrEmail(email) != null) {
            return refuse("This e-mail address is already registered.");
        }
        return ok("The e-mail address can be used.");
    }

    Reply updateEmail(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        String email = c.str("newEmail");
        if (shop.byPhoneOrEmail(email) != null) {
            return refuse("This e-mail address is already registered.");
        }
        if (!useToken(c.str("token"), OTP_EMAIL, email)) {
            return refuse("Please confirm the OTP code sent to the new address.");
        }
        w.customer.email = email;
        return ok("Your e-mail address is changed.");
    }

    Reply changePassword(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        if (!c.str("currentPassword").equals(w.customer.password)) {
            return refuse("The current password is not correct.");
        }
        String password = c.str("newPassword");
        if (password.length() < 6) {
            return fieldErrors(List.<String[]>of(new String[]{"newPassword", "The password needs at least 6 characters."}));
        }
        if (!password.equals(c.str("confirmPassword"))) {
            return fieldErrors(List.<String[]>of(new String[]{"confirmPassword", "The passwords do not match."}));
        }
        w.customer.password = password;
        return ok("Your password is changed.");
    }

    Reply viewProfile(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Customer cu = w.customer;
        Member m = memberOf(cu);
        var counts = shop.orderCounts(cu.id);
        JsonObject nrcNo = store.find("nrcNos", "nrcNo", cu.nrcNo);
        JsonObject nrcName = store.find("nrcNames", "nrcName", cu.nrcName);
        JsonObject nrcType = store.find("nrcTypes", "nrcTypeCode", String.valueOf(cu.nrcType));
        JsonObject p = J.obj("customerId", cu.id, "name", cu.name, "email", cu.email, "phoneNo", cu.phoneNo,
                "profileImagePath", cu.imagePath, "dob", cu.dob, "gender", cu.gender,
                "genderDesc", cu.gender == 1 ? "Male" : cu.gender == 2 ? "Female" : "",
                "nrcNo", cu.nrcNo, "nrcName", cu.nrcName, "nrcNumber", cu.nrcNumber,
                "nrcFull", cu.nrcNo.isEmpty() ? "" : cu.nrcNo + "/" + cu.nrcName + "(" + J.str(nrcType, "nrcTypeDesc") + ")" + cu.nrcNumber,
                "nrcNoId", (int) J.num(nrcNo, "id"), "nrcNameId", (int) J.num(nrcName, "id"), "nrcTypeCode", cu.nrcType,
                "nrcTypeDesc", J.str(nrcType, "nrcTypeDesc"), "occupationId", (int) cu.occupationId,
                "passport", cu.passport, "nationality", cu.nationality, "customerNotiStatus", cu.notiStatus,
                "customerNotiStatusDesc", cu.notiStatus == 1 ? "On" : "Off", "cartCount", cartCount(cu),
                "currentOrderCount", counts.get("current"), "pastOrderCount", counts.get("past"),
                "isMember", m != null, "nrcFrontImage", "", "nrcBackImage", "");
        if (m != null) {
            String token = store.token();
            store.memberTokens.put(token, m.id);
            J.put(p, "memberId", m.id, "memberCardNo", m.cardNo, "memberJwtToken", token,
                    "memberWalletBalance", number(store.walletBalance(m)), "memberPointBalance", number(store.pointBalance(m)),
                    "memberBranchId", branchIdOf(m), "memberBranchName", m.branchName, "memberNotiStatus", m.notiStatus,
                    "memberNationality", m.passport.isEmpty() ? 1 : 2, "memberPassport", m.passport);
        } else {
            J.put(p, "memberId", 0, "memberBranchId", 0, "memberNotiStatus", 0, "memberNationality", 0);
        }
        return ok("Success", "customerProfile", p);
    }

    /** preloadCustomerProfile: the lists the profile form offers. */
    Reply preloadProfile(Call c) {
        JsonArray nationalities = new JsonArray();
        for (JsonElement e : store.list("nationalityTypes")) {
            nationalities.add(e.deepCopy());
        }
        return ok("Success", "preloadCustomerProfile", J.obj("nrcNameList", store.list("nrcNames").deepCopy(),
                "nrcNoList", store.list("nrcNos").deepCopy(), "nrcTypeList", store.list("nrcTypes").deepCopy(),
                "occupationList", store.list("occupations").deepCopy(), "nationalityTypeList", nationalities));
    }

    Reply editProfile(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Customer cu = w.customer;
        String name = c.str("name");
        if (c.has("name") && name.isEmpty()) {
            return fieldErrors(List.<String[]>of(new String[]{"name", "Name is required."}));
        }
        if (!name.isEmpty()) {
            cu.name = name;
        }
        if (c.has("dob")) {
            cu.dob = c.str("dob");
        }
        if (c.has("gender")) {
            cu.gender = (int) c.num(cu.gender, "gender");
        }
        if (c.has("nationality")) {
            cu.nationality = (int) c.num(cu.nationality, "nationality");
        }
        if (c.has("nrcNo")) {
            cu.nrcNo = c.str("nrcNo");
        }
        if (c.has("nrcName")) {
            cu.nrcName = c.str("nrcName");
        }
        if (c.has("nrcType")) {
            cu.nrcType = (int) c.num(cu.nrcType, "nrcType");
        }
        if (c.has("nrcNumber")) {
            cu.nrcNumber = c.str("nrcNumber");
        }
        if (c.has("passport")) {
            cu.passport = c.str("passport");
        }
        if (c.has("occupationId")) {
            cu.occupationId = c.num(cu.occupationId, "occupationId");
        }
        if (!c.str("profileImage").isEmpty()) {
            cu.imagePath = "profile-" + cu.id + ".jpg";
        }
        return ok("Your profile is saved.");
    }

    /** requestMemberInfoChange: member details are locked; the request is kept for the staff. */
    Reply requestInfoChange(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        if (memberOf(w.customer) == null) {
            return refuse("Only members can ask to change member details.");
        }
        // the details as asked, each photo kept under a file name as the profile photo is
        JsonObject request = c.body.deepCopy();
        for (String photo : new String[]{"nrcFrontImage", "nrcBackImage", "profileImage"}) {
            J.put(request, photo, c.str(photo).isEmpty() ? "" : photo + "-" + w.customer.id + ".jpg");
        }
        w.customer.infoChangeRequests.add(request);
        shop.notify(w.customer.id, "INFO_CHANGE", "Request received",
                "We received your request to change your member details.", 0, "", 0);
        return ok("Your request is sent. We will let you know when it is done.");
    }

    /** requestMember: asks for a member card with an order (the form's details are kept on the customer). */
    Reply requestMember(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Customer cu = w.customer;
        if (memberOf(cu) != null) {
            return refuse("You are already a member.");
        }
        long orderId = c.num(0, "orderId");
        Order order = null;
        for (Order o : shop.ordersOf(cu.id)) {
            if (o.id == orderId) {
                order = o;
            }
        }
        if (order == null) {
            return refuse("Choose one of your orders.");
        }
        cu.dob = c.str("dob").isEmpty() ? cu.dob : c.str("dob");
        cu.gender = (int) c.num(cu.gender, "gender");
        cu.nationality = (int) c.num(cu.nationality, "nationality");
        cu.nrcNo = c.has("nrcNo") ? c.str("nrcNo") : cu.nrcNo;
        cu.nrcName = c.has("nrcName") ? c.str("nrcName") : cu.nrcName;
        cu.nrcType = (int) c.num(cu.nrcType, "nrcType");
        cu.nrcNumber = c.has("nrcNumber") ? c.str("nrcNumber") : cu.nrcNumber;
        cu.passport = c.has("passport") ? c.str("passport") : cu.passport;
        cu.occupationId = c.num(cu.occupationId, "occupationId");
        cu.memberRequestOrderId = order.id;
        shop.notify(cu.id, "MEMBER_REQUEST", "Member card requested",
                "Your member card comes with order " + order.orderNumber + ".", 0, "", order.id);
        return ok("Your member card request is sent.", "orderId", order.id, "orderNumber", order.orderNumber);
    }

    /** isValidMember: the customer's session data, with the member token when the customer is a member. */
    Reply isValidMember(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Member m = memberOf(w.customer);
        return ok(m != null ? "You are a member." : "You are not a member yet.",
                "data", user(w.customer, c.header("sessionId")));
    }

    Reply saveNotiOnOff(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        long status = c.num(-1, "notiStatus");
        if (status != 1 && status != 2) {
            return refuse("Notification status must be 1 (on) or 2 (off).");
        }
        w.customer.notiStatus = (int) status;
        return ok(status == 1 ? "Notifications are on." : "Notifications are off.");
    }

    Reply updateDeviceToken(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        w.customer.deviceToken = c.str("deviceToken");
        w.customer.deviceType = (int) c.num(0, "deviceType");
        return ok("Device token is updated.");
    }

    // ================================================================ catalog

    /** ecommerce/home: banners, sections (flash sale, hot sale, popular, recently viewed, brands, promotions), categories. */
    Reply home(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        Customer cu = w.customer;
        JsonArray sections = new JsonArray();
        List<JsonObject> flash = flashSale(cu);
        if (!flash.isEmpty()) {
            sections.add(J.obj("type", "1", "title", "Flash sale", "subTitle", "Ends soon", "data", J.of(flash),
                    "countDownTime", true, "countDownInSecond", flashCountDown(), "seqNo", 1));
        }
        List<JsonObject> popular = new ArrayList<>();
        for (JsonObject p : products()) {
            if (J.str(p, "popular").equals("true")) {
                popular.add(promoProduct(p, firstItem(p), cu));
            }
        }
        // Hot sale and popular categories are both groups by category: icon, name and their items.
        JsonArray hot = new JsonArray();
        JsonArray cats = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            JsonArray hotItems = new JsonArray();
            for (JsonObject p : products()) {
                if (J.num(p, "categoryId") == J.num(cat, "id")) {
                    items.add(itemVo(p, firstItem(p), cu));
                    if (J.str(p, "hotSale").equals("true")) {
                        hotItems.add(itemVo(p, firstItem(p), cu));
                    }
                }
            }
            if (!hotItems.isEmpty()) {
                hot.add(categoryGroup(cat, hotItems));
            }
            if (J.str(cat, "popular").equals("true")) {
                cats.add(categoryGroup(cat, items));
            }
        }
        sections.add(J.obj("type", "4", "title", "Hot sale", "subTitle", "", "data", hot, "countDownTime", false,
                "countDownInSecond", 0, "seqNo", 2));
        sections.add(J.obj("type", "5", "title", "Popular categories", "subTitle", "", "data", cats,
                "countDownTime", false, "countDownInSecond", 0, "seqNo", 3));
        JsonArray brands = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "brands")) {
            brands.add(brand(e.getAsJsonObject()));
        }
        sections.add(J.obj("type", "6", "title", "Recommended brands", "subTitle", "", "data", brands,
                "countDownTime", false, "countDownInSecond", 0, "seqNo", 4));
        sections.add(J.obj("type", "7", "title", "Popular items", "subTitle", "", "data", J.of(popular),
                "countDownTime", false, "countDownInSecond", 0, "seqNo", 5));
        if (cu != null && !cu.recentlyViewed.isEmpty()) {
            List<JsonObject> recent = new ArrayList<>();
            for (Long id : cu.recentlyViewed) {
                JsonObject p = shop.product(id);
                if (p != null) {
                    recent.add(promoProduct(p, firstItem(p), cu));
                }
            }
            sections.add(J.obj("type", "3", "title", "Recently viewed", "subTitle", "", "data", J.of(recent),
                    "countDownTime", false, "countDownInSecond", 0, "seqNo", 6));
        }
        // Promotions: the items of the running promotions the customer may have, the flash sale aside.
        List<JsonObject> promoted = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (J.num(p, "promotionType") != 11 && promotionOf(J.num(p, "itemId"), memberOf(cu) != null) == p) {
                promoted.add(promoProduct(shop.productOfItem(J.num(p, "itemId")), shop.item(J.num(p, "itemId")), cu));
            }
        }
        if (!promoted.isEmpty()) {
            sections.add(J.obj("type", "2", "title", "Promotions", "subTitle", "", "data", J.of(promoted),
                    "countDownTime", false, "countDownInSecond", 0, "seqNo", 7));
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "categories")) {
            categories.add(category(e.getAsJsonObject()));
        }
        Address current = cu == null ? null : addressOf(cu, c.num(0, "addressId"));
        if (cu != null && current == null) {
            long addressId = 0;
            try {
                addressId = Long.parseLong(c.header("addressId"));
            } catch (NumberFormatException ignored) {
                // no usable address header
            }
            current = addressOf(cu, addressId);
            if (current == null) {
                current = defaultAddress(cu);
            }
        }
        JsonObject s = settings();
        return ok("Success", "data", J.obj("appColorCode", J.str(s, "appColorCode"),
                "applicationPolicyLink", J.str(s, "applicationPolicyLink"), "bannerImageList", J.arr(shop.seed, "banners").deepCopy(),
                "bannerImageTimer", J.str(s, "bannerImageTimer"), "deliveryAddress", current == null ? null : address(current),
                "messengerUrlLink", J.str(s, "messengerUrlLink"), "productCategoryList", categories, "sectionList", sections));
    }

    /** A home section's category group, as HotSaleAdapter and Popular categories read it. */
    static JsonObject categoryGroup(JsonObject cat, JsonArray items) {
        return J.obj("id", J.num(cat, "id"), "code", J.str(cat, "code"), "name", J.str(cat, "name"),
                "icon", J.str(cat, "icon"), "imageName", J.str(cat, "icon"), "itemList", items);
    }

    List<JsonObject> flashSale(Customer cu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (J.num(p, "promotionType") == 11 && LoyaltyApi.current(p) && promoLeft(p) > 0) {
                JsonObject product = shop.productOfItem(J.num(p, "itemId"));
                if (product != null) {
                    out.add(promoProduct(product, shop.item(J.num(p, "itemId")), cu));
                }
            }
        }
        return out;
    }

    long flashCountDown() {
        long best = 0;
        for (JsonElement e : J.arr(shop.seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (J.num(p, "promotionType") == 11 && LoyaltyApi.current(p)) {
                long s = ChronoUnit.SECONDS.between(LocalDateTime.now(),
                        LoyaltyApi.date(J.str(p, "endDate")).plusDays(1).atStartOfDay());
                best = Math.max(best, s);
            }
        }
        return best;
    }

    Reply promotionTypes(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "promotionTypes")) {
            JsonObject t = e.getAsJsonObject();
            out.add(J.obj("code", (int) J.num(t, "code"), "name", J.str(t, "name"), "itemSelected", false));
        }
        return ok("Success", "data", J.obj("promotionTypes", out));
    }

    Reply categoryList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "categories")) {
            out.add(category(e.getAsJsonObject()));
        }
        return ok("Success", "data", J.obj("categoryList", out));
    }

    /** getSubCategoryAndGroup: a category's sub-categories, each with its groups (SubCategoryVO tree). */
    Reply subCategories(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        JsonObject cat = null;
        for (JsonElement e : J.arr(shop.seed, "categories")) {
            if (J.num(e.getAsJsonObject(), "id") == c.num(-1, "categoryId")) {
                cat = e.getAsJsonObject();
            }
        }
        if (cat == null) {
            return refuse("No such category.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(cat, "subCategories")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray groups = new JsonArray();
            int seq = 1;
            for (JsonElement g : J.arr(s, "groups")) {
                JsonObject go = g.getAsJsonObject();
                groups.add(J.obj("id", J.num(go, "id"), "name", J.str(go, "name"), "code", J.str(go, "code"),
                        "icon", J.str(go, "icon"), "seqNo", seq++, "productGroupList", new JsonArray()));
            }
            out.add(J.obj("id", J.num(s, "id"), "name", J.str(s, "name"), "code", J.str(s, "code"),
                    "icon", J.str(s, "icon"), "seqNo", (int) J.num(s, "seqNo"), "productGroupList", groups));
        }
        return ok("Success", "data", J.obj("subCategoryList", out));
    }

    /** The products a list call asks for: category, sub-category, group, brands, price range, search text. */
    List<JsonObject> filter(Call c, Customer cu, boolean withBrandsAndPrices) {
        long categoryId = c.num(0, "categoryId");
        long subCategoryId = c.num(0, "subCategoryId");
        long groupId = c.num(0, "groupId");
        String text = c.str("searchText").toLowerCase(Locale.ROOT);
        Set<Long> brands = new LinkedHashSet<>();
        if (withBrandsAndPrices && c.body.has("brandIdList") && c.body.get("brandIdList").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("brandIdList")) {
                brands.add(e.getAsLong());
            }
        }
        long min = withBrandsAndPrices ? c.num(0, "minPrice") : 0;
        long max = withBrandsAndPrices ? c.num(0, "maxPrice") : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products()) {
            if ((categoryId > 0 && J.num(p, "categoryId") != categoryId)
                    || (subCategoryId > 0 && J.num(p, "subCategoryId") != subCategoryId)
                    || (groupId > 0 && J.num(p, "groupId") != groupId)
                    || (!brands.isEmpty() && !brands.contains(J.num(p, "brandId")))) {
                continue;
            }
            if (!text.isEmpty() && !(J.str(p, "name") + " " + J.str(p, "description") + " " + J.arr(p, "tags"))
                    .toLowerCase(Locale.ROOT).contains(text)) {
                continue;
            }
            long price = new Price(firstItem(p), cu).price;
            if ((min > 0 && price < min) || (max > 0 && price > max)) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    JsonArray brandsOf(List<JsonObject> list) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject p : list) {
            ids.add(J.num(p, "brandId"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "brands")) {
            if (ids.contains(J.num(e.getAsJsonObject(), "id"))) {
                out.add(brand(e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** getProductListPreload: the brands and price range of the products the filter screen starts from. */
    Reply productListPreload(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        List<JsonObject> list = filter(c, w.customer, false);
        long min = 0;
        long max = 0;
        for (JsonObject p : list) {
            long price = new Price(firstItem(p), w.customer).price;
            min = min == 0 ? price : Math.min(min, price);
            max = Math.max(max, price);
        }
        return ok("Success", "data", J.obj("brandList", brandsOf(list), "minPrice", min, "maxPrice", max,
                "sortByList", sortTypes()));
    }

    /** getProductList: filtered, sorted as asked, a page at a time. */
    Reply productList(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        List<JsonObject> list = filter(c, w.customer, true);
        // sortBy is a SortTypeVO code from the seed's sortTypes: 1 newest, 2 price up, 3 price down, 4 name
        Comparator<JsonObject> byPrice = Comparator.comparingLong(p -> new Price(firstItem(p), w.customer).price);
        switch ((int) c.num(0, "sortBy")) {
            case 1 -> list.sort(Comparator.comparingLong((JsonObject p) -> J.num(p, "id")).reversed());
            case 2 -> list.sort(byPrice);
            case 3 -> list.sort(byPrice.reversed());
            case 4 -> list.sort(Comparator.comparing(p -> J.str(p, "name")));
            default -> {
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(list, c.num(1, "pageNo"), pageSize())) {
            out.add(productVo(p, w.customer));
        }
        return ok(list.isEmpty() ? "No product matches." : "Success", "data", J.obj("brandList", brandsOf(list),
                "productList", out, "sortByList", sortTypes()));
    }

    /** getBrandList: brands whose name holds the text, sorted by name or order, a page at a time. */
    Reply brandList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        String name = c.str("name").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "brands")) {
            if (J.str(e.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(name)) {
                list.add(e.getAsJsonObject());
            }
        }
        if (c.num(0, "sortBy") == 4) {
            list.sort(Comparator.comparing(b -> J.str(b, "name")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : page(list, c.num(1, "pageNo"), pageSize())) {
            out.add(brand(b));
        }
        return ok("Success", "data", J.obj("brandList", out, "sortByList", sortTypes()));
    }

    /** getProductDetail: one product with its items, reviews and related products; marks it recently viewed. */
    Reply productDetail(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        Customer cu = w.customer;
        JsonObject p = shop.product(c.num(0, "productId"));
        if (p == null) {
            return refuse("This product is not available.");
        }
        long id = J.num(p, "id");
        if (cu != null) {
            cu.recentlyViewed.remove(Long.valueOf(id));
            cu.recentlyViewed.add(0, id);
            while (cu.recentlyViewed.size() > 10) {
                cu.recentlyViewed.remove(10);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : J.arr(p, "items")) {
            JsonObject item = e.getAsJsonObject();
            Price pr = new Price(item, cu);
            long stock = stockOf(J.num(item, "id"));
            JsonArray variations = new JsonArray();
            for (JsonElement v : J.arr(item, "variations")) {
                JsonObject vo = v.getAsJsonObject();
                variations.add(J.obj("id", J.num(vo, "id"), "code", J.str(vo, "code"), "desc", J.str(vo, "desc")));
            }
            items.add(J.obj("id", J.num(item, "id"), "itemCode", J.str(item, "itemCode"), "itemName", J.str(item, "name"),
                    "color", J.str(item, "color"), "image", J.str(item, "image"),
                    "variationText", variationDesc(item, firstVariation(item)), "price", pr.price,
                    "priceText", money(pr.price), "originalPrice", pr.original, "originalPriceText", money(pr.original),
                    "discountPercent", (double) pr.discountPercent(),
                    "discountPercentText", pr.discountPercent() > 0 ? pr.discountPercent() + "%" : "",
                    "stockLimit", stock, "variationList", variations, "isMemberPrice", pr.memberPrice,
                    "promoPeriod", promoPeriod(pr.promo), "isPromoPrice", pr.promo != null,
                    "promoTextDesc", pr.promo == null ? "" : J.str(pr.promo, "promoTextDesc"),
                    "showPro1Logo", pr.memberPrice, "pro1LogoUrl", "",
                    "promoType", pr.promo == null ? null : (int) J.num(pr.promo, "promoType"),
                    "promoTypeDesc", pr.promo == null ? "" : J.str(pr.promo, "promoTextDesc"),
                    "stockRemark", stockRemark(stock)));
        }
        JsonArray tags = new JsonArray();
        int tagId = 1;
        for (JsonElement t : J.arr(p, "tags")) {
            tags.add(J.obj("id", tagId++, "tag", t.getAsString()));
        }
        JsonArray info = new JsonArray();
        int seq = 1;
        for (JsonElement e : J.arr(p, "additionalInfo")) {
            JsonObject a = e.getAsJsonObject();
            info.add(J.obj("id", seq, "seqNo", seq++, "label", J.str(a, "label"), "value", J.str(a, "value")));
        }
        List<JsonObject> reviews = shop.reviews.getOrDefault(id, List.of());
        JsonArray latest = new JsonArray();
        for (int i = reviews.size() - 1; i >= 0 && latest.size() < 3; i--) {
            latest.add(reviews.get(i).deepCopy());
        }
        JsonArray related = new JsonArray();
        JsonArray together = new JsonArray();
        for (JsonObject other : products()) {
            if (J.num(other, "id") == id) {
                continue;
            }
            if (J.num(other, "subCategoryId") == J.num(p, "subCategoryId") || J.num(other, "brandId") == J.num(p, "brandId")) {
                related.add(productVo(other, cu));
            } else if (J.num(other, "categoryId") == J.num(p, "categoryId")) {
                together.add(productVo(other, cu));
            }
        }
        JsonObject cat = null;
        JsonObject sub = null;
        JsonObject group = null;
        for (JsonElement e : J.arr(shop.seed, "categories")) {
            if (J.num(e.getAsJsonObject(), "id") == J.num(p, "categoryId")) {
                cat = e.getAsJsonObject();
                for (JsonElement s : J.arr(cat, "subCategories")) {
                    if (J.num(s.getAsJsonObject(), "id") == J.num(p, "subCategoryId")) {
                        sub = s.getAsJsonObject();
                        for (JsonElement g : J.arr(sub, "groups")) {
                            if (J.num(g.getAsJsonObject(), "id") == J.num(p, "groupId")) {
                                group = g.getAsJsonObject();
                            }
                        }
                    }
                }
            }
        }
        JsonObject brand = null;
        for (JsonElement e : J.arr(shop.seed, "brands")) {
            if (J.num(e.getAsJsonObject(), "id") == J.num(p, "brandId")) {
                brand = e.getAsJsonObject();
            }
        }
        JsonObject data = J.obj("id", id, "code", J.str(p, "code"), "name", J.str(p, "name"), "sku", J.str(p, "code"),
                "description", J.str(p, "description"), "averageRating", averageRating(id),
                "brandCode", J.str(brand, "code"), "brandName", J.str(brand, "name"),
                "categoryId", J.num(p, "categoryId"), "categoryCode", J.str(cat, "code"), "categoryName", J.str(cat, "name"),
                "subCategoryId", J.num(p, "subCategoryId"), "subCategoryCode", J.str(sub, "code"), "subCategoryName", J.str(sub, "name"),
                "groupId", J.num(p, "groupId"), "groupCode", J.str(group, "code"), "groupName", J.str(group, "name"),
                "customOrder", J.str(p, "customOrder").equals("true"), "customOrderShortDesc", J.str(p, "customOrderShortDesc"),
                "favourite", cu != null && cu.favourites.contains(id),
                "fbShareUrl", "https://www.pelnolia.example/product/" + id, "productDisplayTags", String.join(", ", tagsOf(p)),
                "itemList", items, "tagList", tags, "additionalInfoList", info, "reviewList", latest,
                "relatedProductList", related, "buyTogetherProductList", together);
        return ok("Success", "data", data);
    }

    static List<String> tagsOf(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement t : J.arr(p, "tags")) {
            out.add(t.getAsString());
        }
        return out;
    }

    double averageRating(long productId) {
        List<JsonObject> reviews = shop.reviews.getOrDefault(productId, List.of());
        if (reviews.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JsonObject r : reviews) {
            sum += J.num(r, "reviewPoints");
        }
        return Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** getProductGallery: the product's photos (type 1) or videos (type 2). */
    Reply productGallery(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        JsonObject p = shop.product(c.num(0, "productId"));
        if (p == null) {
            return refuse("This product is not available.");
        }
        long type = c.num(0, "type");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(p, "gallery")) {
            JsonObject g = e.getAsJsonObject();
            if (type == 0 || J.num(g, "type") == type) {
                out.add(J.obj("id", J.num(g, "id"), "url", J.str(g, "url"), "showPro1Logo", false, "pro1LogoUrl", ""));
            }
        }
        return ok("Success", "data", out);
    }

    /** customerReviewList: newest first, a page at a time, and how many there are. */
    Reply reviewList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        long productId = c.num(0, "productId");
        if (shop.product(productId) == null) {
            return refuse("This product is not available.");
        }
        List<JsonObject> all = new ArrayList<>(shop.reviews.getOrDefault(productId, List.of()));
        java.util.Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject r : page(all, c.num(1, "pageNo"), pageSize())) {
            out.add(r.deepCopy());
        }
        return ok("Success", "customerReviewList", out, "totalReviewCount", all.size());
    }

    /** saveCustomerProductReview: the customer's rating (1-5) and words; a second one replaces the first. */
    Reply saveReview(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        long productId = c.num(0, "productId");
        if (shop.product(productId) == null) {
            return refuse("This product is not available.");
        }
        long points = c.num(0, "reviewPoints");
        if (points < 1 || points > 5) {
            return refuse("Choose from 1 to 5 stars.");
        }
        List<JsonObject> list = shop.reviews.computeIfAbsent(productId, k -> new ArrayList<>());
        list.removeIf(r -> J.num(r, "customerId") == w.customer.id);
        list.add(J.obj("id", (int) shop.nextId(), "customerId", (int) w.customer.id, "customerName", w.customer.name,
                "customerProfile", w.customer.imagePath, "reviewPoints", (int) points,
                "description", c.str("description"), "reviewedTime", Store.now()));
        return ok("Thank you for your review.");
    }

    Reply productByQr(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        String code = c.str("qrCode");
        for (JsonObject p : products()) {
            if (J.str(p, "qrCode").equals(code) || J.str(p, "code").equals(code)) {
                return ok("Success", "data", J.obj("id", J.num(p, "id")));
            }
        }
        return refuse("No product has this QR code.");
    }

    /** compare: two products side by side, one row per detail either of them has; an empty slot's column is empty. */
    Reply compare(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        JsonObject a = shop.product(c.num(0, "firstProductId"));
        JsonObject b = shop.product(c.num(0, "secondProductId"));
        if (a == null && b == null) {
            return refuse("Choose a product to compare.");
        }
        List<String> labels = new ArrayList<>(List.of("Brand", "Category"));
        for (JsonObject p : Arrays.asList(a, b)) {
            for (JsonElement e : J.arr(p, "additionalInfo")) {
                String label = J.str(e.getAsJsonObject(), "label");
                if (!labels.contains(label)) {
                    labels.add(label);
                }
            }
        }
        JsonArray spec = new JsonArray();
        for (String label : labels) {
            spec.add(J.obj("name", label, "firstProductDesc", detail(a, label), "secondProductDesc", detail(b, label)));
        }
        return ok("Success", "data", J.obj("firstProductName", J.str(a, "name"), "firstProductImgPath", J.str(firstItem(a), "image"),
                "firstProductPrice", a == null ? "" : money(new Price(firstItem(a), w.customer).price),
                "secondProductName", J.str(b, "name"), "secondProductImgPath", J.str(firstItem(b), "image"),
                "secondProductPrice", b == null ? "" : money(new Price(firstItem(b), w.customer).price), "specification", spec));
    }

    String detail(JsonObject p, String label) {
        if (p == null) {
            return "";
        }
        if (label.equals("Brand")) {
            for (JsonElement e : J.arr(shop.seed, "brands")) {
                if (J.num(e.getAsJsonObject(), "id") == J.num(p, "brandId")) {
                    return J.str(e.getAsJsonObject(), "name");
                }
            }
            return "-";
        }
        if (label.equals("Category")) {
            for (JsonElement e : J.arr(shop.seed, "categories")) {
                if (J.num(e.getAsJsonObject(), "id") == J.num(p, "categoryId")) {
                    return J.str(e.getAsJsonObject(), "name");
                }
            }
            return "-";
        }
        for (JsonElement e : J.arr(p, "additionalInfo")) {
            if (J.str(e.getAsJsonObject(), "label").equals(label)) {
                return J.str(e.getAsJsonObject(), "value");
            }
        }
        return "-";
    }

    Reply flashSaleItems(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        List<JsonObject> all = flashSale(w.customer);
        return ok("Success", "data", J.obj("countDownTime", !all.isEmpty(), "countDownInSecond", flashCountDown(),
                "data", J.of(page(all, c.num(1, "pageNo"), pageSize()))));
    }

    /** getMorePromoItem: items on promotion of a type (0 = every type the customer may have). */
    Reply promoItems(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        long type = c.num(0, "promoType");
        boolean member = memberOf(w.customer) != null;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            long t = J.num(p, "promotionType");
            if (!LoyaltyApi.current(p) || promoLeft(p) <= 0 || (type != 0 && t != type)) {
                continue;
            }
            if (type == 0 && ((t == 2 && !member) || (t == 3 && member))) {
                continue;
            }
            JsonObject product = shop.productOfItem(J.num(p, "itemId"));
            if (product != null) {
                all.add(promoProduct(product, shop.item(J.num(p, "itemId")), w.customer));
            }
        }
        return ok("Success", "data", J.of(page(all, c.num(1, "pageNo"), pageSize())));
    }

    Reply instorePromoList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "instorePromotions")) {
            JsonObject p = e.getAsJsonObject();
            if (LoyaltyApi.current(p)) {
                all.add(J.obj("id", J.num(p, "id"), "title", J.str(p, "title"), "headerImagePath", J.str(p, "headerImagePath"),
                        "isLifeTimeService", (int) J.num(p, "isLifeTimeService"), "postUrl", J.str(p, "postUrl"),
                        "startDate", J.str(p, "startDate"), "endDate", J.str(p, "endDate")));
            }
        }
        return ok("Success", "data", J.obj("instorePromotionList", J.of(page(all, c.num(1, "pageNo"), pageSize()))));
    }

    Reply instorePromoDetail(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        for (JsonElement e : J.arr(shop.seed, "instorePromotions")) {
            JsonObject p = e.getAsJsonObject();
            if (J.num(p, "id") == c.num(-1, "instorePromotionId")) {
                return ok("Success", "data", J.obj("id", J.num(p, "id"), "title", J.str(p, "title"),
                        "headerImagePath", J.str(p, "headerImagePath"), "postUrl", J.str(p, "postUrl"),
                        "isLifeTimeService", (int) J.num(p, "isLifeTimeService"), "childDTOList", J.arr(p, "images").deepCopy()));
            }
        }
        return refuse("This promotion is not available.");
    }

    Reply addFavourite(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        long id = c.num(0, "productId");
        if (shop.product(id) == null) {
            return refuse("This product is not available.");
        }
        w.customer.favourites.add(id);
        return ok("Added to your wishlist.");
    }

    Reply removeFavourite(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        if (!w.customer.favourites.remove(c.num(0, "productId"))) {
            return refuse("This product is not in your wishlist.");
        }
        return ok("Removed from your wishlist.");
    }

    Reply favouriteList(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<JsonObject> all = new ArrayList<>();
        for (Long id : w.customer.favourites) {
            JsonObject p = shop.product(id);
            if (p != null) {
                all.add(productVo(p, w.customer));
            }
        }
        java.util.Collections.reverse(all);
        return ok("Success", "data", J.obj("productList", J.of(page(all, c.num(1, "pageNo"), pageSize()))));
    }

    // ================================================================ cart

    /** CartItemVO. */
    JsonObject cartItem(CartLine line, Customer cu) {
        JsonObject item = shop.item(line.itemId);
        JsonObject product = shop.productOfItem(line.itemId);
        Price pr = new Price(item, cu);
        long stock = stockOf(line.itemId);
        return J.obj("cartId", line.cartId, "itemId", line.itemId, "itemVariationId", line.itemVariationId,
                "itemCode", J.str(item, "itemCode"), "itemName", J.str(item, "name"), "itemImage", J.str(item, "image"),
                "itemColor", J.str(item, "color"), "itemVariation", variationDesc(item, line.itemVariationId),
                "variationText", variationDesc(item, line.itemVariationId), "qty", line.qty,
                "pricePerUnit", pr.price, "pricePerUnitText", money(pr.price), "originalPrice", pr.original,
                "originalPriceText", money(pr.original), "discountPercent", pr.discountPercent(),
                "discountPercentText", pr.discountPercent() > 0 ? pr.discountPercent() + "%" : "",
                "totalPrice", pr.price * line.qty, "totalPriceText", money(pr.price * line.qty),
                "isMemberPrice", pr.memberPrice, "showPro1Logo", pr.memberPrice, "pro1LogoUrl", "",
                "promoType", pr.promo == null ? null : (int) J.num(pr.promo, "promoType"),
                "promoTypeDesc", pr.promo == null ? "" : J.str(pr.promo, "promoTextDesc"),
                "customOrder", J.str(product, "customOrder").equals("true"),
                "customOrderRemark", J.str(product, "customOrderShortDesc"), "stockLimit", stock,
                "stockRemark", stockRemark(stock), "tax", 0.0, "taxText", "", "branchName", "", "branchId", 0);
    }

    Reply addToCart(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        long itemId = c.num(0, "itemId");
        JsonObject item = shop.item(itemId);
        if (item == null) {
            return refuse("This item is not available.");
        }
        int qty = (int) c.num(0, "qty");
        if (qty <= 0) {
            return refuse("Choose a quantity.");
        }
        long variation = c.num(0, "itemVariationId");
        if (variation == 0) {
            variation = firstVariation(item);
        }
        CartLine line = null;
        for (CartLine l : w.customer.cart) {
            if (l.itemId == itemId && l.itemVariationId == variation) {
                line = l;
            }
        }
        int total = qty + (line == null ? 0 : line.qty);
        if (total > stockOf(itemId)) {
            return refuse(stockOf(itemId) <= 0 ? "This item is out of stock." : "Only " + stockOf(itemId) + " left in stock.");
        }
        if (line == null) {
            line = new CartLine();
            line.cartId = shop.nextId();
            line.itemId = itemId;
            line.itemVariationId = variation;
            w.customer.cart.add(line);
        }
        line.qty = total;
        return ok("Added to your cart.", "data", J.obj("cartId", line.cartId, "cartCount", cartCount(w.customer)));
    }

    Reply cartItemList(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        JsonArray items = new JsonArray();
        long sub = 0;
        for (CartLine l : w.customer.cart) {
            JsonObject vo = cartItem(l, w.customer);
            sub += J.num(vo, "totalPrice");
            items.add(vo);
        }
        return ok(items.isEmpty() ? "Your cart is empty." : "Success", "data", J.obj("cartItemList", items,
                "cartCount", items.size(), "subTotal", sub, "subTotalText", money(sub)));
    }

    CartLine line(Customer cu, long cartId) {
        for (CartLine l : cu.cart) {
            if (l.cartId == cartId) {
                return l;
            }
        }
        return null;
    }

    Reply updateCartItem(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        CartLine l = line(w.customer, c.num(0, "cartId"));
        if (l == null) {
            return refuse("This item is not in your cart.");
        }
        int qty = (int) c.num(0, "qty");
        if (qty <= 0) {
            return refuse("Choose a quantity.");
        }
        if (qty > stockOf(l.itemId)) {
            return refuse("Only " + stockOf(l.itemId) + " left in stock.");
        }
        long variation = c.num(l.itemVariationId, "itemVariationId");
        l.qty = qty;
        if (variation > 0) {
            l.itemVariationId = variation;
        }
        return ok("Your cart is updated.", "data", J.obj("cartId", l.cartId, "cartCount", cartCount(w.customer)));
    }

    Reply deleteCartItem(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<Long> ids = new ArrayList<>();
        if (c.body.has("cartIdList") && c.body.get("cartIdList").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("cartIdList")) {
                ids.add(e.getAsLong());
            }
        }
        if (ids.isEmpty()) {
            return refuse("Choose the items to remove.");
        }
        w.customer.cart.removeIf(l -> ids.contains(l.cartId));
        return ok("Removed from your cart.", "data", J.obj("cartId", ids.get(0), "cartCount", cartCount(w.customer)));
    }

    /** checkStockAvailability: whether the quantity of an item is in stock (before buy-now). */
    Reply checkStock(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        long itemId = c.num(0, "itemId");
        if (shop.item(itemId) == null) {
            return refuse("This item is not available.");
        }
        long qty = c.num(0, "qty");
        long stock = stockOf(itemId);
        if (qty <= 0) {
            return refuse("Choose a quantity.");
        }
        if (qty > stock) {
            return refuse(stock <= 0 ? "This item is out of stock." : "Only " + stock + " left in stock.");
        }
        return ok("In stock.", "data", J.obj("itemId", itemId, "stockLimit", stock));
    }

    // ================================================================ checkout and orders

    /** checkoutPreload: delivery methods, the customer's details, the address in use and the office-hour note. */
    Reply checkoutPreload(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Customer cu = w.customer;
        long addressId = 0;
        try {
            addressId = Long.parseLong(c.header("addressId"));
        } catch (NumberFormatException ignored) {
            // no usable address header: the default address is used
        }
        Address a = addressOf(cu, addressId);
        if (a == null) {
            a = defaultAddress(cu);
        }
        JsonObject pickup = a == null ? null : pickupBranchFor(a);
        return ok("Success", "data", J.obj("deliveryOfficeHour", J.str(settings(), "deliveryOfficeHour"),
                "deliveryMethodList", J.arr(shop.seed, "deliveryMethods").deepCopy(),
                "customerInfo", J.obj("id", cu.id, "name", cu.name, "email", cu.email, "phoneNo", cu.phoneNo,
                        "imagePath", cu.imagePath),
                "address", a == null ? null : address(a), "pickupBranch", pickup == null ? null : pickupBranch(pickup)));
    }

    /** BranchVO (pickup branch). */
    JsonObject pickupBranch(JsonObject b) {
        JsonObject d = store.find("divisions", "id", J.str(b, "ecDivisionId"));
        JsonObject t = store.find("townships", "id", J.str(b, "ecTownshipId"));
        LocalDate today = LocalDate.now();
        return J.obj("id", J.num(b, "id"), "name", J.str(b, "name"), "address", J.str(b, "address"),
                "phoneNo", J.str(b, "phoneNo"), "pickupPolicyDesc", J.str(b, "pickupPolicyDesc"),
                "ecDivisionId", J.num(b, "ecDivisionId"), "ecTownshipId", J.num(b, "ecTownshipId"),
                "ecDivisionName", J.str(d, "name"), "ecTownshipName", J.str(t, "name"),
                "displayStartDate", today.plusDays(J.num(settings(), "estimateDeliveryDays")).format(Store.DATE),
                "displayEndDate", today.plusDays(J.num(settings(), "estimateDeliveryDays") + 7).format(Store.DATE));
    }

    /** The pickup branch for an address: same township, else same division, else nearest. */
    JsonObject pickupBranchFor(Address a) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : J.arr(shop.seed, "pickupBranches")) {
            JsonObject b = e.getAsJsonObject();
            if (J.num(b, "ecTownshipId") == a.townshipId) {
                return b;
            }
            double km = LoyaltyApi.km(a.latitude, a.longitude, J.dec(b, "latitude"), J.dec(b, "longitude"))
                    - (J.num(b, "ecDivisionId") == a.divisionId ? 100000 : 0);
            if (km < bestKm) {
                bestKm = km;
                best = b;
            }
        }
        return best;
    }

    Reply branchByAddress(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Address a = addressOf(w.customer, c.num(0, "addressId"));
        if (a == null) {
            return refuse("Choose one of your addresses.");
        }
        JsonObject b = pickupBranchFor(a);
        if (b == null) {
            return refuse("No shop can hand over orders for this address.");
        }
        return ok("Success", "data", pickupBranch(b));
    }

    /** The lines an order (or its preview) is made of: the cart, or the one buy-now item. */
    List<CartLine> orderLines(Call c, Customer cu) {
        if (c.bool("isBuyNow")) {
            CartLine l = new CartLine();
            l.itemId = c.num(0, "itemId");
            JsonObject item = shop.item(l.itemId);
            l.itemVariationId = c.num(0, "itemVariationId");
            if (l.itemVariationId == 0 && item != null) {
                l.itemVariationId = firstVariation(item);
            }
            l.qty = (int) c.num(1, "qty");
            return item == null ? List.of() : List.of(l);
        }
        return new ArrayList<>(cu.cart);
    }

    /** Totals of a set of lines for a customer and delivery method. */
    final class Totals {
        long subTotal;
        long discount;
        long delivery;
        long layer;
        long coupon;
        String couponCode = "";
        List<Long> productIds = new ArrayList<>();
        JsonArray items = new JsonArray();

        Totals(List<CartLine> lines, Customer cu, boolean home) {
            for (CartLine l : lines) {
                JsonObject vo = cartItem(l, cu);
                items.add(vo);
                subTotal += J.num(vo, "originalPrice") * l.qty;
                discount += (J.num(vo, "originalPrice") - J.num(vo, "pricePerUnit")) * l.qty;
                JsonObject product = shop.productOfItem(l.itemId);
                if (product != null && !productIds.contains(J.num(product, "id"))) {
                    productIds.add(J.num(product, "id"));
                }
            }
            long goods = subTotal - discount;
            long free = J.num(settings(), "freeDeliveryFrom");
            delivery = home && !lines.isEmpty() && (free <= 0 || goods < free) ? J.num(settings(), "deliveryCharge") : 0;
        }

        long total() {
            return Math.max(0, subTotal - discount + delivery + layer - coupon);
        }
    }

    /** The layer charge for a floor code, for the products given. */
    long layerCharge(String code, int products) {
        for (JsonElement e : J.arr(shop.seed, "layers")) {
            if (J.str(e.getAsJsonObject(), "code").equals(code) && !code.isEmpty()) {
                return J.num(e.getAsJsonObject(), "charge") * Math.max(1, products);
            }
        }
        return 0;
    }

    boolean homeDelivery(long deliveryMethodId) {
        for (JsonElement e : J.arr(shop.seed, "deliveryMethods")) {
            if (J.num(e.getAsJsonObject(), "id") == deliveryMethodId) {
                return J.str(e.getAsJsonObject(), "code").equals("HOME");
            }
        }
        return false;
    }

    JsonArray paymentMethods(Customer cu) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "paymentMethods")) {
            JsonObject p = e.getAsJsonObject();
            if (J.str(p, "membersOnly").equals("true") && memberOf(cu) == null) {
                continue;
            }
            out.add(J.obj("id", J.num(p, "id"), "code", J.str(p, "code"), "name", J.str(p, "name"), "icon", J.str(p, "icon")));
        }
        return out;
    }

    /** orderPreload: the lines, payment methods and totals of the order about to be made. */
    Reply orderPreload(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<CartLine> lines = orderLines(c, w.customer);
        if (lines.isEmpty()) {
            return refuse("Your cart is empty.");
        }
        Totals t = new Totals(lines, w.customer, homeDelivery(c.num(0, "deliveryMethodId")));
        return ok("Success", "data", J.obj("cartItemList", t.items, "paymentMethodList", paymentMethods(w.customer),
                "subTotal", t.subTotal, "subTotalText", money(t.subTotal), "totalDiscount", t.discount,
                "totalDiscountText", money(t.discount), "deliveryCharges", t.delivery,
                "deliveryChargesText", t.delivery > 0 ? money(t.delivery) : "", "totalAmount", t.total(),
                "totalAmountText", money(t.total()), "totalAmountRemark", J.str(settings(), "totalAmountRemark"),
                "productIdList", J.of(t.productIds), "cartCount", cartCount(w.customer)));
    }

    Reply layerList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(shop.seed, "layers")) {
            JsonObject l = e.getAsJsonObject();
            long charge = J.num(l, "charge");
            out.add(J.obj("code", (int) J.num(l, "code"), "desc", J.str(l, "desc") + (charge > 0 ? " (+" + money(charge) + ")" : "")));
        }
        return ok("Success", "data", out);
    }

    /** getTotalLayerCharges: the floor charge for the products and the total with it. */
    Reply totalLayerCharges(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        int products = c.body.has("productIdList") && c.body.get("productIdList").isJsonArray()
                ? c.body.getAsJsonArray("productIdList").size() : 1;
        long charge = layerCharge(c.str("layerCode"), products);
        long total = c.num(0, "totalAmount") + charge;
        return ok("Success", "data", J.obj("layerCharges", charge, "layerChargesText", money(charge),
                "totalAmount", total, "totalAmountText", money(total)));
    }

    /** The amount a coupon takes off these goods, or a reason it can't be used. */
    Object couponValue(String code, long goods) {
        for (JsonElement e : J.arr(shop.seed, "coupons")) {
            JsonObject cp = e.getAsJsonObject();
            if (!J.str(cp, "couponCode").equalsIgnoreCase(code)) {
                continue;
            }
            if (!LoyaltyApi.current(cp)) {
                return "This coupon has expired.";
            }
            if (goods < J.num(cp, "minAmount")) {
                return "This coupon needs an order of " + money(J.num(cp, "minAmount")) + " or more.";
            }
            long amount = J.num(cp, "amount");
            if (J.num(cp, "percent") > 0) {
                amount = goods * J.num(cp, "percent") / 100;
            }
            return Math.min(amount, goods);
        }
        return "This coupon code is not valid.";
    }

    Reply checkCoupon(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<CartLine> lines = orderLines(c, w.customer);
        Totals t = new Totals(lines, w.customer, false);
        String code = c.str("couponCode").toUpperCase(Locale.ROOT);
        Object v = couponValue(code, t.subTotal - t.discount);
        if (v instanceof String reason) {
            return refuse(reason);
        }
        long amount = (Long) v;
        return ok("The coupon is applied.", "data", J.obj("couponCode", code, "couponAmount", amount,
                "couponAmountText", money(amount)));
    }

    Reply bankTransferMethods(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        return ok("Success", "data", J.arr(shop.seed, "bankAccounts").deepCopy());
    }

    static boolean isCurrent(int status) {
        return status != 7 && status != 9 && status != 10 && status != 11;
    }

    static String statusText(int status) {
        return switch (status) {
            case 1 -> "Order received";
            case 2 -> "Processing";
            case 3 -> "Order confirmed";
            case 4 -> "Preparing";
            case 5 -> "Delivery pending";
            case 6 -> "On delivery";
            case 7 -> "Delivered";
            case 8 -> "Ready to pick up";
            case 9 -> "Picked up";
            case 10 -> "Cancelled";
            default -> "Cash received";
        };
    }

    /** MakeOrderResponseBody (also OrderDetailResponse.data) with the order's current status. */
    JsonObject orderBody(Order o) {
        JsonObject b = o.body.deepCopy();
        var counts = shop.orderCounts(o.customerId);
        Customer cu = shop.customer(o.customerId);
        J.put(b, "orderStatus", String.valueOf(o.status), "orderStatusDesc", statusText(o.status),
                "canOrderCancel", o.status == 1 || o.status == 2, "currentOrderCount", counts.get("current"),
                "pastOrderCount", counts.get("past"), "cartCount", cartCount(cu));
        return b;
    }

    /** makeOrder: turns the cart (or the buy-now item) into an order, takes the stock, empties those cart lines. */
    Reply makeOrder(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Customer cu = w.customer;
        List<CartLine> lines = orderLines(c, cu);
        if (lines.isEmpty()) {
            return refuse("Your cart is empty.");
        }
        List<String[]> errors = new ArrayList<>();
        if (c.str("receiverName").isEmpty()) {
            errors.add(new String[]{"receiverName", "Receiver name is required."});
        }
        if (c.str("receiverPhone").isEmpty()) {
            errors.add(new String[]{"receiverPhone", "Receiver phone is required."});
        }
        if (!errors.isEmpty()) {
            return fieldErrors(errors);
        }
        for (CartLine l : lines) {
            if (l.qty <= 0 || l.qty > stockOf(l.itemId)) {
                JsonObject item = shop.item(l.itemId);
                return refuse(J.str(item, "name") + ": only " + stockOf(l.itemId) + " left in stock.");
            }
        }
        long methodId = c.num(0, "deliveryMethodId");
        JsonObject method = null;
        for (JsonElement e : J.arr(shop.seed, "deliveryMethods")) {
            if (J.num(e.getAsJsonObject(), "id") == methodId) {
                method = e.getAsJsonObject();
            }
        }
        if (method == null) {
            return refuse("Choose home delivery or pick-up.");
        }
        boolean home = J.str(method, "code").equals("HOME");
        Address a = addressOf(cu, c.num(0, "addressId"));
        JsonObject pickup = null;
        if (home && a == null) {
            return refuse("Choose a delivery address.");
        }
        if (!home) {
            for (JsonElement e : J.arr(shop.seed, "pickupBranches")) {
                if (J.num(e.getAsJsonObject(), "id") == c.num(0, "pickupBranchId")) {
                    pickup = e.getAsJsonObject();
                }
            }
            if (pickup == null) {
                return refuse("Choose a shop to pick up from.");
            }
        }
        JsonObject payment = null;
        for (JsonElement e : paymentMethods(cu)) {
            if (J.num(e.getAsJsonObject(), "id") == c.num(0, "paymentMethodId")) {
                payment = e.getAsJsonObject();
            }
        }
        JsonObject bank = null;
        if (payment == null) {
            // a bank transfer sends the chosen bank account's id in place of the method's
            for (JsonElement e : J.arr(shop.seed, "bankAccounts")) {
                if (J.num(e.getAsJsonObject(), "id") == c.num(0, "paymentMethodId")) {
                    bank = e.getAsJsonObject();
                }
            }
            if (bank != null) {
                for (JsonElement e : paymentMethods(cu)) {
                    if (J.str(e.getAsJsonObject(), "code").equals("BANK_TRANSFER")) {
                        payment = e.getAsJsonObject();
                    }
                }
            }
        }
        if (payment == null) {
            return refuse("Choose how to pay.");
        }
        String paymentCode = J.str(payment, "code");
        if (paymentCode.equals("BANK_TRANSFER") && c.str("bankSlip").isEmpty()) {
            return refuse("Upload the bank transfer slip.");
        }
        Totals t = new Totals(lines, cu, home);
        if (home) {
            t.layer = layerCharge(c.str("layerCode"), t.productIds.size());
        }
        String couponCode = c.str("couponCode").toUpperCase(Locale.ROOT);
        if (!couponCode.isEmpty()) {
            Object v = couponValue(couponCode, t.subTotal - t.discount);
            if (v instanceof String reason) {
                return refuse(reason);
            }
            t.coupon = (Long) v;
            t.couponCode = couponCode;
        }
        Member m = memberOf(cu);
        if (paymentCode.equals("PRO1_WALLET")) {
            if (m == null) {
                return refuse("Only members can pay from the wallet.");
            }
            if (!c.str("memberPassword").equals(m.password)) {
                return refuse("The member password is not correct.");
            }
            if (store.walletBalance(m) < t.total()) {
                return refuse("Your wallet has only " + money(store.walletBalance(m)) + ".");
            }
        }
        // the order is accepted: take the stock, the promotion units, the cart lines and the payment
        Order o = new Order();
        o.id = shop.nextId();
        o.orderNumber = "SO" + LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.customerId = cu.id;
        o.createdAt = LocalDateTime.now();
        JsonArray items = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            CartLine l = lines.get(i);
            JsonObject vo = t.items.get(i).getAsJsonObject();
            shop.stock.merge(l.itemId, (long) -l.qty, Long::sum);
            JsonObject item = shop.item(l.itemId);
            Price pr = new Price(item, cu);
            if (pr.promo != null) {
                shop.promoSold.merge(J.num(pr.promo, "id"), (long) l.qty, Long::sum);
            }
            o.lines.add(new long[]{l.itemId, l.qty});
            items.add(J.put(vo.deepCopy(), "cartId", 0));
        }
        if (!c.bool("isBuyNow")) {
            cu.cart.removeIf(l -> lines.stream().anyMatch(x -> x.cartId == l.cartId));
        }
        if (paymentCode.equals("PRO1_WALLET")) {
            store.addWallet(m, "Spent", t.total(), "Online shop " + o.orderNumber, LocalDateTime.now());
            store.notify(m, "SPENT_MONEY", "Paid from your wallet", money(t.total()) + " for order " + o.orderNumber + ".");
        }
        JsonObject division = a == null ? null : store.find("divisions", "id", String.valueOf(a.divisionId));
        JsonObject township = a == null ? null : store.find("townships", "id", String.valueOf(a.townshipId));
        String estimate = LocalDate.now().plusDays(J.num(settings(), "estimateDeliveryDays")).format(Store.DATE);
        o.body = J.obj("id", o.id, "orderNumber", o.orderNumber, "receiverName", c.str("receiverName"),
                "receiverPhone", c.str("receiverPhone"), "receiverEmail", c.str("receiverEmail"),
                "city", J.str(division, "name"), "township", J.str(township, "name"),
                "address", a == null ? "" : a.address + (a.floor.isEmpty() ? "" : ", floor " + a.floor),
                "pickupBranch", pickup == null ? "" : J.str(pickup, "name") + ", " + J.str(pickup, "address"),
                "orderNote", c.str("orderNote"), "paymentType", J.str(payment, "name"), "paymentCode", paymentCode,
                "estimateDeliveryDate", estimate, "itemList", items,
                "subTotal", t.subTotal, "subTotalText", money(t.subTotal), "totalDiscount", (int) t.discount,
                "totalDiscountText", money(t.discount), "deliveryCharges", t.delivery, "deliveryChargesText", money(t.delivery),
                "isFreeDeliveryCharges", home && t.delivery == 0, "totalLayerCharges", t.layer,
                "totalLayerChargesText", money(t.layer), "couponCode", t.couponCode, "couponAmount", t.coupon,
                "couponAmountText", money(t.coupon), "totalAmount", t.total(), "totalAmountText", money(t.total()),
                "excludeCustomerOrderInTotalAmount", false, "totalAmountRemark", J.str(settings(), "totalAmountRemark"),
                "deliveryMethodId", methodId, "deliveryMethodInfo", method.deepCopy(),
                "deliveryAcceptOfficeHour", c.bool("deliveryAcceptOfficeHour"),
                "bankSlipUrl", paymentCode.equals("BANK_TRANSFER") ? "slip-" + o.orderNumber + ".jpg" : "",
                "customerInfo", J.obj("dob", cu.dob, "gender", cu.gender, "nationality", cu.nationality,
                        "nrcFull", "", "nrcName", cu.nrcName, "nrcNameId", 0, "nrcNo", cu.nrcNo, "nrcNoId", 0,
                        "nrcNumber", cu.nrcNumber, "nrcType", cu.nrcType, "occupationId", (int) cu.occupationId,
                        "passport", cu.passport));
        shop.orders.add(o);
        shop.notify(cu.id, "ORDER_RECEIVED", "Order received", "We received your order " + o.orderNumber + ".", 0, "", o.id);
        int code = m == null && cu.memberRequestOrderId == 0 ? MEMBER_ELIGIBLE : OK;
        return Reply.ok(J.put(Store.base(code, "Your order " + o.orderNumber + " is placed."), "data", orderBody(o)));
    }

    /** OrderVO. */
    JsonObject orderVo(Order o) {
        JsonArray images = new JsonArray();
        int count = 0;
        for (long[] l : o.lines) {
            count += (int) l[1];
            JsonObject item = shop.item(l[0]);
            images.add(J.obj("itemId", l[0], "url", J.str(item, "image"), "showPro1Logo", false, "pro1LogoUrl", ""));
        }
        return J.obj("id", o.id, "orderNumber", o.orderNumber, "orderDate", o.createdAt.format(Store.DATE_TIME),
                "orderStatus", o.status, "orderStatusDisplayText", statusText(o.status), "itemCount", count,
                "itemCountText", count + (count == 1 ? " item" : " items"), "itemImgList", images,
                "totalAmount", J.num(o.body, "totalAmount"), "totalAmountText", J.str(o.body, "totalAmountText"));
    }

    Reply currentOrders(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<JsonObject> all = new ArrayList<>();
        for (Order o : shop.ordersOf(w.customer.id)) {
            if (isCurrent(o.status)) {
                all.add(orderVo(o));
            }
        }
        return ok(all.isEmpty() ? "You have no open order." : "Success", "data", J.of(page(all, c.num(1, "pageNo"), pageSize())));
    }

    /** getPastOrders: finished and cancelled orders, by order number and date range when given. */
    /** The past-order range comes as dd/MM/yyyy (PastOrderActivity's apiDateFormat), or as the loyalty dates. */
    static LocalDate orderDate(String text) {
        try {
            return LocalDate.parse(text, java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } catch (java.time.format.DateTimeParseException e) {
            return LoyaltyApi.date(text);
        }
    }

    Reply pastOrders(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        String number = c.str("orderNumber");
        LocalDate from = orderDate(c.str("startDate"));
        LocalDate to = orderDate(c.str("endDate"));
        if (from != null && to != null && from.isAfter(to)) {
            return refuse("The start date must not be after the end date.");
        }
        List<JsonObject> all = new ArrayList<>();
        for (Order o : shop.ordersOf(w.customer.id)) {
            LocalDate d = o.createdAt.toLocalDate();
            if (isCurrent(o.status) || (!number.isEmpty() && !o.orderNumber.contains(number))
                    || (from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) {
                continue;
            }
            all.add(orderVo(o));
        }
        return ok(all.isEmpty() ? "No order matches." : "Success", "data", J.of(page(all, c.num(1, "pageNo"), pageSize())));
    }

    Order orderOf(Customer cu, long id) {
        for (Order o : shop.ordersOf(cu.id)) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    Reply orderDetail(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Order o = orderOf(w.customer, c.num(0, "orderId"));
        if (o == null) {
            return refuse("This order is not yours.");
        }
        return ok("Success", "data", orderBody(o));
    }

    Reply cancelReasons(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        return ok("Success", "orderCancelReasonDTOGroup", J.arr(shop.seed, "cancelReasons").deepCopy());
    }

    /** cancelOrder: an order still received or processing is cancelled; its stock (and wallet payment) go back. */
    Reply cancelOrder(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Order o = orderOf(w.customer, c.num(0, "orderId"));
        if (o == null) {
            return refuse("This order is not yours.");
        }
        if (o.status != 1 && o.status != 2) {
            return refuse("This order can no longer be cancelled (" + statusText(o.status).toLowerCase(Locale.ROOT) + ").");
        }
        JsonObject reason = null;
        for (JsonElement e : J.arr(shop.seed, "cancelReasons")) {
            if (J.num(e.getAsJsonObject(), "orderCancelReasonId") == c.num(0, "orderCancelReasonId")) {
                reason = e.getAsJsonObject();
            }
        }
        if (reason == null) {
            return refuse("Choose why you cancel.");
        }
        o.status = 10;
        o.cancelReason = J.str(reason, "title") + (c.str("orderCancelReasonDescription").isEmpty() ? ""
                : ": " + c.str("orderCancelReasonDescription"));
        for (long[] l : o.lines) {
            shop.stock.merge(l[0], l[1], Long::sum);
        }
        if (J.str(o.body, "paymentCode").equals("PRO1_WALLET")) {
            Member m = memberOf(w.customer);
            if (m != null) {
                store.addWallet(m, "TopUp", J.num(o.body, "totalAmount"), "Refund " + o.orderNumber, LocalDateTime.now());
            }
        }
        shop.notify(w.customer.id, "ORDER_CANCELLED", "Order cancelled", "Your order " + o.orderNumber + " is cancelled.", 0, "", o.id);
        return ok("Your order " + o.orderNumber + " is cancelled.", "data", orderBody(o));
    }

    // ================================================================ addresses

    Reply divisionsAndTownships(Call c) {
        return ok("Success", "divisionList", store.list("divisions").deepCopy(), "townshipList", townships(0));
    }

    Reply townshipsOfDivision(Call c) {
        long divisionId = c.num(0, "divisionId");
        if (store.find("divisions", "id", String.valueOf(divisionId)) == null) {
            return refuse("No such division.");
        }
        return ok("Success", "townshipList", townships(divisionId));
    }

    JsonArray addresses(Customer cu) {
        JsonArray out = new JsonArray();
        for (Address a : cu.addresses) {
            out.add(address(a));
        }
        return out;
    }

    Reply addressList(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        return ok(w.customer.addresses.isEmpty() ? "You have no address yet." : "Success",
                "deliveryAddressList", addresses(w.customer));
    }

    /** saveOrUpdateDeliveryAddress: a new address (id 0) or changes to one; the first becomes the default. */
    Reply saveAddress(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<String[]> errors = new ArrayList<>();
        if (c.str("address").isEmpty()) {
            errors.add(new String[]{"address", "Address is required."});
        }
        long townshipId = c.num(0, "ecTownshipId");
        JsonObject township = store.find("townships", "id", String.valueOf(townshipId));
        if (township == null) {
            errors.add(new String[]{"ecTownshipId", "Choose a township."});
        }
        if (!errors.isEmpty()) {
            return fieldErrors(errors);
        }
        long id = c.num(0, "id");
        Address a = id > 0 ? addressOf(w.customer, id) : null;
        if (id > 0 && a == null) {
            return refuse("This address is not yours.");
        }
        if (a == null) {
            a = new Address();
            a.id = shop.nextId();
            a.isDefault = w.customer.addresses.isEmpty();
            w.customer.addresses.add(a);
        }
        a.name = c.str("name");
        a.address = c.str("address");
        a.floor = c.str("floor");
        a.note = c.str("note");
        a.latitude = c.dec(0, "latitude");
        a.longitude = c.dec(0, "longitude");
        a.townshipId = townshipId;
        a.divisionId = J.num(township, "divisionId");
        a.companyName = c.str("companyName");
        return ok("The address is saved.", "data", address(a));
    }

    Reply deleteAddress(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Address a = addressOf(w.customer, c.num(0, "deliveryAddressId"));
        if (a == null) {
            return refuse("This address is not yours.");
        }
        w.customer.addresses.remove(a);
        if (a.isDefault && !w.customer.addresses.isEmpty()) {
            w.customer.addresses.get(0).isDefault = true;
        }
        return ok("The address is deleted.");
    }

    Reply changeDefaultAddress(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Address a = addressOf(w.customer, c.num(0, "deliveryAddressId"));
        if (a == null) {
            return refuse("This address is not yours.");
        }
        for (Address x : w.customer.addresses) {
            x.isDefault = x == a;
        }
        return ok("The default address is changed.", "deliveryAddressList", addresses(w.customer));
    }

    Reply updateAddressDetail(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        Address a = addressOf(w.customer, c.num(0, "id"));
        if (a == null) {
            return refuse("This address is not yours.");
        }
        if (c.str("address").isEmpty()) {
            return refuse("Address is required.");
        }
        a.address = c.str("address");
        return ok("The address is saved.", "data", address(a));
    }

    /** ecommerce/getBranchList: the shops whose name or address holds the search text (BranchResponse). */
    Reply branchList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        String text = c.str("searchText").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (text.isEmpty() || (J.str(b, "name") + " " + J.str(b, "address")).toLowerCase(Locale.ROOT).contains(text)) {
                out.add(LoyaltyApi.branch(b));
            }
        }
        return ok(out.isEmpty() ? "No branch matches." : "Success", "branchList", out);
    }

    // ================================================================ content

    /** faqList: the questions for everyone, and the members' ones when isMember is 1. */
    Reply faqList(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        JsonArray out = new JsonArray();
        boolean members = c.num(0, "isMember") == 1;
        for (JsonElement e : store.list("faq")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement q : J.arr(g, "questions")) {
                JsonObject src = q.getAsJsonObject();
                if (J.num(src, "isMember") == 1 && !members) {
                    continue;
                }
                JsonObject item = J.obj("id", J.num(src, "id"), "isMember", J.num(src, "isMember"));
                LoyaltyApi.texts(item, src, "question", "question");
                LoyaltyApi.texts(item, src, "answer", "answer");
                items.add(item);
            }
            if (!items.isEmpty()) {
                out.add(J.obj("groupName", J.str(g, "groupName"), "groupList", items));
            }
        }
        return ok("Success", "faqList", out);
    }

    Reply contactUs(Call c) {
        JsonObject contact = store.seed.getAsJsonObject("contact");
        JsonArray hot = new JsonArray();
        for (JsonElement e : store.list("hotlines")) {
            hot.add(J.obj("id", J.num(e.getAsJsonObject(), "id"), "phoneNo", J.str(e.getAsJsonObject(), "phoneNo")));
        }
        return ok("Success", "hotlineNumbers", hot, "socialLink", J.copy(contact.getAsJsonObject("socialLink")),
                "videos", J.arr(contact, "videos").deepCopy(), "editionalContactUsLink", J.arr(contact, "links").deepCopy());
    }

    Reply ourServices(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "ourServices")) {
            JsonObject s = e.getAsJsonObject();
            all.add(J.obj("id", J.num(s, "id"), "title", J.str(s, "title"), "shortDescription", J.str(s, "shortDescription"),
                    "imagePath", J.str(s, "imagePath"), "specialService", (int) J.num(s, "specialService"),
                    "specialServiceDesc", J.str(s, "specialServiceDesc"), "specialServiceLink", J.str(s, "specialServiceLink")));
        }
        return ok("Success", "ourServicesList", J.of(page(all, c.num(1, "pageNo"), pageSize())));
    }

    Reply ourServiceDetail(Call c) {
        if (new Who(c).stale) {
            return ended();
        }
        for (JsonElement e : J.arr(shop.seed, "ourServices")) {
            JsonObject s = e.getAsJsonObject();
            if (J.num(s, "id") == c.num(-1, "ourServicesId")) {
                return ok("Success", "ourServicesDetail", J.obj("id", J.num(s, "id"), "title", J.str(s, "title"),
                        "description", J.str(s, "description"), "imagePath", J.str(s, "imagePath")));
            }
        }
        return refuse("This service is not available.");
    }

    /** HomeTipVO, with the like count and whether this customer likes it (1) or not (2). */
    JsonObject tip(JsonObject t, Customer cu) {
        Set<Long> likes = shop.tipLikes.computeIfAbsent(J.num(t, "id"), k -> new LinkedHashSet<>());
        String time = LocalDate.now().minusDays(J.num(t, "daysAgo")).atTime(9, 0).format(Store.DATE_TIME);
        return J.obj("id", (int) J.num(t, "id"), "title", J.str(t, "title"), "description", J.str(t, "description"),
                "tipType", (int) J.num(t, "tipType"), "tipTypeDesc", J.str(t, "tipTypeDesc"),
                "mediaType", (int) J.num(t, "mediaType"), "mediaTypeDesc", J.str(t, "mediaTypeDesc"),
                "mediaFileName", J.str(t, "mediaFileName"), "likeCount", (int) J.num(t, "likeCount") + likes.size(),
                "isAlreadyLike", cu != null && likes.contains(cu.id) ? 1 : 2, "createdTime", time, "updatedTime", time,
                "fbShareUrl", "https://www.pelnolia.example/tips/" + J.num(t, "id"));
    }

    JsonObject tipById(long id) {
        for (JsonElement e : J.arr(shop.seed, "homeTips")) {
            if (J.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Reply homeTips(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        long type = c.num(0, "tipType");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : J.arr(shop.seed, "homeTips")) {
            JsonObject t = e.getAsJsonObject();
            if (type == 0 || J.num(t, "tipType") == type) {
                all.add(tip(t, w.customer));
            }
        }
        return ok("Success", "homeTipList", J.of(page(all, c.num(1, "pageNo"), pageSize())));
    }

    Reply homeTipDetail(Call c) {
        Who w = new Who(c);
        if (w.stale) {
            return ended();
        }
        JsonObject t = tipById(c.num(0, "homeTipId"));
        if (t == null) {
            return refuse("This tip is not available.");
        }
        return ok("Success", "homeTipDetail", tip(t, w.customer));
    }

    /** homeTipLike: the customer likes the tip, or stops liking it; the count follows. */
    Reply homeTipLike(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        JsonObject t = tipById(c.num(0, "homeTipId"));
        if (t == null) {
            return refuse("This tip is not available.");
        }
        Set<Long> likes = shop.tipLikes.computeIfAbsent(J.num(t, "id"), k -> new LinkedHashSet<>());
        if (!likes.remove(w.customer.id)) {
            likes.add(w.customer.id);
        }
        JsonObject vo = tip(t, w.customer);
        return ok(J.num(vo, "isAlreadyLike") == 1 ? "You like this tip." : "You no longer like this tip.",
                "homeTipLike", J.obj("homeTipId", J.num(t, "id"), "likeCount", J.num(vo, "likeCount"),
                        "isAlreadyLike", J.num(vo, "isAlreadyLike")));
    }

    /** ecommerce/notificationList for a shop customer (LoyaltyApi answers members). */
    Reply notificationList(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        List<JsonObject> all = new ArrayList<>(shop.notifications.getOrDefault(w.customer.id, List.of()));
        java.util.Collections.reverse(all);
        return Reply.ok(LoyaltyApi.page(all, c));
    }

    Reply notificationDetail(Call c) {
        Who w = new Who(c);
        if (w.customer == null) {
            return ended();
        }
        long id = c.num(0, "notificationId");
        for (JsonObject n : shop.notifications.getOrDefault(w.customer.id, List.of())) {
            if (J.num(n, "notiHistoryId") == id) {
                return ok("Success", "notificationDetail", n.deepCopy());
            }
        }
        return refuse("This notification is not yours.");
    }
}
