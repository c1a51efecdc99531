package app.ecommerce.listener;

/**
 * One no-argument callback, signalling that a refresh was requested.
 */
public interface RefreshListener {
    void onRefresh();
}
