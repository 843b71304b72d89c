/*
 * Inflates a status page whose whole root view forwards taps to the click listener inherited from
 * the base fragment, then overrides the layout's icon and text with resource ids read back from
 * the arguments. The factory stores both ids in the arguments rather than in fields, so they are
 * still there when the system re-creates the fragment.
 */
package com.minevo.doudou.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.fragment.BaseStatusFragment;

/**
 * Status page asking the user to tap to load again; a tap goes to the click listener.
 */
public class ReloadFragment extends BaseStatusFragment {

    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private static final String CONTENT_PARAM = "CONTENT_PARAM";

    public static ReloadFragment newInstance(int imgResId, int contentRes) {
        Bundle arg = new Bundle();
        arg.putInt(DRAWABLE_PARAM, imgResId);
        arg.putInt(CONTENT_PARAM, contentRes);
        ReloadFragment fragment = new ReloadFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reload, container, false);
        // The listener field is read at tap time, not at inflation, so a listener set after the
        // view exists still gets the tap; with none set the tap does nothing.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        Bundle argument = getArguments();
        // Missing arguments, as with the plain constructor, give zero for both ids.
        int drawableRes = argument == null ? 0 : argument.getInt(DRAWABLE_PARAM);
        int contentRes = argument == null ? 0 : argument.getInt(CONTENT_PARAM);
        // Zero means the default icon and text of the layout.
        if (drawableRes > 0) {
            ((ImageView) view.findViewById(R.id.reload_icon)).setImageResource(drawableRes);
        }
        // Negative values are skipped like zero.
        if (contentRes > 0) {
            ((TextView) view.findViewById(R.id.reload_text)).setText(contentRes);
        }
        return view;
    }
}
