// Stand-in for ctetin's ExpandableTextView (not served): a TextView that, when expanding is needed,
// shows at most four lines until tapped; each tap toggles and reports the new state.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends TextView {
    private static final int CONTRACT_LINES = 4;
    private boolean needExpend = true;
    private boolean expanded;
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library toggles through an expand or contract link that it appends to the text. This
        // stub shows no link and toggles on a tap anywhere in the view.
        setOnClickListener(v -> {
            if (!needExpend) {
                return;
            }
            expanded = !expanded;
            applyState();
            if (expandOrContractClickListener != null) {
                expandOrContractClickListener.onClick(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
            }
        });
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        applyState();
    }

    public void setContent(String content) {
        expanded = false;
        setText(content);
        applyState();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    private void applyState() {
        if (!needExpend || expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(CONTRACT_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }
}
