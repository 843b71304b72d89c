/*
 * Shows a bottom sheet with an optional title, a list of tappable text items separated by
 * dividers, and a cancel button. The constructors only store the arguments. onCreate inflates the
 * layout, sizes the window, builds the title, dividers and items, labels the cancel button and
 * sets the sheet's peek height. Tapping an item or cancel runs its listener and then dismisses the
 * dialog. addItem, addDivider and withTitle use views found in onCreate, so they work only after
 * it.
 */
package com.minevo.doudou.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import app.common.util.DisplayUtils;

import java.util.List;

public class CommonPopupDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Its text labels the cancel button, and its listener may be null.
     */
    private PopupDialogButton cancelItem;
    private ViewGroup rootView;
    protected ViewGroup itemContainer;
    private TextView messageView;
    private TextView cancelButton;
    private int initialMode;
    private int mode;
    private String title;
    private List<PopupDialogButton> items;
    private Context context;
    /**
     * Chooses between app and real display metrics for the window height. It stays true unless the
     * five-argument constructor sets it.
     */
    private boolean fullHeight = true;

    public CommonPopupDialog(Context context,
                             String title,
                             List<PopupDialogButton> items,
                             String cancel) {
        // The cancel button gets a null listener, so tapping it only dismisses.
        this(0, context, title, items, new PopupDialogButton(cancel, null));
    }

    public CommonPopupDialog(Context context,
                             String title,
                             List<PopupDialogButton> items,
                             String cancel,
                             boolean fullHeight) {
        this(0, context, title, items, new PopupDialogButton(cancel, null));
        // Set after delegation but before onCreate, which is the only place it is read.
        this.fullHeight = fullHeight;
    }

    public CommonPopupDialog(int initialMode,
                             Context context,
                             String title,
                             List<PopupDialogButton> items,
                             PopupDialogButton cancelItem) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.initialMode = initialMode;
        this.title = title;
        this.items = items;
        this.cancelItem = cancelItem;
    }

    @Override
    public void onClick(View v) {
    }

    private void onItemClicked(PopupDialogButton item, View v) {
        // Unlike the cancel path, there is no null check: each item must carry a listener.
        item.listener.onClick();
        this.dismiss();
    }

    private void onCancelClicked(View v) {
        // The listener is optional here, and the dialog is dismissed either way.
        if (cancelItem != null && cancelItem.listener != null) {
            cancelItem.listener.onClick();
        }
        this.dismiss();
    }

    public void addDivider() {
        View dv = LayoutInflater
            .from(getContext())
            .inflate(R.layout.layout_common_popup_dialog_divider, this.itemContainer, false);
        dv.setVisibility(View.VISIBLE);
        this.itemContainer.addView(dv, this.itemContainer.getChildCount());
    }

    public void addItem(final PopupDialogButton item) {
        TextView text = (TextView) LayoutInflater
            .from(getContext())
            .inflate(item.layoutRes, this.itemContainer, false);
        // A style of -1 keeps the layout's own text appearance.
        if (item.style != -1) text.setTextAppearance(getContext(), item.style);
        text.setText(item.text);
        text.setOnClickListener(v -> onItemClicked(item, v));
        // The id uses the child index, which counts dividers. With a title, the items get base+1,
        // base+3 and so on; without one they get base+0, base+2 and so on.
        text.setId(135798642 + this.itemContainer.getChildCount());
        this.itemContainer.addView(text, this.itemContainer.getChildCount());
    }

    public CommonPopupDialog withTitle(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mode is reset from initialMode each time the dialog is created.
        this.mode = this.initialMode;
        this.rootView = (ViewGroup) View.inflate(getContext(), R.layout.layout_common_popup_dialog, null);
        itemContainer = this.rootView.findViewById(R.id.ll_more);
        messageView = this.rootView.findViewById(R.id.tv_message);
        cancelButton = this.rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet window always spans the full width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // With fullHeight the app's display metrics are used; otherwise the real screen metrics,
        // which include system decorations. The navigation bar height is subtracted only from the real metrics.
        lp.height = fullHeight ? metrics.heightPixels : dm.heightPixels - (DisplayUtils.hasNavigationBar(this.context) ?
            DisplayUtils.getNavigationBarHeight(this.context) : 0);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);

        // A null items list is treated as empty.
        int itemCount = this.items == null ? 0 : this.items.size();
        if (itemCount > 0) {
            // The title is shown only when there is at least one item.
            if (this.title != null && !this.title.isEmpty()) withTitle(this.title);
            itemContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < itemCount; i++) {
                // A divider comes before every item but the first, and before the first only when
                // a title is shown. A title with 3 items gives 3 dividers; without a title there
                // are 2.
                if (i == 0) {
                    if (this.title != null && !this.title.isEmpty())
                        addDivider();
                } else {
                    addDivider();
                }
                addItem(this.items.get(i));
            }
        }

        // The cancel button is made visible only for non-empty text; otherwise it keeps its
        // visibility from the layout.
        if (this.cancelItem != null && this.cancelItem.text != null && !this.cancelItem.text.isEmpty()) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText(this.cancelItem.text);
        }
        getBehavior().setSkipCollapsed(false);
        // Peek height is item height times (itemCount + 2), plus (itemCount - 1) half-dp gaps,
        // plus 5 dp. With 3 items of 50 px this is 250 px plus two gaps plus 5 dp. With no items,
        // one gap is subtracted.
        int totalItemCount = itemCount + 2;
        getBehavior().setPeekHeight(totalItemCount * (int) this.context.getResources().getDimension(R.dimen.dialog_common_button_item_height)
            + (itemCount - 1) * DisplayUtils.dp2px(this.context, 0.5f)
            + DisplayUtils.dp2px(this.context, 5)
        );
    }

}
