/*
 * Keeps settings for the logged-in user in an Android SharedPreferences file named after that
 * user's numeric id, through one lazily created shared instance. run() registers the instance with
 * LoginManager and opens the file for the current user; the session callbacks then switch to
 * another user's file or drop it on logout. Almost every accessor first checks isLoggedIn(), so
 * with no user, writes are ignored and reads return fixed defaults. Lists of Term and PageSpan go
 * through ItemStorage under the keys "f_", "fi_", "s_" and "c_", and the numbered flag methods
 * keep their on/off state as PageSpan records in the "s_" list. Match info and the match-enabled
 * flag are passed to UserSession rather than stored here.
 */
package com.dorratec.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorratec.main.AppContext;
import com.dorratec.main.BadgeNumberManager;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.locate.user.UserSession;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.proto.PageSpan;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.Term;
import com.lorlerex.network.proto.Version;
import com.lorlerex.settings.AppSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户偏好管理类，实现单例模式<br>
 * 数据保存在当前用户的Preferences中
 */
public class UserPreferences implements SessionListener, Task, Resettable {

	/**
	 * Created on the first getInstance() call and kept for the life of the process.
	 */
	private static UserPreferences instance = null;

	/**
	 * Null whenever userId is 0; readers and writers go through isLoggedIn() first, so they only
	 * touch it when it is set.
	 */
	private SharedPreferences prefs;

    /**
	 * 当前登录的用户，0表示未登录
	 */
	private int userId;

	private UserPreferences() {
		userId = 0;
	}

	/**
	 * Double-checked locking: the second null check inside the lock stops two threads racing on
	 * the first call from each building an instance.
	 */
	public static UserPreferences getInstance() {
		if (instance == null) {
			synchronized (UserPreferences.class) {
				if (instance == null) {
					instance = new UserPreferences();
				}
			}
		}
		return instance;
	}

	/**
	 * Registers for session changes, then loads the file for whoever LoginManager reports now.
	 * step may be null, and complete() is only signalled after both are done.
	 */
	@Override
	public void run(TaskStep step) {
		LoginManager.getInstance().addListener(this);

		switchUser(LoginManager.getInstance().getUin());

		if (step != null){
			step.complete();
		}
	}

	/**
	 * Does nothing, so a reset keeps the current user id and preferences file.
	 */
	@Override
	public void reset() {
		//不做任何处理
	}

	/**
	 * Reopens the file only when the id really changes, so repeated notices for the same user keep
	 * the existing prefs object.
	 */
	@Override
	public void onSessionChanged(int newUserId, ResponseBody sqLoginAccount) {
		if (userId != newUserId) {
			switchUser(newUserId);
		}
	}

	/**
	 * Only releases the file handle; the values already committed for that user stay on disk and
	 * come back on their next login.
	 */
	@Override
	public void onSessionCleared() {
		if (userId != 0) {
			switchUser(0);
		}
	}

	/**
	 * Each user gets a private file named by the decimal id, e.g. user 12345 reads and writes the
	 * file "12345"; id 0 means logged out and clears prefs.
	 */
	private void switchUser(int newUserId) {
		if (newUserId == 0) {
			userId = 0;
			prefs = null;
		} else {
			userId = newUserId;
			prefs = AppContext.getInstance().getContext().getSharedPreferences(String.valueOf(newUserId), Context.MODE_PRIVATE);
		}
	}

	public boolean isLoggedIn() {
		return isActive(true);
	}

	/**
	 * The result depends only on userId; the isLogin argument does not change what is returned.
	 */
	public boolean isActive(boolean isLogin) {
		if (isLogin && userId == 0) {
		}
		return userId != 0;
	}

	/**
	 * 返回匹配信息
	 */
	public Result getMatchInfo(int productNo) {
		// Delegated to UserSession, so this read is not gated by isLoggedIn().
		return UserSession.getInstance().getSyncKeyItem(productNo);
	}

	/**
	 * 设置当前匹配信息
	 */
	public void setMatchInfo(Account account, Result matchItem) {
		UserSession.getInstance().saveSyncKeyItem(account, matchItem);
	}

	/**
	 * 清除匹配信息
	 */
	public void setMatchState(int productNo) {
		// Removes the UserSession item for productNo; nothing in prefs is touched.
		UserSession.getInstance().removeSyncKeyItem(productNo);
	}

