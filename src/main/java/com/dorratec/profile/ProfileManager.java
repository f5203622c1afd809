/*
 * Holds the signed-in user's profile for the whole app and runs its network traffic: loading it
 * from UserProfileCache, fetching it, uploading it and uploading head images. A head change goes
 * from updateHead to startHeadUpload or startExtraHeadUpload, then to HeadUploadCallback. That
 * callback uses retryHeadUpload to queue the next local extra head through HeadImageUploadTask
 * and, once none is left, uploads the profile. Head paths live in UserPreferences slots: type 0 is
 * the first head, types 1 and 2 the second, and types 3 to 7 the five extra heads. run must be
 * called at startup to register the listeners.
 */
package com.dorratec.profile;

import android.text.TextUtils;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.helper.UserProfileCache;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.user.ItemStorage;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.billing.UploadCallback;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.RetryListener;
import com.lorlerex.network.proto.Envelope2;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.RequestCallback;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料管理类
 * */
public class ProfileManager implements SessionListener, Task, Resettable, PacketListener, UploadCallback {
    private static ProfileManager instance = null;
    /**
     * Loaded lazily from UserProfileCache and replaced only by saveProfile, saveProfileToDb and
     * setProfileFromNet after a successful cache write.
     */
    private Profile profile = null; // 用户资料
    private MsgPacket headUploadTask = null;
    private MsgPacket extraHeadUploadTask = null;
    private MsgPacket profileRequest = null;
    private MsgPacket profileFetchRequest = null;
    private MsgPacket userInfoRequest = null;
    /**
     * Snapshot taken by updateHead before each head upload; HeadUploadCallback writes returned
     * labels into it by slot, and getNonEmptyHeadPaths turns it into favoriteList.
     */
    List<String> headPaths = null;
    /**
     * Set by checkFbHead and cleared by FbHeadCheckThread when it ends, so at most one check
     * thread is started at a time.
     */
    boolean checkingFbHead = false;
    private ArrayList<ProfileChangeListener> listeners = new ArrayList<ProfileChangeListener>();

