/*
 * Keeps the app's per-user and server-supplied values as strings in one private preferences file,
 * through paired setters and getters that each own a fixed key. The file is opened once per
 * process into a static field, and every instance, including the one getIntance hands out, reads
 * and writes that same object. Getters fall back to "" when the key is absent or nothing is open,
 * and setters then do nothing. The app-store URL list is the one non-string value: it is stored as
 * a JSON array text through Gson. Two static helpers use a separate "config" file and need only a
 * Context.
 */
package com.zaldavia.huajiao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/***
 * 存储Preference到本地
 */

public class DataSharedPreference {
	/**
	 * Static, so it is shared by all instances: whichever instance is built first opens the file,
	 * and later constructors reuse that object and ignore their own Context.
	 */
	static SharedPreferences mSharedPreferences = null;
	/**
	 * Read only by the constructor and only while the static field is still null, so changing it
	 * has no effect once any instance has opened the file in this process.
	 */
	private String fileName = "preference_eyee_data";
	private String totalCount;

	/**
	 * Opening happens here and nowhere else; a getter or setter on an instance therefore sees an
	 * open file unless getSharedPreferences returned null for the Context.
	 */
	public DataSharedPreference(Context context) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * Hands out the shared object itself, so keys written through it directly land in the same
	 * file the named setters use.
	 */
	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	/**
	 * Lazily created by getIntance; it is never reset, so the first instance serves the rest of
	 * the process.
	 */
	private static DataSharedPreference data;

	/**
	 * Only the first call builds the instance; the Context passed to any later call is ignored.
	 */
	public static DataSharedPreference getIntance(Context context) {
		if (data == null) {
			data = new DataSharedPreference(context);
		}
		return data;
	}