	/**
	 * 保存剩余匹配次数、回合数
	 */
	public void saveRestState(int times, int rounds) {
		if (isLoggedIn()) {
			// commit() writes both values synchronously before returning.
			prefs.edit()
					.putInt("key_rest_match", times)
					.putInt("key_rest_round", rounds)
					.commit();
		}
	}

	/**
	 * 得到剩余匹配次数
	 */
	public int getRestMatch() {
		// Returns 0 both when logged out and when nothing was saved yet.
		return isLoggedIn() ? prefs.getInt("key_rest_match", 0) : 0;
	}

	/**
	 * 得到剩余匹配回合数
	 */
	public int getRestRound() {
		return isLoggedIn() ? prefs.getInt("key_rest_round", 0) : 0;
	}

	/**
	 * 得到匹配回合上限
	 */
	public int getMaxMatchRounds() {
		// Unset limits default to 3 rounds of 10 matches, 30 in total.
		return isLoggedIn() ? prefs.getInt("key_max_match_rounds", 3) : 3;
	}

	/**
	 * 得到每回合匹配次数
	 */
	public int getMatchTimesPerRound() {
		return isLoggedIn() ? prefs.getInt("key_match_times_per_rounds", 10) : 10;
	}

	/**
	 * 更新匹配次数上限
	 *
	 * @return 新旧总匹配次数之差，未变化时为0
	 */
	public int updateMatchLimits(int maxRounds, int matchTimesPerRound) {
		// Compares against the stored (or default) limits and writes only on a change. Example:
		// stored 3 x 10 = 30, new 5 x 10 = 50 gives 20; lowering to 2 x 10 gives -10. Logged out
		// or unchanged gives 0.
		if (isLoggedIn()) {
			int oldMaxRounds = getMaxMatchRounds();
			int oldMatchTimesPerRound = getMatchTimesPerRound();
			if (oldMaxRounds != maxRounds || matchTimesPerRound != oldMatchTimesPerRound) {
				prefs.edit()
						.putInt("key_max_match_rounds", maxRounds)
						.putInt("key_match_times_per_rounds", matchTimesPerRound)
						.commit();
				return maxRounds * matchTimesPerRound - oldMaxRounds * oldMatchTimesPerRound;
			}
		}
		return 0;
	}

	/**
	 * 保存当前年和这一年第几天，作为匹配的有效期，这样可以根据日期变更重置剩余匹配次数
	 *
	 * @return 本次刷新与上次刷新是否不相同
	 */
	public boolean refreshMatchDate() {
		if (isLoggedIn()) {
			// The default 0 never equals a real encoded day, so the first call for a user always
			// writes and returns true.
			long oldTime = prefs.getLong("key_current_match_date", 0);
			Calendar calendar = Calendar.getInstance();
			// Encodes the day as year * 1000 + day of year; day of year never exceeds 366, so
			// distinct days never collide, e.g. day 45 gives a value ending in 045.
			long newTime = calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
			if (oldTime != newTime) {
				prefs.edit().putLong("key_current_match_date", newTime).commit();
				return true;
			}
		}
		return false;
	}

	/**
	 * 开启/关闭匹配功能
	 */
	public void setMatchEnabled(boolean enabled) {
		// Writes UserSession's new-user flag; isMatchAvailable reads the same flag back.
		UserSession.getInstance().setNewUserFlag(enabled);
	}

	/**
	 * 判断匹配功能是否开启
	 */
	public boolean isMatchAvailable() {
		return UserSession.getInstance().isNewUser();
	}

	/**
	 * 保存“距离推荐页隐藏还有几小时”的提示计时的开始时间
	 */
	public void setRecommendCountdownStart(long startTime) {
		if (isLoggedIn()) {
			// A zero or negative start removes the key, so the getter then falls back to 0.
			if (startTime <= 0) {
				prefs.edit()
						.remove("key_recommend_countdown_start_time")
						.commit();
			} else {
				prefs.edit()
						.putLong("key_recommend_countdown_start_time", startTime)
						.commit();
			}
		}
	}

	/**
	 * 获取“距离推荐页隐藏还有几小时”的提示计时的开始时间
	 */
	public long getRecommendCountdownStart() {
		return isLoggedIn() ? prefs.getLong("key_recommend_countdown_start_time", 0) : 0;
	}

