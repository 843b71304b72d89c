/*
 * Holds one mic seat's gift value and visibility as LiveData, together with the observers bound to
 * them, so a seat's view can be detached and rebound. Lombok @Data generates the accessors, such
 * as getLdShow and getLdValue, that GiftValueMrg uses. The constructor starts the value at 0 and
 * takes visibility from the room's current gift value flag.
 */
package com.minevo.xchat_android_core.room.giftvalue.bean;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.minevo.xchat_android_core.manager.AvRoomDataManager;

import lombok.Data;

@Data
public class GiftValueData {
    private Observer<Boolean> showObserver;
    private Observer<Long> valueObserver;

    private MutableLiveData<Long> ldValue ;
    private MutableLiveData<Boolean> ldShow ;
    public GiftValueData() {
        ldValue=new  MutableLiveData<Long>();
        ldShow =new  MutableLiveData<Boolean>();
        ldValue.setValue(0L);
        ldShow.setValue(AvRoomDataManager.get().isShowGiftValue());
    }
    /**
     * Detaches only observers stored in the two fields; nulling them makes a second call a no-op.
     */
    public void removeObserver() {
        if (showObserver != null) {
            ldShow.removeObserver(showObserver);
            showObserver = null;
        }
        if (valueObserver != null) {
            ldValue.removeObserver(valueObserver);
            valueObserver = null;
        }
    }
    /**
     * Sets the value only when it changes, so bound observers are not notified again for the same
     * visibility; setValue must run on the main thread.
     */
    public void updateShow(boolean show) {
        if (ldShow==null) {
            ldShow=new  MutableLiveData<Boolean>();
        }
        if (ldShow.getValue() == null) {
            ldShow.setValue(show);
        } else {
            if (ldShow.getValue() != show) {
                ldShow.setValue(show);
            }
        }
    }

    /**
     * Comparing the unboxed long skips setValue for a repeated value, so zeroing an already-zero
     * seat sends no notification.
     */
    public void updateValue(long value) {
        if (ldValue==null) {
            ldValue=new  MutableLiveData<Long>();
        }
        if (ldValue.getValue() == null) {
            ldValue.setValue(0L);
        } else {
            if (value != ldValue.getValue()) {
                ldValue.setValue(value);
            }
        }
    }
}
