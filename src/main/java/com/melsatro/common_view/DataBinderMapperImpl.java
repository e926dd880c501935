/*
 * Picks the Android data binding class for each of the 41 layouts in this module, using a layout
 * resource id and the tag on the root view. getDataBinder first turns the resource id into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the tag and
 * builds the matching ViewDataBinding. getLayoutId works the other way, from a tag string to the
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable
 * number into its name through InnerBrLookup. collectDependencies returns further mappers that can
 * serve layouts this one does not know, and all tables are static, filled once during class
 * initialization.
 */
package com.melsatro.common_view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.databinding.ActivityCashBindingImpl;
import com.melsatro.common_view.databinding.ActivityChargeBindingImpl;
import com.melsatro.common_view.databinding.ActivityCouponBindingImpl;
import com.melsatro.common_view.databinding.ActivityDriverWalletBindingImpl;
import com.melsatro.common_view.databinding.ActivityFlashOrderCancelBindingImpl;
import com.melsatro.common_view.databinding.ActivityFlashOrderRefundDetailsBindingImpl;
import com.melsatro.common_view.databinding.ActivityH5BindingImpl;
import com.melsatro.common_view.databinding.ActivityLoginBindingImpl;
import com.melsatro.common_view.databinding.ActivityMoneyAccountDetailBindingImpl;
import com.melsatro.common_view.databinding.ActivityOrderListBindingImpl;
import com.melsatro.common_view.databinding.ActivityQRCodeBindingImpl;
import com.melsatro.common_view.databinding.ActivityRedWalletBindingImpl;
import com.melsatro.common_view.databinding.ActivityRemarkBindingImpl;
import com.melsatro.common_view.databinding.ActivitySearchAddressBindingImpl;
import com.melsatro.common_view.databinding.ActivitySenderBindingImpl;
import com.melsatro.common_view.databinding.ActivitySettingBindingImpl;
import com.melsatro.common_view.databinding.ActivityWalletBindingImpl;
import com.melsatro.common_view.databinding.ActivityWebViewBindingImpl;
import com.melsatro.common_view.databinding.ActivityWithDrawBindingImpl;
import com.melsatro.common_view.databinding.DialogBigPicBindingImpl;
import com.melsatro.common_view.databinding.DialogCommentBindingImpl;
import com.melsatro.common_view.databinding.DialogGoodsBindingImpl;
import com.melsatro.common_view.databinding.DialogOrderTrackBindingImpl;
import com.melsatro.common_view.databinding.DialogPayBindingImpl;
import com.melsatro.common_view.databinding.DialogPriceDetailsBindingImpl;
import com.melsatro.common_view.databinding.DialogTakeTimeBindingImpl;
import com.melsatro.common_view.databinding.FragmentAmountDetailBindingImpl;
import com.melsatro.common_view.databinding.FragmentOrderBindingImpl;
import com.melsatro.common_view.databinding.FragmentWalletBindingImpl;
import com.melsatro.common_view.databinding.ItemAccountDetailBindingImpl;
import com.melsatro.common_view.databinding.ItemBywayBindingImpl;
import com.melsatro.common_view.databinding.ItemChargeBindingImpl;
import com.melsatro.common_view.databinding.ItemCouponBindingImpl;
import com.melsatro.common_view.databinding.ItemDriverBindingImpl;
import com.melsatro.common_view.databinding.ItemDriverWalletBindingImpl;
import com.melsatro.common_view.databinding.ItemFlashBindingImpl;
import com.melsatro.common_view.databinding.ItemFlashOrderCancelReasonBindingImpl;
import com.melsatro.common_view.databinding.ItemGoodsBindingImpl;
import com.melsatro.common_view.databinding.ItemMainbottomShopBindingImpl;
import com.melsatro.common_view.databinding.ItemOrderTrackBindingImpl;
import com.melsatro.common_view.databinding.ItemRoadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout here has to appear in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If any one is missing, that layout comes back as null or 0, or is rejected
 * with an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 41. The number 0 is never used, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as a layout that does
   * not belong here.
   */
  private static final int LAYOUT_ACTIVITYCASH = 1;

  private static final int LAYOUT_ACTIVITYCHARGE = 2;

  private static final int LAYOUT_ACTIVITYCOUPON = 3;

  private static final int LAYOUT_ACTIVITYDRIVERWALLET = 4;

  private static final int LAYOUT_ACTIVITYFLASHORDERCANCEL = 5;

  private static final int LAYOUT_ACTIVITYFLASHORDERREFUNDDETAILS = 6;

  private static final int LAYOUT_ACTIVITYH5 = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMONEYACCOUNTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYORDERLIST = 10;

  private static final int LAYOUT_ACTIVITYQRCODE = 11;

  private static final int LAYOUT_ACTIVITYREDWALLET = 12;

  private static final int LAYOUT_ACTIVITYREMARK = 13;

  private static final int LAYOUT_ACTIVITYSEARCHADDRESS = 14;

  private static final int LAYOUT_ACTIVITYSENDER = 15;

  private static final int LAYOUT_ACTIVITYSETTING = 16;

  private static final int LAYOUT_ACTIVITYWALLET = 17;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 18;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 19;

  private static final int LAYOUT_DIALOGBIGPIC = 20;

  private static final int LAYOUT_DIALOGCOMMENT = 21;

  private static final int LAYOUT_DIALOGGOODS = 22;

  private static final int LAYOUT_DIALOGORDERTRACK = 23;

  private static final int LAYOUT_DIALOGPAY = 24;

  private static final int LAYOUT_DIALOGPRICEDETAILS = 25;

  private static final int LAYOUT_DIALOGTAKETIME = 26;

  private static final int LAYOUT_FRAGMENTAMOUNTDETAIL = 27;

  private static final int LAYOUT_FRAGMENTORDER = 28;

  private static final int LAYOUT_FRAGMENTWALLET = 29;

  private static final int LAYOUT_ITEMACCOUNTDETAIL = 30;

  private static final int LAYOUT_ITEMBYWAY = 31;

  private static final int LAYOUT_ITEMCHARGE = 32;

  private static final int LAYOUT_ITEMCOUPON = 33;

  private static final int LAYOUT_ITEMDRIVER = 34;

  private static final int LAYOUT_ITEMDRIVERWALLET = 35;

  private static final int LAYOUT_ITEMFLASH = 36;

  private static final int LAYOUT_ITEMFLASHORDERCANCELREASON = 37;

  private static final int LAYOUT_ITEMGOODS = 38;

  private static final int LAYOUT_ITEMMAINBOTTOMSHOP = 39;

  private static final int LAYOUT_ITEMORDERTRACK = 40;

  /**
   * 41 is both the highest local number and the number of layouts, which is why
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both created with capacity 41.
   */
  private static final int LAYOUT_ITEMROAD = 41;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. A resource id from
   * anywhere else misses the table and yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // The order of the puts does not matter, but each resource id must map to the constant whose
    // case in getDataBinder builds the matching class. For example, R.layout.activity_cash maps to
    // 1, and case 1 constructs ActivityCashBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash, LAYOUT_ACTIVITYCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge, LAYOUT_ACTIVITYCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_wallet, LAYOUT_ACTIVITYDRIVERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash_order_cancel, LAYOUT_ACTIVITYFLASHORDERCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash_order_refund_details, LAYOUT_ACTIVITYFLASHORDERREFUNDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_account_detail, LAYOUT_ACTIVITYMONEYACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_q_r_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_wallet, LAYOUT_ACTIVITYREDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remark, LAYOUT_ACTIVITYREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_address, LAYOUT_ACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sender, LAYOUT_ACTIVITYSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_draw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_big_pic, LAYOUT_DIALOGBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goods, LAYOUT_DIALOGGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_track, LAYOUT_DIALOGORDERTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_price_details, LAYOUT_DIALOGPRICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_take_time, LAYOUT_DIALOGTAKETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amount_detail, LAYOUT_FRAGMENTAMOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_detail, LAYOUT_ITEMACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_byway, LAYOUT_ITEMBYWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charge, LAYOUT_ITEMCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver, LAYOUT_ITEMDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_wallet, LAYOUT_ITEMDRIVERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flash, LAYOUT_ITEMFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flash_order_cancel_reason, LAYOUT_ITEMFLASHORDERCANCELREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods, LAYOUT_ITEMGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainbottom_shop, LAYOUT_ITEMMAINBOTTOMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_track, LAYOUT_ITEMORDERTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_road, LAYOUT_ITEMROAD);
  }

  /**
   * Builds the binding for a single-root layout. Trace: R.layout.item_road gives local number 41,
   * the root view's tag must equal "layout/item_road_0", and an ItemRoadBindingImpl over component
   * and view is returned. An unknown layoutId returns null without touching the view, while a
   * known one with a missing or wrong tag throws, so a listed layout never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0 here instead of failing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This positive check is the only thing keeping unknown layouts away from the tag test below,
    // so it must stay ahead of getTag.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout file and variant the view came from, and each case
      // below compares against it.
      final Object tag = view.getTag();
      if(tag == null) {
        // Any known layout whose root view has no tag throws here, before the switch runs.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: compare the tag with the exact string for that layout,
        // including the "_0" suffix, and construct the binding on a match, otherwise throw
        // IllegalArgumentException naming the layout and the tag received. Because equals is
        // called on the string literal, a tag of another type, such as an Integer, simply fails
        // the match rather than causing a ClassCastException.
        case  LAYOUT_ACTIVITYCASH: {
          if ("layout/activity_cash_0".equals(tag)) {
            // The component argument is passed through unchanged; this class neither reads nor
            // checks it.
            return new ActivityCashBindingImpl(component, view);
          }
          // A known layout whose tag carries another suffix or name ends up here, and the message
          // includes the received tag so the view's origin can be traced.
          throw new IllegalArgumentException("The tag for activity_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGE: {
          if ("layout/activity_charge_0".equals(tag)) {
            return new ActivityChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERWALLET: {
          if ("layout/activity_driver_wallet_0".equals(tag)) {
            return new ActivityDriverWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLASHORDERCANCEL: {
          if ("layout/activity_flash_order_cancel_0".equals(tag)) {
            return new ActivityFlashOrderCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flash_order_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLASHORDERREFUNDDETAILS: {
          if ("layout/activity_flash_order_refund_details_0".equals(tag)) {
            return new ActivityFlashOrderRefundDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flash_order_refund_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5: {
          if ("layout/activity_h5_0".equals(tag)) {
            return new ActivityH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONEYACCOUNTDETAIL: {
          if ("layout/activity_money_account_detail_0".equals(tag)) {
            return new ActivityMoneyAccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        // The tag keeps the underscores of the resource name, activity_q_r_code, even though the
        // constant writes QRCODE and the class writes QRCode. A new tag must copy the resource
        // name exactly.
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_q_r_code_0".equals(tag)) {
            return new ActivityQRCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_q_r_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDWALLET: {
          if ("layout/activity_red_wallet_0".equals(tag)) {
            return new ActivityRedWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMARK: {
          if ("layout/activity_remark_0".equals(tag)) {
            return new ActivityRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDRESS: {
          if ("layout/activity_search_address_0".equals(tag)) {
            return new ActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDER: {
          if ("layout/activity_sender_0".equals(tag)) {
            return new ActivitySenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_with_draw_0".equals(tag)) {
            return new ActivityWithDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBIGPIC: {
          if ("layout/dialog_big_pic_0".equals(tag)) {
            return new DialogBigPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_big_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENT: {
          if ("layout/dialog_comment_0".equals(tag)) {
            return new DialogCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODS: {
          if ("layout/dialog_goods_0".equals(tag)) {
            return new DialogGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERTRACK: {
          if ("layout/dialog_order_track_0".equals(tag)) {
            return new DialogOrderTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_track is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAY: {
          if ("layout/dialog_pay_0".equals(tag)) {
            return new DialogPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRICEDETAILS: {
          if ("layout/dialog_price_details_0".equals(tag)) {
            return new DialogPriceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_price_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAKETIME: {
          if ("layout/dialog_take_time_0".equals(tag)) {
            return new DialogTakeTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_take_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMOUNTDETAIL: {
          if ("layout/fragment_amount_detail_0".equals(tag)) {
            return new FragmentAmountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amount_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTDETAIL: {
          if ("layout/item_account_detail_0".equals(tag)) {
            return new ItemAccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBYWAY: {
          if ("layout/item_byway_0".equals(tag)) {
            return new ItemBywayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_byway is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARGE: {
          if ("layout/item_charge_0".equals(tag)) {
            return new ItemChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPON: {
          if ("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVER: {
          if ("layout/item_driver_0".equals(tag)) {
            return new ItemDriverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERWALLET: {
          if ("layout/item_driver_wallet_0".equals(tag)) {
            return new ItemDriverWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLASH: {
          if ("layout/item_flash_0".equals(tag)) {
            return new ItemFlashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLASHORDERCANCELREASON: {
          if ("layout/item_flash_order_cancel_reason_0".equals(tag)) {
            return new ItemFlashOrderCancelReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flash_order_cancel_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODS: {
          if ("layout/item_goods_0".equals(tag)) {
            return new ItemGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINBOTTOMSHOP: {
          if ("layout/item_mainbottom_shop_0".equals(tag)) {
            return new ItemMainbottomShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mainbottom_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERTRACK: {
          if ("layout/item_order_track_0".equals(tag)) {
            return new ItemOrderTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_track is invalid. Received: " + tag);
        }
        // There is no default branch. INTERNAL_LAYOUT_ID_LOOKUP holds only the values 1 to 41 and
        // each has a case, so every positive number ends in a return or a throw.
        case  LAYOUT_ITEMROAD: {
          if ("layout/item_road_0".equals(tag)) {
            return new ItemRoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_road is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // listed layout returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant that uses the same local numbers but has no cases. After the tag check, a
   * known layoutId still returns null, and an unknown one returns null without looking at the
   * views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for a null or empty array first keeps the views[0] access below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view method; here its value only decides whether the tag
    // check runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first view has no tag throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: a tag such as "layout/dialog_pay_0" returns
   * R.layout.dialog_pay. A null tag, or any string not in InnerLayoutIdLookup (including one with
   * a suffix other than "_0"), returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 straight away, the same result an unlisted key gets below.
    if (tag == null) {
      return 0;
    }
    // The map returns a boxed Integer, and testing for null before unboxing prevents a
    // NullPointerException on unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name, for example 10 into "viewModel" and 0 into
   * "_all". Numbers outside 0 to 10 are not in InnerBrLookup, so SparseArray.get returns null and
   * that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list of four mappers: the androidx.databinding base adapters mapper
   * and the mappers of three other modules. The capacity of 4 matches the number of adds, so the
   * list never grows, and callers see the mappers in the order they were added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // New mapper instances are created on every call; nothing is cached in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melsatro.common_push.DataBinderMapperImpl());
    result.add(new com.melsatro.conmon.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built the first time sKeys is read, which is the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Eleven entries numbered 0 to 10, so a capacity of 11 holds them without the array growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // 0 is "_all", and the names for 1 to 10 follow alphabetical order, from "activity" to
      // "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "datas");
      sKeys.put(4, "dialog");
      sKeys.put(5, "isRoad");
      sKeys.put(6, "isShowLine");
      sKeys.put(7, "isShowPay");
      sKeys.put(8, "listener");
      sKeys.put(9, "progress");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-resource table, read only by getLayoutId and, like InnerBrLookup,
   * initialized on first use. A capacity of 41 rounds up to 64 buckets, and with the default load
   * factor of 0.75 the resize threshold is 48, so all 41 entries fit without rehashing.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the strings that getDataBinder compares against;
     * otherwise getLayoutId and getDataBinder disagree about which tags belong to this module.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // R is written with its full name here. It is the same class as the R in the static block
      // above, since both are in com.melsatro.common_view.
      sKeys.put("layout/activity_cash_0", com.melsatro.common_view.R.layout.activity_cash);
      sKeys.put("layout/activity_charge_0", com.melsatro.common_view.R.layout.activity_charge);
      sKeys.put("layout/activity_coupon_0", com.melsatro.common_view.R.layout.activity_coupon);
      sKeys.put("layout/activity_driver_wallet_0", com.melsatro.common_view.R.layout.activity_driver_wallet);
      sKeys.put("layout/activity_flash_order_cancel_0", com.melsatro.common_view.R.layout.activity_flash_order_cancel);
      sKeys.put("layout/activity_flash_order_refund_details_0", com.melsatro.common_view.R.layout.activity_flash_order_refund_details);
      sKeys.put("layout/activity_h5_0", com.melsatro.common_view.R.layout.activity_h5);
      sKeys.put("layout/activity_login_0", com.melsatro.common_view.R.layout.activity_login);
      sKeys.put("layout/activity_money_account_detail_0", com.melsatro.common_view.R.layout.activity_money_account_detail);
      sKeys.put("layout/activity_order_list_0", com.melsatro.common_view.R.layout.activity_order_list);
      sKeys.put("layout/activity_q_r_code_0", com.melsatro.common_view.R.layout.activity_q_r_code);
      sKeys.put("layout/activity_red_wallet_0", com.melsatro.common_view.R.layout.activity_red_wallet);
      sKeys.put("layout/activity_remark_0", com.melsatro.common_view.R.layout.activity_remark);
      sKeys.put("layout/activity_search_address_0", com.melsatro.common_view.R.layout.activity_search_address);
      sKeys.put("layout/activity_sender_0", com.melsatro.common_view.R.layout.activity_sender);
      sKeys.put("layout/activity_setting_0", com.melsatro.common_view.R.layout.activity_setting);
      sKeys.put("layout/activity_wallet_0", com.melsatro.common_view.R.layout.activity_wallet);
      sKeys.put("layout/activity_web_view_0", com.melsatro.common_view.R.layout.activity_web_view);
      sKeys.put("layout/activity_with_draw_0", com.melsatro.common_view.R.layout.activity_with_draw);
      sKeys.put("layout/dialog_big_pic_0", com.melsatro.common_view.R.layout.dialog_big_pic);
      sKeys.put("layout/dialog_comment_0", com.melsatro.common_view.R.layout.dialog_comment);
      sKeys.put("layout/dialog_goods_0", com.melsatro.common_view.R.layout.dialog_goods);
      sKeys.put("layout/dialog_order_track_0", com.melsatro.common_view.R.layout.dialog_order_track);
      sKeys.put("layout/dialog_pay_0", com.melsatro.common_view.R.layout.dialog_pay);
      sKeys.put("layout/dialog_price_details_0", com.melsatro.common_view.R.layout.dialog_price_details);
      sKeys.put("layout/dialog_take_time_0", com.melsatro.common_view.R.layout.dialog_take_time);
      sKeys.put("layout/fragment_amount_detail_0", com.melsatro.common_view.R.layout.fragment_amount_detail);
      sKeys.put("layout/fragment_order_0", com.melsatro.common_view.R.layout.fragment_order);
      sKeys.put("layout/fragment_wallet_0", com.melsatro.common_view.R.layout.fragment_wallet);
      sKeys.put("layout/item_account_detail_0", com.melsatro.common_view.R.layout.item_account_detail);
      sKeys.put("layout/item_byway_0", com.melsatro.common_view.R.layout.item_byway);
      sKeys.put("layout/item_charge_0", com.melsatro.common_view.R.layout.item_charge);
      sKeys.put("layout/item_coupon_0", com.melsatro.common_view.R.layout.item_coupon);
      sKeys.put("layout/item_driver_0", com.melsatro.common_view.R.layout.item_driver);
      sKeys.put("layout/item_driver_wallet_0", com.melsatro.common_view.R.layout.item_driver_wallet);
      sKeys.put("layout/item_flash_0", com.melsatro.common_view.R.layout.item_flash);
      sKeys.put("layout/item_flash_order_cancel_reason_0", com.melsatro.common_view.R.layout.item_flash_order_cancel_reason);
      sKeys.put("layout/item_goods_0", com.melsatro.common_view.R.layout.item_goods);
      sKeys.put("layout/item_mainbottom_shop_0", com.melsatro.common_view.R.layout.item_mainbottom_shop);
      sKeys.put("layout/item_order_track_0", com.melsatro.common_view.R.layout.item_order_track);
      // The last of the 41 entries. The count here, the count in INTERNAL_LAYOUT_ID_LOOKUP and the
      // number of cases in the switch must stay equal.
      sKeys.put("layout/item_road_0", com.melsatro.common_view.R.layout.item_road);
    }
  }
}