	public void saveRelations(String key, List<Term> items) {
		// Nothing is written when logged out, when the key is empty or when the list is null; an
		// empty list is still handed to ItemStorage.
		if (isLoggedIn() && !TextUtils.isEmpty(key) && items != null) {
			ItemStorage.saveStringItems(prefs, key, items);
		}
	}

	public void saveRecords(String key, List<PageSpan> items) {
		if (isLoggedIn() && !TextUtils.isEmpty(key) && items != null) {
			ItemStorage.saveIntItems(prefs, key, items);
		}
	}

	public List<Term> loadRelations(String key) {
		// Null when logged out or the key is empty; otherwise whatever ItemStorage returns for the
		// key.
		return isLoggedIn() && !TextUtils.isEmpty(key) ? ItemStorage.loadItems(prefs, key) : null;
	}

	public List<PageSpan> loadRecords(String key) {
		// Same guard as loadRelations, reading PageSpan records through ItemStorage.loadIntItems.
		return isLoggedIn() && !TextUtils.isEmpty(key) ? ItemStorage.loadIntItems(prefs, key) : null;
	}

	/**
	 * 添加单个记录，替换相同id的旧记录
	 *
	 * @param key
	 * @param item
	 */
	public void addRecord(String key, PageSpan item) {
		// Read-modify-write of the whole list under key: load it, drop every record with the new
		// item's index, append the new item, save it back.
		if (isLoggedIn() && !TextUtils.isEmpty(key) && item != null) {

			List<PageSpan> items = loadRecords(key);
			if (items == null) {
				items = new ArrayList<PageSpan>();
			}

			// Matches are gathered first and removed after the loop, because removing from the
			// list while iterating it would throw ConcurrentModificationException.
			List<PageSpan> rmItems = new ArrayList<PageSpan>();

			//为防止重复或旧值
			for (PageSpan cItem : items) {
				if (cItem.getIndex() == item.getIndex()) {
					rmItems.add(cItem);
				}
			}

			items.removeAll(rmItems);
			// The replacement goes to the end, so order changes: [201:1, 202:0] plus 201:0 becomes
			// [202:0, 201:0].
			items.add(item);

			saveRecords(key, items);
		}
	}

	/**
	 * featureId selects the entry within the stored list under key; ItemStorage does the lookup.
	 */
	public String loadString(String key, int featureId) {
		return isLoggedIn() && !TextUtils.isEmpty(key) ? ItemStorage.loadString(prefs, key, featureId) : null;
	}

	public int loadInt(String key, int featureId) {
		// Integer.MIN_VALUE is returned when logged out or the key is empty; the flag readers
		// below treat it as no stored value.
		return isLoggedIn() && !TextUtils.isEmpty(key) ? ItemStorage.loadInt(prefs, key, featureId) : Integer.MIN_VALUE;
	}

	/**
	 * 保存 本地已保存的功能参数
	 *
	 * @param listResponse
	 */
	public void saveFeatureBundle(ListResponse2 listResponse) {
		//检查是否可以保存
		if (isLoggedIn() && listResponse != null) {
			// The bundle is split across two keys: Term items under "f_" and PageSpan groups under
			// "fi_".
			saveRelations("f_", listResponse.getItems());
			saveRecords("fi_", listResponse.getGroups());
		}
	}

	/**
	 * Builds a fresh ListResponse2 from both keys; it is null only when logged out and otherwise
	 * may be empty but never null.
	 */
	public ListResponse2 loadFeatureBundle() {

		//检查是否可以加载
		if (!isLoggedIn()) {
			return null;
		}

		ListResponse2 listResponse = new ListResponse2();

		List<Term> items = loadRelations("f_");
		if (items != null) {
			for (Term item : items) {
				listResponse.addItems(item);
			}
		}

		List<PageSpan> items2 = loadRecords("fi_");
		if (items2 != null) {
			for (PageSpan item : items2) {
				listResponse.addGroups(item);
			}
		}

		return listResponse;
	}

	/**
	 * 保存 本地已保存的秘密参数
	 *
	 * @param listResponse
	 */
	public void saveSecretBundle(PageList listResponse) {
		//检查是否可以保存
		if (isLoggedIn() && listResponse != null) {
			// Writes the same "s_" list that the setSecretFlag methods update through addRecord.
			saveRecords("s_", listResponse.getPagesList());
		}
	}

