/*
 * A settings-style row for a bill list: a left icon, a title, a right arrow and an underline, all
 * inflated from one layout into this RelativeLayout. Dimension and color defaults come from
 * resources in the field initializers. XML attributes read in setup override them, and applyStyles
 * pushes the results into the child views' layout params and text style. setContent and
 * setViewLine are public, so callers can change the icon, title and underline after inflation.
 */
package com.minevo.doudou.bills.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevo.doudou.R;

public class BillItemView extends RelativeLayout {
    private Context context;

    private ImageView leftIcon;
    private TextView titleText;
    private ImageView arrowIcon;
    private View lineView;

    private int giftIconRes;
    /**
     * These initializers run after the RelativeLayout super constructor returns and before the
     * constructor body, so getResources() is already usable; the values are only defaults that
     * setup may replace from XML attributes.
     */
    private float marginStart = getResources().getDimension(R.dimen.bill_item_view_margin_start);
    private float marginEnd = getResources().getDimension(R.dimen.bill_item_view_margin_end);
    private float textSize = getResources().getDimension(R.dimen.bill_item_view_text_size);
    private int textColor = getContext().getResources().getColor(R.color.color_333333);
    private float textMarginStart = getResources().getDimension(R.dimen.bill_item_view_text_margin_start);
    private float underLineHeight = getResources().getDimension(R.dimen.bill_item_view_under_line_height);

    public BillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIdentifier looks the drawable up by name at runtime and yields 0 when no such
        // drawable exists; the result serves only as the fallback when the left-icon attribute is
        // absent.
        giftIconRes = getResources().getIdentifier("icon_bills_gift", "drawable", getContext().getPackageName());
        setup(context, attrs, defStyleAttr);
    }

    private void setup(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would return null.
        inflate(context, R.layout.layout_bill_item_view, this);
        // Attributes are resolved from the XML tag, then the theme style named by defStyle; each
        // read below passes the current field value as its default, so an absent attribute keeps
        // the resource default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BillItemView, defStyle, 0);
        int leftIconResId = typedArray.getResourceId(R.styleable.BillItemView_biv_e_left_icon, giftIconRes);
        String title = typedArray.getString(R.styleable.BillItemView_biv_b_title);
        boolean showLine = typedArray.getBoolean(R.styleable.BillItemView_biv_a_show_line, false);
        marginStart = typedArray.getDimension(R.styleable.BillItemView_biv_g_margin_start, marginStart);
        marginEnd = typedArray.getDimension(R.styleable.BillItemView_biv_f_margin_end, marginEnd);
        textSize = typedArray.getDimension(R.styleable.BillItemView_biv_d_text_size, textSize);
        textColor = typedArray.getColor(R.styleable.BillItemView_biv_c_text_color, textColor);
        textMarginStart = typedArray.getDimension(R.styleable.BillItemView_biv_h_text_margin_start, textMarginStart);
        underLineHeight = typedArray.getDimension(R.styleable.BillItemView_biv_i_under_line_height, underLineHeight);
        // The TypedArray is pooled, so it is recycled only after every attribute has been read.
        typedArray.recycle();

        leftIcon = findViewById(R.id.iv_left_icon);
        titleText = findViewById(R.id.tv_item_text);
        arrowIcon = findViewById(R.id.iv_arrow_right);
        lineView = findViewById(R.id.view_line);

        // Must follow the findViewById calls, since it dereferences all four child views.
        applyStyles(marginStart, marginEnd, textSize, textColor, textMarginStart, underLineHeight);
        setBackgroundResource(R.drawable.bg_common_touch_while);
        setContent(leftIconResId, title);
        setViewLine(showLine);
    }

    /**
     * The int casts truncate margins to whole pixels, e.g. 15.75px becomes 15. Each cast to
     * RelativeLayout.LayoutParams assumes the child sits directly in a RelativeLayout, otherwise
     * it throws ClassCastException.
     */
    private void applyStyles(float marginStart, float marginEnd, float textSize, int textColor, float textMarginStart, float underLineHeight) {
        LayoutParams leftIconParams = (LayoutParams) leftIcon.getLayoutParams();
        leftIconParams.setMarginStart((int) marginStart);
        leftIcon.setLayoutParams(leftIconParams);

        LayoutParams titleTextParams = (LayoutParams) titleText.getLayoutParams();
        titleTextParams.setMarginStart((int) textMarginStart);
        titleText.setLayoutParams(titleTextParams);
        // getDimension already returns pixels, so the size is applied in PX units; the default SP
        // unit would scale it a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleText.setTypeface(Typeface.DEFAULT);
        titleText.setTextColor(textColor);

        LayoutParams arrowIconParams = (LayoutParams) arrowIcon.getLayoutParams();
        arrowIconParams.setMarginEnd((int) marginEnd);
        arrowIcon.setLayoutParams(arrowIconParams);

        // This is only a minimum: the line can still be taller if its layout asks for more.
        lineView.setMinimumHeight((int) underLineHeight);
    }

    /**
     * A null title, as from a missing title attribute, is shown as empty text.
     */
    public void setContent(int leftIconResId, String title) {
        leftIcon.setImageResource(leftIconResId);
        titleText.setText(title);
    }

    /**
     * A true argument sets the underline GONE and false makes it VISIBLE; setup passes its
     * show-line attribute straight through.
     */
    public void setViewLine(boolean isHide) {
        lineView.setVisibility(isHide ? GONE : VISIBLE);
    }
}
