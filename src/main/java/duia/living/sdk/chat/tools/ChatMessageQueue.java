package duia.living.sdk.chat.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The chat's messages in the order they came; the chat's timer thread adds while the screen reads,
 * so the queue is safe to share between threads. toList gives a copy.
 */
public class ChatMessageQueue<T> {

    private final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    public boolean offer(T item) {
        return item != null && queue.offer(item);
    }

    public List<T> toList() {
        return new ArrayList<>(queue);
    }

    public int size() {
        return queue.size();
    }

    public void clearQueue() {
        queue.clear();
    }

    /** Adds the messages of the list (after clearQueue, the list becomes the whole history). */
    public void set(List<T> list) {
        if (list != null) {
            for (T item : list) {
                offer(item);
            }
        }
    }
}