	/**
	 * Returns null only when logged out; with nothing stored it returns an empty PageList.
	 */
	public PageList loadSecretBundle() {
		//检查是否可以加载
		if (!isLoggedIn()) {
			return null;
		}

		PageList listResponse1 = new PageList();

		List<PageSpan> items = loadRecords("s_");
		if (items != null) {
			for (PageSpan item : items) {
				listResponse1.addPages(item);
			}
		}

		return listResponse1;
	}

	/**
	 * 保存 联系人列表
	 *
	 * @param listResponse
	 */
	public void saveContactBundle(Version listResponse) {
		//检查是否可以保存
		if (isLoggedIn() && listResponse != null) {
			// Stores contact Terms under "c_", read back by loadContactBundle and getNameById.
			saveRelations("c_", listResponse.getItems());
		}
	}

	/**
	 * 根据用户Id从联系人列表中获取名字
	 */
	public String getNameById(int userId) {

		// The parameter userId shadows the field, so the comparison below uses the caller's id,
		// not the logged-in user's.
		Version contactBundle = UserPreferences.getInstance().loadContactBundle();
		List<Term> contactShortItems = contactBundle != null ? contactBundle.getItems() : null;
		String userName = null;

		if (contactShortItems != null) {
			for (Term contactItem : contactShortItems) {
				// The loop does not stop at a match, so when several Terms share the key the last
				// one's value wins; with no match, or when logged out, the result is null.
				userName = userId == contactItem.getKey() ? contactItem.getValue() : userName;
			}
		}

		return userName;
	}

	/**
	 * Returns null only when logged out; otherwise a Version holding the stored "c_" Terms,
	 * possibly none.
	 */
	public Version loadContactBundle() {
		//检查是否可以加载
		if (!isLoggedIn()) {
			return null;
		}

		Version listResponse = new Version();

		List<Term> items = loadRelations("c_");
		if (items != null) {
			for (Term item : items) {
				listResponse.addItem(item);
			}
		}

		return listResponse;
	}

	/**
	 * 会做持久化存储
	 * 本地设置的证实状态，未保存时读取返回-1
	 *
	 * @param state
	 */
	public void setLocalVerifyState(int state) {
		if (isLoggedIn()) {
			prefs.edit().putInt("key_local_verify_state", state).commit();
		}
	}

	/**
	 * Null when logged out, -1 when logged in but never set.
	 */
	public Integer getLocalVerifyState() {
		//检查是否可以加载
		if (!isLoggedIn()) {
			return null;
		}

		return prefs.getInt("key_local_verify_state", -1);
	}

	/**
	 * Stores the flag as a PageSpan with index 201 and count 1 (on) or 0 (off); addRecord replaces
	 * any earlier record with that index.
	 */
	public void setSecretFlag201(boolean isOpen) {
		if (isLoggedIn()) {
			PageSpan item = new PageSpan();
			item.setIndex(201);
			item.setCount(isOpen ? 1 : 0);
			addRecord("s_", item);
		}
	}

	public boolean isSecretFlag201() {
		if (isLoggedIn()) {
			int state = loadInt("s_", 201);

			// A missing record reads as on, so the flag is on until explicitly turned off.
			if (state == Integer.MIN_VALUE) {
				//这里也支持缺省状态下打开
				return true;
			} else {
				return state == 1;
			}
		}
		return false;
	}

	public void setSecretFlag202(boolean isOpen) {
		if (isLoggedIn()) {
			PageSpan item = new PageSpan();
			item.setIndex(202);
			item.setCount(isOpen ? 1 : 0);
			addRecord("s_", item);
		}
	}

	/**
	 * Same scheme as flag 201, with index 202 and a missing record reading as on.
	 */
	public boolean isSecretFlag202() {
		if (isLoggedIn()) {
			int state = loadInt("s_", 202);

			if (state == Integer.MIN_VALUE) {
				return true;// default value is true
			} else {
				return state == 1;
			}
		}
		return false;
	}

    public void setSecretFlag203(boolean isOpen) {
        if (isLoggedIn()) {
            PageSpan item = new PageSpan();
            item.setIndex(203);
            item.setCount(isOpen ? 1 : 0);
            addRecord("s_", item);
        }
    }

