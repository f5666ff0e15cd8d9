/*
 * Its single constant always reports itself unsubscribed, and its unsubscribe method does nothing.
 */
package app.rx;

import rx.Subscription;

/** Sentinel marking an unsubscribed SwappableSubscription. */
public enum UnsubscribedSentinel implements Subscription {
    INSTANCE;
    @Override
    public boolean isUnsubscribed() {
        return true;
    }

    @Override
    public void unsubscribe() {
    }
}
