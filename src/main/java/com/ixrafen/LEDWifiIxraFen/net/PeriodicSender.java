/*
 * Queues byte arrays and hands them one at a time to the subclass's process method from a Timer
 * thread. enqueue inserts at the head and sendNext takes from the tail, so data goes out in the
 * order it was added. start must run before enqueue; until then, and again after stop, the queue
 * is null and enqueued data is dropped. The timer and the queue are guarded by one lock, which is
 * shared by the timer thread and the callers.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 周期性发送队列数据的基类.
 */
public abstract class PeriodicSender {
    /**
     * 默认间隔值,为60.
     */
    public static int defaultInterval = 60;
    /**
     * 待发送的数据队列,元素为字节数组.
     */
    public ArrayList queue;
    /**
     * 发送定时器.
     */
    Timer timer;
    /**
     * 对象锁,适应于多线程环境下加锁.
     */
    Object lock;
    /**
     * 设定的最大队列数,默认为4.
     */
    int maxSize;

    /**
     * 初始化实例及默认队列大小.
     */
    public PeriodicSender() {
        this.lock = new Object();
        // Applies until start replaces it with its own argument.
        this.maxSize = 4;
    }

    /**
     * 取出队列中最早加入的数据(位于末尾)并发送,发送异常被忽略.
     *
     * @param sender 发送器实例.
     */
    static void sendNext(PeriodicSender sender) {
        synchronized (sender.lock) {
            if (sender.queue != null) {
                // The tail holds the oldest entry: enqueue A then B gives [B, A], so A is sent
                // first.
                int last = sender.queue.size() - 1;
                if (last >= 0) {
                    byte[] data = (byte[]) sender.queue.get(last);
                    try {
                        // process runs while the lock is held, so concurrent enqueue calls wait
                        // until it returns.
                        sender.process(data);
                    } catch (Exception e) {
                    }
                    // Runs even when process threw, so a failing entry is dropped rather than
                    // retried.
                    sender.queue.remove(last);
                }
            }
        }
    }

    /**
     * 停止定时发送并清空队列,停止后如果再使用,需重新调用{@link #start(int, int) start}.
     */
    public final void stop() {
        synchronized(this.lock) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            if (this.queue != null) {
                this.queue.clear();
                // A null queue turns enqueue and sendNext into no-ops until start creates a new
                // one.
                this.queue = null;
            }
        }
    }

    /**
     * 非阻塞模式,启动一个定期发送数据的定时器.
     *
     * @param interval 发送的间隔时间,单位为毫秒.
     * @param maxSize  队列上限,达到后再加入数据时先清空队列.
     */
    public final void start(int interval, int maxSize) {
        this.maxSize = maxSize;
        this.timer = new Timer();
        this.queue = new ArrayList();
        // A delay of 0 makes the first run immediate; later runs follow every interval
        // milliseconds.
        this.timer.schedule(new RefreshTask(this), 0, interval);
    }

    /**
     * 定义定期发送的具体实现代码,由继承类覆写.
     *
     * @param data 当前准备要发送的具体数据.
     */
    public abstract void process(byte[] data);

    /**
     * 将待发送的数据加入队列头部.
     *
     * @param data 待发送的数据.
     */
    public final void enqueue(byte[] data) {
        synchronized(this.lock) {
            if (this.queue != null) {
                // A full queue is emptied, not trimmed: with maxSize 4 and four pending entries, a
                // fifth enqueue leaves only the new entry.
                if (this.queue.size() >= this.maxSize)
                    this.queue.clear();
                this.queue.add(0, data);
            }
        }
    }
}
