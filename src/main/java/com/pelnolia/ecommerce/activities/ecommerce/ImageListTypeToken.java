/*
 * Gives Gson the runtime generic type of a FullScreenImageVO list for parsing JSON.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import com.google.gson.reflect.TypeToken;
import com.pelnolia.ecommerce.models.ecommerce.FullScreenImageVO;

import java.util.List;

public final class ImageListTypeToken extends TypeToken<List<? extends FullScreenImageVO>> {
}
