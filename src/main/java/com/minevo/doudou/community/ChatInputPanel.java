/*
 * Wraps an already-inflated chat input bar: it finds the text field, send button, emoji button and
 * emoticon picker inside the given root view, and turns clicks, picker selections and text edits
 * into changes to that field. The send button hands the field's current text to the registered
 * send listener; the panel does not clear the field itself. Showing the picker hides the soft
 * keyboard first and reveals the picker 200 ms later through the panel's Handler, and hiding it
 * cancels that pending reveal. A text watcher converts emoticon codes, trims text beyond the
 * configured length limit and enables the send button only while the field holds text.
 */
package com.minevo.doudou.community;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.utils.StringUtils;

/**
 * 聊天界面底部控制面板，集成各种消息发送操作
 */
public class ChatInputPanel implements IEmoticonSelectedListener, AitTextChangeListener {

    private static final String TAG = "PCHInputPanel";

    protected View rootView;
    /**
     * Created in the constructor, so it posts to the constructing thread's Looper; the
     * show-picker, reset and selection-restore runnables all run through it.
     */
    private Handler handler;

    /**
     * 输入栏
     */
    private EditText editText;
    /**
     * Disabled in findViews and re-enabled by the text watcher whenever the field is non-empty;
     * hideInput hides it and showEmoticonPicker shows it again.
     */
    private View sendButton;

    /**
     * emoji
     */
    private View emojiButton;
    private EmoticonPickerView emoticonPickerView;

    /**
     * input state
     */
    private boolean emoticonPickerVisible;

    /**
     * 发送监听
     */
    public interface KeyboardHeightListener {
        /**
         * Receives the field's raw text when the send button is clicked with input the emptiness
         * check accepts.
         */
        void onSend(String message);
    }

    private KeyboardHeightListener sendListener;



    /**
     * 是否禁言
     */
    private volatile boolean muted;

    public interface InputStateListener {
        /**
         * 处于键盘输入或表情选择等输入状态
         * @param isInputState
         */
        void onInputStateChanged(boolean isInputState);
    }

    /**
     * Told true when the picker actually becomes visible after the delay, and false on every
     * hideEmoticonPicker call, including the one made by resetPanel.
     */
    private InputStateListener inputStateListener;

    /**
     * The root view must already contain the views looked up in findViews, because init
     * dereferences them straight away.
     */
    public ChatInputPanel(View rootView) {
        this.rootView = rootView;
        this.handler = new Handler();
        init();
    }


    private void init() {
        // Views must be found before the listeners and the text watcher are attached to them, so
        // this order is required.
        findViews();
        bindClickListeners();
        addTextWatcher();

        clearInput(false);

        if (muted) {
            disableInput();
        }
    }

