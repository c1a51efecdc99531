/*
 * Adds home section callbacks to the inherited product actions: a more-click on a popular category
 * carrying its id and name, an item detail click, and an item click.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;

/**
 * Extends ProductActionListener, so implementers must also provide onBuyProduct and onProductSelected.
 */
public interface SectionItemListener extends ProductActionListener {
    void onPopularCategoryMoreClick(long categoryId, String categoryName);

    void onSectionItemDetailClick(HomeSectionItemDetailVO itemDetail);

    void onSectionItemClick(HomeSectionItemVO item);
}
