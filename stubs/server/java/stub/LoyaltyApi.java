/*
 * Serves the member routes that register binds on a StubServer against the shared Store. login
 * issues a token into the store's memberTokens, and member() resolves the bearer token on later
 * calls; handlers find no member that way and answer with expired(). Registration needs sendOTP
 * then checkOTP first: for a registration code or an unregistered member, checkOTP stores the
 * verified marker that register requires and then removes. setPassword accepts only a token from
 * checkOTP and drops it after use. notificationList hands calls with no Authorization header to
 * the ShopApi set through shop().
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stub.Store.Member;
import stub.Store.MemberCoupon;
import stub.Store.Voucher;
import stub.Store.WalletTxn;

/**
 * The loyalty REST API (com.pelnolia.ecommerce.network.ProOneApi): members, sign-in and one-time
 * codes, profile, branches, offers, FAQ, contact, point transfer, wallet, coupon collection and the
 * QR codes shown at the counter.
 *
 * Codes the app's callbacks read: 1 is success; a call without a valid member session gets HTTP 401
 * with responseCode 401 (the callbacks' session-expired branch); register's field errors come as
 * 1000 with an "error" list; 1003 is a bad value (WalletHistoryDetailFragment shows it as a dialog);
 * other refusals use their own codes (see the constants) with the reason in responseMessage.
 */
public final class LoyaltyApi {

    static final int OK = 1;
    static final int FIELD_ERRORS = 1000;
    static final int NOT_FOUND = 1001;
    static final int WRONG_PASSWORD = 1002;
    static final int BAD_VALUE = 1003;
    static final int WRONG_OTP = 1005;
    static final int ALREADY = 1006;
    static final int INSUFFICIENT = 1007;
    static final int NOT_AVAILABLE = 1008;

    /** How long a counter QR code stays valid, in seconds (the screens count down from it). */
    static final int QR_SECONDS = 300;

    private final Store store;
    private ShopApi shop;

    LoyaltyApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("POST", "checkMemberOrNot", this::checkMemberOrNot);
        s.route("GET", "preloadRegister", this::preloadRegister);
        s.route("POST", "register", this::registerMember);
        s.route("POST", "getNrcNameList", this::nrcNames);
        s.route("POST", "login", this::login);
        s.route("POST", "updateDeviceTypeAndToken", this::updateToken);
        s.route("POST", "forgot-password/forgotPassword", this::forgotPassword);
        s.route("POST", "forgot-password/sendOTP", this::sendOtp);
        s.route("POST", "forgot-password/checkOTP", this::checkOtp);
        s.route("POST", "forgot-password/setPassword", this::setPassword);
        s.route("POST", "getHomeScreenData", this::homeScreenData);
        s.route("POST", "branch/getBranchList", this::branchList);
        s.route("POST", "profile/viewProfile", this::viewProfile);
        s.route("POST", "profile/checkPassword", this::checkPassword);
        s.route("POST", "profile/resetPassword", this::resetPassword);
        s.route("POST", "profile/editProfile", this::editProfile);
        s.route("POST", "profile/saveNotiOnOff", this::saveNotiOnOff);
        s.route("POST", "customer-service/faqList", this::faqList);
        s.route("POST", "customer-service/offerList", this::offerList);
        s.route("POST", "customer-service/contactUs", this::contactUs);
        s.route("POST", "customer-service/offerDetail", this::offerDetail);
        s.route("POST", "point/transferPoint", this::transferPoint);
        s.route("POST", "ecommerce/notificationList", this::notificationList);
        s.route("POST", "wallet/getTopupQRCode", this::topUpQr);
        s.route("POST", "wallet/saveTopupCard", this::saveTopUpCard);
        s.route("POST", "wallet/getSpentQRCode", this::spentQr);
        s.route("POST", "wallet/getWalletHistory", this::walletHistory);
        s.route("POST", "wallet/getWalletHistoryByMonth", this::walletHistoryByMonth);
        s.route("POST", "wallet/getWalletSummary", this::walletSummary);
        s.route("POST", "wallet/getCoupon", this::getCoupon);
        s.route("POST", "wallet/getRecentCashTransaction", this::recentCash);
        s.route("GET", "account/getMyQR", this::myQr);
        s.route("POST", "wallet/generateCoupon", this::generateCoupon);
        s.route("POST", "wallet/generatePointRedemption", this::generatePointRedemption);
    }

    /** ecommerce/notificationList is declared by both APIs; a call with no member session is the shop's. */
    void shop(ShopApi shopApi) {
        this.shop = shopApi;
    }

    // ================================================================ session

    /** The member whose bearer token (and memberId header, when sent) the call carries, or null. */
    Member member(Call c) {
        String auth = c.header("Authorization");
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            auth = auth.substring(7).trim();
        }
        Integer id = store.memberTokens.get(auth);
        if (id == null) {
            return null;
        }
        String headerId = c.header("memberId");
        if (!headerId.isEmpty() && !headerId.equals(String.valueOf(id))) {
            return null;
        }
        return store.memberById(id);
    }

    static Reply expired() {
        return Reply.of(401, Store.base(401, "Your session has expired. Please log in again."));
    }

    static Reply ok(String message, Object... fields) {
        return Reply.ok(J.put(Store.base(OK, message), fields));
    }

    static Reply fail(int code, String message) {
        return Reply.ok(Store.base(code, message));
    }

    static Reply fieldErrors(List<String[]> errors) {
        JsonArray list = new JsonArray();
        for (String[] e : errors) {
            list.add(J.obj("fieldErrorCode", e[0], "errorMessage", e[1]));
        }
        JsonObject body = Store.base(FIELD_ERRORS, errors.isEmpty() ? "" : errors.get(0)[1]);
        body.add("error", list);
        return Reply.ok(body);
    }

    String issueToken(Member m) {
        String token = store.token();
        store.memberTokens.put(token, m.id);
        return token;
    }

    // ================================================================ formatting

    static String amount(long value) {
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(value);
    }

    String unit() {
        String unit = J.str(store.seed.getAsJsonObject("settings"), "walletUnit");
        return unit.isEmpty() ? "Ks" : unit;
    }

    /** Puts key, keyUnicode and keyZawgyi, taking the seed's own translations where it has them. */
    static void texts(JsonObject out, JsonObject src, String srcKey, String outKey) {
        String text = J.str(src, srcKey);
        out.addProperty(outKey, text);
        String unicode = J.str(src, srcKey + "Unicode");
        String zawgyi = J.str(src, srcKey + "Zawgyi");
        out.addProperty(outKey + "Unicode", unicode.isEmpty() ? text : unicode);
        out.addProperty(outKey + "Zawgyi", zawgyi.isEmpty() ? text : zawgyi);
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, Store.DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ================================================================ models

    /** MemberData (LoginResponse.data): the member and the token later calls carry. */
    JsonObject memberData(Member m, String token) {
        return J.obj("id", m.id, "cardNo", m.cardNo, "name", m.name, "phoneNo", m.phoneNo, "email", m.email,
                "imagePath", m.imagePath, "notiStatus", m.notiStatus, "authorization", token,
                "branchName", m.branchName, "point", store.pointBalance(m), "walletBalance", store.walletBalance(m));
    }

    /** Profile (ProfileResponse.profile, EditProfileResponse.profile). */
    JsonObject profile(Member m) {
        return J.obj("id", m.id, "memberCardNo", m.cardNo, "name", m.name, "phoneNo", m.phoneNo, "email", m.email,
                "gender", m.gender, "dob", m.dob, "address", m.address, "nationality", m.nationality,
                "nrcFull", m.nrcFull(), "passport", m.passport, "divisionName", m.divisionName,
                "townshipName", m.townshipName, "branchCode", m.branchCode, "branchName", m.branchName,
                "imagePath", m.imagePath, "notiStatus", m.notiStatus,
                "point", store.pointBalance(m), "walletBalance", store.walletBalance(m));
    }

    /** Branch (BranchResponse.branchList). */
    static JsonObject branch(JsonObject b) {
        JsonObject o = J.obj("id", J.num(b, "id"), "imagePath", J.str(b, "imagePath"),
                "openingHour", J.str(b, "openingHour"), "phoneNo", J.str(b, "phoneNo"),
                "latitude", J.dec(b, "latitude"), "longitude", J.dec(b, "longitude"));
        texts(o, b, "name", "branchName");
        texts(o, b, "address", "address");
        return o;
    }

    /** NearestBranchResponse (HomeData.nearestBranchList), with the distance in km from the caller. */
    static JsonObject nearestBranch(JsonObject b, double km) {
        JsonObject o = J.obj("id", J.num(b, "id"), "imagePath", J.str(b, "imagePath"),
                "openingHour", J.str(b, "openingHour"), "phoneNo", J.str(b, "phoneNo"),
                "latitude", J.dec(b, "latitude"), "longitude", J.dec(b, "longitude"),
                "distance", Math.round(km * 100) / 100.0);
        texts(o, b, "name", "name");
        texts(o, b, "address", "address");
        return o;
    }

    /** Offer (offerList, offerDetail). */
    static JsonObject offer(JsonObject src) {
        JsonObject o = J.obj("id", J.num(src, "id"), "imagePath", J.str(src, "imagePath"),
                "startDate", J.str(src, "startDate"), "endDate", J.str(src, "endDate"),
                "shareSubject", J.str(src, "title"), "shareText", J.str(src, "description"));
        texts(o, src, "title", "title");
        texts(o, src, "description", "description");
        texts(o, src, "termAndCondition", "termAndCondition");
        return o;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static boolean current(JsonObject o) {
        LocalDate start = date(J.str(o, "startDate"));
        LocalDate end = date(J.str(o, "endDate"));
        LocalDate today = LocalDate.now();
        return (start == null || !start.isAfter(today)) && (end == null || !end.isBefore(today));
    }

    /** WalletHistory (getRecentCashTransaction.data, getWalletHistory.walletHistoryList). */
    JsonObject walletItem(WalletTxn t) {
        String text = t.topUp() ? "Top Up" : "Spent";
        return J.obj("amount", String.valueOf(t.amount), "amountText", amount(t.amount), "unit", unit(),
                "branchName", t.branchName, "txnType", t.topUp() ? "TopUp" : "Spent",
                "transactionTypeText", text, "txnTypeText", text,
                "txnDateTime", t.at.format(Store.DATE_TIME));
    }

    // ================================================================ register and sign-in

    /** checkMemberOrNot: the member a point transfer would go to, by phone number. */
    Reply checkMemberOrNot(Call c) {
        Member me = member(c);
        if (me == null) {
            return expired();
        }
        Member other = store.memberByPhone(c.str("phoneNo"));
        if (other == null || !other.registered()) {
            return fail(NOT_FOUND, "No member is registered with this phone number.");
        }
        return ok("Member found.", "memberId", other.id, "memberName", other.name, "memberPhoneNo", other.phoneNo);
    }

    /** preloadRegister: the lists the registration form offers, and the hot line. */
    Reply preloadRegister(Call c) {
        JsonObject p = new JsonObject();
        p.add("hotlineNumberList", hotlines());
        p.add("divisionList", store.list("divisions").deepCopy());
        JsonArray townships = new JsonArray();
        for (JsonElement e : store.list("townships")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject division = store.find("divisions", "id", J.str(t, "divisionId"));
            townships.add(J.obj("id", J.num(t, "id"), "name", J.str(t, "name"), "divisionDTO",
                    division == null ? null : J.obj("id", J.num(division, "id"), "name", J.str(division, "name"))));
        }
        p.add("townshipList", townships);
        p.add("nationalityList", store.list("nationalityTypes").deepCopy());
        p.add("nrcNoList", store.list("nrcNos").deepCopy());
        p.add("nrcTypeList", store.list("nrcTypes").deepCopy());
        p.add("occupationList", store.list("occupations").deepCopy());
        JsonObject settings = store.seed.getAsJsonObject("settings");
        texts(p, settings, "termAndCondition", "termAndCondition");
        return ok("Success", "preloadRegister", p);
    }

    JsonArray hotlines() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("hotlines")) {
            JsonObject h = e.getAsJsonObject();
            out.add(J.obj("id", J.num(h, "id"), "name", J.str(h, "name"), "phoneNo", J.str(h, "phoneNo")));
        }
        return out;
    }

    /** getNrcNameList: the township codes of one NRC state number. */
    Reply nrcNames(Call c) {
        long divisionId = c.num(0, "divisionId");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("nrcNames")) {
            JsonObject n = e.getAsJsonObject();
            if (J.num(n, "divisionId") == divisionId) {
                out.add(J.obj("id", J.num(n, "id"), "divisionId", divisionId, "nrcName", J.str(n, "nrcName")));
            }
        }
        if (out.isEmpty()) {
            JsonObject body = Store.base(NOT_FOUND, "Unknown NRC number.");
            body.add("error", J.of(List.of(J.obj("fieldErrorCode", "divisionId", "errorMessage", "Unknown NRC number."))));
            return Reply.ok(body);
        }
        return ok("Success", "nrcNameList", out);
    }

    /**
     * register: turns a card checked by checkMemberCard.php, whose phone passed the one-time code,
     * into an app member with a password.
     */
    Reply registerMember(Call c) {
        Member m = store.memberByAny(c.str("memberCardNo", "cardNo", "memberId"));
        if (m == null) {
            return fail(NOT_FOUND, "This member card number is not known.");
        }
        if (m.registered()) {
            return fail(ALREADY, "This card is already registered. Please log in.");
        }
        if (!store.otps.containsKey("verified:" + m.id)) {
            return fail(WRONG_OTP, "Please confirm the one-time code sent to your phone first.");
        }
        List<String[]> errors = new ArrayList<>();
        String name = c.str("name");
        String password = c.str("password");
        String confirm = c.str("confirmPassword");
        if (name.isEmpty() && m.name.isEmpty()) {
            errors.add(new String[]{"name", "Name is required."});
        }
        if (password.isEmpty()) {
            errors.add(new String[]{"password", "Password is required."});
        } else if (c.has("confirmPassword") && !confirm.equals(password)) {
            errors.add(new String[]{"confirmPassword", "Passwords do not match."});
        }
        String phone = c.str("phoneNo");
        if (!phone.isEmpty()) {
            Member other = store.memberByPhone(phone);
            if (other != null && other != m && other.registered()) {
                errors.add(new String[]{"phoneNo", "This phone number is already used by another member."});
            }
        }
        if (!errors.isEmpty()) {
            return fieldErrors(errors);
        }
        if (!name.isEmpty()) {
            m.name = name;
        }
        if (!phone.isEmpty()) {
            m.phoneNo = phone;
        }
        m.password = password;
        String[][] fields = {{"email", "email"}, {"gender", "gender"}, {"dob", "dob"}, {"address", "address"},
                {"passport", "passport"}, {"nrcNo", "nrcNo"}, {"nrcName", "nrcName"}, {"nrcNumber", "nrcNumber"}};
        for (String[] f : fields) {
            String v = c.str(f[1]);
            if (!v.isEmpty()) {
                switch (f[0]) {
                    case "email" -> m.email = v;
                    case "gender" -> m.gender = v;
                    case "dob" -> m.dob = v;
                    case "address" -> m.address = v;
                    case "passport" -> m.passport = v;
                    case "nrcNo" -> m.nrcNo = v;
                    case "nrcName" -> m.nrcName = v;
                    case "nrcNumber" -> m.nrcNumber = v;
                    default -> {
                    }
                }
            }
        }
        String nrcType = c.str("nrcType", "nrcTypeDesc", "nrcShort");
        if (!nrcType.isEmpty()) {
            m.nrcShort = nrcType;
        }
        m.divisionId = c.num(m.divisionId, "divisionId");
        m.townshipId = c.num(m.townshipId, "townshipId");
        m.occupationId = c.num(m.occupationId, "occupationId");
        JsonObject division = store.find("divisions", "id", String.valueOf(m.divisionId));
        if (division != null) {
            m.divisionName = J.str(division, "name");
        }
        JsonObject township = store.find("townships", "id", String.valueOf(m.townshipId));
        if (township != null) {
            m.townshipName = J.str(township, "name");
        }
        store.otps.remove("verified:" + m.id);
        store.notify(m, "WELCOME", "Welcome", "Your card " + m.cardNo + " is now registered.");
        return ok("Registration is successful.", "memberId", m.id, "memberCardNo", m.cardNo, "name", m.name,
                "phoneNo", m.phoneNo);
    }

    /** login: phone and password of a registered member; the answer carries the session token. */
    Reply login(Call c) {
        String phone = c.str("phoneNo");
        String password = c.str("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return fail(BAD_VALUE, "Phone number and password are required.");
        }
        Member m = store.memberByPhone(phone);
        if (m == null || !m.registered()) {
            return fail(NOT_FOUND, "No member is registered with this phone number.");
        }
        if (!m.password.equals(password)) {
            return fail(WRONG_PASSWORD, "The password is not correct.");
        }
        m.deviceType = (int) c.num(m.deviceType, "deviceType");
        String token = issueToken(m);
        return ok("Login success.", "data", memberData(m, token)).header("Authorization", token);
    }

    /** updateDeviceTypeAndToken: where the member's push messages go. */
    Reply updateToken(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        m.deviceType = (int) c.num(m.deviceType, "deviceType");
        m.deviceToken = c.str("deviceToken");
        return ok("Device token is updated.");
    }

    // ================================================================ forgot password and one-time codes

    /** forgot-password/forgotPassword: the member (by card number or id) and where a code can go. */
    Reply forgotPassword(Call c) {
        String ident = c.str("memberId");
        Member m = store.memberByAny(ident.isEmpty() ? c.header("memberId") : ident);
        if (m == null || !m.registered()) {
            return fail(NOT_FOUND, "No member is registered with this member ID.");
        }
        JsonArray hot = hotlines();
        String serviceNo = hot.isEmpty() ? "" : J.str(hot.get(0).getAsJsonObject(), "phoneNo");
        return ok("Member found.", "memberId", m.id, "email", m.email, "phoneNo", m.phoneNo,
                "customerServiceNo", serviceNo);
    }

    /**
     * forgot-password/sendOTP (log-in, registration and forgot-password screens): a fresh code for the
     * member, sent by SMS to the member's phone, or by e-mail when sendingType is 1.
     */
    Reply sendOtp(Call c) {
        Member m = store.memberByAny(c.str("memberId"));
        if (m == null) {
            m = store.memberByAny(c.header("memberId"));
        }
        if (m == null) {
            return fail(NOT_FOUND, "This member is not known.");
        }
        // SendOTPRequest: sendingType 1 = e-mail, 2 = SMS; otpType 1 = log-in, 2 = registration, 3 = forgot password
        long type = c.num(2, "sendingType");
        long purpose = c.num(0, "otpType");
        if (purpose == 2 && m.registered()) {
            return fail(ALREADY, "This card is already registered. Please log in.");
        }
        if (type == 1 && m.email.isEmpty()) {
            return fail(NOT_FOUND, "No e-mail address is saved for this member.");
        }
        String to = type == 1 ? m.email : m.phoneNo;
        store.issueOtp("member:" + m.id, to);
        store.otps.put("purpose:" + m.id, String.valueOf(purpose));
        return ok(type == 1 ? "An OTP code is sent to your e-mail." : "An OTP code is sent to your phone.",
                "memberId", m.id, "phoneNo", m.phoneNo, "email", m.email);
    }

    /** forgot-password/checkOTP: checks the code; the token it gives back lets setPassword run once. */
    Reply checkOtp(Call c) {
        Member m = store.memberByAny(c.str("memberId"));
        if (m == null) {
            return fail(NOT_FOUND, "This member is not known.");
        }
        if (!store.checkOtp("member:" + m.id, c.str("otp"))) {
            return fail(WRONG_OTP, "The OTP code is not correct.");
        }
        String purpose = store.otps.remove("purpose:" + m.id);
        if ("2".equals(purpose) || !m.registered()) {
            store.otps.put("verified:" + m.id, "1");
        }
        String token = store.token();
        store.resetTokens.put(token, m.id);
        return ok("OTP code is correct.", "token", token);
    }

    /** forgot-password/setPassword: the new password, allowed by checkOTP's token. */
    Reply setPassword(Call c) {
        Integer id = store.resetTokens.get(c.str("token"));
        Member m = id == null ? null : store.memberById(id);
        if (m == null) {
            return fail(WRONG_OTP, "Please confirm the OTP code again.");
        }
        String headerId = c.header("memberId");
        if (!headerId.isEmpty() && !headerId.equals(String.valueOf(m.id)) && !headerId.equals(m.cardNo)) {
            return fail(WRONG_OTP, "Please confirm the OTP code again.");
        }
        String password = c.str("password");
        if (password.isEmpty()) {
            return fail(BAD_VALUE, "Password is required.");
        }
        m.password = password;
        store.resetTokens.remove(c.str("token"));
        return ok("Your password is changed. Please log in with the new password.");
    }

    // ================================================================ home, profile

    /** getHomeScreenData: card, balances, current offers, branches nearest the caller, rewards. */
    Reply homeScreenData(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        double lat = c.dec(Double.NaN, "latitude");
        double lng = c.dec(Double.NaN, "longitude");
        List<JsonObject> branches = new ArrayList<>();
        for (JsonElement e : store.list("branches")) {
            JsonObject b = e.getAsJsonObject();
            double km = Double.isNaN(lat) || Double.isNaN(lng) ? 0
                    : km(lat, lng, J.dec(b, "latitude"), J.dec(b, "longitude"));
            branches.add(nearestBranch(b, km));
        }
        branches.sort(Comparator.comparingDouble(b -> J.dec(b, "distance")));
        JsonArray offers = new JsonArray();
        for (JsonElement e : store.list("offers")) {
            if (current(e.getAsJsonObject())) {
                offers.add(offer(e.getAsJsonObject()));
            }
        }
        JsonArray rewards = new JsonArray();
        for (JsonElement e : store.list("redemptionItems")) {
            JsonObject r = e.getAsJsonObject();
            if (current(r)) {
                rewards.add(J.obj("id", J.num(r, "id"), "promotionRefNo", J.str(r, "promotionRefNo"),
                        "name", J.str(r, "name"), "imagePath", J.str(r, "imagePath")));
            }
        }
        JsonObject settings = store.seed.getAsJsonObject("settings");
        JsonObject data = J.obj("cardNo", m.cardNo, "name", m.name,
                "point", amount(store.pointBalance(m)), "amount", amount(store.walletBalance(m)),
                "cardImage", J.str(settings, "cardImage"), "cardBackgroundImage", J.str(settings, "cardBackgroundImage"),
                "offerList", offers, "nearestBranchList", J.of(branches.subList(0, Math.min(3, branches.size()))),
                "pointRedemptionHomeList", rewards);
        return ok("Success", "data", data);
    }

    Reply viewProfile(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        return ok("Success", "profile", profile(m));
    }

    /** profile/checkPassword: the member's password again, before a point transfer. */
    Reply checkPassword(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        if (!m.password.equals(c.str("password"))) {
            return fail(WRONG_PASSWORD, "The password is not correct.");
        }
        return ok("Password is correct.");
    }

    /** profile/resetPassword: changes the password when the current one is given right. */
    Reply resetPassword(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        if (!m.password.equals(c.str("currentPassword"))) {
            return fail(WRONG_PASSWORD, "The current password is not correct.");
        }
        String password = c.str("newPassword");
        if (password.isEmpty()) {
            return fail(BAD_VALUE, "New password is required.");
        }
        m.password = password;
        return ok("Your password is changed.");
    }

    Reply editProfile(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        if (c.has("name") && !c.str("name").isEmpty()) {
            m.name = c.str("name");
        }
        if (c.has("email")) {
            m.email = c.str("email");
        }
        if (c.has("address")) {
            m.address = c.str("address");
        }
        if (c.has("dob")) {
            m.dob = c.str("dob");
        }
        if (c.has("gender")) {
            m.gender = c.str("gender");
        }
        return ok("Your profile is saved.", "profile", profile(m));
    }

    /** profile/saveNotiOnOff: 1 turns the member's push messages on, 2 off. */
    Reply saveNotiOnOff(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        long status = c.num(-1, "notiStatus");
        if (status != 1 && status != 2) {
            return fail(BAD_VALUE, "Notification status must be 1 (on) or 2 (off).");
        }
        m.notiStatus = (int) status;
        return ok(status == 1 ? "Notifications are on." : "Notifications are off.");
    }

    // ================================================================ branches, offers, FAQ, contact

    /** branch/getBranchList: branches whose name or address holds the search text (all when empty). */
    Reply branchList(Call c) {
        String text = c.str("searchText").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (text.isEmpty() || J.str(b, "name").toLowerCase(Locale.ROOT).contains(text)
                    || J.str(b, "address").toLowerCase(Locale.ROOT).contains(text)) {
                out.add(branch(b));
            }
        }
        return ok(out.isEmpty() ? "No branch matches." : "Success", "branchList", out);
    }

    /** customer-service/faqList (and the shop's faqList): questions grouped as FAQMainVO. */
    JsonArray faqGroups(boolean memberOnlyToo) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("faq")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement q : J.arr(g, "questions")) {
                JsonObject src = q.getAsJsonObject();
                long isMember = J.num(src, "isMember");
                if (isMember == 1 && !memberOnlyToo) {
                    continue;
                }
                JsonObject item = J.obj("id", J.num(src, "id"), "isMember", isMember);
                texts(item, src, "question", "question");
                texts(item, src, "answer", "answer");
                items.add(item);
            }
            if (!items.isEmpty()) {
                out.add(J.obj("groupName", J.str(g, "groupName"), "groupList", items));
            }
        }
        return out;
    }

    Reply faqList(Call c) {
        return ok("Success", "faqList", faqGroups(true));
    }

    /** customer-service/offerList: the member's card, and the offers running today. */
    Reply offerList(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("offers")) {
            if (current(e.getAsJsonObject())) {
                out.add(offer(e.getAsJsonObject()));
            }
        }
        return ok(out.isEmpty() ? "There is no offer now." : "Success", "memberName", m.name,
                "memberCardNo", m.cardNo, "profileImagePath", m.imagePath, "offerList", out);
    }

    Reply offerDetail(Call c) {
        JsonObject src = store.find("offers", "id", String.valueOf(c.num(-1, "offerId")));
        if (src == null) {
            return fail(NOT_FOUND, "This offer is not available.");
        }
        return ok("Success", "offerDetail", offer(src));
    }

    /** customer-service/contactUs (and the shop's contactUsForCustomer). */
    JsonObject contactFields() {
        JsonObject contact = store.seed.getAsJsonObject("contact");
        JsonObject body = new JsonObject();
        body.add("hotlineNumbers", hotlines());
        body.add("socialLink", J.copy(contact.getAsJsonObject("socialLink")));
        body.add("videos", J.arr(contact, "videos").deepCopy());
        body.add("editionalContactUsLink", J.arr(contact, "links").deepCopy());
        return body;
    }

    Reply contactUs(Call c) {
        JsonObject body = J.put(Store.base(OK, "Success"));
        contactFields().entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        return Reply.ok(body);
    }

    // ================================================================ points

    /** point/transferPoint: moves points to the member with the receiver's phone; both histories show it. */
    Reply transferPoint(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        long points = c.num(0, "pointAmount");
        if (points <= 0) {
            return fail(BAD_VALUE, "Enter the points to transfer.");
        }
        Member to = store.memberByPhone(c.str("receiverPhoneNo"));
        if (to == null || !to.registered()) {
            return fail(NOT_FOUND, "No member is registered with this phone number.");
        }
        if (to == m) {
            return fail(BAD_VALUE, "You can't transfer points to yourself.");
        }
        long balance = store.pointBalance(m);
        if (points > balance) {
            return fail(INSUFFICIENT, "You have only " + amount(balance) + " points.");
        }
        LocalDateTime now = LocalDateTime.now();
        store.addPoints(m, "Transfer Out", points, to.name, now);
        store.addPoints(to, "Transfer In", points, m.name, now);
        String note = c.str("message");
        store.notify(m, "TRANSFER_POINT_SENDER", "Points transferred",
                "You transferred " + amount(points) + " points to " + to.name + ".");
        store.notify(to, "TRANSFER_POINT_RECEIVER", "Points received",
                m.name + " transferred " + amount(points) + " points to you." + (note.isEmpty() ? "" : " " + note));
        return ok("You transferred " + amount(points) + " points to " + to.name + ".",
                "point", store.pointBalance(m));
    }

    /** wallet/generatePointRedemption: redeems a reward for points and gives the voucher's QR code. */
    Reply generatePointRedemption(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        String ref = c.str("itemReferenceNo");
        JsonObject item = store.find("redemptionItems", "promotionRefNo", ref);
        if (item == null || !current(item)) {
            return fail(NOT_AVAILABLE, "This reward is not available.");
        }
        long qty = c.num(0, "qty");
        if (qty <= 0) {
            return fail(BAD_VALUE, "Choose how many to redeem.");
        }
        long points = J.num(item, "point") * qty;
        LocalDateTime now = LocalDateTime.now();
        // a new code for the same reward and quantity (asked again on each return and on refresh):
        // the member's earlier voucher is void, its points and notification go, and the new one replaces it
        for (Voucher v : new ArrayList<>(store.vouchers)) {
            if (v.memberId == m.id && v.itemReferenceNo.equals(ref) && v.qty == qty) {
                store.vouchers.remove(v);
                store.pointTxns.remove(v.txn);
                store.memberNotifications.get(m.id).remove(v.notification);
            }
        }
        long balance = store.pointBalance(m);
        if (points > balance) {
            return fail(INSUFFICIENT, "You need " + amount(points) + " points; you have " + amount(balance) + ".");
        }
        Voucher v = new Voucher();
        v.refNo = "RD" + store.digits(10);
        v.memberId = m.id;
        v.itemReferenceNo = ref;
        v.qty = qty;
        v.points = points;
        v.qrCode = "REDEEM|" + m.cardNo + "|" + v.refNo;
        v.qrExpiresAt = now.plusSeconds(QR_SECONDS);
        v.txn = store.addPoints(m, "Redeem", points, J.str(item, "name"), now);
        store.vouchers.add(v);
        v.notification = store.notify(m, "USE_POINT", "Reward redeemed", "You redeemed " + qty + " x " + J.str(item, "name")
                + " for " + amount(points) + " points.");
        return ok("Show this QR code at the counter.", "generateQRDTO",
                J.obj("qrCode", v.qrCode, "expiryInterval", QR_SECONDS, "refNo", v.refNo));
    }

    // ================================================================ notifications

    /** ecommerce/notificationList: the member's notifications, newest first, a page at a time. */
    Reply notificationList(Call c) {
        Member m = member(c);
        if (m == null) {
            if (shop != null && c.header("Authorization").isEmpty()) {
                return shop.notificationList(c);
            }
            return expired();
        }
        List<JsonObject> all = new ArrayList<>(store.memberNotifications.getOrDefault(m.id, List.of()));
        java.util.Collections.reverse(all);
        return Reply.ok(page(all, c));
    }

    /**
     * NotificationResponse: notificationVOList, the rows from position start to position limit
     * (both counted from 1, start 0 read as 1), and totalCount.
     */
    static JsonObject page(List<JsonObject> all, Call c) {
        int start = (int) Math.max(1, c.num(0, "start"));
        int limit = (int) c.num(20, "limit");
        if (limit <= 0) {
            limit = 20;
        }
        JsonArray out = new JsonArray();
        for (int i = start - 1; i < all.size() && i < limit; i++) {
            out.add(all.get(i).deepCopy());
        }
        return J.put(Store.base(OK, all.isEmpty() ? "There is no notification." : "Success"),
                "notificationVOList", out, "totalCount", all.size());
    }

    // ================================================================ wallet

    JsonObject summary(Member m) {
        long balance = store.walletBalance(m);
        return J.obj("balance", String.valueOf(balance), "balanceText", amount(balance),
                "cardNo", m.cardNo, "name", m.name, "unit", unit());
    }

    Reply walletSummary(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        return ok("Success", "walletSummary", summary(m));
    }

    /** wallet/getTopupQRCode: a QR code the counter scans to take the cash and top the wallet up. */
    Reply topUpQr(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        long amount = c.num(0, "amount");
        if (amount <= 0) {
            return fail(BAD_VALUE, "Enter the amount to top up.");
        }
        long balance = store.walletBalance(m);
        String qr = "TOPUP|" + m.cardNo + "|" + amount + "|" + store.token().substring(0, 16);
        return ok("Show this QR code at the counter.", "results", J.obj("expiryInterval", QR_SECONDS, "qrCode", qr,
                "topupAmount", String.valueOf(amount), "topupAmountText", amount(amount),
                "currentAmount", String.valueOf(balance), "currentAmountText", amount(balance), "unit", unit()));
    }

    /** wallet/getSpentQRCode: a QR code to pay from the wallet, for no more than the balance. */
    Reply spentQr(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        long amount = c.num(0, "amount");
        if (amount <= 0) {
            return fail(BAD_VALUE, "Enter the amount to pay.");
        }
        long balance = store.walletBalance(m);
        if (amount > balance) {
            return fail(INSUFFICIENT, "Your wallet has only " + amount(balance) + " " + unit() + ".");
        }
        String qr = "SPEND|" + m.cardNo + "|" + amount + "|" + store.token().substring(0, 16);
        return ok("Show this QR code at the counter.", "spentQRCode", J.obj("expiryInterval", QR_SECONDS, "qrCode", qr,
                "spentAmount", String.valueOf(amount), "spentAmountText", amount(amount),
                "currentAmount", String.valueOf(balance), "currentAmountText", amount(balance), "unit", unit()));
    }

    /** wallet/saveTopupCard: tops the wallet up with a gift card, once per card. */
    Reply saveTopUpCard(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        Store.GiftCard card = store.giftCards.get(c.str("barcode"));
        if (card == null) {
            return fail(NOT_FOUND, "This gift card is not valid.");
        }
        if (card.usedBy != 0) {
            return fail(ALREADY, "This gift card has already been used.");
        }
        long before = store.walletBalance(m);
        card.usedBy = m.id;
        card.usedAt = LocalDateTime.now();
        WalletTxn t = store.addWallet(m, "TopUp", card.amount, "Gift card", card.usedAt);
        long after = store.walletBalance(m);
        store.notify(m, "TOPUP", "Wallet topped up", amount(card.amount) + " " + unit() + " from a gift card.");
        return ok("Your wallet is topped up with " + amount(card.amount) + " " + unit() + ".", "data",
                J.obj("topupAmount", card.amount, "txnId", t.txnId, "txnDateTime", t.at.format(Store.DATE_TIME),
                        "topupAmountText", amount(card.amount), "currentAmount", String.valueOf(before),
                        "currentAmountText", amount(before), "balanceAmount", String.valueOf(after),
                        "balanceAmountText", amount(after)));
    }

    /** wallet/getRecentCashTransaction: the last five wallet transactions, newest first. */
    Reply recentCash(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        List<WalletTxn> txns = store.walletHistory(m);
        java.util.Collections.reverse(txns);
        JsonArray out = new JsonArray();
        for (WalletTxn t : txns.subList(0, Math.min(5, txns.size()))) {
            out.add(walletItem(t));
        }
        return ok("Success", "data", out);
    }

    /** wallet/getWalletHistory: the transactions between two dates (yyyy-MM-dd) and their totals. */
    Reply walletHistory(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        LocalDate from = date(c.str("fromDate"));
        LocalDate to = date(c.str("toDate"));
        if (from == null || to == null) {
            return fail(BAD_VALUE, "Choose a from date and a to date.");
        }
        if (from.isAfter(to)) {
            return fail(BAD_VALUE, "The from date must not be after the to date.");
        }
        long topUp = 0;
        long spent = 0;
        JsonArray out = new JsonArray();
        List<WalletTxn> txns = store.walletHistory(m);
        java.util.Collections.reverse(txns);
        for (WalletTxn t : txns) {
            LocalDate d = t.at.toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to)) {
                out.add(walletItem(t));
                if (t.topUp()) {
                    topUp += t.amount;
                } else {
                    spent += t.amount;
                }
            }
        }
        return ok("Success", "walletHistoryList", out, "topupTotal", topUp, "spentTotal", spent,
                "topupTotalText", amount(topUp) + " " + unit(), "spentTotalText", amount(spent) + " " + unit(),
                "topupText", "Top Up", "spentText", "Spent");
    }

    /** wallet/getWalletHistoryByMonth: top-ups and spending added up per month, newest month first. */
    Reply walletHistoryByMonth(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        Map<YearMonth, long[]> months = new TreeMap<>(Comparator.reverseOrder());
        for (WalletTxn t : store.walletHistory(m)) {
            long[] sums = months.computeIfAbsent(YearMonth.from(t.at), k -> new long[2]);
            sums[t.topUp() ? 0 : 1] += t.amount;
        }
        JsonArray out = new JsonArray();
        months.forEach((ym, sums) -> out.add(J.obj("month", String.valueOf(ym.getMonthValue()),
                "monthText", ym.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH),
                "year", String.valueOf(ym.getYear()),
                "topupAmount", String.valueOf(sums[0]), "spentAmount", String.valueOf(sums[1]),
                "topupAmountText", amount(sums[0]) + " " + unit(), "spentAmountText", amount(sums[1]) + " " + unit(),
                "topupText", "Top Up", "spentText", "Spent")));
        return ok(out.isEmpty() ? "There is no transaction yet." : "Success", "walletHistory", out);
    }

    /** account/getMyQR: the member's own code, which the counter scans to find the member. */
    Reply myQr(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        return ok("Success", "data", J.obj("qrCode", m.cardNo, "cardNo", m.cardNo, "name", m.name,
                "phoneNo", m.phoneNo, "address", m.address));
    }

    // ================================================================ coupons

    /** wallet/getCoupon: collects an available coupon; it then shows among the member's coupons. */
    Reply getCoupon(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        String ref = c.str("couponRefNo");
        JsonObject def = store.couponDefs.get(ref);
        if (def == null || !current(def)) {
            return fail(NOT_AVAILABLE, "This coupon is not available.");
        }
        if (store.couponsLeft.getOrDefault(ref, 0) <= 0) {
            return fail(NOT_AVAILABLE, "All of these coupons have been collected.");
        }
        for (MemberCoupon mc : store.couponsOf(m)) {
            if (mc.couponRefNo.equals(ref) && mc.status.equals("Selected")) {
                return fail(ALREADY, "You already have this coupon.");
            }
        }
        long cost = J.num(def, "point");
        if (cost > 0) {
            long balance = store.pointBalance(m);
            if (cost > balance) {
                return fail(INSUFFICIENT, "This coupon takes " + amount(cost) + " points; you have " + amount(balance) + ".");
            }
            store.addPoints(m, "Use", cost, J.str(def, "couponName"), LocalDateTime.now());
        }
        MemberCoupon mc = store.collectCoupon(m, ref, LocalDateTime.now());
        mc.branchName = "Mobile app";
        return ok("You got the coupon.", "txnRefNo", mc.txnRefNo, "redeemImmediate", J.str(def, "redeemImmediate"));
    }

    /** wallet/generateCoupon: a collected coupon's QR code; its expiryInterval in milliseconds, as its screen reads it. */
    Reply generateCoupon(Call c) {
        Member m = member(c);
        if (m == null) {
            return expired();
        }
        String ref = c.str("itemReferenceNo");
        for (MemberCoupon mc : store.couponsOf(m)) {
            if (mc.txnRefNo.equals(ref)) {
                if (!mc.status.equals("Selected")) {
                    return fail(NOT_AVAILABLE, "This coupon is " + mc.status.toLowerCase(Locale.ROOT) + ".");
                }
                return ok("Show this QR code at the counter.", "generateQRDTO", J.obj(
                        "qrCode", "COUPON|" + m.cardNo + "|" + mc.txnRefNo, "expiryInterval", QR_SECONDS * 1000,
                        "refNo", mc.txnRefNo));
            }
        }
        return fail(NOT_FOUND, "This coupon is not yours.");
    }
}