    private void findViews() {
        emojiButton = rootView.findViewById(R.id.emoji_button);
        // The send button and text field ids come from the other package's R class, while the
        // emoji views use this app's R.
        sendButton = rootView.findViewById(com.mango.yinbaoplay.R.id.buttonSendMessage);
        sendButton.setEnabled(false);

        editText = rootView.findViewById(com.mango.yinbaoplay.R.id.editTextMessage);
        emoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view);
    }

    private void bindClickListeners() {
        emojiButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this is set by the time init binds
     * it; both buttons share it and are told apart by reference.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == sendButton) {
                onSendClicked();
            } else if (v == emojiButton) {
                toggleEmoticonPicker();
            }
        }
    };

    /**
     * 重置是否处于键盘输入状态
     *
     * @param immediately 是否立即执行
     */
    public void postResetDelayed(boolean immediately) {
        // The same Runnable instance is reused, so several calls queue several runs of resetPanel
        // rather than replacing one another.
        if (resetRunnable == null) {
            resetRunnable = () -> resetPanel();
        }
        // A non-immediate reset waits the system double-tap timeout in milliseconds before hiding
        // the keyboard and picker.
        long delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(resetRunnable, delay);
    }

    private Runnable resetRunnable;

    /**
     * 发送输入内容
     */
    private void onSendClicked() {
        String text = editText.getText().toString();
        // Nothing is sent when the emptiness check rejects the text; otherwise the text goes out
        // untrimmed.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (sendListener != null) {
            sendListener.onSend(text);
        }
    }


    /**
     * Posted 200 ms after the keyboard is hidden; hideEmoticonPicker removes it, so toggling back
     * quickly never shows the picker or fires the true callback.
     */
    private Runnable showPickerRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
            if (inputStateListener != null) {
                inputStateListener.onInputStateChanged(true);
            }
        }
    };

    private void hideInput() {
        // Marks the cursor as needing a restore, and cancels any pending restore so it cannot move
        // the cursor after focus is dropped.
        selectionRestored = false;
        sendButton.setVisibility(View.GONE);

        handler.removeCallbacks(restoreSelectionRunnable);


        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    private void showEmoticonPicker() {

        emoticonPickerVisible = true;

        hideInput();
        // The delay lets the keyboard close before the picker appears; the picker is filled at
        // once below while its visibility waits.
        handler.postDelayed(showPickerRunnable, 200);

        // update emoji/send button view
        emojiButton.setPressed(true);
        // hideInput hid the send button just above; it is shown again while the picker is open.
        sendButton.setVisibility(View.VISIBLE);
        // Passes this panel, which implements the emoji and sticker selection callbacks.
        emoticonPickerView.show(this);
    }

    public void hidePickerLayout() {
        // Only hides the view: the visible flag, the pressed state and any pending show runnable
        // are left as they are, and no input-state callback fires.
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    private Runnable restoreSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            restoreSelection(editText);
        }
    };

    /**
     * False after hideInput; restoreSelection moves the cursor to the end once and sets it back to
     * true, so later posted restores do nothing until the next hideInput.
     */
    private boolean selectionRestored = true;

    private void restoreSelection(EditText editText) {
        if (!selectionRestored) {
            editText.setSelection(editText.getText().length());
            selectionRestored = true;
        }
    }

    private void toggleEmoticonPicker() {
        // Checks view visibility rather than the flag, so a click during the delay before the
        // picker appears takes the show branch again.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmoticonPicker();
        } else {
            hideEmoticonPicker();
        }
    }

    public void hideEmoticonPicker() {
        emoticonPickerVisible = false;

        handler.removeCallbacks(showPickerRunnable);

        emojiButton.setPressed(false);

        if (inputStateListener != null) {
            inputStateListener.onInputStateChanged(false);
        }

        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    public boolean isEmoticonPickerShown() {
        return emoticonPickerView != null && emoticonPickerVisible;
    }

    /**
     * 恢复初始状态
     */
    private void resetPanel() {
        hideInput();
        // Run by postResetDelayed; drops the keyboard and focus, then hides the picker and reports
        // the false input state.
        hideEmoticonPicker();
    }

    public void setInputStateListener(InputStateListener inputStateListener) {
        this.inputStateListener = inputStateListener;
    }

    /**
     * 清空输入栏
     */
    public void clearInput(boolean clear) {
        if (clear) {
            // Setting empty text runs the text watcher, which disables the send button; with false
            // nothing changes.
            editText.setText("");
        }
    }

    /**
     * 设置禁言状态
     *
     * @param muted 是否禁言
     */
    public void setMuted(boolean muted) {
        this.muted = muted;

    }

    /**
     * 发送监听
     */
    public void setSendListener(KeyboardHeightListener listener) {
        sendListener = listener;
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = editText.getText();
        // This key sends a backspace key-down to the field instead of inserting text.
        if (key.equals("/DEL")) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL));
        } else {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // A missing cursor reports -1, which is clamped so the key is inserted at the start;
            // with start equal to end this inserts at the cursor, otherwise it replaces the
            // selection.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        Log.i(TAG, "onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
    }

    /**
     * 插入标识添加
     */
    @Override
    public void onTextAdd(String text, int start, int length) {
        // Visible field with picker showing hides only the picker view; visible field without
        // picker schedules a cursor restore after 200 ms; hidden field hides the picker. The text
        // is then inserted at start in every case.
        if (editText.getVisibility() == View.VISIBLE) {
            if (emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE) {
                hidePickerLayout();
            } else {
                handler.postDelayed(restoreSelectionRunnable, 200);
            }
        } else {
            hidePickerLayout();
        }

        Editable editable = editText.getEditableText();
        editable.insert(start, text);
    }

    /**
     * 插入标识删除
     */
    @Override
    public void onTextDelete(int start, int length) {
        // Mirrors onTextAdd without the picker check: a visible field schedules a cursor restore,
        // a hidden one hides the picker view.
        if (editText.getVisibility() != View.VISIBLE) {
            hidePickerLayout();
        } else {
            handler.postDelayed(restoreSelectionRunnable, 200);
        }

        Editable editable = editText.getEditableText();
        editable.replace(start, start + length - 1, "");
    }

    /**
     * 禁言的时候，禁止使用输入区域功能
     */
    public void disableInput() {
        // Before the views exist only the flag is set; afterwards the field and emoji button are
        // disabled and a grey hint is shown, while the send button's state is left to the text
        // watcher.
        if (editText == null || emojiButton == null) {
            setMuted(true);
        } else {
            editText.setEnabled(false);
            editText.setHint("禁言中，快找管理员解除禁言吧!");
            editText.setHintTextColor(Color.parseColor("#999999"));
            emojiButton.setEnabled(false);
        }
    }

    /**
     * 输入框文本监听
     */
    private class TextWatcherWrapper implements TextWatcher {
        /**
         * start and count carry the changed range from onTextChanged to afterTextChanged, which
         * receives only the Editable.
         */
        private int start;
        private int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (externalTextWatcher != null) {
                externalTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
            if (externalTextWatcher != null) {
                externalTextWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the range just changed is scanned, e.g. pasting 5 chars at offset 10 scans
            // offsets 10 to 15.
            MoonUtil.replaceEmoticons(rootView.getContext(), s, start, count);

            int editEnd = editText.getSelectionEnd();

            // Detached so the deletions below do not re-enter this watcher; it is attached again
            // once the cursor is set.
            editText.removeTextChangedListener(this);
            // Removes one char before the cursor per pass until counterChars fits the limit or the
            // cursor reaches 0, e.g. limit 100, count 103, cursor at end removes the last 3 chars.
            while (StringUtil.counterChars(s.toString()) > NimUIKitImpl.getOptions().maxInputTextLength && editEnd > 0) {
                s.delete(editEnd - 1, editEnd);
                editEnd--;
            }

            editText.setSelection(editEnd);
            editText.addTextChangedListener(this);

            if (externalTextWatcher != null) {
                externalTextWatcher.afterTextChanged(s);
            }

            // Runs after trimming and the external watcher, so it reflects the final text.
            sendButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }

    private TextWatcher externalTextWatcher;

    private void addTextWatcher() {
        // Keeps a text keyboard but allows line breaks in the field.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.addTextChangedListener(new TextWatcherWrapper());
    }


}
