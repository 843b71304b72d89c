/*
 * Holds typed references to the room settings screen: seven sections, two text inputs with their
 * labels, three switches, a LabelsView tag list, a TitleBar and four value labels. Every field is
 * final and set once in the constructor, which a subclass calls with views it has already located.
 * Unlike ActivityLocalMusicListBinding, no click-listener variable is declared here, so callers
 * attach listeners to the fields directly. inflate builds an instance from
 * R.layout.activity_room_setting without a parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.labels.LabelsView;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class ActivityRoomSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSection1;

  @NonNull
  public final RelativeLayout rlSection2;

  @NonNull
  public final RelativeLayout rlSection3;

  @NonNull
  public final LinearLayout llSection4;

  @NonNull
  public final TextView tvSection4;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final RelativeLayout rlSection5;

  @NonNull
  public final RelativeLayout rlSection6;

  @NonNull
  public final EditText etInput1;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final EditText etInput2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final RelativeLayout rlSection7;

  @NonNull
  public final Switch switchOption1;

  @NonNull
  public final Switch switchOption2;

  @NonNull
  public final Switch switchOption3;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  /**
   * The arguments are positional and many share a type, such as the seven section layouts and the
   * TextViews. The compiler cannot catch a swapped pair, so the parameter list, the assignments
   * and the calling subclass must keep the same order.
   */
  protected ActivityRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSection1, RelativeLayout rlSection2, RelativeLayout rlSection3,
      LinearLayout llSection4, TextView tvSection4, LabelsView labelsView,
      RelativeLayout rlSection5, RelativeLayout rlSection6, EditText etInput1, TextView tvLabel1,
      TextView tvLabel2, EditText etInput2, TextView tvLabel3, RelativeLayout rlSection7,
      Switch switchOption1, Switch switchOption2, Switch switchOption3, TitleBar titleBar,
      TextView tvValue1, TextView tvValue2, TextView tvValue3, TextView tvValue4) {
    // Java requires super to run first; it records the binding component, the root view and the
    // count of observed local fields passed through from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSection1 = rlSection1;
    this.rlSection2 = rlSection2;
    this.rlSection3 = rlSection3;
    this.llSection4 = llSection4;
    this.tvSection4 = tvSection4;
    this.labelsView = labelsView;
    this.rlSection5 = rlSection5;
    this.rlSection6 = rlSection6;
    this.etInput1 = etInput1;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.etInput2 = etInput2;
    this.tvLabel3 = tvLabel3;
    this.rlSection7 = rlSection7;
    this.switchOption1 = switchOption1;
    this.switchOption2 = switchOption2;
    this.switchOption3 = switchOption3;
    this.titleBar = titleBar;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
  }

  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default data binding component, so callers need not supply one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach set to false, so the root returned by getRoot is detached
    // and must be added by the caller.
    return (ActivityRoomSettingBinding) inflateInternal(inflater, R.layout.activity_room_setting, null, false, component);
  }
}
