/*
 * Delivers a float rating value together with an accompanying text string.
 */
package app.ecommerce.listener;

public interface RatingListener {
    void onRatingChanged(float rating, String text);
}
