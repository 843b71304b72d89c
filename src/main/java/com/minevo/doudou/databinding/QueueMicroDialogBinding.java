/*
 * Holds typed references to a list and two text views of the dialog_queue_micro layout, without
 * data binding. inflate builds the layout detached, attaches it only on request and hands the root
 * to bind. bind finds the RecyclerView and then the two TextViews by id. It returns the holder
 * only if all three exist, and otherwise throws naming the first missing id.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mango.yinbaoplay.R;

public final class QueueMicroDialogBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView tvAddQueue;

    public final TextView tvTitle;

    private QueueMicroDialogBinding(ConstraintLayout rootView, RecyclerView recyclerView,
                                    TextView tvAddQueue, TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvAddQueue = tvAddQueue;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QueueMicroDialogBinding inflate(
            LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the caller to decide where the root goes.
        return inflate(inflater, null, false);
    }

    public static QueueMicroDialogBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout and the two TextView ids come from com.minevo.doudou.R, while recycler_view
        // comes from the R imported above. Each id must match the one used in the inflated layout.
        View root = inflater.inflate(com.minevo.doudou.R.layout.dialog_queue_micro, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static QueueMicroDialogBinding bind(View rootView) {
        int id;
        // Every break lands after the block, with id holding the lookup that failed.
        missingId:
        {
            // A null result here leads to the missing-view exception below, which reports this
            // id's resource name.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.minevo.doudou.R.id.tv_add_queue;
            TextView tvAddQueue = rootView.findViewById(id);
            if (tvAddQueue == null) {
                break missingId;
            }

            id = com.minevo.doudou.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires the top element of dialog_queue_micro to be a
            // ConstraintLayout.
            return new QueueMicroDialogBinding((ConstraintLayout) rootView, recyclerView, tvAddQueue,
                    tvTitle);
        }
        // getResourceName turns the int id into a name for the message. It throws
        // Resources.NotFoundException itself if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