    /**
     * 获取参数Instance
     * @return 返回参数Instance 数据类型为ProfileManager
     */
    public static ProfileManager getInstance() {
        // Lazily creates the single instance; the second null check inside the lock stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ProfileManager.class) {
                if (instance == null) {
                    instance = new ProfileManager();
                }
            }
        }
        return instance;
    }

    private ProfileManager() {

    }

    @Override
    public void run(TaskStep dependency) {
        LoginManager.getInstance().addListener(this);

        if (getProfile() == null) {
            LoginManager.getInstance().setForceLogin(true);
        }
        NetworkManager.getInstance().registerPacketListener(18, this);
        NetworkManager.getInstance().registerPacketListener(69, this);
        dependency.complete();
    }

    @Override
    public void reset() {
        LoginManager.getInstance().removeListener(this);
        // Only the login listener and the profile listeners are dropped; the packet registrations
        // made in run stay in place.
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * 监听
     * @param listener 参数listener 数据类型为ProfileChangeListener
     */
    public void addListener(ProfileChangeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                // A null or already registered listener is ignored, so each listener is called
                // once per notification.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除监听
     * @param listener 参数listener 数据类型为ProfileChangeListener
     */
    public void removeListener(ProfileChangeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void onSessionChanged(int changes, ResponseBody response) {
        // The three bundles from the session reply are stored under the same names that syncUser
        // sends and ProfileFetchCallback stores.
        UserPreferences.getInstance().saveSecretBundle(response.getAddress());
        UserPreferences.getInstance().saveContactBundle(response.getLocation());
        UserPreferences.getInstance().saveFeatureBundle(response.getVersion());

        // With the cache flag set, the locally cached profile is kept and only loaded; otherwise
        // the server header replaces it.
        if (UserProfileCache.getInstance().isFlagSet()) {
            getProfile();
        } else {
            setProfileFromNet(response.getHeader(), false);
        }
        notifyListeners();
        // When matching is unavailable the profile is refreshed: a flagged local profile is
        // uploaded, otherwise the server copy is fetched.
        if (!UserPreferences.getInstance().isMatchAvailable()) {
            if (UserProfileCache.getInstance().isFlagSet()) {
                Profile profile = new Profile(UserProfileCache.getInstance().getProfile());
                uploadProfile(profile);
            } else {
                fetchProfile();
            }
        }
    }


    @Override
    public void onSessionCleared() {

    }

    @Override
    public void onSessionRefreshed() {

    }

    /**
     * 通知监听
     */
    public void notifyListeners() {
        // Listeners run on the caller's thread while the list lock is held and the list is
        // iterated directly, so a listener must not add or remove listeners from onProfileChanged.
        synchronized (listeners) {
            for (ProfileChangeListener listener : listeners) {
                listener.onProfileChanged();
            }
        }
    }

    /**
     * 获取资料
     * @return 返回资料 数据类型为Profile
     */
    public Profile getProfile() {
        if (profile == null ) {
            //加载资料失败
            if (UserProfileCache.getInstance().loadProfile(false) == null) {
            }else{
                profile = new Profile(UserProfileCache.getInstance().getProfile());
            }
        }
        return profile;
    }

    /**
     * 获取ProfileCopy
     * @return 返回ProfileCopy 数据类型为Profile
     */
    public Profile getProfileCopy() {
        // Needs a loaded profile: with none, getProfile returns null and the clone call throws.
        Profile profile = (Profile) getProfile().clone();
        return profile;
    }

    /**
     * 构建资料详情
     * @return 返回资料详情 数据类型为Notice2
     */
    public Notice2 getProfileInfo() {
        return getProfile().buildSimpleRequest(LoginManager.getInstance().getUin());
    }

    /**
     * 是否已经资料就绪
     * @return 是否已经资料就绪
     */
    public boolean isProfileReady() {
        Profile profile = getProfile();
        // Ready means a profile is loaded and its isHidden returns true.
        return profile != null && profile.isHidden();
    }

    /**
     * 上传资料
     * @param profile 参数profile 数据类型为Profile
     */
    public void uploadProfile(Profile profile) {
        // The reply goes to ProfileFetchCallback in its upload form, which carries this profile.
        NetworkManager.getInstance().submit(new ProfileUploadRequest(this, profile
                .buildDefaultRequest(), new ProfileFetchCallback(this, profile)));
    }

    /**
     * 获取资料
     * */
    public void fetchProfile() {
        // The cast picks the ProfileCallback constructor, giving a fetch with no caller to notify.
        NetworkManager.getInstance().pushPacket((byte) 3,
                new ProfileFetchCallback(this, (ProfileCallback) null));
    }

    /**
     * 获取资料
     * */
    public void fetchProfileWithCallback(ProfileCallback callback) {
        NetworkManager.getInstance().pushPacket((byte) 3,
                new ProfileFetchCallback(this, callback));
    }

    public void updateHead(Profile profile, String path, int headType) {
        // Nothing happens if the cache save fails. Otherwise an empty path uploads the profile
        // alone. A file path first refreshes headPaths from preferences, then goes to the main
        // upload for type 0 or the extra upload for types 1 to 7; any other type stops after the
        // save.
        if (saveProfile(profile, true)) {
            if (TextUtils.isEmpty(path)) {
                uploadProfile(profile);
            } else {
                headPaths = getHeadPaths();
                // 上传第一个头像
                if (headType == 0) {
                    startHeadUpload(path, profile, headType);
                } else if (1 == headType || 2 == headType || headType >= 3
                        && headType <= 7) {
                    startExtraHeadUpload(path, profile, headType);
                }
            }
        }
    }

    private void startHeadUpload(String path, Profile profile, int headType) {
        // Any earlier main-head packet is handed to onRequestComplete before the field is
        // replaced, so the field tracks only the newest upload.
        if (headUploadTask != null) {
            NetworkManager.getInstance().onRequestComplete(headUploadTask);
        }
        headUploadTask = RequestSender.sendFile(new File(path),
                (RequestCallback) new HeadUploadCallback(this, headType, path), 2);
        if (headUploadTask == null) {
            // When the file cannot be read there is no packet: the slot is cleared and the profile
            // is uploaded without the new head.
            saveHeadPath(headType, null);
            headUploadTask = null;
            uploadProfile(profile);
        }
        if (headUploadTask != null) {
            NetworkManager.getInstance().sendRequest(headUploadTask);
        }
    }

    private void startExtraHeadUpload(String path, Profile profile, int headType) {
        if (extraHeadUploadTask != null) {
            NetworkManager.getInstance().onRequestComplete(
                    extraHeadUploadTask);
        }
        extraHeadUploadTask = RequestSender.sendFile(new File(path),
                (RequestCallback) new HeadUploadCallback(this, headType, path), 2);
        if (extraHeadUploadTask == null) {
            // With no packet, the slot is cleared and the chain skips to the next local extra
            // head, uploading the profile only when none is left.
            saveHeadPath(headType, null);
            if (!retryHeadUpload(profile, headType)) {
                uploadProfile(profile);
            }
        }
        if (extraHeadUploadTask != null) {
            NetworkManager.getInstance().sendRequest(extraHeadUploadTask);
        }
    }

    public boolean saveProfile(Profile profile, boolean notify) {
        boolean saved = false;
        // The in-memory profile is replaced only when the cache write succeeds; a failed write
        // returns false and leaves it unchanged.
        if (UserProfileCache.getInstance().saveProfile(profile.buildDefaultRequest(), notify)) {
            this.profile = profile;
            saved = true;
        }
        return saved;
    }

    boolean saveProfileToDb(Profile profile) {
        boolean saved = false;
        // Works like saveProfile, except that the second argument passed to the cache is its own
        // isFlagSet value.
        if (UserProfileCache.getInstance().saveProfile(profile.buildDefaultRequest(), UserProfileCache.getInstance().isFlagSet())) {
            this.profile = profile;
            saved = true;
        }
        return saved;
    }

    boolean setProfileFromNet(Notice3 header, boolean flag) {
        boolean saved = false;
        // A new Profile is built from the server header only after the cache accepts it.
        if (UserProfileCache.getInstance().saveProfile(header, flag)) {
            profile = new Profile(header);
            saved = true;
        }
        return saved;
    }

    final ArrayList<String> getNonEmptyHeadPaths() {
        // Keeps only entries that are non-empty and not local paths, which are labels already
        // returned by an upload. Example: a label, null and a local file give a one-element list.
        // Null is returned instead of an empty list.
        ArrayList<String> headPaths = null;
        if (this.headPaths != null && !this.headPaths.isEmpty()) {
            headPaths = new ArrayList<String>();
            int N = this.headPaths.size();
            for (int i = 0; i < N; i++) {
                if (!TextUtils.isEmpty(this.headPaths.get(i)) && !FileUtils.isLocalPath(this.headPaths.get(i))) {
                    headPaths.add(this.headPaths.get(i));
                }
            }
            // 仅当所有额外头像都为空时才置为空
            if (headPaths.isEmpty()) {
                headPaths = null;
            }
        }
        return headPaths;
    }

    public boolean retryHeadUpload(Profile profile, int headType) {
        // Looks for the next extra slot that holds a local file, queues a HeadImageUploadTask for
        // it and returns true if one was queued. The start slot is headType + 1 - 3: type 2 starts
        // at slot 0, type 4 at slot 2, and type 7 at slot 5, past the last slot, so it finds
        // nothing. Types 0 and 1 never continue the chain.
        boolean retried = false;
        switch (headType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                headType++;
                headType -= 3;
                for (int i = headType; i < 5; i++) {
                    String localThirdHeadPath = UserPreferences.getInstance()
                            .getLocalThirdHeadPath(i);
                    if (FileUtils.isLocalPath(localThirdHeadPath)) {
                        FileTaskManager
                                .getInstance()
                                .submit(new HeadImageUploadTask(profile, localThirdHeadPath, i + 3));
                        retried = true;
                        break;
                    }
                }
                break;
        }
        return retried;
    }

    /**
     * 更新资料
     * @param updated 数据类型为Notice3
     */
    public void updateProfile(Notice3 updated) {
        // Needs a loaded profile; the merged result is saved and listeners are told.
        getProfile().copyFrom(updated);
        saveProfileToDb(getProfile());
        notifyListeners();
    }

    final void checkFbHead() {
        // Reads the profile field directly, so a profile must already be loaded; the flag keeps a
        // second thread from starting until the running one clears it.
        if (!checkingFbHead) {
            checkingFbHead = true;
            FbHeadCheckThread checkThread = new FbHeadCheckThread(this, profile.defaultSignature,
                    profile.favoriteList);
            checkThread.start();
        }
    }

    @Override
    public void onPacket(int type, Request request) {
        // Type 18 fetches the profile again and type 69 sends a full user sync.
        if (type == 18) {
            ProfileManager.getInstance().fetchProfile();
        } else if (type == 69) {
            syncUser((CachedBlob) null);
        }
    }

    public void syncUser(CachedBlob extra) {
        MsgPacket task = null;
        // Extra data, when given, is sent as it stands; otherwise an envelope is built from the
        // current profile, the three stored bundles and the uin.
        if (extra != null) {
            task = RequestSender.sendBytesPacket(2, null, extra, new UserActionCallback(this));
        } else {
            Envelope2 envelope = new Envelope2();
            envelope.setPreamble(ProfileManager.getInstance().getProfile().buildDefaultRequest());
            envelope.setBody(UserPreferences.getInstance().loadSecretBundle());
            envelope.setTrailer(UserPreferences.getInstance().loadContactBundle());
            envelope.setFooter(UserPreferences.getInstance().loadFeatureBundle());
            envelope.setStatus(LoginManager.getInstance().getUin());
            task = RequestSender.sendBytesPacket(2, envelope.toByteArray(), null, new UserActionCallback(this));
        }
        if (task != null) {
            NetworkManager.getInstance().sendRequest(task);
        }
    }

    public void fetchAccountInfo(Notice3 request) {
        // Sends the given Notice3 through sendProfileUpdate, first handing any earlier such packet
        // to onRequestComplete.
        if (profileRequest != null) {
            NetworkManager.getInstance().onRequestComplete(profileRequest);
        }
        profileRequest = RequestSender.sendProfileUpdate(new RetryListener(), request);
        if (profileRequest != null) {
            NetworkManager.getInstance().sendRequest(profileRequest);
        }
    }

    public MsgPacket startProfileFetch(ProfileCallback callback, ListResponse2 params) {
        // If no packet can be built, the callback is told at once, so it must not be null in that
        // case; the method then returns null.
        cancelProfileFetch();
        profileFetchRequest = RequestSender.sendBatchUpdate(new ProfileUpdateCallback(this, callback, params),
                params);
        if (profileFetchRequest != null) {
            NetworkManager.getInstance().sendRequest(profileFetchRequest);
        } else {
            callback.onFailure();
        }
        return profileFetchRequest;
    }

    public static boolean isSameLocation(ListResponse2 r1, ListResponse2 r2) {
        // Two nulls count as the same and one null as different; otherwise item strings and group
        // ints are compared through ItemStorage.
        boolean sameFilter = true;
        if (r1 != null || r2 != null) {
            if (r1 != null && r2 == null) {
                sameFilter = false;
            } else if (r1 == null && r2 != null) {
                sameFilter = false;
            } else {
                if (!ItemStorage.sameStringItems(r1.getItems(), r2.getItems()) ||
                        !ItemStorage.sameIntItems(r1.getGroups(), r2.getGroups())) {
                    sameFilter = false;
                }
            }
        }
        return sameFilter;
    }

    public void cancelProfileFetch() {
        if (profileFetchRequest != null) {
            NetworkManager.getInstance().onRequestComplete(profileFetchRequest);
        }
    }

    public MsgPacket submitUserInfo(PageList info, CachedBlob extra, boolean sync, ProfileCallback callback) {
        // With sync set, the info is passed to UserInfoCallback so it is stored as the secret
        // bundle once the server accepts it; otherwise nothing is stored locally.
        if (userInfoRequest != null) {
            NetworkManager.getInstance().onRequestComplete(userInfoRequest);
        }
        userInfoRequest = RequestSender.sendRequestPacket(new UserInfoCallback(sync ? info : null, callback), info,
                extra);
        if (userInfoRequest != null) {
            NetworkManager.getInstance().sendRequest(userInfoRequest);
        }
        return userInfoRequest;
    }

    /**
     * 资料为空或未设置标志位1
     * @return 资料为空或未设置标志位1时返回true 否则返回false
     */
    public boolean hasNoPremiumFlag() {
        Profile profile = ProfileManager.getInstance().getProfile();
        // Tests bit 0 of flags: flags 3 gives false, while flags 2 gives true, as does a missing
        // profile.
        return profile == null || (profile.flags & 1) != 1;
    }

    public int getDefaultStatus() {
        return 0;
    }

    /**
     * 保存头像路径
     * @param headType 数据类型为int
     * @param path 数据类型为String
     */
    public void saveHeadPath(int headType, String path) {
        // Type 0 goes to the first-head preference, types 1 and 2 share the second-head
        // preference, and types 3 to 7 go to extra slots 0 to 4; other types are ignored.
        switch (headType) {
            case 0:
                UserPreferences.getInstance().setSubmitUserFirstHeadPath(path);
                break;
            case 1:
            case 2:
                UserPreferences.getInstance().setLocalSecondHeadPath(path);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                UserPreferences.getInstance().setLocalThirdHeadPath(headType - 3, path);
                break;
        }
    }

    /**
     * 是否拥有资料标志
     * @return 拥有资料标志 数据类型为boolean
     */
    public boolean hasProfileFlag() {
        Profile profile = getProfile();
        return profile != null && profile.isRestricted();
    }

    public String getDisplayAge(boolean changed) {
        // Both branches read the profile field directly. With changed set, the pending sync count
        // is subtracted from the rank value before formatting: a rank of 1500 with 2 pending gives
        // 1498.
        return changed ? FormatUtils.formatWithCommas(profile.getRankValue() - DataSyncManager.getInstance().getPendingCount()) : profile.getLevelText();
    }

    public int getTimeValue(boolean pending) {
        return pending ? profile.getRankValue() - DataSyncManager.getInstance().getPendingCount() : profile.getRankValue();
    }

    public String getSecondHeadPath() {
        // Falls back in this order: the local second-head preference, normalized; the profile's
        // defaultSignature; its userId; and finally an empty string, with a report, when no
        // profile is loaded.
        final String localPath = UserPreferences.getInstance().getLocalSecondHeadPath();
        if (!TextUtils.isEmpty(localPath)) {
            return (FileUtils.normalizePath(localPath));
        } else {
            if (getProfile() != null && getProfile().defaultSignature == null) {
                getProfile();
            }

            if (getProfile() != null && !TextUtils.isEmpty(getProfile().defaultSignature)) {
                return getProfile().defaultSignature;
            } else {
                if (getProfile() != null) {
                    return getProfile().userId;
                } else {
                    ReportLogger.report(19991, "ProfileManager.getUserSecondHeadPath  profile is null");
                    return "";
                }
            }
        }
    }

    public List<String> getHeadPaths() {
        List<String> headPaths = new ArrayList<String>();
        // Empty slots are skipped, so positions can shift: slots empty, A, B give [A, B], with A
        // at index 0.
        for (int i = 0; i < 5; i++) {
            String headPath = UserPreferences.getInstance().getLocalThirdHeadPath(i);
            if (!TextUtils.isEmpty(headPath)) {
                headPaths.add(FileUtils.normalizePath(headPath));
            }
        }
        // When every slot is empty, the profile's own favoriteList object is returned rather than
        // a copy, so changes to the result change the profile; a loaded profile is needed here.
        if (headPaths.isEmpty()) {
            if (getProfile().favoriteList == null) {
                getProfile();
            }
            if (getProfile().favoriteList == null) {
                headPaths = new ArrayList<String>();
            } else {
                headPaths = getProfile().favoriteList;
            }
        }
        return headPaths;
    }

    public List<String> getAllHeadPaths() {
        // The second head comes first, then the extra heads; an empty second head is left out.
        List<String> result = new ArrayList<String>();
        String secondFace = getInstance().getSecondHeadPath();
        if (!TextUtils.isEmpty(secondFace)) {
            result.add(secondFace);
        }

        List<String> extraFaces = getInstance().
                getHeadPaths();
        if (extraFaces != null) {
            result.addAll(extraFaces);
        }
        return result;
    }

}
