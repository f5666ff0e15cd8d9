/*
 * Keeps posts in a singly linked FIFO list joined through their next fields, with every method
 * synchronized on the queue; enqueue wakes any thread blocked in the timed poll.
 */
package com.bokecc.sdk.mobile.live.eventbus;

public final class PendingPostQueue {
    /**
     * head and tail are both null or both set; enqueue throws IllegalStateException if it finds a
     * head without a tail.
     */
    private PendingPost head;
    private PendingPost tail;

    PendingPostQueue() {
    }

    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (this.tail != null) {
            this.tail.next = pendingPost;
            this.tail = pendingPost;
        } else if (this.head == null) {
            this.tail = pendingPost;
            this.head = this.tail;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    /**
     * 获取队列的头元素
     */
    synchronized PendingPost poll() {
        PendingPost pendingPost;
        pendingPost = this.head;
        if (this.head != null) {
            this.head = this.head.next;
            if (this.head == null) {
                this.tail = null;
            }
        }

        return pendingPost;
    }

    /**
     * 获取队列的头元素，被阻塞指定时间
     *
     * @throws InterruptedException
     */
    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        // Waits only once, so it can still return null after the timeout or after a wakeup with
        // nothing queued; a value of 0 waits until notified.
        if (this.head == null) {
            wait(maxMillisToWait);
        }
        return poll();
    }
}
