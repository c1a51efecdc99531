package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;

/**
 * Extends TimeListener, so implementers must also provide onTimeChanged and onTimeReached.
 */
public interface SectionItemListener extends TimeListener {
    void onSectionTimeChanged(long remainingTime, String promoFlashSaleStatus);

    void onSectionItemDetailClick(HomeSectionItemDetailVO itemDetail);

    void onSectionItemClick(HomeSectionItemVO item);
}
