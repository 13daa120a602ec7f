/*
 * Resolves layouts to their binding classes in two steps. getLayoutId reads a tag string such as
 * "layout/activity_login_0" and returns the matching R.layout id, or 0 when it knows none.
 * getDataBinder takes such an id with the inflated root view and returns a new binding from that
 * binding class's static bind, or null for an id it does not list. convertBrIdToString turns a BR
 * id back into its field name using a fixed table. The class keeps no mutable state, so its
 * methods may be called in any order and on any instance.
 */
package android.databinding;

import android.view.View;

import com.jumu.yiluyidai.R;
import com.zaldavia.huajiao.databinding.ActivityAgreementBinding;
import com.zaldavia.huajiao.databinding.ActivityCardDetailBinding;
import com.zaldavia.huajiao.databinding.ActivityForgetPwdBinding;
import com.zaldavia.huajiao.databinding.ActivityLoanDetailBinding;
import com.zaldavia.huajiao.databinding.ActivityLoginBinding;
import com.zaldavia.huajiao.databinding.ActivityMainBinding;
import com.zaldavia.huajiao.databinding.ActivityMessageBinding;
import com.zaldavia.huajiao.databinding.ActivityNewBusinessBinding;
import com.zaldavia.huajiao.databinding.ActivityRegisterBinding;
import com.zaldavia.huajiao.databinding.ActivitySettingBinding;
import com.zaldavia.huajiao.databinding.ActivityUpdatePwdBinding;
import com.zaldavia.huajiao.databinding.ActivityWebviewBinding;
import com.zaldavia.huajiao.databinding.FragmentCardBinding;
import com.zaldavia.huajiao.databinding.FragmentHomeOneBinding;
import com.zaldavia.huajiao.databinding.FragmentLoanBinding;
import com.zaldavia.huajiao.databinding.FragmentMineBinding;
import com.zaldavia.huajiao.databinding.FragmentNewBusinessSubBinding;
import com.zaldavia.huajiao.databinding.ItemNewLoanTopBinding;
import com.zaldavia.huajiao.databinding.TabminiBinding;
import com.garteza.fwms.commonlibrary.databinding.ActivityBaseBinding;
import com.garteza.fwms.commonlibrary.databinding.CommonBackTitleBinding;
import com.garteza.fwms.commonlibrary.databinding.FragmentBaseBinding;

