/*
 * Three callbacks, for liking a tip, sharing it, or opening its detail.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;

public interface HomeTipListener {
    void onTipLike(HomeTipVO tip);

    void onTipShare(HomeTipVO tip);

    void onTipDetailClick(HomeTipVO tip);
}
