/*
 * Callbacks for a picked ecommerce township and for a selected division.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;

public interface TownshipListener {
    void onTownshipPicked(EcommerceTownshipVO township);

    void onDivisionSelected(DivisionVO division);
}