/**
 * Each layout here, from the app's own package or the commonlibrary package, has one case in
 * getDataBinder and one in getLayoutId; a layout added to only one of them makes the other step
 * return null or 0.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Single-root lookup: layoutId picks the binding class, and that class's bind(view,
   * bindingComponent) builds the binding over the already inflated view, with bindingComponent
   * passed through unchanged.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels are R.layout constants, which Java requires to be compile-time constants; a
    // layout id with no case here falls through to the null below.
    switch(layoutId) {
                case R.layout.activity_agreement: {
                    return ActivityAgreementBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_base: {
                    return ActivityBaseBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_card_detail: {
                    return ActivityCardDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_forget_pwd: {
                    return ActivityForgetPwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_loan_detail: {
                    return ActivityLoanDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login: {
                    return ActivityLoginBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main: {
                    return ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_message: {
                    return ActivityMessageBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_new_business: {
                    return ActivityNewBusinessBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_register: {
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_setting: {
                    return ActivitySettingBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_update_pwd: {
                    return ActivityUpdatePwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_webview: {
                    return ActivityWebviewBinding.bind(view, bindingComponent);
                }
                case R.layout.common_back_title: {
                    return CommonBackTitleBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_base: {
                    return FragmentBaseBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_card: {
                    return FragmentCardBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_home_one: {
                    return FragmentHomeOneBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_loan: {
                    return FragmentLoanBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_mine: {
                    return FragmentMineBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_new_business_sub: {
                    return FragmentNewBusinessSubBinding.bind(view, bindingComponent);
                }
                case R.layout.item_new_loan_top: {
                    return ItemNewLoanTopBinding.bind(view, bindingComponent);
                }
                case R.layout.tabmini: {
                    return TabminiBinding.bind(view, bindingComponent);
                }
    }
    // Null means no case matched layoutId, so the caller gets no binding rather than an exception.
    return null;
  }

  /**
   * Multi-root variant with no layouts listed: it returns null for every layoutId and never reads
   * the views array.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    switch(layoutId) {
    }
    return null;
  }

  /**
   * Maps a layout tag to its R.layout id by switching on the tag's String.hashCode and then
   * confirming with equals, because two different strings can share one hash.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 up front, before tag.hashCode() would throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Each case constant below is compared with this hash; only a hash match followed by an exact
    // equals match returns a layout id.
    final int code = tag.hashCode();
    switch(code) {
      // A tag that lands in this case returns R.layout.activity_forget_pwd only if it equals
      // "layout/activity_forget_pwd_0"; any other string with the same hash hits break and ends at
      // return 0.
      case -2068280089: {
        if(tag.equals("layout/activity_forget_pwd_0")) {
          return R.layout.activity_forget_pwd;
        }
        break;
      }
      case -1937789919: {
        if(tag.equals("layout/fragment_home_one_0")) {
          return R.layout.fragment_home_one;
        }
        break;
      }
      case -1796075523: {
        if(tag.equals("layout/item_new_loan_top_0")) {
          return R.layout.item_new_loan_top;
        }
        break;
      }
      case -1756372960: {
        if(tag.equals("layout/common_back_title_0")) {
          return R.layout.common_back_title;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1381543397: {
        if(tag.equals("layout/fragment_new_business_sub_0")) {
          return R.layout.fragment_new_business_sub;
        }
        break;
      }
      case -1300519380: {
        if(tag.equals("layout/fragment_base_0")) {
          return R.layout.fragment_base;
        }
        break;
      }
      case -1273278781: {
        if(tag.equals("layout/activity_update_pwd_0")) {
          return R.layout.activity_update_pwd;
        }
        break;
      }
      case -1271920981: {
        if(tag.equals("layout/fragment_card_0")) {
          return R.layout.fragment_card;
        }
        break;
      }
      case -1080736378: {
        if(tag.equals("layout/activity_loan_detail_0")) {
          return R.layout.activity_loan_detail;
        }
        break;
      }
      case -1022311048: {
        if(tag.equals("layout/tabmini_0")) {
          return R.layout.tabmini;
        }
        break;
      }
      case -1001826165: {
        if(tag.equals("layout/fragment_loan_0")) {
          return R.layout.fragment_loan;
        }
        break;
      }
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return R.layout.fragment_mine;
        }
        break;
      }
      case -916703557: {
        if(tag.equals("layout/activity_new_business_0")) {
          return R.layout.activity_new_business;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return R.layout.activity_message;
        }
        break;
      }
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return R.layout.activity_base;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 1223038783: {
        if(tag.equals("layout/activity_webview_0")) {
          return R.layout.activity_webview;
        }
        break;
      }
      case 1234465638: {
        if(tag.equals("layout/activity_card_detail_0")) {
          return R.layout.activity_card_detail;
        }
        break;
      }
      case 1544801232: {
        if(tag.equals("layout/activity_agreement_0")) {
          return R.layout.activity_agreement;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return R.layout.activity_register;
        }
        break;
      }
    }
    // 0 is the answer for an unknown tag; Android resource ids are never 0, so callers can tell it
    // apart from a real layout.
    return 0;
  }

  /**
   * Turns a BR field id into its name by indexing InnerBrLookup.sKeys; with the one-entry table,
   * id 0 gives "_all" and every other id gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, so a negative id or one past the table, such as 1, returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a nested class means Java builds the array only when convertBrIdToString
   * first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Array index equals the BR id: BR._all is 0 and its name sits at index 0.
     */
    static String[] sKeys = new String[]{
      "_all"
    };
  }
}
