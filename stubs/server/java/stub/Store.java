/*
 * Builds all changeable server state once from the parsed seed object and keeps it in public lists
 * and maps that request handlers read and change directly. Seed entries with startInDays and
 * endInDays get real start and end dates counted from the load day. Seeded point, wallet and
 * coupon entries are dated by daysAgo. Point balances are never stored: each read replays the
 * member's transactions into lots, with debits taking from the lots that expire first, and appends
 * an Expired debit for any lot still holding points after its expiry, so reading a balance can add
 * transactions. Coupon expiry is likewise applied only when a member's coupons are listed.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's memory: what seed.json starts it with and everything the calls change since
 * (members, sessions, one-time codes, points, wallet, coupons, gift cards, redemptions,
 * notifications; the shop's state lives in {@link #shop}). Handlers run one at a time
 * (StubServer locks this object), so nothing here needs its own locking.
 */
public final class Store {

    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** Point transaction types as PointTransactionAdapter names them; the first four add points. */
    public static final List<String> POINT_CREDITS = List.of("Receive", "Transfer In", "Adjust In");

    /** The seed as read; lists the stand-in only reads (branches, offers, FAQ ...) are served from it. */
    public final JsonObject seed;

    public final List<Member> members = new ArrayList<>();
    public final List<PointTxn> pointTxns = new ArrayList<>();
    public final List<WalletTxn> walletTxns = new ArrayList<>();
    public final List<MemberCoupon> memberCoupons = new ArrayList<>();
    public final List<Voucher> vouchers = new ArrayList<>();
    public final Map<String, GiftCard> giftCards = new LinkedHashMap<>();
    /** Loyalty bearer tokens -> member id. */
    public final Map<String, Integer> memberTokens = new HashMap<>();
    /** Tokens checkOTP hands out for setPassword -> member id. */
    public final Map<String, Integer> resetTokens = new HashMap<>();
    /** One-time codes by what they were sent for (see {@link #issueOtp}). */
    public final Map<String, String> otps = new HashMap<>();
    /** Notifications by member id, newest last. */
    public final Map<Integer, List<JsonObject>> memberNotifications = new HashMap<>();
    /** Coupon definitions by couponRefNo, with how many are left. */
    public final Map<String, JsonObject> couponDefs = new LinkedHashMap<>();
    public final Map<String, Integer> couponsLeft = new HashMap<>();

    /** The shop's state (customers, carts, orders ...), from the seed's "shop" object. */
    public final ShopState shop;

    public String lastOtp;

    private final SecureRandom random = new SecureRandom();
    private long sequence = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
        LocalDate today = LocalDate.now();
        // seed items give their dates relative to today (startInDays, endInDays) so the seed stays current
        datesFromToday(seed, today);
        for (JsonElement e : J.arr(seed, "members")) {
            JsonObject m = e.getAsJsonObject();
            Member member = new Member();
            member.id = (int) J.num(m, "id");
            member.cardNo = J.str(m, "cardNo");
            member.name = J.str(m, "name");
            member.phoneNo = J.str(m, "phoneNo");
            member.email = J.str(m, "email");
            member.password = m.has("password") && !m.get("password").isJsonNull() ? J.str(m, "password") : null;
            member.gender = J.str(m, "gender");
            member.dob = J.str(m, "dob");
            member.address = J.str(m, "address");
            member.nationality = J.str(m, "nationality");
            member.nrcNo = J.str(m, "nrcNo");
            member.nrcName = J.str(m, "nrcName");
            member.nrcShort = J.str(m, "nrcShort");
            member.nrcNumber = J.str(m, "nrcNumber");
            member.passport = J.str(m, "passport");
            member.divisionName = J.str(m, "divisionName");
            member.townshipName = J.str(m, "townshipName");
            member.branchCode = J.str(m, "branchCode");
            member.branchName = J.str(m, "branchName");
            member.customerCode = J.str(m, "customerCode");
            member.imagePath = J.str(m, "imagePath");
            members.add(member);
            for (JsonElement t : J.arr(m, "points")) {
                JsonObject p = t.getAsJsonObject();
                LocalDateTime at = today.minusDays(J.num(p, "daysAgo")).atTime(10, 30);
                addPoints(member, J.str(p, "type"), J.num(p, "points"), J.str(p, "branchName"), at);
            }
            for (JsonElement t : J.arr(m, "wallet")) {
                JsonObject w = t.getAsJsonObject();
                LocalDateTime at = today.minusDays(J.num(w, "daysAgo")).atTime(15, 10);
                addWallet(member, J.str(w, "type"), J.num(w, "amount"), J.str(w, "branchName"), at);
            }
            for (JsonElement t : J.arr(m, "notifications")) {
                JsonObject n = t.getAsJsonObject();
                JsonObject stored = notify(member, J.str(n, "notiTypeCode"), J.str(n, "title"), J.str(n, "message"));
                if (n.has("offerId")) {
                    stored.addProperty("offerId", J.num(n, "offerId"));
                }
            }
        }
        for (JsonElement e : J.arr(seed, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            couponDefs.put(J.str(c, "couponRefNo"), c);
            couponsLeft.put(J.str(c, "couponRefNo"), (int) J.num(c, "total"));
        }
        for (JsonElement e : J.arr(seed, "memberCoupons")) {
            JsonObject c = e.getAsJsonObject();
            Member member = memberById((int) J.num(c, "memberId"));
            collectCoupon(member, J.str(c, "couponRefNo"), today.minusDays(J.num(c, "daysAgo")).atTime(11, 0));
        }
        for (JsonElement e : J.arr(seed, "giftCards")) {
            JsonObject g = e.getAsJsonObject();
            GiftCard card = new GiftCard();
            card.code = J.str(g, "code");
            card.amount = J.num(g, "amount");
            giftCards.put(card.code, card);
        }
        shop = new ShopState(seed.getAsJsonObject("shop"));
    }

