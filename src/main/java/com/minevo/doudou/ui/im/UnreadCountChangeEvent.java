package com.minevo.doudou.ui.im;

/**
 * <p> 未读事件变化通知 </p>
 */
public class UnreadCountChangeEvent {
    private int count;

    public UnreadCountChangeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