    /**
     * Same scheme with index 203, missing reads as on.
     */
    public boolean isSecretFlag203() {
        if (isLoggedIn()) {
            int state = loadInt("s_", 203);

            if (state == Integer.MIN_VALUE) {
                return true;// default value is true
            } else {
                return state == 1;
            }
        }
        return false;
    }

	public void setSecretFlag204(boolean isOpen) {
		if (isLoggedIn()) {
			PageSpan item = new PageSpan();
			item.setIndex(204);
			item.setCount(isOpen ? 1 : 0);
			addRecord("s_", item);
		}
	}

	/**
	 * Same scheme with index 204, missing reads as on.
	 */
	public boolean isSecretFlag204() {
		if (isLoggedIn()) {
			int state = loadInt("s_", 204);

			if (state == Integer.MIN_VALUE) {
				return true;// default value is true
			} else {
				return state == 1;
			}
		}
		return false;
	}

	/**
	 * Writes index 206, read back by isSecretFlag206.
	 */
	public void setSecretFlag206(boolean isOpen) {
		if (isLoggedIn()) {
			PageSpan item = new PageSpan();
			item.setIndex(206);
			item.setCount(isOpen ? 1 : 0);
			addRecord("s_", item);
		}
	}

    /**
     * Writes index 211, read back by isSecretFlag211.
     */
    public void setSecretFlag211(boolean isOpen) {
        if (isLoggedIn()) {
            PageSpan item = new PageSpan();
            item.setIndex(211);
            item.setCount(isOpen ? 1 : 0);
            addRecord("s_", item);
        }
    }

	/**
	 * Same scheme with index 206, missing reads as on.
	 */
	public boolean isSecretFlag206() {
		if (isLoggedIn()) {
			int state = loadInt("s_", 206);

			if (state == Integer.MIN_VALUE) {
				return true;// default value is true
			} else {
				return state == 1;
			}
		}
		return false;
	}


	/**
	 * Unlike the flags above, there is no default-on branch: MIN_VALUE is not 1, so a missing
	 * record reads as off.
	 */
	public boolean isSecretFlag210() {
		if (isLoggedIn()) {
			int state = loadInt("s_", 210);
			return state == 1;
		}
		return false;
	}

	/**
	 * Same as flag 210 for index 209: only a stored count of 1 reads as on.
	 */
	public boolean isSecretFlag209() {
		if (isLoggedIn()) {
			int state = loadInt("s_", 209);
			return state == 1;
		}
		return false;
	}


	public void setSubmitUserFirstHeadPath(String headPath) {
		if (isLoggedIn()) {
			prefs.edit().putString("key_submit_user_first_head_path", headPath).commit();
		}
	}

	public void setLocalThirdHeadPath(int index, String headPath) {
		if (isLoggedIn()) {
			// Only slots 0 to 4 are kept; any other index is ignored.
			if (0 <= index && index < 5) {
				prefs.edit().putString("key_local_third_head_path_" + index, headPath).commit();
			}
		}
	}

	public void setLocalThirdHeadPaths(List<String> headPaths) {
		if (isLoggedIn()) {
			if (headPaths != null && !headPaths.isEmpty()) {
				// Each element is committed separately to key_local_third_head_path_<i>; a list
				// shorter than five leaves the higher slots as they were.
				for (int i = 0, length = headPaths.size(); i < length; i++) {
					prefs.edit().putString("key_local_third_head_path_" + i, headPaths.get(i)).commit();
				}
			}
		}
	}

	public String getLocalThirdHeadPath(int index) {
		if (isLoggedIn()) {
			// Slots outside 0 to 4 and a logged-out state both give null.
			if (0 <= index && index < 5) {
				return prefs.getString("key_local_third_head_path_" + index, null);
			}
		}
		return null;
	}

	public void clearLocalThirdHeadPaths() {
		if (isLoggedIn()) {
			for (int i = 0; i < 5; i++) {
				// SharedPreferences treats putString with null as a remove, so this deletes all
				// five slots.
				setLocalThirdHeadPath(i, null);
			}
		}
	}

	public void setLocalSecondHeadPath(String headPath) {
		if (isLoggedIn()) {
			prefs.edit().putString("key_local_second_head_path", headPath).commit();
		}
	}

	public String getLocalSecondHeadPath() {
		return isLoggedIn() ? prefs.getString("key_local_second_head_path", null) : null;
	}

