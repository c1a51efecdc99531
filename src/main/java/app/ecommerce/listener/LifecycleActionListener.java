package app.ecommerce.listener;

/**
 * Four separate end states; implementers must handle all of them.
 */
public interface LifecycleActionListener {

    void onStarted();

    void onEnded();

    void onCancelled();

    void onCompleted();
}
