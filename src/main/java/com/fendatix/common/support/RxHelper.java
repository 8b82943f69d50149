package com.fendatix.common.support;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscription housekeeping for presenters.
 */
public class RxHelper {

    /**
     * A CompositeSubscription that was unsubscribed refuses new members, so a fresh one replaces
     * it.
     */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