	public void setNeverSlideCard(boolean isRecommendPage, boolean isNever) {
		if (isLoggedIn()) {
			// The boolean is appended to the key, giving separate entries ending "_true" and
			// "_false" for the recommend page and the other page.
			prefs.edit().putBoolean("key_never_slide_card_" + isRecommendPage, isNever).commit();
		}
	}

	public boolean isNeverSlideCard(boolean isRecommendPage) {
		if (!isLoggedIn()) {
			return false;
		}
		// An unset value reads as true.
		return prefs.getBoolean("key_never_slide_card_" + isRecommendPage, true);
	}

	public void setMatchRateVersion(int matchRateVersion) {
		if (isLoggedIn()) {
			prefs.edit().putInt("key_match_rate_version", matchRateVersion).commit();
		}
	}

	public void setMatchRateTime(long matchRateTime) {
		if (isLoggedIn()) {
			prefs.edit().putLong("key_match_rate_time", matchRateTime).commit();
		}
	}

	/**
	 * Logged out, or less than seven days (604,800,000 ms) after the stored time, gives true.
	 * After that, a stored version that is non-zero but differs from the current build is reset
	 * along with the match count, and the result is true only when the stored version equals
	 * AppSettings.buildNumber.
	 */
	public boolean isMatchRateDue() {
		if (isLoggedIn()) {
			long matchRateTime = prefs.getLong("key_match_rate_time", 1414751650816L);
			if (System.currentTimeMillis() >= matchRateTime + 1000L * 60 * 60 * 24 * 7) {
				int matchRateVersion = prefs.getInt("key_match_rate_version", 0);
				// 不是第一次评分且版本号变化，清空评分记录
				if (matchRateVersion != 0 && matchRateVersion != AppSettings.buildNumber) {
					setMatchRateVersion(0);
					setMatchTimes(0);
					matchRateVersion = 0;
				}
				// Example: stored version 0 (never set) after seven days gives false unless
				// buildNumber is 0, since 0 is compared with the build.
				return matchRateVersion == AppSettings.buildNumber;
			}
		}
		return true;
	}

	public void setMatchTimes(int matchTimes) {
		if (isLoggedIn()) {
			prefs.edit().putInt("key_match_times", matchTimes).commit();
		}
	}

	public int getMatchTimes() {
		return isLoggedIn() ? prefs.getInt("key_match_times", 0) : 0;
	}

	public void incrementTodayTempChatTimes() {
		if (isLoggedIn()) {
			// Reads the count through the getter (0 when unset) and writes count + 1.
			prefs.edit().putInt("key_today_temp_chat_times", getTodayTempChatTimes() + 1).commit();
		}
	}

	public void setTodayTempChatTimes(int matchTimes) {
		if (isLoggedIn()) {
			prefs.edit().putInt("key_today_temp_chat_times", matchTimes).commit();
		}
	}

	public int getTodayTempChatTimes() {
		return isLoggedIn() ? prefs.getInt("key_today_temp_chat_times", 0) : 0;
	}

	public boolean isSendFacebookMoment() {
		return isLoggedIn() ? prefs.getBoolean("key_send_facebook_moment", false) : false;
	}