	/**
	 * Every setter below follows this pattern. The write is skipped without notice when no
	 * preferences are open. commit writes to disk before returning, so it blocks the calling
	 * thread, and its success flag is dropped. Passing null removes the key, so the matching
	 * getter then returns "".
	 */
	public void setToken(String token) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("token", token);
			editor.commit();
		}
	}

	/**
	 * Every string getter below works the same way: a key that was never written, was removed by a
	 * null set, or cannot be read because nothing is open all yield "", so "" cannot be told apart
	 * from an empty stored value.
	 */
	public String getToken() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"token", "") : "";
	}

	public void setUserId(String userId) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("user_id", userId);
			editor.commit();
		}
	}

	public String getUserId() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"user_id", "") : "";
	}

	public void setMobile(String mobile) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("mobile", mobile);
			editor.commit();
		}
	}

	public String getMobile() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"mobile", "") : "";
	}

	public void setUUID(String uuid) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("uuid", uuid);
			editor.commit();
		}
	}

	public String getUUID() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"uuid", "") : "";
	}

	public void setSessionId(String sessionid) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("sessionid", sessionid);
			editor.commit();
		}
	}

	public String getSessionId() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"sessionid", "") : "";
	}

	/**
	 * Each of these URL and list values is plain text; getCreditBankList hands back whatever
	 * string was stored and does no parsing of its own.
	 */
	public void setCreditBankUrl(String creditBankUrl) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("creditBankUrl", creditBankUrl);
			editor.commit();
		}
	}

	public String getCreditBankUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"creditBankUrl", "") : "";
	}
	public void setCreditBankList(String creditBankList) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("creditBankList", creditBankList);
			editor.commit();
		}
	}

	public String getCreditBankList() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"creditBankList", "") : "";
	}
	
	public void setServiceUrl(String serviceUrl) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("serviceUrl", serviceUrl);
			editor.commit();
		}
	}

	public String getServiceUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"serviceUrl", "") : "";
	}

	/**
	 * A null or empty list writes nothing, so the previously stored list stays in place. A list of
	 * "a" and "b" is stored as the JSON text ["a","b"] under the key "listUrl".
	 */
	public void setAppStoreUrl(List<String> listUrl) {
		if (listUrl!=null&&listUrl.size()>0&&mSharedPreferences != null) {
			Gson gson=new Gson();
			String strJson=gson.toJson(listUrl);
			Editor editor = mSharedPreferences.edit();
			editor.putString("listUrl", strJson);
			editor.commit();
		}
	}

	/**
	 * Three outcomes: null when no file is open, an empty ArrayList when "listUrl" was never
	 * written, otherwise the list Gson rebuilds from the stored JSON.
	 */
	public List<String> getAppStoreUrl() {
		List<String> list = null;
		if (mSharedPreferences != null) {
			list=new ArrayList<String>();
			// The default here is null rather than "" so an absent key can be recognised and the
			// empty list kept.
			String strJson = mSharedPreferences.getString(
					"listUrl", null);
			if (strJson!=null) {
				Gson gson=new Gson();
				// The anonymous TypeToken subclass keeps the List<String> element type at run time
				// so Gson builds strings; stored text that is not valid JSON makes Gson throw
				// instead of returning.
				list=gson.fromJson(strJson, new TypeToken<List<String>>() {}.getType());
			}
		}
		return list;
	}

	public void setAgreeUrl(String agreeUrl) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("agreeUrl", agreeUrl);
			editor.commit();
		}
	}

	/**
	 * Reads the key "agreeUrl", the same key setAgreeUrl writes.
	 */
	public String getAgreeeUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"agreeUrl", "") : "";
	}
	public void setCompanyName(String companyName){
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("companyName", companyName);
			editor.commit();
		}
	}
	public String getCompanyName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"companyName", "") : "";
	}

	/**
	 * Writes to the file named "config", which is separate from the instance file, so values
	 * stored here are invisible to getSharedPreferences and the named getters and the reverse. It
	 * opens the file on each call and needs no instance.
	 */
	public static void setString(Context ctx, String key, String value) {
		SharedPreferences sp = ctx.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		sp.edit().putString(key, value).commit();
	}

	/**
	 * Returns the caller's defaultValue, not "", when the key is absent from the "config" file.
	 */
	public static String getString(Context ctx, String key, String defaultValue) {
		SharedPreferences sp = ctx.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
	public void setAboutUrl(String aboutUrl) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("aboutUrl", aboutUrl);
			editor.commit();
		}
	}

	public String getAboutUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"aboutUrl", "") : "";
	}

	/**
	 * The key is "user_aut_phone"; the getter and setter must keep using that exact text or
	 * earlier saved values stop being found.
	 */
	public String getUser_autPhone() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"user_aut_phone", "") : "";
	}

	public void setUser_autPhone(String user_aut_phone) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("user_aut_phone", user_aut_phone);
			editor.commit();
		}
	}

	/**
	 * Stored and read back as plain text under "service_pswd", like every other value in this
	 * file.
	 */
	public String getService_pswd() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"service_pswd", "") : "";
	}

	public void setService_pswd(String service_pswd) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("service_pswd", service_pswd);
			editor.commit();
		}
	}

	public String getBankCard() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"bank_card", "") : "";
	}

	public void setBankCard(String bank_card) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("bank_card", bank_card);
			editor.commit();
		}
	}

	public String getBankName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"bank_name", "") : "";
	}

	public void setBankName(String bank_name) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("bank_name", bank_name);
			editor.commit();
		}
	}

	/**
	 * The front and back values live under "img_front" and "img_back"; the getters only return
	 * whatever string was last stored.
	 */
	public String getIDCardFront() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"img_front", "") : "";
	}

	public void setIDCardFront(String img_front) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("img_front", img_front);
			editor.commit();
		}
	}

	public String getIDCardBack() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"img_back", "") : "";
	}

	public void setIDCardBack(String img_back) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("img_back", img_back);
			editor.commit();
		}
	}

	/**
	 * The assess number, score and success rate are kept as strings, so a caller that needs a
	 * number must parse the result and deal with the "" returned when nothing was stored.
	 */
	public String getAssessNumber() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"assess_number", "") : "";
	}

	public void setAssessNumber(String assessNumber) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("assess_number", assessNumber);
			editor.commit();
		}
	}

	public String getAssessScore() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"assess_score", "") : "";
	}

	public void setAssessScore(String assessScore) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("assess_score", assessScore);
			editor.commit();
		}
	}

	public String getAssessSucRate() {

		return mSharedPreferences != null ? mSharedPreferences.getString(
				"assess_sucRate", "") : "";
	}

	public void setAssessSucRate(String assessSucRate) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("assess_sucRate", assessSucRate);
			editor.commit();
		}
	}

	// 检测认证申请是否全部完成
	public void setApplyDone(String apply_done) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("apply_done", apply_done);
			editor.commit();
		}
	}

	public String getApplyDone() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"apply_done", "") : "";
	}

	public void setAppCode(String app_code) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("app_code", app_code);
			editor.commit();
		}
	}

	public String getAppCode() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"app_code", "") : "";
	}

	/**
	 * Any text can go here; setHomeData does no checking, and getHomeData returns it unchanged or
	 * "" if absent.
	 */
	public void setHomeData(String home_data) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("home_data", home_data);
			editor.commit();
		}
	}

	public String getHomeData() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"home_data", "") : "";
	}

	// 跳转URL
	public void setRedirectUrl(String redirectUrl) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("redirectUrl", redirectUrl);
			editor.commit();
		}
	}

	public String getRedirectUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"redirectUrl", "") : "";
	}

	/**
	 * The point count is a string as well, for example "120"; nothing here adds to it, so a new
	 * value replaces the old one.
	 */
	public void setPoint(String point) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("point", point);
			editor.commit();
		}
	}

	public String getPoint() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"point", "") : "";
	}

	// 累计积分
	public void setTotalPoint(String totalPoint) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			// The key text is "total_oint", and getTotalPoint reads the same text; changing it in
			// only one place, or in both, leaves values already on disk under the old key.
			editor.putString("total_oint", totalPoint);
			editor.commit();
		}
	}

	public String getTotalPoint() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"total_oint", "") : "";
	}

	// 金额
	public void setMoney(String money) {
		// Amounts are stored as given, so "12.50" comes back as "12.50" with no rounding or
		// formatting.
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("money", money);
			editor.commit();
		}
	}

	public String getMoney() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"money", "") : "";
	}

	// 检验产品类别名称
	public void setCheckMoneyName(String check_money_name) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("check_money_name", check_money_name);
			editor.commit();
		}
	}

	public String getCheckMoneyName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"check_money_name", "") : "";
	}

	// 产品id
	public void setProCateId(String pro_cate_id) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("pro_cate_id", pro_cate_id);
			editor.commit();
		}
	}

	public String getProCateId() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"pro_cate_id", "") : "";
	}

	public void setIsChangeMarket(String is_change_market) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("is_change_market", is_change_market);
			editor.commit();
		}
	}

	public String getIsChangeMarket() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"is_change_market", "") : "";
	}

	/**
	 * The version, update flag, update text and download URL are four independent keys; nothing
	 * here writes them together, so a reader may see a mix of old and new values if the caller
	 * sets them one at a time.
	 */
	public void setVersion(String version) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("version", version);
			editor.commit();
		}
	}

	public String getVersion() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"version", "") : "";
	}

	public void setIsUpdate(String is_update) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("is_update", is_update);
			editor.commit();
		}
	}

	public String getIsUpdate() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"is_update", "") : "";
	}

	public void setAppContent(String app_content) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("app_content", app_content);
			editor.commit();
		}
	}

	public String getAppContent() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"app_content", "") : "";
	}

	public void setDownUrl(String down_url) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("down_url", down_url);
			editor.commit();
		}
	}

	public String getDownUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"down_url", "") : "";
	}

	public void setAvatar(String avatar) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("avatar", avatar);
			editor.commit();
		}
	}

	public String getAvatar() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"avatar", "") : "";
	}

	public void setTempChoose(String tempChoose) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("tempChoose", tempChoose);
			editor.commit();
		}
	}

	public String getTempChoose() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"tempChoose", "") : "";
	}

	/**
	 * Stored as text, for example "20"; a caller that needs an int must parse it and must handle
	 * the "" returned before the first set.
	 */
	public void setPageSize(String pageSize) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("pageSize", pageSize);
			editor.commit();
		}
	}

	public String getPageSize() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"pageSize", "") : "";
	}

	public void setOpenApp(String openApp) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("openApp", openApp);
			editor.commit();
		}
	}

	public String getOpenApp() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"openApp", "") : "";
	}

	/**
	 * Method names and stored keys differ here: setShowMyloan uses "isshowMyloan" and
	 * setOpenMessage uses "messageRead".
	 */
	public void setShowMyloan(String isshowMyloan) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("isshowMyloan", isshowMyloan);
			editor.commit();
		}
	}

	public String getShowMyloan() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"isshowMyloan", "") : "";
	}

	public void setOpenMessage(String messageRead) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("messageRead", messageRead);
			editor.commit();
		}
	}

	public String getOpenMessage() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"messageRead", "") : "";
	}

	/**
	 * The parameter hides the instance field of the same name; only the preference under
	 * "totalCount" is written, and the field keeps its old value.
	 */
	public void setTotalCount(String totalCount) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("totalCount", totalCount);
			editor.commit();
		}
	}

	public String getTotalCount() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"totalCount", "") : "";
	}

	/**
	 * Like the other amounts, the total is text that callers must parse and that is "" before the
	 * first set.
	 */
	public void setTotalAmount(String totalAmount) {
		if (mSharedPreferences != null) {
			Editor editor = mSharedPreferences.edit();
			editor.putString("totalAmount", totalAmount);
			editor.commit();
		}
	}

	public String getTotalAmount() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"totalAmount", "") : "";
	}
}
