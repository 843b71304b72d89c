/*
 * Holds typed references to the views of the red package send dialog layout, so callers reach them
 * without doing their own lookups. Instances come only from bind, which both inflate overloads
 * reach after inflating R.layout.dialog_red_package_send. bind looks up every required id under
 * the given root and either fills all fields through the private constructor or throws, naming the
 * first id it could not find. Each field is final and set once, so a binding keeps pointing at the
 * same view objects for its whole life. Callers should make one binding per inflated root.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.minevo.doudou.R;

/**
 * Implements ViewBinding so generic code can call getRoot to get the top ConstraintLayout; all
 * other access goes through the public fields.
 */
public final class DialogRedPackageSendBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is non-null once construction finishes, because bind throws before
     * reaching the constructor if any one lookup returns null.
     */
    @NonNull
    public final ConstraintLayout clGoldNum;

    @NonNull
    public final ConstraintLayout clRed;

    @NonNull
    public final ConstraintLayout clRedNum;

    /**
     * The three EditText fields are the dialog's input boxes; reading or writing their text acts
     * directly on the live views in the inflated tree.
     */
    @NonNull
    public final EditText editGoldNum;

    @NonNull
    public final EditText editRedNum;

    @NonNull
    public final EditText editRedText;

    @NonNull
    public final FrameLayout flRedText;

    @NonNull
    public final View indicatorAllRed;

    @NonNull
    public final View indicatorRoomRed;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivSend;

    /**
     * Guidelines line1 to line5 are layout helpers, yet bind still treats them as required, so
     * removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline line1;

    @NonNull
    public final Guideline line2;

    @NonNull
    public final Guideline line3;

    @NonNull
    public final Guideline line4;

    @NonNull
    public final Guideline line5;

    @NonNull
    public final TextView tvAllRed;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceNum;

    @NonNull
    public final TextView tvChangeType;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvGoldNum;

    @NonNull
    public final TextView tvGoldNumHint;

    @NonNull
    public final TextView tvRedNum;

    @NonNull
    public final TextView tvRedTextLimit;

    @NonNull
    public final TextView tvRedTypeHint;

    @NonNull
    public final TextView tvReturnGoldHint;

    @NonNull
    public final TextView tvRoomRed;

    /**
     * Private, so the only way to build a binding is through bind, which has already checked every
     * argument; the constructor stores each argument without checks of its own.
     */
    private DialogRedPackageSendBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout clGoldNum, @NonNull ConstraintLayout clRed,
                                        @NonNull ConstraintLayout clRedNum, @NonNull EditText editGoldNum,
                                        @NonNull EditText editRedNum, @NonNull EditText editRedText,
                                        @NonNull FrameLayout flRedText, @NonNull View indicatorAllRed,
                                        @NonNull View indicatorRoomRed, @NonNull ImageView ivClose,
                                        @NonNull ImageView ivHelp, @NonNull ImageView ivSend,
                                        @NonNull Guideline line1, @NonNull Guideline line2, @NonNull Guideline line3,
                                        @NonNull Guideline line4, @NonNull Guideline line5, @NonNull TextView tvAllRed,
                                        @NonNull TextView tvBalance, @NonNull TextView tvBalanceNum,
                                        @NonNull TextView tvChangeType, @NonNull TextView tvCharge,
                                        @NonNull TextView tvGoldNum, @NonNull TextView tvGoldNumHint,
                                        @NonNull TextView tvRedNum, @NonNull TextView tvRedTextLimit,
                                        @NonNull TextView tvRedTypeHint, @NonNull TextView tvReturnGoldHint,
                                        @NonNull TextView tvRoomRed) {
        this.rootView = rootView;
        this.clGoldNum = clGoldNum;
        this.clRed = clRed;
        this.clRedNum = clRedNum;
        this.editGoldNum = editGoldNum;
        this.editRedNum = editRedNum;
        this.editRedText = editRedText;
        this.flRedText = flRedText;
        this.indicatorAllRed = indicatorAllRed;
        this.indicatorRoomRed = indicatorRoomRed;
        this.ivClose = ivClose;
        this.ivHelp = ivHelp;
        this.ivSend = ivSend;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.tvAllRed = tvAllRed;
        this.tvBalance = tvBalance;
        this.tvBalanceNum = tvBalanceNum;
        this.tvChangeType = tvChangeType;
        this.tvCharge = tvCharge;
        this.tvGoldNum = tvGoldNum;
        this.tvGoldNumHint = tvGoldNumHint;
        this.tvRedNum = tvRedNum;
        this.tvRedTextLimit = tvRedTextLimit;
        this.tvRedTypeHint = tvRedTypeHint;
        this.tvReturnGoldHint = tvReturnGoldHint;
        this.tvRoomRed = tvRoomRed;
    }

    /**
     * Returns the view passed to bind, which on the inflate paths is the freshly inflated root
     * whether or not it was attached to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML layout parameters of the root are not resolved against
     * any container, and the caller must place getRoot() into a view hierarchy itself.
     */
    @NonNull
    public static DialogRedPackageSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent, when given, only supplies layout
     * parameters; attaching is then done by an explicit addView when attachToParent is true.
     * Passing true with a null parent reaches addView on null and throws NullPointerException.
     */
    @NonNull
    public static DialogRedPackageSendBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_red_package_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the lookups see the same tree either way.
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order with findViewById, which searches the root and all its
     * descendants, so each id may sit at any depth. The first null result breaks out of the
     * labeled block and skips the constructor. The root itself must be a ConstraintLayout, or the
     * cast before construction throws ClassCastException.
     */
    @NonNull
    public static DialogRedPackageSendBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the resource id of the first missing view.
        int id;
        // The labeled block gives every missing view a single exit; control never falls off its
        // end, because the last statement inside returns.
        missingId: {
            id = R.id.cl_gold_num;
            ConstraintLayout clGoldNum = rootView.findViewById(id);
            if (clGoldNum == null) {
                break missingId;
            }

            id = R.id.cl_red;
            ConstraintLayout clRed = rootView.findViewById(id);
            if (clRed == null) {
                break missingId;
            }

            id = R.id.cl_red_num;
            ConstraintLayout clRedNum = rootView.findViewById(id);
            if (clRedNum == null) {
                break missingId;
            }

            id = R.id.edit_gold_num;
            EditText editGoldNum = rootView.findViewById(id);
            if (editGoldNum == null) {
                break missingId;
            }

            id = R.id.edit_red_num;
            EditText editRedNum = rootView.findViewById(id);
            if (editRedNum == null) {
                break missingId;
            }

            id = R.id.edit_red_text;
            EditText editRedText = rootView.findViewById(id);
            if (editRedText == null) {
                break missingId;
            }

            id = R.id.fl_red_text;
            FrameLayout flRedText = rootView.findViewById(id);
            if (flRedText == null) {
                break missingId;
            }

            id = R.id.indicator_all_red;
            View indicatorAllRed = rootView.findViewById(id);
            if (indicatorAllRed == null) {
                break missingId;
            }

            id = R.id.indicator_room_red;
            View indicatorRoomRed = rootView.findViewById(id);
            if (indicatorRoomRed == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = rootView.findViewById(id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_send;
            ImageView ivSend = rootView.findViewById(id);
            if (ivSend == null) {
                break missingId;
            }

            id = R.id.line1;
            Guideline line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            Guideline line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            Guideline line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            Guideline line4 = rootView.findViewById(id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            Guideline line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.tv_all_red;
            TextView tvAllRed = rootView.findViewById(id);
            if (tvAllRed == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_num;
            TextView tvBalanceNum = rootView.findViewById(id);
            if (tvBalanceNum == null) {
                break missingId;
            }

            id = R.id.tv_change_type;
            TextView tvChangeType = rootView.findViewById(id);
            if (tvChangeType == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_gold_num;
            TextView tvGoldNum = rootView.findViewById(id);
            if (tvGoldNum == null) {
                break missingId;
            }

            id = R.id.tv_gold_num_hint;
            TextView tvGoldNumHint = rootView.findViewById(id);
            if (tvGoldNumHint == null) {
                break missingId;
            }

            id = R.id.tv_red_num;
            TextView tvRedNum = rootView.findViewById(id);
            if (tvRedNum == null) {
                break missingId;
            }

            id = R.id.tv_red_text_limit;
            TextView tvRedTextLimit = rootView.findViewById(id);
            if (tvRedTextLimit == null) {
                break missingId;
            }

            id = R.id.tv_red_type_hint;
            TextView tvRedTypeHint = rootView.findViewById(id);
            if (tvRedTypeHint == null) {
                break missingId;
            }

            id = R.id.tv_return_gold_hint;
            TextView tvReturnGoldHint = rootView.findViewById(id);
            if (tvReturnGoldHint == null) {
                break missingId;
            }

            id = R.id.tv_room_red;
            TextView tvRoomRed = rootView.findViewById(id);
            if (tvRoomRed == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeeded. The argument order must match the
            // constructor's parameters, because many share a type and a swap would compile without
            // error.
            return new DialogRedPackageSendBinding((ConstraintLayout) rootView, clGoldNum, clRed,
                    clRedNum, editGoldNum, editRedNum, editRedText, flRedText, indicatorAllRed,
                    indicatorRoomRed, ivClose, ivHelp, ivSend, line1, line2, line3, line4, line5,
                    tvAllRed, tvBalance, tvBalanceNum, tvChangeType, tvCharge, tvGoldNum,
                    tvGoldNumHint, tvRedNum, tvRedTextLimit, tvRedTypeHint, tvReturnGoldHint,
                    tvRoomRed);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // For example, if every lookup up to iv_send succeeded and line1 is absent, id still holds
        // R.id.line1 and the message ends in id/line1.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind; callers never
        // receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
