package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * A Subscription that can be unsubscribed and can have other Subscriptions replaced atomically.
 * <p>
 * All methods are thread-safe.
 */
public final class SwappableSubscription extends AtomicReference<Subscription> implements Subscription {

    /**
     * Needed because AtomicReference is Serializable; keep it fixed so serialized forms stay
     * compatible.
     */
    private static final long serialVersionUID = 995205034283130269L;

    public SwappableSubscription() {
    }

    public SwappableSubscription(final Subscription initial) {
        // A plain write is enough here since nothing can see the instance before the constructor
        // returns.
        lazySet(initial);
    }

    public Subscription current() {
        Subscription held = super.get();
        // Callers never receive the sentinel; once unsubscribed they get whatever Subscriptions.unsubscribed() returns
        // instead.
        if (held == UnsubscribedSentinel.INSTANCE) {
            return Subscriptions.unsubscribed();
        }
        return held;
    }

    @Override
    public boolean isUnsubscribed() {
        // The sentinel is the only terminal state; a null held value still counts as subscribed.
        return get() == UnsubscribedSentinel.INSTANCE;
    }

    /**
     * Replaces the underlying subscription with the given new Subscription.
     * @param newSubscription the Subscription to replace the current subscription. May be unsubscribed by this method.
     * @return false if the subscription has been unsubscribed.
     */
    public boolean replace(Subscription newSubscription) {
        // Retries until the swap lands or the terminal state is seen; the old value is left
        // subscribed, unlike update.
        for (;;) {
            Subscription curr = get();
            if (curr == UnsubscribedSentinel.INSTANCE) {
                if (newSubscription != null) {
                    // Once terminal, the incoming subscription is unsubscribed here so it cannot
                    // be left running.
                    newSubscription.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(curr, newSubscription)) {
                return true;
            }
        }
    }

    /**
     * Replaces the underlying subscription with the given new Subscription but only once while ignoring lost races.
     * @param newSubscription the Subscription to replace the current subscription. May be unsubscribed by this method.
     * @return false if the subscription has been unsubscribed
     */
    public boolean replaceWeak(Subscription newSubscription) {
        Subscription curr = get();
        if (curr == UnsubscribedSentinel.INSTANCE) {
            if (newSubscription != null) {
                newSubscription.unsubscribe();
            }
            return false;
        }

        if (compareAndSet(curr, newSubscription)) {
            return true;
        }
        // After a lost race, only an unsubscribe is treated as failure; losing to another replace
        // still returns true without storing newSubscription.
        curr = get();

        if (curr == UnsubscribedSentinel.INSTANCE) {
            if (newSubscription != null) {
                newSubscription.unsubscribe();
            }
            return false;
        }

        return true;
    }

    /**
     * Unsubscribes the current subscription atomically.
     * <p>Once unsubscribed, this SwappableSubscription cannot be reused.
     */
    @Override
    public void unsubscribe() {
        // A cheap read first skips the atomic swap when already terminal; getAndSet then ensures
        // only one caller unsubscribes the held value.
        if (get() != UnsubscribedSentinel.INSTANCE) {
            Subscription d = getAndSet(UnsubscribedSentinel.INSTANCE);
            // Null and the sentinel are skipped, so a concurrent second unsubscribe does nothing.
            if (d != null && d != UnsubscribedSentinel.INSTANCE) {
                d.unsubscribe();
            }
        }
    }

    /**
     * Atomically switch to a new Subscription instance and unsubscribe any non-null old
     * Subscription except if the SwappableSubscription has been unsubscribed.
     * @param newSubscription the Subscription instance to set, null allowed
     * @return true if successful, false if this SwappableSubscription was unsubscribed
     */
    public boolean update(Subscription newSubscription) {
        for (;;) {
            Subscription curr = get();
            if (curr == UnsubscribedSentinel.INSTANCE) {
                if (newSubscription != null) {
                    newSubscription.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(curr, newSubscription)) {
                // The old value is unsubscribed only after the swap succeeds, so each replaced
                // subscription is disposed exactly once.
                if (curr != null) {
                    curr.unsubscribe();
                }
                return true;
            }
        }
    }

    /**
     * Atomically switch to a new Subscription instance without retrying a lost race;
     * the new Subscription is unsubscribed if the race is lost.
     * @param newSubscription the new Subscription to set, null allowed
     * @return true if the exchange happened, or if the race was lost to unsubscription
     */
    public boolean updateWeak(Subscription newSubscription) {
        Subscription curr = get();
        if (curr == UnsubscribedSentinel.INSTANCE) {
            if (newSubscription != null) {
                newSubscription.unsubscribe();
            }
            return false;
        }
        if (compareAndSet(curr, newSubscription)) {
            return true;
        }
        curr = get();
        // On a lost race newSubscription is always unsubscribed, whether the winner was another
        // update or an unsubscribe.
        if (newSubscription != null) {
            newSubscription.unsubscribe();
        }
        return curr == UnsubscribedSentinel.INSTANCE;
    }
}
