/*
 * Two registries, one by event class and one by string key, map to copy-on-write lists of
 * subscriptions. register finds or creates the list and adds the receiver only once. unregister,
 * or a subscription's release, takes the receiver out. post reads the list for the exact class or
 * key and hands one Runnable to deliver.
 */
package com.tencent.common.notification;

import android.os.Looper;

import com.tencent.common.thread.MainHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. Receivers register either for an event class (a posted object reaches the
 * receivers of its own class) or for a string key (with a KeyedReceiver). Receivers are called on
 * the main thread: at once when posting from it, otherwise through {@link MainHandler}. A receiver
 * unregistered before the delivery runs is not called.
 */
public class NotificationCenter {
    private static final NotificationCenter instance = new NotificationCenter();

    /**
     * Keyed by exact runtime class: a posted object never reaches receivers registered for its
     * superclasses or interfaces. A list stays in the map after it empties.
     */
    private final Map<Class<?>, List<ReceiverSubscription>> byClass =
            new ConcurrentHashMap<Class<?>, List<ReceiverSubscription>>();
    private final Map<String, List<ReceiverSubscription>> byKey =
            new ConcurrentHashMap<String, List<ReceiverSubscription>>();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public <T> Subscription register(Class<T> eventClass, Receiver<? super T> receiver) {
        return add(listFor(byClass, eventClass), receiver);
    }

    public <T> void unregister(Class<T> eventClass, Receiver<? super T> receiver) {
        remove(byClass.get(eventClass), receiver);
    }

    public Subscription register(String key, KeyedReceiver<?> receiver) {
        return add(listFor(byKey, key), receiver);
    }

    public void unregister(String key, KeyedReceiver<?> receiver) {
        remove(byKey.get(key), receiver);
    }

    /** Delivers the event to the receivers registered for its class. */
    public void post(final Object event) {
        // event must not be null, since getClass() would throw. The live list is captured, so the
        // Runnable iterates what it holds when it runs, not at post time.
        final List<ReceiverSubscription> subs = byClass.get(event.getClass());
        if (subs == null || subs.isEmpty()) {
            return;
        }
        deliver(new Runnable() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void run() {
                for (ReceiverSubscription sub : subs) {
                    Object receiver = sub.get();
                    // Null means the subscription was released after this loop's snapshot; the
                    // receiver is skipped. A receiver that throws ends the loop, so later
                    // receivers miss the event.
                    if (receiver != null) {
                        ((Receiver) receiver).onEvent(event);
                    }
                }
            }
        });
    }

    /** Delivers data (may be null) to the KeyedReceivers registered for the key. */
    public void post(final String key, final Object data) {
        final List<ReceiverSubscription> subs = byKey.get(key);
        if (subs == null || subs.isEmpty()) {
            return;
        }
        deliver(new Runnable() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void run() {
                for (ReceiverSubscription sub : subs) {
                    Object receiver = sub.get();
                    if (receiver != null) {
                        ((KeyedReceiver) receiver).onKeyedEvent(key, data);
                    }
                }
            }
        });
    }

    private static void deliver(Runnable delivery) {
        // On the main thread, receivers have run before post returns; from other threads post
        // returns at once and delivery happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            MainHandler.getInstance().post(delivery);
        }
    }

    private static <K> List<ReceiverSubscription> listFor(Map<K, List<ReceiverSubscription>> map, K key) {
        // Locks the map so two threads registering the same new key cannot each put a list, which
        // would lose the first list's subscription.
        synchronized (map) {
            List<ReceiverSubscription> list = map.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<ReceiverSubscription>();
                map.put(key, list);
            }
            return list;
        }
    }

    private static Subscription add(List<ReceiverSubscription> list, Object receiver) {
        // Locked so two concurrent registrations of one receiver cannot both pass the check; a
        // receiver already present, compared by identity, gets its existing subscription back.
        synchronized (list) {
            for (ReceiverSubscription sub : list) {
                if (sub.get() == receiver) {
                    return sub;
                }
            }
            ReceiverSubscription sub = new ReceiverSubscription(list, receiver);
            list.add(sub);
            return sub;
        }
    }

    private static void remove(List<ReceiverSubscription> list, Object receiver) {
        if (list == null) {
            return;
        }
        synchronized (list) {
            // The copy-on-write iterator walks a snapshot, so release removing from the list
            // mid-loop is allowed.
            for (ReceiverSubscription sub : list) {
                if (sub.get() == receiver) {
                    sub.release();
                }
            }
        }
    }

    /** A strong hold on one receiver in one list; release() takes it out. */
    private static class ReceiverSubscription implements Subscription {
        private final List<ReceiverSubscription> owner;
        private volatile Object receiver;

        ReceiverSubscription(List<ReceiverSubscription> owner, Object receiver) {
            this.owner = owner;
            this.receiver = receiver;
        }

        public ReferenceStrength getStrength() {
            return ReferenceStrength.STRONG;
        }

        public void release() {
            // Cleared first so a delivery already iterating a snapshot holding this subscription
            // skips the receiver.
            receiver = null;
            owner.remove(this);
        }

        public Object get() {
            return receiver;
        }
    }
}