	public void setSendFacebookMoment(boolean send) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_send_facebook_moment", send).commit();
		}
	}

	public void incrementTopicUnreadMenuCount() {
		if (isLoggedIn()) {
			// The badge update is called after commit(), so it runs with the new count already
			// stored.
			prefs.edit().putInt("key_topic_unread_menu_count", getTopicUnreadMenuCount() + 1).commit();
			BadgeNumberManager.getInstance().updateBadge(2);
		}
	}

	public int getTopicUnreadMenuCount() {
		return isLoggedIn() ? prefs.getInt("key_topic_unread_menu_count", 0) : 0;
	}

	public void setTopicUnreadMenuCount(int count) {
		if (isLoggedIn()) {
			// Negative counts are stored as 0.
			prefs.edit().putInt("key_topic_unread_menu_count", count < 0 ? 0 : count).commit();
			BadgeNumberManager.getInstance().updateBadge(2);
		}
	}

	public boolean hasAgreedTopicIntroduce() {
		return isLoggedIn() ? prefs.getBoolean("key_has_agree_topic_introduce", false) : false;
	}

	public void setAgreedTopicIntroduce(boolean agreed) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_agree_topic_introduce", agreed).commit();
		}
	}

    /**
     * Same scheme with index 211, missing reads as on.
     */
    public boolean isSecretFlag211() {
        if (isLoggedIn()) {
            int state = loadInt("s_", 211);
            if (state == Integer.MIN_VALUE) {
                return true;// default value is true
            } else {
                return state == 1;
            }
        }
        return false;
    }

	public boolean hasAutoSendVerifyEmail() {
		return isLoggedIn() ? prefs.getBoolean("key_has_auto_send_verify_email", false) : false;
	}

	public void setAutoSendVerifyEmail(boolean auto) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_auto_send_verify_email", auto).commit();
		}
	}

	public long getVerifyEmailLastSendTime() {
		// -1 means no send time was stored, or no user is logged in.
		return isLoggedIn() ? prefs.getLong("key_key_verify_email_last_send_time", -1) : -1;
	}

	public void setVerifyEmailLastSendTime(long time) {
		if (isLoggedIn()) {
			prefs.edit().putLong("key_key_verify_email_last_send_time", time).commit();
		}
	}

	public int getCardSquareSortIndex() {
		return isLoggedIn() ? prefs.getInt("key_card_square_sort_index", 0) : 0;
	}

	public void setCardSquareSortIndex(int index) {
		if (isLoggedIn()) {
			prefs.edit().putInt("key_card_square_sort_index", index).commit();
		}
	}

	public boolean hasChangedFilterForCardList() {
		return isLoggedIn() ? prefs.getBoolean("key_has_change_filter_for_card_list", false) : false;
	}

	public void setChangedFilterForCardList(boolean changed) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_change_filter_for_card_list", changed).commit();
		}
	}

	public boolean hasChangedFilterForRecommend() {
		return isLoggedIn() ? prefs.getBoolean("key_has_change_filter_for_recommend", false) : false;
	}

	public void setChangedFilterForRecommend(boolean changed) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_change_filter_for_recommend", changed).commit();
		}
	}

	public void setShowBoostBadgeInMenu(boolean show) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_show_boost_badge_in_menu", show).commit();
		}
	}

	public boolean isShowBoostBadgeInMenu() {
		// The defaults differ: an unset value is true for a logged-in user, while logged out gives
		// false.
		return isLoggedIn() ? prefs.getBoolean("key_show_boost_badge_in_menu", true) : false;
	}

	public boolean isFirstEnterOtherProfileOrMessage() {
		// Same split defaults: true when unset, false when logged out.
		return isLoggedIn() ? prefs.getBoolean("key_is_first_enter_other_profile_or_message_when_new_act", true) : false;
	}

	public void setFirstEnterOtherProfileOrMessage(boolean first) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_is_first_enter_other_profile_or_message_when_new_act", first).commit();
		}
	}

	public void setClickedFaqInLucianaChat(boolean clicked) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_click_faq_in_luciana_chat", clicked).commit();
		}
	}

	public void setFirstEnterRoseRank(boolean first) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_is_first_enter_rose_rank", first).commit();
		}
	}

	public boolean isFirstEnterRoseRank() {
		// True until set otherwise for a logged-in user; always false when logged out.
		return isLoggedIn() ? prefs.getBoolean("key_is_first_enter_rose_rank", true) : false;
	}

	public boolean hasEnteredPageFromBrief() {
		return isLoggedIn() ? prefs.getBoolean("key_has_enter_page_from_brief_on_verify_avatar_fail", false) : false;
	}

	public void setEnteredPageFromBrief(boolean entered) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_enter_page_from_brief_on_verify_avatar_fail", entered).commit();
		}
	}

	public void setEnteredDiscovery(boolean entered) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_has_enter_discovery", entered).commit();
		}
	}

	public boolean isEnteredDiscovery() {
		return isLoggedIn() ? prefs.getBoolean("key_has_enter_discovery", false) : false;
	}

	public void setShowedGpsDialogToday(boolean showed) {
		if (isLoggedIn()) {
			prefs.edit().putBoolean("key_today_has_show_gps_dialog", showed).commit();
		}
	}

	public boolean hasShowedGpsDialogToday() {
		return isLoggedIn() ? prefs.getBoolean("key_today_has_show_gps_dialog", false) : false;
	}

	/**
	 * Does nothing; the preferences file changes only when the user id changes.
	 */
	@Override
	public void onSessionRefreshed() {

	}

}
