package com.minevo.xchat_android_core.room.giftvalue.bean;

import androidx.lifecycle.o00O0O;
import androidx.lifecycle.o0OoOo0;

import com.minevo.xchat_android_core.manager.AvRoomDataManager;

import lombok.Data;

/**
 * Per-seat holder for the gift value and its show flag. The value starts at 0 and the flag starts
 * at the room's current setting.
 */
@Data
public class GiftValueData {
    private o00O0O<Boolean> showObserver;
    private o00O0O<Long> valueObserver;

    private o0OoOo0<Long> ldValue ;
    private o0OoOo0<Boolean> ldShow ;
    public GiftValueData() {
        ldValue=new  o0OoOo0<Long>();
        ldShow =new  o0OoOo0<Boolean>();
        ldValue.OooOOO0(0L);
        ldShow.OooOOO0(AvRoomDataManager.get().isShowGiftValue());
    }
    /**
     * Each stored observer is detached and then nulled, so a second call does nothing.
     */
    public void removeObserver() {
        if (showObserver != null) {
            ldShow.OooOO0o(showObserver);
            showObserver = null;
        }
        if (valueObserver != null) {
            ldValue.OooOO0o(valueObserver);
            valueObserver = null;
        }
    }
    public void updateShow(boolean show) {
        if (ldShow==null) {
            ldShow=new  o0OoOo0<Boolean>();
        }
        if (ldShow.OooO0o0() == null) {
            ldShow.OooOOO0(show);
        } else {
            // The call is skipped when the stored flag already equals show, so repeated equal
            // values cause no extra call.
            if (ldShow.OooO0o0() != show) {
                ldShow.OooOOO0(show);
            }
        }
    }

    public void updateValue(long value) {
        if (ldValue==null) {
            ldValue=new  o0OoOo0<Long>();
        }
        if (ldValue.OooO0o0() == null) {
            ldValue.OooOOO0(0L);
        } else {
            if (value != ldValue.OooO0o0()) {
                ldValue.OooOOO0(value);
            }
        }
    }
}
