/*
 * Reserves groupHeight of space above each row that starts a group and draws that group's header
 * view there, using names from the listener. A row starts a group at position 0 or when its
 * non-null name differs from the row above; rows named null get neither space nor header. With
 * sticky on, the topmost visible child also draws its group's header at the top padding, and the
 * next group pushes it up.
 */
package com.minevo.doudou.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a group header above the first row of each group of a vertical list; with sticky on,
 * the header of the top group stays pinned until the next group pushes it up.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderListener listener;
    private int groupHeight;
    private int groupBackground;
    private boolean sticky = true;
    private boolean cacheEnable;
    /**
     * Keyed by a group's first adapter position; nothing in this class clears it.
     */
    private final SparseArray<View> cache = new SparseArray<>();

    private StickyDecoration(StickyHeaderListener listener) {
        this.listener = listener;
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = listener.getGroupName(position);
        // TextUtils.equals treats two nulls as equal, so a named row after an unnamed one starts a
        // group, while a null name never does past position 0.
        return name != null && !TextUtils.equals(name, listener.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && listener.getGroupName(position) != null && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    private View headerView(RecyclerView parent, int position) {
        View view = cacheEnable ? cache.get(position) : null;
        if (view == null) {
            view = listener.getGroupView(position);
            // A null view is not cached, so the listener is asked again on the next frame.
            if (view == null) {
                return null;
            }
            view.setBackgroundColor(groupBackground);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            // Measured exactly to the list's content width and groupHeight and laid out at the
            // origin; onDrawOver translates the canvas to place it.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, groupHeight);
            if (cacheEnable) {
                cache.put(position, view);
            }
        }
        return view;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        String drawnGroup = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String group = listener.getGroupName(position);
            if (group == null) {
                continue;
            }
            boolean first = isFirstInGroup(position);
            boolean pinned = sticky && i == 0 && !TextUtils.equals(group, drawnGroup);
            if (!first && !pinned) {
                continue;
            }
            // A pinned header is the first row's group header, drawn at the top unless the next
            // group's header pushes it up.
            int groupStart = first ? child.getTop() - groupHeight : parent.getPaddingTop();
            int top = groupStart;
            if (pinned) {
                // The header stays at the top padding, or lower at the row's own slot when that is
                // further down; e.g. padding 0 and groupHeight 40 give 0 for child top 30 and 20
                // for child top 60.
                top = Math.max(parent.getPaddingTop(), child.getTop() - groupHeight);
                // When the next row starts a group and this row ends above the header's bottom,
                // the header rides up with the row, e.g. bottom 25 gives top -15, ending where the
                // next header begins.
                if (position + 1 < state.getItemCount() && isFirstInGroup(position + 1) && child.getBottom() < top + groupHeight) {
                    top = child.getBottom() - groupHeight;
                }
            }
            // Headers are built for the group's first position, so every row of a group shares one
            // cached view.
            View header = headerView(parent, firstOfGroup(position));
            if (header == null) {
                continue;
            }
            int save = c.save();
            c.translate(left, top);
            header.draw(c);
            c.restoreToCount(save);
            drawnGroup = group;
        }
    }

    private int firstOfGroup(int position) {
        while (position > 0 && !isFirstInGroup(position)) {
            position--;
        }
        return position;
    }

    /**
     * Setters write straight into one decoration and build returns that same object, so setters
     * called after build still change it.
     */
    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(StickyHeaderListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder create(StickyHeaderListener listener) {
            return new Builder(listener);
        }

        /** Header height in px. */
        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupBackground = color;
            return this;
        }

        /** Whether the top group's header stays pinned. */
        public Builder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        /** Keep built header views instead of asking the listener each frame. */
        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
