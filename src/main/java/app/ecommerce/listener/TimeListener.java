package app.ecommerce.listener;

/**
 * Flash sale status is an int here; SectionItemListener's own variant takes a String.
 */
public interface TimeListener {
    void onTimeChanged(long remainingTime, int promoFlashSaleStatus, Long longs);

    void onTimeReached(long l);
}
