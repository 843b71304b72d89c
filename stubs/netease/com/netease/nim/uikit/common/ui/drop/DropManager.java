// Stand-in for the NIM UIKit's DropManager (not served; in-process): dragging an unread badge far enough clears it.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.view.View;

public class DropManager {
    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    private DropCover cover;
    private DropCover.IDropCompletedListener listener;
    private Object currentId;
    private View fakeView;
    private String text;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private float explodeDistance;

    public void init(Context context, DropCover cover, DropCover.IDropCompletedListener listener) {
        this.cover = cover;
        this.listener = listener;
        this.explodeDistance = context.getResources().getDisplayMetrics().density * 60;
    }

    public void setCurrentId(Object id) {
        this.currentId = id;
    }

    public void down(View fakeView, String text) {
        this.fakeView = fakeView;
        this.text = text;
        this.moved = false;
    }

    public void move(float curX, float curY) {
        if (!moved) {
            moved = true;
            startX = curX;
            startY = curY;
            if (fakeView != null) {
                fakeView.setVisibility(View.INVISIBLE);
            }
        }
        lastX = curX;
        lastY = curY;
        if (cover != null) {
            cover.show(text, curX, curY);
        }
    }

    /** Far enough from where the drag began: the badge bursts and the listener clears that id. */
    public void up() {
        boolean explosive = moved && Math.hypot(lastX - startX, lastY - startY) > explodeDistance;
        if (cover != null) {
            cover.show(null, 0, 0);
        }
        if (fakeView != null) {
            fakeView.setVisibility(explosive ? View.GONE : View.VISIBLE);
        }
        if (listener != null) {
            listener.onCompleted(currentId, explosive);
        }
        fakeView = null;
        moved = false;
    }

    public void destroy() {
        cover = null;
        listener = null;
        fakeView = null;
        currentId = null;
    }
}
