package app.ecommerce.listener;

/**
 * Clearing the search has its own callback instead of an empty query.
 */
public interface SearchListener {
    void onQueryChanged(String query);

    void onSearchCleared();
}
