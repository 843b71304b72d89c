/*
 * Shows a bottom sheet with two 0–100 sliders, one for the player's volume and one for the
 * recording volume, each with a percentage label. onCreate reads both current levels from the
 * PlayerModel singleton and sizes the sheet. After that the dialog listens to both sliders and
 * sends each change straight back to PlayerModel.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minevo.doudou.R;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.player.PlayerModel;

public class VoiceSeekDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private SeekBar musicVoiceSeek;
    private SeekBar voiceSeek;
    private TextView musicVolumeText;
    private TextView voiceNumberText;

    /**
     * The context is kept so onCreate can read dimensions and display metrics.
     */
    public VoiceSeekDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        setCanceledOnTouchOutside(true);

        musicVoiceSeek = findViewById(R.id.music_voice_seek);
        musicVoiceSeek.setMax(100);
        // Progress is set before the listener is attached, so loading the current level does not
        // call back into seekVolume.
        musicVoiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
        musicVoiceSeek.setOnSeekBarChangeListener(this);

        voiceSeek = findViewById(R.id.voice_seek);
        voiceSeek.setMax(100);
        voiceSeek.setProgress(PlayerModel.get().getCurrentRecordingVolume());
        voiceSeek.setOnSeekBarChangeListener(this);

        musicVolumeText = findViewById(R.id.music_voice_number);
        voiceNumberText = findViewById(R.id.voice_number);
        musicVolumeText.setText(PlayerModel.get().getCurrentVolume()+"%");
        voiceNumberText.setText(PlayerModel.get().getCurrentRecordingVolume()+"%");

        getBehavior().setSkipCollapsed(false);

        // Peek height is the dimension plus the navigation bar height when a bar is present. For
        // example, 300px with a 48px bar gives a 348px peek.
        getBehavior().setPeekHeight((int) context.getResources().getDimension(R.dimen.dialog_gift_height) +
                (DisplayUtils.hasNavigationBar(context) ? DisplayUtils.getNavigationBarHeight(context) : 0));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window height is the screen height minus the navigation bar, when one is present.
        lp.height = context.getResources().getDisplayMetrics().heightPixels -
                (DisplayUtils.hasNavigationBar(context) ? DisplayUtils.getNavigationBarHeight(context) : 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so any progress change is forwarded, including a later
        // programmatic one. Every seek bar other than musicVoiceSeek is treated as the recording
        // slider.
        if (seekBar == musicVoiceSeek) {
            PlayerModel.get().seekVolume(progress);
            musicVolumeText.setText(progress+"%");
        } else {
            PlayerModel.get().seekRecordingVolume(progress);
            voiceNumberText.setText(progress+"%");
        }
    }

    /**
     * No start or stop handling is needed because each value is applied as it arrives.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
