/*
 * Answers the card, point, reward and coupon routes that register binds on a StubServer, reading
 * and updating the shared Store. Every handler except checkMemberCard and checkGiftCard first
 * looks up the member by memberCardNo through card() and answers an unknown card with
 * unknownCard(). ok and fail wrap each answer with both responseCode/responseMessage and
 * status/status_mess.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.Store.Lot;
import stub.Store.Member;
import stub.Store.MemberCoupon;
import stub.Store.PointTxn;

/**
 * The loyalty PHP host (com.pelnolia.ecommerce.network.GBHApi): cards, point balance and histories,
 * rewards, coupons and gift cards. Its calls carry no session; each body names the member card and
 * carries a timestamp and a SHA-256 signature. The app signs with a different placeholder secret at
 * almost every call site, so the stand-in takes the signature as given and checks the card.
 *
 * Besides responseCode/responseMessage its answers carry status/status_mess, which the callbacks fall
 * back on for the message.
 */
public final class GbhApi {

    private final Store store;

    GbhApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("POST", "gift_card/checkGiftCard.php", this::checkGiftCard);
        s.route("POST", "checkMemberCard.php", this::checkMemberCard);
        s.route("POST", "coupon/getAvailableCoupon.php", this::availableCoupons);
        s.route("POST", "coupon/getMyCouponByStatus.php", this::couponsByStatus);
        s.route("POST", "coupon/getCouponHistory.php", this::couponHistory);
        s.route("POST", "coupon/getRecentCoupon.php", this::recentCoupons);
        s.route("POST", "coupon/getUpcomingCoupon.php", this::upcomingCoupons);
        s.route("POST", "coupon/getUpdateCouponPoint.php", this::useCoupon);
        s.route("POST", "point/getNearlyExpirePoint.php", this::nearlyExpire);
        s.route("POST", "point/getPointBalance.php", this::pointBalance);
        s.route("POST", "point/getPointHistory.php", this::pointHistory);
        s.route("POST", "point/getPointHistoryByMonth.php", this::pointHistoryByMonth);
        s.route("POST", "point/getRedemptionList.php", this::redemptionList);
        s.route("POST", "point/getRecentPointTransaction.php", this::recentPoints);
    }

    static Reply ok(String message, Object... fields) {
        return Reply.ok(J.put(J.obj("responseCode", LoyaltyApi.OK, "responseMessage", message,
                "status", 1, "status_mess", message), fields));
    }

    static Reply fail(int code, String message) {
        return Reply.ok(J.obj("responseCode", code, "responseMessage", message, "status", 0, "status_mess", message));
    }

    /** The card the body names; an unknown card is refused. */
    Member card(Call c) {
        return store.memberByCard(c.str("memberCardNo"));
    }

    static Reply unknownCard() {
        return fail(LoyaltyApi.NOT_FOUND, "This member card number is not known.");
    }

    // ================================================================ cards

    /** checkMemberCard.php: the store's record of a card not yet registered in the app. */
    Reply checkMemberCard(Call c) {
        // CheckMemberCardRequest names the card number "memberId"
        Member m = store.memberByCard(c.str("memberId"));
        if (m == null) {
            return unknownCard();
        }
        if (m.registered()) {
            return fail(LoyaltyApi.ALREADY, "This card is already registered. Please log in.");
        }
        return ok("Card found.", "memberCardNo", m.cardNo, "name", m.name, "nationality", m.nationality,
                "nrcFull", m.nrcFull(), "nrcNO", m.nrcNo, "nrcName", m.nrcName, "nrcShort", m.nrcShort,
                "Nrcnumber", m.nrcNumber, "passport", m.passport, "email", m.email, "dob", m.dob,
                "gender", m.gender, "address", m.address, "phoneNoList", m.phoneNo,
                "divisionName", m.divisionName, "townshipName", m.townshipName,
                "branchcode", m.branchCode, "branchname", m.branchName, "customerCode", m.customerCode);
    }

    /** gift_card/checkGiftCard.php: the amount of an unused gift card. */
    Reply checkGiftCard(Call c) {
        Store.GiftCard card = store.giftCards.get(c.str("giftCardNo"));
        if (card == null) {
            return fail(LoyaltyApi.NOT_FOUND, "This gift card is not valid.");
        }
        if (card.usedBy != 0) {
            return fail(LoyaltyApi.ALREADY, "This gift card has already been used.");
        }
        return ok("Gift card is valid.", "giftcard", card.amount);
    }

    // ================================================================ points

    /** PointHistory: one transaction as PointTransactionAdapter shows it. */
    static JsonObject pointItem(PointTxn t) {
        return J.obj("id", t.id, "txnType", t.type, "point", t.points, "branchName", t.branchName,
                "txnDateTime", t.at.format(Store.DATE_TIME), "refNo", t.refNo);
    }

    Reply pointBalance(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        return ok("Success", "point", store.pointBalance(m), "memberCardNo", m.cardNo);
    }

    /** point/getRecentPointTransaction.php: the last five point transactions, newest first. */
    Reply recentPoints(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        store.lots(m);
        List<PointTxn> txns = store.pointHistory(m);
        Collections.reverse(txns);
        JsonArray out = new JsonArray();
        for (PointTxn t : txns.subList(0, Math.min(5, txns.size()))) {
            out.add(pointItem(t));
        }
        return ok("Success", "pointHistory", out);
    }

    /** point/getPointHistory.php: transactions between two dates and the points in and out. */
    Reply pointHistory(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        LocalDate from = LoyaltyApi.date(c.str("fromDate"));
        LocalDate to = LoyaltyApi.date(c.str("toDate"));
        if (from == null || to == null || from.isAfter(to)) {
            return fail(LoyaltyApi.BAD_VALUE, "Choose a from date that is not after the to date.");
        }
        store.lots(m);
        long in = 0;
        long out = 0;
        JsonArray list = new JsonArray();
        List<PointTxn> txns = store.pointHistory(m);
        Collections.reverse(txns);
        for (PointTxn t : txns) {
            LocalDate d = t.at.toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to)) {
                list.add(pointItem(t));
                if (t.credit()) {
                    in += t.points;
                } else {
                    out += t.points;
                }
            }
        }
        return ok("Success", "pointHistoryList", list, "totalReceivedPoint", in, "totalUsedPoint", out);
    }

    /** point/getPointHistoryByMonth.php: points in and out per month, newest month first. */
    Reply pointHistoryByMonth(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        store.lots(m);
        Map<YearMonth, long[]> months = new TreeMap<>(Comparator.reverseOrder());
        for (PointTxn t : store.pointHistory(m)) {
            long[] sums = months.computeIfAbsent(YearMonth.from(t.at), k -> new long[2]);
            sums[t.credit() ? 0 : 1] += t.points;
        }
        JsonArray out = new JsonArray();
        months.forEach((ym, sums) -> out.add(J.obj(
                "expiryMonth", ym.atDay(1).format(Store.DATE),
                "month", String.format("%02d", ym.getMonthValue()), "year", String.valueOf(ym.getYear()),
                "receivedPoint", sums[0], "usedPoint", sums[1])));
        return ok(out.isEmpty() ? "There is no transaction yet." : "Success", "pointHistoryList", out);
    }

    /**
     * point/getNearlyExpirePoint.php: the points still unused that expire in the month of the given
     * date (the screen sends the first of a month), lot by lot.
     */
    Reply nearlyExpire(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        LocalDate day = LoyaltyApi.date(c.str("date"));
        YearMonth month = day == null ? YearMonth.now() : YearMonth.from(day);
        long total = 0;
        JsonArray out = new JsonArray();
        for (Lot lot : store.lots(m)) {
            if (lot.remaining > 0 && YearMonth.from(lot.credit.expiry).equals(month)) {
                total += lot.remaining;
                out.add(J.obj("receiveDate", lot.credit.at.toLocalDate().format(Store.DATE),
                        "expireDate", lot.credit.expiry.format(Store.DATE), "point", lot.remaining));
            }
        }
        return ok(out.isEmpty() ? "No points expire in this month." : "Success",
                "pointHistory", out, "nearlyExpirePoint", total);
    }

    /** point/getRedemptionList.php: the rewards points can buy today. */
    Reply redemptionList(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("redemptionItems")) {
            JsonObject r = e.getAsJsonObject();
            if (LoyaltyApi.current(r)) {
                JsonObject o = J.obj("id", J.num(r, "id"), "promotionRefNo", J.str(r, "promotionRefNo"),
                        "point", J.num(r, "point"), "imagePath", J.str(r, "imagePath"),
                        "startDate", J.str(r, "startDate"), "endDate", J.str(r, "endDate"));
                LoyaltyApi.texts(o, r, "name", "name");
                LoyaltyApi.texts(o, r, "description", "description");
                out.add(o);
            }
        }
        return ok(out.isEmpty() ? "There is no reward now." : "Success", "pointHistoryList", out);
    }

    // ================================================================ coupons

    /** Coupon: a collected coupon with its definition's texts. */
    JsonObject coupon(MemberCoupon mc) {
        JsonObject def = store.couponDefs.get(mc.couponRefNo);
        JsonObject o = J.obj("txnRefNo", mc.txnRefNo, "couponRefNo", mc.couponRefNo, "status", mc.status,
                "imagePath", J.str(def, "imagePath"), "startDate", J.str(def, "startDate"),
                "endDate", J.str(def, "endDate"), "redeemImmediate", J.str(def, "redeemImmediate"),
                "collectedDate", mc.collectedAt.format(Store.DATE_TIME));
        LoyaltyApi.texts(o, def, "couponName", "couponName");
        LoyaltyApi.texts(o, def, "termsAndCondition", "termsAndCondition");
        return o;
    }

    /** CouponHistory: what last happened to a coupon (collected, used or expired), and when. */
    JsonObject history(MemberCoupon mc) {
        JsonObject def = store.couponDefs.get(mc.couponRefNo);
        return J.obj("txnRefNo", mc.txnRefNo, "couponName", J.str(def, "couponName"), "status", mc.status,
                "branchName", mc.branchName, "txnDateTime", mc.changedAt.format(Store.DATE_TIME),
                "imagePath", J.str(def, "imagePath"));
    }

    /** coupon/getAvailableCoupon.php: coupons running today, with how many are left. */
    Reply availableCoupons(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        JsonArray out = new JsonArray();
        for (JsonObject def : store.couponDefs.values()) {
            if (LoyaltyApi.current(def)) {
                JsonObject o = J.obj("couponRefNo", J.str(def, "couponRefNo"), "imagePath", J.str(def, "imagePath"),
                        "startDate", J.str(def, "startDate"), "endDate", J.str(def, "endDate"),
                        "leftCoupon", Math.max(0, store.couponsLeft.getOrDefault(J.str(def, "couponRefNo"), 0)),
                        "point", J.num(def, "point"), "redeemImmediate", J.str(def, "redeemImmediate"));
                LoyaltyApi.texts(o, def, "couponName", "couponName");
                LoyaltyApi.texts(o, def, "termsAndCondition", "termsAndCondition");
                out.add(o);
            }
        }
        return ok(out.isEmpty() ? "There is no coupon now." : "Success", "redeemptionList", out);
    }

    /** coupon/getMyCouponByStatus.php: the member's coupons that are Selected, Used or Expired. */
    Reply couponsByStatus(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        String status = c.str("status");
        List<MemberCoupon> list = store.couponsOf(m);
        list.sort(Comparator.comparing((MemberCoupon mc) -> mc.changedAt).reversed());
        JsonArray out = new JsonArray();
        for (MemberCoupon mc : list) {
            if (status.isEmpty() || mc.status.equalsIgnoreCase(status)) {
                out.add(coupon(mc));
            }
        }
        return ok(out.isEmpty() ? "There is no coupon." : "Success", "couponList", out);
    }

    /** coupon/getCouponHistory.php: what happened to the member's coupons between two dates. */
    Reply couponHistory(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        LocalDate from = LoyaltyApi.date(c.str("fromDate"));
        LocalDate to = LoyaltyApi.date(c.str("toDate"));
        if (from == null || to == null || from.isAfter(to)) {
            return fail(LoyaltyApi.BAD_VALUE, "Choose a from date that is not after the to date.");
        }
        List<MemberCoupon> list = store.couponsOf(m);
        list.sort(Comparator.comparing((MemberCoupon mc) -> mc.changedAt).reversed());
        long selected = 0;
        long used = 0;
        long expired = 0;
        JsonArray out = new JsonArray();
        for (MemberCoupon mc : list) {
            LocalDate d = mc.changedAt.toLocalDate();
            if (d.isBefore(from) || d.isAfter(to)) {
                continue;
            }
            out.add(history(mc));
            switch (mc.status) {
                case "Used" -> used++;
                case "Expired" -> expired++;
                default -> selected++;
            }
        }
        return ok(out.isEmpty() ? "There is no coupon in these dates." : "Success", "couponList", out,
                "totalSelectedCoupon", selected, "totalUsedCoupon", used, "totalExpiredCoupon", expired);
    }

    /** coupon/getRecentCoupon.php: the five coupons that changed last. */
    Reply recentCoupons(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        List<MemberCoupon> list = store.couponsOf(m);
        list.sort(Comparator.comparing((MemberCoupon mc) -> mc.changedAt).reversed());
        JsonArray out = new JsonArray();
        for (MemberCoupon mc : list.subList(0, Math.min(5, list.size()))) {
            out.add(history(mc));
        }
        return ok(out.isEmpty() ? "There is no coupon yet." : "Success", "couponList", out);
    }

    /** coupon/getUpcomingCoupon.php: coupons that start later. */
    Reply upcomingCoupons(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonObject def : store.couponDefs.values()) {
            LocalDate start = LoyaltyApi.date(J.str(def, "startDate"));
            if (start != null && start.isAfter(today)) {
                out.add(J.obj("couponRefNo", J.str(def, "couponRefNo"), "imagePath", J.str(def, "imagePath"),
                        "couponName", J.str(def, "couponName"), "startDate", J.str(def, "startDate")));
            }
        }
        return ok(out.isEmpty() ? "There is no upcoming coupon." : "Success", "couponList", out);
    }

    /** coupon/getUpdateCouponPoint.php: uses a collected coupon at once (those marked redeemImmediate). */
    Reply useCoupon(Call c) {
        Member m = card(c);
        if (m == null) {
            return unknownCard();
        }
        String barcode = c.str("couponBarcode");
        for (MemberCoupon mc : store.couponsOf(m)) {
            if (mc.txnRefNo.equals(barcode)) {
                if (!mc.status.equals("Selected")) {
                    return fail(LoyaltyApi.NOT_AVAILABLE, "This coupon is " + mc.status.toLowerCase() + ".");
                }
                mc.status = "Used";
                mc.changedAt = LocalDateTime.now();
                mc.branchName = "Mobile app";
                String name = J.str(store.couponDefs.get(mc.couponRefNo), "couponName");
                store.notify(m, "USE_COUPON", "Coupon used", "You used the coupon " + name + ".");
                return ok("Coupon is redeemed successfully.", "txnRefNo", mc.txnRefNo);
            }
        }
        return fail(LoyaltyApi.NOT_FOUND, "This coupon is not yours.");
    }
}