    private static void datesFromToday(JsonElement e, LocalDate today) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                datesFromToday(x, today);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("startInDays")) {
                o.addProperty("startDate", today.plusDays(J.num(o, "startInDays")).format(DATE));
                o.addProperty("endDate", today.plusDays(J.num(o, "endInDays")).format(DATE));
            }
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                datesFromToday(entry.getValue(), today);
            }
        }
    }

    public static Store load(Path seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- answers

    /** The fields every reply carries (BaseResponse): responseCode and responseMessage. */
    public static JsonObject base(int code, String message) {
        return J.obj("responseCode", code, "responseMessage", message);
    }

    // ---------------------------------------------------------------- ids, codes, time

    public synchronized long nextId() {
        return ++sequence;
    }

    /** A random string of digits, e.g. for card numbers, reference numbers and one-time codes. */
    public String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** A random token (hex), for sessions and password resets. */
    public String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Makes a fresh six-digit code for {@code key} (what it proves, e.g. "member:12:login"), prints it
     * the way an SMS or e-mail gateway would deliver it, and remembers it as the last code issued.
     */
    public String issueOtp(String key, String sentTo) {
        String code = digits(6);
        otps.put(key, code);
        lastOtp = code;
        System.out.println("[stub] OTP " + code + " sent to " + (sentTo.isEmpty() ? "(no address)" : sentTo) + " for " + key);
        return code;
    }

    /** True when {@code code} is the code last issued for {@code key}; a matched code is used up. */
    public boolean checkOtp(String key, String code) {
        String expected = otps.get(key);
        if (expected != null && expected.equals(code)) {
            otps.remove(key);
            return true;
        }
        return false;
    }

    public static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    // ---------------------------------------------------------------- members

    public static final class Member {
        public int id;
        public String cardNo = "";
        public String name = "";
        public String phoneNo = "";
        public String email = "";
        /** null while the card is not yet registered in the app. */
        public String password;
        public String gender = "";
        public String dob = "";
        public String address = "";
        public String nationality = "";
        public String nrcNo = "";
        public String nrcName = "";
        public String nrcShort = "";
        public String nrcNumber = "";
        public String passport = "";
        public String divisionName = "";
        public String townshipName = "";
        public long divisionId;
        public long townshipId;
        public long occupationId;
        public String branchCode = "";
        public String branchName = "";
        public String customerCode = "";
        public String imagePath = "";
        public int notiStatus = 1;
        public int deviceType;
        public String deviceToken = "";

        public boolean registered() {
            return password != null;
        }

        public String nrcFull() {
            if (nrcNo.isEmpty()) {
                return "";
            }
            return nrcNo + "/" + nrcName + "(" + nrcShort + ")" + nrcNumber;
        }
    }

    public Member memberById(long id) {
        for (Member m : members) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public Member memberByCard(String cardNo) {
        String wanted = cardNo.replace(" ", "");
        for (Member m : members) {
            if (!wanted.isEmpty() && m.cardNo.replace(" ", "").equals(wanted)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByPhone(String phone) {
        String wanted = normalPhone(phone);
        for (Member m : members) {
            if (!wanted.isEmpty() && normalPhone(m.phoneNo).equals(wanted)) {
                return m;
            }
        }
        return null;
    }

    /** A member named by card number, member id or phone number, as the app's calls name them. */
    public Member memberByAny(String ident) {
        if (ident == null || ident.isBlank()) {
            return null;
        }
        Member m = memberByCard(ident);
        if (m == null && ident.trim().matches("\\d{1,9}")) {
            m = memberById(Long.parseLong(ident.trim()));
        }
        if (m == null) {
            m = memberByPhone(ident);
        }
        return m;
    }

    /** Phone numbers compare on their digits, with a leading 959 read as 09. */
    public static String normalPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.startsWith("959")) {
            digits = "0" + digits.substring(2);
        }
        return digits;
    }

    public Member newMember() {
        Member m = new Member();
        int max = 0;
        for (Member x : members) {
            max = Math.max(max, x.id);
        }
        m.id = max + 1;
        members.add(m);
        return m;
    }

    // ---------------------------------------------------------------- points

    public static final class PointTxn {
        public long id;
        public int memberId;
        public String type;
        public long points;
        public String branchName = "";
        public LocalDateTime at;
        /** For credits: the last day the points can be used. */
        public LocalDate expiry;
        public String refNo = "";

        public boolean credit() {
            return POINT_CREDITS.contains(type);
        }
    }

    /** Points expire at the end of the month, twelve months after the month they came in. */
    public static LocalDate expiryFor(LocalDateTime receivedAt) {
        return YearMonth.from(receivedAt).plusMonths(12).atEndOfMonth();
    }

    public PointTxn addPoints(Member m, String type, long points, String branchName, LocalDateTime at) {
        PointTxn t = new PointTxn();
        t.id = nextId();
        t.memberId = m.id;
        t.type = type;
        t.points = points;
        t.branchName = branchName == null ? "" : branchName;
        t.at = at;
        t.refNo = "PT" + t.id;
        if (t.credit()) {
            t.expiry = expiryFor(at);
        }
        pointTxns.add(t);
        return t;
    }

    /** One lot of credited points and how much of it is left, as debits use the oldest first. */
    public static final class Lot {
        public PointTxn credit;
        public long remaining;
    }

    /**
     * Replays the member's point transactions in time order: credits open lots, debits use up the
     * lots that expire first. Lots past their expiry with points left get an "Expired" transaction
     * (dated the day after), so the balance and histories show points running out.
     */
    public List<Lot> lots(Member m) {
        while (true) {
            List<Lot> lots = replay(m);
            LocalDate today = LocalDate.now();
            boolean added = false;
            for (Lot lot : lots) {
                if (lot.remaining > 0 && lot.credit.expiry.isBefore(today)) {
                    addPoints(m, "Expired", lot.remaining, "", lot.credit.expiry.plusDays(1).atStartOfDay());
                    added = true;
                    break;
                }
            }
            if (!added) {
                return lots;
            }
        }
    }

    private List<Lot> replay(Member m) {
        List<PointTxn> txns = pointHistory(m);
        txns.sort(Comparator.comparing((PointTxn t) -> t.at).thenComparing(t -> t.id));
        List<Lot> lots = new ArrayList<>();
        for (PointTxn t : txns) {
            if (t.credit()) {
                Lot lot = new Lot();
                lot.credit = t;
                lot.remaining = t.points;
                lots.add(lot);
            } else {
                long left = t.points;
                List<Lot> open = new ArrayList<>(lots);
                open.sort(Comparator.comparing((Lot l) -> l.credit.expiry).thenComparing(l -> l.credit.at));
                for (Lot lot : open) {
                    if (left == 0) {
                        break;
                    }
                    long used = Math.min(left, lot.remaining);
                    lot.remaining -= used;
                    left -= used;
                }
            }
        }
        return lots;
    }

    public long pointBalance(Member m) {
        long total = 0;
        for (Lot lot : lots(m)) {
            total += lot.remaining;
        }
        return total;
    }

    /** The member's point transactions, oldest first. */
    public List<PointTxn> pointHistory(Member m) {
        List<PointTxn> out = new ArrayList<>();
        for (PointTxn t : pointTxns) {
            if (t.memberId == m.id) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparing((PointTxn t) -> t.at).thenComparing(t -> t.id));
        return out;
    }

    // ---------------------------------------------------------------- wallet

    public static final class WalletTxn {
        public long id;
        public int memberId;
        /** "TopUp" or "Spent", as TransactionDetailAdapter tells them apart. */
        public String type;
        public long amount;
        public String branchName = "";
        public LocalDateTime at;
        public String txnId = "";

        public boolean topUp() {
            return type.equalsIgnoreCase("topup");
        }
    }

    public WalletTxn addWallet(Member m, String type, long amount, String branchName, LocalDateTime at) {
        WalletTxn t = new WalletTxn();
        t.id = nextId();
        t.memberId = m.id;
        t.type = type;
        t.amount = amount;
        t.branchName = branchName == null ? "" : branchName;
        t.at = at;
        t.txnId = "WT" + t.id;
        walletTxns.add(t);
        return t;
    }

    public List<WalletTxn> walletHistory(Member m) {
        List<WalletTxn> out = new ArrayList<>();
        for (WalletTxn t : walletTxns) {
            if (t.memberId == m.id) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparing((WalletTxn t) -> t.at).thenComparing(t -> t.id));
        return out;
    }

    public long walletBalance(Member m) {
        long total = 0;
        for (WalletTxn t : walletHistory(m)) {
            total += t.topUp() ? t.amount : -t.amount;
        }
        return total;
    }

    // ---------------------------------------------------------------- coupons

    public static final class MemberCoupon {
        /** The coupon's own number (its barcode), CouponGetResponse.txnRefNo. */
        public String txnRefNo;
        public int memberId;
        public String couponRefNo;
        /** "Selected" (collected, not used), "Used" or "Expired". */
        public String status = "Selected";
        public LocalDateTime collectedAt;
        public LocalDateTime changedAt;
        public String branchName = "";
    }

    public MemberCoupon collectCoupon(Member m, String couponRefNo, LocalDateTime at) {
        MemberCoupon c = new MemberCoupon();
        c.txnRefNo = "CP" + digits(10);
        c.memberId = m.id;
        c.couponRefNo = couponRefNo;
        c.collectedAt = at;
        c.changedAt = at;
        memberCoupons.add(c);
        couponsLeft.merge(couponRefNo, -1, Integer::sum);
        return c;
    }

    /** The member's coupons, with those past their end date turned "Expired". */
    public List<MemberCoupon> couponsOf(Member m) {
        LocalDate today = LocalDate.now();
        List<MemberCoupon> out = new ArrayList<>();
        for (MemberCoupon c : memberCoupons) {
            if (c.memberId != m.id) {
                continue;
            }
            JsonObject def = couponDefs.get(c.couponRefNo);
            if (c.status.equals("Selected") && def != null
                    && LocalDate.parse(J.str(def, "endDate"), DATE).isBefore(today)) {
                c.status = "Expired";
                c.changedAt = LocalDate.parse(J.str(def, "endDate"), DATE).plusDays(1).atStartOfDay();
            }
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- gift cards, redemptions

    public static final class GiftCard {
        public String code;
        public long amount;
        /** The member it topped up, or 0 while unused. */
        public int usedBy;
        public LocalDateTime usedAt;
    }

    /** A point-redemption voucher: the points are taken when it is made; its QR shows at the counter. */
    public static final class Voucher {
        public String refNo;
        public int memberId;
        public String itemReferenceNo;
        public long qty;
        public long points;
        public String qrCode;
        public LocalDateTime qrExpiresAt;
        public PointTxn txn;
        /** The "Reward redeemed" notification it made. */
        public JsonObject notification;
    }

    // ---------------------------------------------------------------- notifications

    /** Stores a notification for the member in NotificationVO's shape. */
    public JsonObject notify(Member m, String typeCode, String title, String message) {
        long id = nextId();
        JsonObject n = J.obj(
                "notiHistoryId", id,
                "title", title, "titleUnicode", title, "titleZawgyi", title,
                "message", message, "messageUnicode", message, "messageZawgyi", message,
                "imagePath", "", "iconPath", "",
                "notiTypeCode", typeCode, "notiTypeName", typeCode.replace('_', ' '),
                "createdDate", now(), "notiDateTime", now(), "scheduleNoti", false,
                "hasDetail", 0, "hasDetailDesc", "", "detailImagePath", "", "description", message,
                "jsonData", "", "refNo", "");
        memberNotifications.computeIfAbsent(m.id, k -> new ArrayList<>()).add(n);
        return n;
    }

    // ---------------------------------------------------------------- seed lists

    /** A list from the seed (never null). */
    public JsonArray list(String key) {
        return J.arr(seed, key);
    }

    /** The seed object in list {@code key} whose field {@code field} equals {@code value}. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (J.str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }
}
