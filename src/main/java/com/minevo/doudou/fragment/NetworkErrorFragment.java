/*
 * Error fragment whose whole root view is clickable; taps are forwarded to the listener set on the
 * base class.
 */
package com.minevo.doudou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevo.doudou.R;

public class NetworkErrorFragment extends BaseStatusFragment {

    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is read at click time, so it may be set before or after the view
            // exists; with none set, a tap does nothing.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        view.setOnClickListener(clickHandler);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
