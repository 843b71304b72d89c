/*
 * Shows an empty-list image and hint text taken from saved state, then from arguments, then from
 * defaults, and forwards taps on the whole view to the base class listener. The chosen text and
 * image are written back on save, so a recreated fragment shows the same content.
 */
package com.minevo.doudou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.R;

public class NoDataFragment extends BaseStatusFragment {
    private CharSequence tipText;
    private int drawableRes;

    /**
     * Stores the image resource and text under the same keys that onCreateView and
     * onSaveInstanceState read and write.
     */
    public static NoDataFragment newInstance(int resId, CharSequence text) {
        Bundle arg = new Bundle();
        arg.putCharSequence("TIP_PARAM", text);
        arg.putInt("DRAWABLE_PARAM", resId);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data, container, false);
        view.setOnClickListener(clickHandler);
        // Saved state wins over arguments, since it holds the values resolved when the view was
        // last built.
        if (savedInstanceState != null) {
            tipText = savedInstanceState.getCharSequence("TIP_PARAM");
            drawableRes = savedInstanceState.getInt("DRAWABLE_PARAM", R.drawable.empty_content);
        } else {
            Bundle argument = getArguments();
            if (argument != null) {
                tipText = argument.getCharSequence("TIP_PARAM");
                drawableRes = argument.getInt("DRAWABLE_PARAM", R.drawable.empty_content);
            } else {
                tipText = getString(R.string.no_list_data);
                drawableRes = R.drawable.empty_content;
            }
        }

        // Missing or empty values are replaced here; for example newInstance(0, "") ends with the
        // no_list_data string and the empty_content image.
        if (tipText == null || tipText.length() <= 0) {
            tipText = getString(R.string.no_list_data);
        }
        if (drawableRes <= 0) {
            drawableRes = R.drawable.empty_content;
        }
        ImageView imageView = view.findViewById(R.id.no_data_icon);
        imageView.setImageDrawable(getResources().getDrawable(drawableRes));
        ((TextView) view.findViewById(R.id.no_data_text)).setText(tipText);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fields are set only in onCreateView, so a save before any view is built writes null
        // and 0, which the checks in onCreateView later replace with defaults.
        outState.putCharSequence("TIP_PARAM", tipText);
        outState.putInt("DRAWABLE_PARAM", drawableRes);
    }
}
