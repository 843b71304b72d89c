/*
 * Maps this module's Android layout resource ids and layout tag strings to the data-binding
 * classes that wrap inflated views. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a
 * dense local number from 1 to 61. getDataBinder then splits that number into two ranges and hands
 * it to createGroupABinding or createGroupBBinding, which check the root view's tag before
 * building the binding. getLayoutId works in the other direction, turning a tag string such as
 * "layout/item_bg_0" back into its resource id through the InnerLayoutIdLookup map. All tables are
 * static and filled once at class initialization. Unknown ids and tags yield null or 0, while a
 * known layout whose view has no tag or the wrong tag makes the mapper throw.
 */
package com.minevo.doudou;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.databinding.AddInfoBindingImpl;
import com.minevo.doudou.databinding.AddMusicListBindingImpl;
import com.minevo.doudou.databinding.AudioRecordBindingImpl;
import com.minevo.doudou.databinding.ActivityBillsListBindingImpl;
import com.minevo.doudou.databinding.ActivityBillsGiftBindingImpl;
import com.minevo.doudou.databinding.ActivityChatRoomBindingImpl;
import com.minevo.doudou.databinding.MagicItemBindingImpl;
import com.minevo.doudou.databinding.ActivityLoginBindingImpl;
import com.minevo.doudou.databinding.ActivityEditInfoBindingImpl;
import com.minevo.doudou.databinding.LoginActivityBinding;
import com.minevo.doudou.databinding.TitleListBinding;
import com.minevo.doudou.databinding.ModifyPwdBinding;
import com.minevo.doudou.databinding.ProductDetailBinding;
import com.minevo.doudou.databinding.TitleBarTipBinding;
import com.minevo.doudou.databinding.RegisterBinding;
import com.minevo.doudou.databinding.EditInfoBinding;
import com.minevo.doudou.databinding.AccountSettingBinding;
import com.minevo.doudou.databinding.ActivitySingleAnchorListBindingImpl;
import com.minevo.doudou.databinding.ViewIndicatorBindingImpl;
import com.minevo.doudou.databinding.HeadWearDialogBindingImpl;
import com.minevo.doudou.databinding.WithdrawBillsBindingImpl;
import com.minevo.doudou.databinding.RegisterBindingImpl;
import com.minevo.doudou.databinding.CarInfoBindingImpl;
import com.minevo.doudou.databinding.CarDetailBindingImpl;
import com.minevo.doudou.databinding.DialogGiftAllServiceImpl;
import com.minevo.doudou.databinding.DialogGiftAllServiceLevelThreeImpl;
import com.minevo.doudou.databinding.RankItemBinding;
import com.minevo.doudou.databinding.LevelUpBinding;
import com.minevo.doudou.databinding.ForgetPasswordActivityBindingImpl;
import com.minevo.doudou.databinding.PhoneLoginBindingImpl;
import com.minevo.doudou.databinding.RoomMenuBinding;
import com.minevo.doudou.databinding.DialogUserInfoBindingImpl;
import com.minevo.doudou.databinding.FragmentBoxHelpBinding;
import com.minevo.doudou.databinding.DialogRankChangeBinding;
import com.minevo.doudou.databinding.FragmentBoxPrizeRecordBindingImpl;
import com.minevo.doudou.databinding.ChatRoomGameMainBindingImpl;
import com.minevo.doudou.databinding.MeBindingImpl;
import com.minevo.doudou.databinding.StatusRefreshBinding;
import com.minevo.doudou.databinding.ListStatusBinding;
import com.minevo.doudou.databinding.RecyclerRefreshStatusBinding;
import com.minevo.doudou.databinding.TabViewPagerBinding;
import com.minevo.doudou.databinding.BgShopItemBinding;
import com.minevo.doudou.databinding.SegmentViewPagerBinding;
import com.minevo.doudou.databinding.BgItemBinding;
import com.minevo.doudou.databinding.CarItemBinding;
import com.minevo.doudou.databinding.HeadWearPriceItemBinding;
import com.minevo.doudou.databinding.ItemMyHeadWearBinding;
import com.minevo.doudou.databinding.RecyclerPageBinding;
import com.minevo.doudou.databinding.RoomThemeItemBindingImpl;
import com.minevo.doudou.databinding.AvRoomBindingImpl;
import com.minevo.doudou.databinding.LayoutHomeNoticeBinding;
import com.minevo.doudou.databinding.FragmentChatroomGameMainBinding;
import com.minevo.doudou.databinding.FragmentBoxPrizeBindingImpl;
import com.minevo.doudou.databinding.ItemUserDescBindingImpl;
import com.minevo.doudou.databinding.ItemBlackListUserBindingImpl;
import com.minevo.doudou.databinding.ListItemPriceBindingImpl;
import com.minevo.doudou.databinding.ListItemPriceRecordBindingImpl;
import com.minevo.doudou.databinding.ActivityWithdrawBinding;
import com.minevo.doudou.databinding.GiftMessageItemBinding;
import com.minevo.doudou.databinding.GiftLightItemBinding;
import com.minevo.doudou.databinding.TimedRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must stay aligned: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, an entry in InnerLayoutIdLookup.sKeys, and a case in one of the two
 * factory methods. If an entry is left out of the lookup table, getDataBinder returns null for
 * that layout. If the sKeys entry is missing, getLayoutId returns 0 for its tag. If the lookup
 * entry is present but the case is missing, the factory falls through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * never name a real layout. The values run without gaps up to 61, in alphabetical order of the
   * resource names. The value decides which factory method handles a layout: 1 to 50 go to group A
   * and 51 upward to group B.
   */
  private static final int LAYOUT_ACTIVITYADDINFO = 1;

  private static final int LAYOUT_ACTIVITYADDMUSICLIST = 2;

  private static final int LAYOUT_ACTIVITYAUDIORECORD = 3;

  private static final int LAYOUT_ACTIVITYBILLS = 4;

  private static final int LAYOUT_ACTIVITYBILLSGIFT = 5;

  private static final int LAYOUT_ACTIVITYCHATROOM = 6;

  private static final int LAYOUT_ACTIVITYDECORATIONSTORE = 7;

  private static final int LAYOUT_ACTIVITYFORGETPSW = 8;

  private static final int LAYOUT_ACTIVITYFORGETPSWLOGIN = 9;

  private static final int LAYOUT_ACTIVITYFRIENDBLACKLISTMANAGE = 10;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 11;

  private static final int LAYOUT_ACTIVITYLOCALMUSICLIST = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 14;

  private static final int LAYOUT_ACTIVITYMYDECORATION = 15;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 16;

  private static final int LAYOUT_ACTIVITYREGISTER = 17;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 18;

  private static final int LAYOUT_ACTIVITYROOMTITLEEDIT = 19;

  private static final int LAYOUT_ACTIVITYSELECTFRIEND = 20;

  private static final int LAYOUT_ACTIVITYSETTING = 21;

  private static final int LAYOUT_ACTIVITYSINGLEANCHORLIST = 22;

  private static final int LAYOUT_ACTIVITYTHIRDLOGINBINDER = 23;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 24;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 25;

  private static final int LAYOUT_ACTIVITYWITHDRAWBILLS = 26;

  private static final int LAYOUT_DIALOGBUYCAR = 27;

  private static final int LAYOUT_DIALOGBUYHEADWEAR = 28;

  /**
   * The gift all-service layouts take 29 to 33 in alphabetical order of their resource names. That
   * order places LEVELTHREE at 31 before LEVELTWO at 32, so the numbers do not follow the level
   * words.
   */
  private static final int LAYOUT_DIALOGGIFTALLSERVICE = 29;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELONE = 30;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE = 31;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTWO = 32;

  private static final int LAYOUT_DIALOGGIFTALLSERVICERANK = 33;

  private static final int LAYOUT_DIALOGLEVELUP = 34;

  private static final int LAYOUT_DIALOGRANKCHANGE = 35;

  private static final int LAYOUT_DIALOGROOMMORE = 36;

  private static final int LAYOUT_DIALOGUSERINFO = 37;

  private static final int LAYOUT_FRAGMENTAVROOMGAME = 38;

  private static final int LAYOUT_FRAGMENTBOXHELP = 39;

  private static final int LAYOUT_FRAGMENTBOXPRIZE = 40;

  private static final int LAYOUT_FRAGMENTBOXPRIZERECORD = 41;

  private static final int LAYOUT_FRAGMENTCHATROOMGAMEMAIN = 42;

  private static final int LAYOUT_FRAGMENTME = 43;

  private static final int LAYOUT_FRAGMENTMYCAR = 44;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG = 45;

  private static final int LAYOUT_FRAGMENTREXYLERVIEWBIND = 46;

  private static final int LAYOUT_FRAGMENTROOMCONTRIBUTE = 47;

  private static final int LAYOUT_FRAGMENTROOMCONTRIBUTETAB = 48;

  private static final int LAYOUT_FRAGMENTXREXYLERVIEW = 49;

  /**
   * LAYOUT_ITEMBG at 50 is the last number of the first group, since (50 - 1) / 50 is 0. Its case
   * therefore lives in createGroupABinding.
   */
  private static final int LAYOUT_ITEMBG = 50;

  /**
   * LAYOUT_ITEMCARSHOP at 51 opens the second group, since (51 - 1) / 50 is 1. Inserting a new
   * constant anywhere before it shifts it, and every later constant, by one. Item_bg would then
   * become 51 and have to move its case into createGroupBBinding.
   */
  private static final int LAYOUT_ITEMCARSHOP = 51;

  private static final int LAYOUT_ITEMHEADWEAR = 52;

  private static final int LAYOUT_ITEMMYBG = 53;

  private static final int LAYOUT_ITEMMYHEADWEAR = 54;

  private static final int LAYOUT_ITEMROOMTHEME = 55;

  private static final int LAYOUT_LAYOUTHOMENOTICE = 56;

  private static final int LAYOUT_LISTITEMFRIEND = 57;

  private static final int LAYOUT_LISTITEMMAGICWALLINFO = 58;

  private static final int LAYOUT_LISTITEMPRICE = 59;

  private static final int LAYOUT_LISTITEMPRICERECORD = 60;

  /**
   * 61 is the highest local number and matches the capacity given to both lookup tables below. The
   * group split only reaches group 2 at local number 101, since (101 - 1) / 50 is 2. getDataBinder
   * has no case for group 2, so such layouts would get null.
   */
  private static final int LAYOUT_LISTITEMROOMBLACK = 61;

  /**
   * Translates R.layout resource ids, which are large and not contiguous, into the dense local
   * numbers above. The factory switches can then work on small int constants. The capacity of 61
   * only presizes the array; further puts would still be stored.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Runs once when the class is initialized, so the table is complete before any instance method
    // can read it. Putting the same resource id twice would overwrite the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_info, LAYOUT_ACTIVITYADDINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_music_list, LAYOUT_ACTIVITYADDMUSICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audiorecord, LAYOUT_ACTIVITYAUDIORECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills, LAYOUT_ACTIVITYBILLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills_gift, LAYOUT_ACTIVITYBILLSGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room, LAYOUT_ACTIVITYCHATROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_decoration_store, LAYOUT_ACTIVITYDECORATIONSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw_login, LAYOUT_ACTIVITYFORGETPSWLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_black_list_manage, LAYOUT_ACTIVITYFRIENDBLACKLISTMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_music_list, LAYOUT_ACTIVITYLOCALMUSICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_decoration, LAYOUT_ACTIVITYMYDECORATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_title_edit, LAYOUT_ACTIVITYROOMTITLEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_friend, LAYOUT_ACTIVITYSELECTFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_anchor_list, LAYOUT_ACTIVITYSINGLEANCHORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_login_binder, LAYOUT_ACTIVITYTHIRDLOGINBINDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_bills, LAYOUT_ACTIVITYWITHDRAWBILLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_car, LAYOUT_DIALOGBUYCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_head_wear, LAYOUT_DIALOGBUYHEADWEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service, LAYOUT_DIALOGGIFTALLSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_level_one, LAYOUT_DIALOGGIFTALLSERVICELEVELONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_level_three, LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_level_two, LAYOUT_DIALOGGIFTALLSERVICELEVELTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_rank, LAYOUT_DIALOGGIFTALLSERVICERANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_up, LAYOUT_DIALOGLEVELUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank_change, LAYOUT_DIALOGRANKCHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_more, LAYOUT_DIALOGROOMMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_info, LAYOUT_DIALOGUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_av_room_game, LAYOUT_FRAGMENTAVROOMGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box_help, LAYOUT_FRAGMENTBOXHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box_prize, LAYOUT_FRAGMENTBOXPRIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box_prize_record, LAYOUT_FRAGMENTBOXPRIZERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chatroom_game_main, LAYOUT_FRAGMENTCHATROOMGAMEMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_car, LAYOUT_FRAGMENTMYCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view_bind_no_bg, LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rexylerview_bind, LAYOUT_FRAGMENTREXYLERVIEWBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_contribute, LAYOUT_FRAGMENTROOMCONTRIBUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_contribute_tab, LAYOUT_FRAGMENTROOMCONTRIBUTETAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xrexylerview, LAYOUT_FRAGMENTXREXYLERVIEW);
        // The order of these puts does not matter; only the constant values decide the groups.
        // Item_bg is the last layout of group A and item_car_shop the first of group B.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bg, LAYOUT_ITEMBG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_shop, LAYOUT_ITEMCARSHOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_wear, LAYOUT_ITEMHEADWEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_bg, LAYOUT_ITEMMYBG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_head_wear, LAYOUT_ITEMMYHEADWEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_theme, LAYOUT_ITEMROOMTHEME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_notice, LAYOUT_LAYOUTHOMENOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_friend, LAYOUT_LISTITEMFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_magic_wall_info, LAYOUT_LISTITEMMAGICWALLINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_price, LAYOUT_LISTITEMPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_price_record, LAYOUT_LISTITEMPRICERECORD);
        // After this put the array holds 61 keys, one for each LAYOUT_ constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_room_black, LAYOUT_LISTITEMROOMBLACK);
  }

  /**
   * Returns a new list on each call holding two mappers: the base adapters mapper from the data
   * binding library and the mapper of the xchat_android_library module. This lets layouts and
   * variables declared in those modules be resolved by their own mappers. The initial capacity of
   * 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.minevo.xchat_android_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a single inflated root view. The resource id is first mapped to its
   * local number; a result of 0 means the layout is not in this module, and the method returns
   * null. For a known layout the view must carry a tag, which the factory methods compare with the
   * expected "layout/<name>_0" string. Example: item_car_shop maps to 51, (51 - 1) / 50 is 1, and
   * createGroupBBinding builds a CarItemBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for ids that were never put, and the next test treats 0 as
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows. Views of other modules' layouts are
      // therefore never checked here, even when they have no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to its expected tag string.
        // This fails at once instead of returning null, which callers would read as an unknown
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per factory method
      int groupId = (localizedLayoutId -1) / 50;
      // With local numbers limited to 1 to 61, the division can only give 0 or 1. Any other group
      // id would skip both cases and reach the null return.
      switch(groupId) {
        case 0: {
          // Group 0 receives 1 to 50; for example, activity_login is 13 and (13 - 1) / 50 is 0.
          return createGroupABinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Group 1 receives 51 to 61; for example, list_item_room_black is 61 and (61 - 1) / 50
          // is 1.
          return createGroupBBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the given resource id.
    return null;
  }

  /**
   * Overload that takes an array of root views instead of a single view. The first view's tag is
   * the one inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read; otherwise that read would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local translation as the single-view overload, where 0 marks a
    // layout this mapper does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // For a layout this mapper knows, a first view without a tag raises a RuntimeException, as
      // in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Name of a BR variable id, used by data binding only in diagnostics. This module keeps no
   * id-to-name table, so every id answers null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its resource id. Null or an unregistered tag
   * gives 0. For example, "layout/item_bg_0" yields R.layout.item_bg, while "layout/item_bg_1"
   * yields 0 because only the _0 suffix is registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first, so a null tag returns 0 without touching InnerLayoutIdLookup. That class
    // therefore stays uninitialized until a real tag is looked up.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is not null, so a tag missing from the map returns 0
    // instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the string map is built on the first access to sKeys, not when
   * DataBinderMapperImpl loads. Java class initialization runs this static block once, even when
   * several threads reach it together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key must equal, character for character, the tag string tested in the matching factory
     * case. If the two differ, getLayoutId and getDataBinder disagree about which layout a view
     * belongs to.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each key is "layout/" followed by the resource name and "_0". The value is the R.layout
      // resource id itself, not the local number, so this table does not go through
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_add_info_0", R.layout.activity_add_info);
      sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
      sKeys.put("layout/activity_audiorecord_0", R.layout.activity_audiorecord);
      sKeys.put("layout/activity_bills_0", R.layout.activity_bills);
      sKeys.put("layout/activity_bills_gift_0", R.layout.activity_bills_gift);
      sKeys.put("layout/activity_chat_room_0", R.layout.activity_chat_room);
      sKeys.put("layout/activity_decoration_store_0", R.layout.activity_decoration_store);
      sKeys.put("layout/activity_forget_psw_0", R.layout.activity_forget_psw);
      sKeys.put("layout/activity_forget_psw_login_0", R.layout.activity_forget_psw_login);
      sKeys.put("layout/activity_friend_black_list_manage_0", R.layout.activity_friend_black_list_manage);
      sKeys.put("layout/activity_invite_friend_0", R.layout.activity_invite_friend);
      sKeys.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_my_decoration_0", R.layout.activity_my_decoration);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      sKeys.put("layout/activity_room_title_edit_0", R.layout.activity_room_title_edit);
      sKeys.put("layout/activity_select_friend_0", R.layout.activity_select_friend);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_single_anchor_list_0", R.layout.activity_single_anchor_list);
      sKeys.put("layout/activity_third_login_binder_0", R.layout.activity_third_login_binder);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdraw_bills_0", R.layout.activity_withdraw_bills);
      sKeys.put("layout/dialog_buy_car_0", R.layout.dialog_buy_car);
      sKeys.put("layout/dialog_buy_head_wear_0", R.layout.dialog_buy_head_wear);
      sKeys.put("layout/dialog_gift_all_service_0", R.layout.dialog_gift_all_service);
      sKeys.put("layout/dialog_gift_all_service_level_one_0", R.layout.dialog_gift_all_service_level_one);
      sKeys.put("layout/dialog_gift_all_service_level_three_0", R.layout.dialog_gift_all_service_level_three);
      sKeys.put("layout/dialog_gift_all_service_level_two_0", R.layout.dialog_gift_all_service_level_two);
      sKeys.put("layout/dialog_gift_all_service_rank_0", R.layout.dialog_gift_all_service_rank);
      sKeys.put("layout/dialog_level_up_0", R.layout.dialog_level_up);
      sKeys.put("layout/dialog_rank_change_0", R.layout.dialog_rank_change);
      sKeys.put("layout/dialog_room_more_0", R.layout.dialog_room_more);
      sKeys.put("layout/dialog_user_info_0", R.layout.dialog_user_info);
      sKeys.put("layout/fragment_av_room_game_0", R.layout.fragment_av_room_game);
      sKeys.put("layout/fragment_box_help_0", R.layout.fragment_box_help);
      sKeys.put("layout/fragment_box_prize_0", R.layout.fragment_box_prize);
      sKeys.put("layout/fragment_box_prize_record_0", R.layout.fragment_box_prize_record);
      sKeys.put("layout/fragment_chatroom_game_main_0", R.layout.fragment_chatroom_game_main);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_my_car_0", R.layout.fragment_my_car);
      sKeys.put("layout/fragment_recycler_view_bind_no_bg_0", R.layout.fragment_recycler_view_bind_no_bg);
      sKeys.put("layout/fragment_rexylerview_bind_0", R.layout.fragment_rexylerview_bind);
      sKeys.put("layout/fragment_room_contribute_0", R.layout.fragment_room_contribute);
      sKeys.put("layout/fragment_room_contribute_tab_0", R.layout.fragment_room_contribute_tab);
      sKeys.put("layout/fragment_xrexylerview_0", R.layout.fragment_xrexylerview);
      sKeys.put("layout/item_bg_0", R.layout.item_bg);
      sKeys.put("layout/item_car_shop_0", R.layout.item_car_shop);
      sKeys.put("layout/item_head_wear_0", R.layout.item_head_wear);
      sKeys.put("layout/item_my_bg_0", R.layout.item_my_bg);
      sKeys.put("layout/item_my_head_wear_0", R.layout.item_my_head_wear);
      sKeys.put("layout/item_room_theme_0", R.layout.item_room_theme);
      sKeys.put("layout/layout_home_notice_0", R.layout.layout_home_notice);
      sKeys.put("layout/list_item_friend_0", R.layout.list_item_friend);
      sKeys.put("layout/list_item_magic_wall_info_0", R.layout.list_item_magic_wall_info);
      sKeys.put("layout/list_item_price_0", R.layout.list_item_price);
      sKeys.put("layout/list_item_price_record_0", R.layout.list_item_price_record);
      // This is the 61st put, matching the 61 entries of INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // present in only one of the two tables can either be bound but not found by tag, or found
      // by tag but not bound.
      sKeys.put("layout/list_item_room_black_0", R.layout.list_item_room_black);
    }
  }
  /**
   * Handles local numbers 1 to 50. Each case accepts the view only if its tag equals that layout's
   * string, then builds the binding class chosen for the layout. Any other tag, including another
   * layout's tag, throws an IllegalArgumentException naming the expected layout and the received
   * value. The literal's equals is called rather than the tag's, so a null tag would fail the test
   * instead of throwing NullPointerException.
   */
  private ViewDataBinding createGroupABinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // Worked path: R.layout.activity_add_info maps to local number 1 in group 0 and lands
        // here. A view tagged "layout/activity_add_info_0" becomes an AddInfoBindingImpl.
        case LAYOUT_ACTIVITYADDINFO: {
          if ("layout/activity_add_info_0".equals(tag)) {
            return new AddInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_info is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYADDMUSICLIST: {
          if ("layout/activity_add_music_list_0".equals(tag)) {
            return new AddMusicListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYAUDIORECORD: {
          if ("layout/activity_audiorecord_0".equals(tag)) {
            return new AudioRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBILLS: {
          if ("layout/activity_bills_0".equals(tag)) {
            return new ActivityBillsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBILLSGIFT: {
          if ("layout/activity_bills_gift_0".equals(tag)) {
            return new ActivityBillsGiftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills_gift is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCHATROOM: {
          if ("layout/activity_chat_room_0".equals(tag)) {
            return new ActivityChatRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
        }
        // Callers that cast the returned binding must use the class built in each case. For
        // activity_decoration_store that class is CarDetailBindingImpl, whatever the layout's own
        // name suggests.
        case LAYOUT_ACTIVITYDECORATIONSTORE: {
          if ("layout/activity_decoration_store_0".equals(tag)) {
            return new CarDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_decoration_store is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFORGETPSW: {
          if ("layout/activity_forget_psw_0".equals(tag)) {
            return new ForgetPasswordActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFORGETPSWLOGIN: {
          if ("layout/activity_forget_psw_login_0".equals(tag)) {
            return new PhoneLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_psw_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFRIENDBLACKLISTMANAGE: {
          if ("layout/activity_friend_black_list_manage_0".equals(tag)) {
            return new RecyclerPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_black_list_manage is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYINVITEFRIEND: {
          if ("layout/activity_invite_friend_0".equals(tag)) {
            return new ChatRoomGameMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOCALMUSICLIST: {
          if ("layout/activity_local_music_list_0".equals(tag)) {
            return new TitleListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
        }
        // The test is an exact, case-sensitive string match. A view tagged
        // "layout/activity_login_1" reaching this case throws, even though it names the same
        // layout.
        case LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ModifyPwdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMYDECORATION: {
          if ("layout/activity_my_decoration_0".equals(tag)) {
            return new ProductDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_decoration is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new TitleBarTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new RegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYROOMSETTING: {
          if ("layout/activity_room_setting_0".equals(tag)) {
            return new EditInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYROOMTITLEEDIT: {
          if ("layout/activity_room_title_edit_0".equals(tag)) {
            return new ActivityEditInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_title_edit is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSELECTFRIEND: {
          if ("layout/activity_select_friend_0".equals(tag)) {
            return new ViewIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new AccountSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSINGLEANCHORLIST: {
          if ("layout/activity_single_anchor_list_0".equals(tag)) {
            return new ActivitySingleAnchorListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_anchor_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYTHIRDLOGINBINDER: {
          if ("layout/activity_third_login_binder_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_third_login_binder is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVERIFYPHONE: {
          if ("layout/activity_verify_phone_0".equals(tag)) {
            return new RegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWITHDRAWBILLS: {
          if ("layout/activity_withdraw_bills_0".equals(tag)) {
            return new WithdrawBillsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGBUYCAR: {
          if ("layout/dialog_buy_car_0".equals(tag)) {
            return new CarInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_car is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGBUYHEADWEAR: {
          if ("layout/dialog_buy_head_wear_0".equals(tag)) {
            return new HeadWearDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_head_wear is invalid. Received: " + tag);
        }
        // Cases 29 to 33 follow the alphabetical numbering. The case for level three (31)
        // therefore comes before the case for level two (32).
        case LAYOUT_DIALOGGIFTALLSERVICE: {
          if ("layout/dialog_gift_all_service_0".equals(tag)) {
            return new GiftLightItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGGIFTALLSERVICELEVELONE: {
          if ("layout/dialog_gift_all_service_level_one_0".equals(tag)) {
            return new DialogGiftAllServiceImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_one is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE: {
          if ("layout/dialog_gift_all_service_level_three_0".equals(tag)) {
            return new DialogGiftAllServiceLevelThreeImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_three is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGGIFTALLSERVICELEVELTWO: {
          if ("layout/dialog_gift_all_service_level_two_0".equals(tag)) {
            return new GiftMessageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_two is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGGIFTALLSERVICERANK: {
          if ("layout/dialog_gift_all_service_rank_0".equals(tag)) {
            return new RankItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_rank is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGLEVELUP: {
          if ("layout/dialog_level_up_0".equals(tag)) {
            return new LevelUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGRANKCHANGE: {
          if ("layout/dialog_rank_change_0".equals(tag)) {
            return new DialogRankChangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank_change is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGROOMMORE: {
          if ("layout/dialog_room_more_0".equals(tag)) {
            return new RoomMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_more is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGUSERINFO: {
          if ("layout/dialog_user_info_0".equals(tag)) {
            return new DialogUserInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTAVROOMGAME: {
          if ("layout/fragment_av_room_game_0".equals(tag)) {
            return new AvRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBOXHELP: {
          if ("layout/fragment_box_help_0".equals(tag)) {
            return new FragmentBoxHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box_help is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBOXPRIZE: {
          if ("layout/fragment_box_prize_0".equals(tag)) {
            return new FragmentBoxPrizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box_prize is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBOXPRIZERECORD: {
          if ("layout/fragment_box_prize_record_0".equals(tag)) {
            return new FragmentBoxPrizeRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box_prize_record is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHATROOMGAMEMAIN: {
          if ("layout/fragment_chatroom_game_main_0".equals(tag)) {
            return new FragmentChatroomGameMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatroom_game_main is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new MeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMYCAR: {
          if ("layout/fragment_my_car_0".equals(tag)) {
            return new StatusRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_car is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG: {
          if ("layout/fragment_recycler_view_bind_no_bg_0".equals(tag)) {
            return new RecyclerRefreshStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view_bind_no_bg is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTREXYLERVIEWBIND: {
          if ("layout/fragment_rexylerview_bind_0".equals(tag)) {
            return new ListStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTROOMCONTRIBUTE: {
          if ("layout/fragment_room_contribute_0".equals(tag)) {
            return new TabViewPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_contribute is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTROOMCONTRIBUTETAB: {
          if ("layout/fragment_room_contribute_tab_0".equals(tag)) {
            return new SegmentViewPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_contribute_tab is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTXREXYLERVIEW: {
          if ("layout/fragment_xrexylerview_0".equals(tag)) {
            return new TimedRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
        }
        // This is the last case of group A, at local number 50. Any number of 51 or more reaching
        // this switch would match no case.
        case LAYOUT_ITEMBG: {
          if ("layout/item_bg_0".equals(tag)) {
            return new BgItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bg is invalid. Received: " + tag);
        }
    }
    // getDataBinder sends only 1 to 50 here, and every one of those numbers has a case above. Null
    // is returned only for a number outside that range.
    return null;
  }

  /**
   * Handles local numbers 51 to 61, the 11 layouts beyond the first fifty, with the same tag check
   * and exception as group A. Example: item_room_theme is 55, (55 - 1) / 50 is 1, and a view
   * tagged "layout/item_room_theme_0" becomes a RoomThemeItemBindingImpl.
   */
  private ViewDataBinding createGroupBBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // This is the first number past the group boundary. If renumbering moved item_car_shop
        // below 51, this case would have to move into createGroupABinding with it.
        case LAYOUT_ITEMCARSHOP: {
          if ("layout/item_car_shop_0".equals(tag)) {
            return new CarItemBinding(bindingComponent, view);
          }
          // The message quotes the received tag, which shows which layout the view really came
          // from. For example, a view tagged "layout/item_bg_0" passed with item_car_shop's
          // resource id reports that tag here.
          throw new IllegalArgumentException("The tag for item_car_shop is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHEADWEAR: {
          if ("layout/item_head_wear_0".equals(tag)) {
            return new HeadWearPriceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_head_wear is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMYBG: {
          if ("layout/item_my_bg_0".equals(tag)) {
            return new BgShopItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_bg is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMYHEADWEAR: {
          if ("layout/item_my_head_wear_0".equals(tag)) {
            return new ItemMyHeadWearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_head_wear is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMROOMTHEME: {
          if ("layout/item_room_theme_0".equals(tag)) {
            return new RoomThemeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_theme is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTHOMENOTICE: {
          if ("layout/layout_home_notice_0".equals(tag)) {
            return new LayoutHomeNoticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_notice is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMFRIEND: {
          if ("layout/list_item_friend_0".equals(tag)) {
            return new ItemUserDescBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_friend is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMAGICWALLINFO: {
          if ("layout/list_item_magic_wall_info_0".equals(tag)) {
            return new MagicItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_magic_wall_info is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMPRICE: {
          if ("layout/list_item_price_0".equals(tag)) {
            return new ListItemPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_price is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMPRICERECORD: {
          if ("layout/list_item_price_record_0".equals(tag)) {
            return new ListItemPriceRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_price_record is invalid. Received: " + tag);
        }
        // 61 is the highest local number. A layout named alphabetically after list_item_room_black
        // would take 62, which still gives (62 - 1) / 50 = 1, so its case would belong in this
        // method.
        case LAYOUT_LISTITEMROOMBLACK: {
          if ("layout/list_item_room_black_0".equals(tag)) {
            return new ItemBlackListUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_room_black is invalid. Received: " + tag);
        }
    }
    // Every number from 51 to 61 has a case above. Null is returned only for a local number
    // outside that range.
    return null;
  }

}
