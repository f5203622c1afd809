/*
 * Process-wide engine that drives the app's lifecycle through a StateTracker. boot runs the full
 * start-up task chain and pushBoot a shorter one for the push service. login, loginWithAccount,
 * logout and stop then move the state on. Most entry points check the current BaseState first and
 * answer the listener at once when the step is already done, still running or not allowed. init
 * must run before getInstance is used, and setConfig before boot, because EncryptInitTask fails
 * without a config. The engine also tracks the current activity and frees caches under memory
 * pressure.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.UserSession;
import com.lorlerex.network.NetworkApi;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.push.PushConnectionManager;
import com.lorlerex.network.push.PushNotifier;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.CryptoUtil;
import com.lorlerex.util.DeviceInfo;
import com.libs.imageloader.core.ImageDownloader;

public class BaseEngine {
	/**
	 * Set only by init; each init call replaces it.
	 */
	private static BaseEngine instance = null;
	private Context appContext = null;
	/**
	 * Read directly by the boot tasks in this package; null until setConfig runs.
	 */
	AppConfig config = null;
	private Activity currentActivity = null;
	private byte processMode = 0; // 0表示初始状态，1：普通进程，2：service进程
	/**
	 * Shared with the task and callback classes, which set the state when their asynchronous steps
	 * finish.
	 */
	StateTracker state = new StateTracker();

	/**
	 * Returns whatever init stored, so it is null before init.
	 */
	public static BaseEngine getInstance() {
		if (instance == null) {
		}
		return instance;
	}

	public static void init(Context context) {
		synchronized (BaseEngine.class) {
			// A second init replaces the engine, and with it the config, state and current
			// activity.
			instance = new BaseEngine();
			instance.appContext = context;
		}
	}

	private BaseEngine() {
	}

	public void setConfig(AppConfig config) {
		this.config = config;
	}

	public Context getContext() {
		return this.appContext;
	}

	public void setCurrentActivity(Activity activity) {
		synchronized (this) {
			currentActivity = activity;
		}
	}

	/**
	 * Clears only when the given activity is still the current one, so a late call from an
	 * activity that was already replaced leaves the newer one in place.
	 */
	public void clearCurrentActivity(Activity activity) {
		synchronized (this) {
			if (currentActivity == activity)
				currentActivity = null;
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void killProcess() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	/**
	 * Reports the device model, the heap limit rounded down to a multiple of 10 MB, and the used
	 * share of the heap, then frees caches. Example: a max of 268435456 bytes is 256 MB, which
	 * reports as 250; a total of 134217728 gives total*10/max = 5, so "used:0.5".
	 */
	public void onOutOfMemory(OutOfMemoryError error) {
		long total = Runtime.getRuntime().totalMemory();
		long max = Runtime.getRuntime().maxMemory();
		ReportLogger.report(19901, DeviceInfo.getDeviceModel()
						+" maxMemory:"+(int)(max/1024/1024/10)*10+"+ MB used:0."
						+ total*10/max);

		releaseMemory();
	}

	public void onLowMemory() {
		ReportLogger.report(19902,	"BaseEngine.onLowMemory  deviceName  :  " + DeviceInfo.getDeviceModel());
		releaseMemory();
	}

	/**
	 * Clears the image loader's cache only when the loader has been initialised, then asks the VM
	 * to collect garbage.
	 */
	public void releaseMemory() {
		System.currentTimeMillis();
		ImageDownloader imageLoader = ImageDownloader.getInstance();
		if (imageLoader.isInitialized()) {
			imageLoader.clearCache();
		}
		System.gc();
	}

	/**
	 * Works out the process kind once and caches it in processMode. The process counts as the
	 * service process when its name equals the package name plus ":service". When getProcessName
	 * finds no match it returns null, and the process is treated as ordinary.
	 */
	public boolean isServiceProcess() {
		if (processMode == 0) {
			String process = appContext.getPackageName() + ":service";
			if (process.equals(getProcessName())) {
				processMode = 2;
			} else {
				processMode = 1;
			}
		}
		return processMode == 2;
	}

	/**
	 * Finds this process's name by matching its pid against the running app processes; returns
	 * null when none of them matches.
	 */
	public String getProcessName() {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) getContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	/**
	 * Starts only from NOT_RUNNING or BOOT_FAILED. From any other state it answers at once: false
	 * while a boot is still running, true otherwise.
	 */
	public void boot(ResultListener listener) {
		if (state.isState(BaseState.NOT_RUNNING)
				|| state.isState(BaseState.BOOT_FAILED)) {
			state.setState(BaseState.BOOTING);
			
			ReportLogger.report(10000);
		} else {
			listener.onResult(!state.isState(BaseState.BOOTING));
			return;
		}
		
		// Tasks are queued in this order: settings, channel report, default push connection, RSA
		// keys from config.token, network, login manager, user session, AES keys, image loader,
		// then a server connect that completes its own step at once. SecondEncryptInitTask reads
		// the login manager's session key, and it is queued after the LoginManager and UserSession
		// tasks.
		TaskQueue builder = new TaskQueue();
		builder.addTask(AppSettings.getInstance(), "BasePublicSetting");
		builder.addTask(new ReportChannelTask(this), "Report channel id");
		builder.addTask(new StopServiceTask(this), "Stop Service");
		builder.addTask(new EncryptInitTask(this), "EncryptUtil1");
		builder.addTask(NetworkManager.getInstance(), "NetWorkManager");
		builder.addTask(LoginManager.getInstance(), "UserManager");
		builder.addTask(UserSession.getInstance(), "BaseUserSetting");
		builder.addTask(new SecondEncryptInitTask(this), "EncryptUtil2");
		builder.addTask(new ImageLoaderTask(this), "ImageLoader");
		builder.addTask(new ConnectServerAsyncTask(this), "Async ConnectServer");

		// The deep-link service is started before the queue is started.
		PushConnectionManager.getInstance().startDeepLinkService();
		// BootResultCallback sets BOOT_SUCCESS or BOOT_FAILED and then answers the listener.
		builder.start(new BootResultCallback(this, listener));
	}

	/**
	 * Runs only outside UI mode, that is from NOT_RUNNING or PUSH_FINISH. A call during
	 * PUSH_BOOTING gets true at once, and any call in UI mode gets false.
	 */
	public void pushBoot(ResultListener listener) {
		if (isUiMode() ||state.isState(BaseState.PUSH_BOOTING)) {
			listener.onResult(state.isState(BaseState.PUSH_BOOTING));
			return;
		}

		state.setState(BaseState.PUSH_BOOTING);
		
		// This chain is shorter than boot's: it has no channel report, login manager or image
		// loader step. AES keys come from the session key, and ConnectServerTask hands its step to
		// the connect call instead of completing it at once.
		TaskQueue builder = new TaskQueue();
		builder.addTask(AppSettings.getInstance(), "BasePublicSetting");
		builder.addTask(UserSession.getInstance(), "BaseUserSetting");
		builder.addTask(new BaseEncryptTask(this), "BaseEncryptUtil");
		builder.addTask(NetworkManager.getInstance(), "NetWorkManager");
		builder.addTask(new ConnectServerTask(this), "ConnectServer");
		// PushBootTask sets PUSH_FINISH on success or NOT_RUNNING on failure.
		builder.start(new PushBootTask(this, listener));
	}

	/**
	 * In LOGIN or FINISH it reports success at once. Otherwise it needs BOOT_SUCCESS, and without
	 * it reports error 100. When the login manager still needs a login, the state goes back to
	 * BOOT_SUCCESS and onFinish is called instead of onSuccess. Otherwise the stored session is
	 * reused: AES keys are set up, the state becomes FINISH, success is reported, and the login
	 * manager notifies its logged-in listeners.
	 */
	public void login(LoginCallback listener) {
		if (state.isState(BaseState.LOGIN) || state.isState(BaseState.FINISH)) {
			listener.onSuccess(LoginManager.getInstance().getLoginInfo(),
					UserSession.getInstance().isNewUser());
		} else {
			if (!state.isState(BaseState.BOOT_SUCCESS)) {
				listener.onError(LoginManager.getInstance().getLoginInfo(),
						100);
				return;
			}

			// Set before the check so state listeners see LOGIN before the outcome.
			state.setState(BaseState.LOGIN);
			if (LoginManager.getInstance().needsLogin()) {
				state.setState(BaseState.BOOT_SUCCESS);
				listener.onFinish();
			} else {
				if (CryptoUtil.initAesKeys(LoginManager.getInstance().getSessionKey())) {
				}
				state.setState(BaseState.FINISH);
				listener.onSuccess(LoginManager.getInstance().getLoginInfo(),	UserSession.getInstance().isNewUser());
				LoginManager.getInstance().notifyLoggedIn();
			}
		}
	}

	/**
	 * Only FINISH answers at once here, so a LOGIN state left by login() leads to error 100, as
	 * does any state other than BOOT_SUCCESS. The network connect gets a LoginResultTask, which
	 * carries verifyCode and isDebug on to the login call once the connection attempt finishes.
	 */
	public void loginWithAccount(Account user, Notice3 password,String verifyCode, boolean isDebug, LoginCallback listener) {
		if (state.isState(BaseState.FINISH)) {
			listener.onSuccess(user, UserSession.getInstance().isNewUser());
		} else {
			if (!state.isState(BaseState.BOOT_SUCCESS)) {
				listener.onError(user, 100);
				return;
			}
			NetworkManager.getInstance().connect(new LoginResultTask(this, listener, user, password, verifyCode,isDebug));
		}
	}

	/**
	 * Runs only when logged in, meaning BOOT_SUCCESS with a non-zero uin, or FINISH; it does not
	 * run again while LOGOUT is set. It broadcasts the LOGOUT status, turns off network retries,
	 * clears the session's sync keys and the login manager, then returns to BOOT_SUCCESS so a
	 * login can run again.
	 */
	public void logout() {
		if (state.isState(BaseState.LOGOUT))
			return;
		if ((state.isState(BaseState.BOOT_SUCCESS) && LoginManager
				.getInstance().getUin() != 0)|| state.isState(BaseState.FINISH)) {
			state.setState(BaseState.LOGOUT);
			NetworkManager.getInstance().dispatchStatus(ErrorCode.LOGOUT);
			NetworkManager.getInstance().setRetryEnabled(false);
			UserSession.getInstance().clearSyncKeyItems();
			LoginManager.getInstance().logout();
			state.setState(BaseState.BOOT_SUCCESS);
		}
	}

	/**
	 * Reports the mode and the last state, then resets. In UI mode it also destroys the image
	 * loader and resets the login manager, sets NOT_RUNNING, and reconnects the push connection
	 * with the default action. In push mode only the network and session are reset, and the state
	 * stays as it is.
	 */
	public void stop() {
		if (!state.isState(BaseState.NOT_RUNNING)) {
			if (isBusy()) {
			}
			ReportLogger.report(10006,	(isUiMode() ? "UIMode" : "ServiceMode")	+ " last base state:" + this.state);
			if (isUiMode()) {
				ImageDownloader imageLoader = ImageDownloader.getInstance();
				if (imageLoader.isInitialized()) {
					imageLoader.destroy();
				}
				UserSession.getInstance().reset();
				LoginManager.getInstance().reset();
				NetworkManager.getInstance().reset();
				state.setState(BaseState.NOT_RUNNING);
				PushConnectionManager.getInstance().connect("com.lorlerex.service.ACTION_DEFAULT");
			} else {
				NetworkManager.getInstance().reset();
				UserSession.getInstance().reset();
			}
		}
	}

	public boolean checkState(BaseState state) {
		return this.state.isState(state);
	}

	/**
	 * UI mode is any state the boot or login path can reach; NOT_RUNNING and the two push states
	 * count as push mode.
	 */
	public boolean isUiMode() {
		if (state.isState(BaseState.NOT_RUNNING)
				|| state.isState(BaseState.PUSH_BOOTING)
				|| state.isState(BaseState.PUSH_FINISH)) {
			return false;
		}
		return true;
	}

	/**
	 * True in the states that are set while an asynchronous step is still in progress.
	 */
	public boolean isBusy() {
		if (state.isState(BaseState.BOOTING)
				|| state.isState(BaseState.LOGIN)
				|| state.isState(BaseState.LOGOUT)
				|| state.isState(BaseState.PUSH_BOOTING)) {

			return true;
		}

		return false;
	}

	/**
	 * True once either boot path has succeeded: BOOT_SUCCESS and the login states after it, or
	 * PUSH_FINISH.
	 */
	public boolean isReady() {
		return state.isState(BaseState.BOOT_SUCCESS) || state.isState(BaseState.LOGIN) || state.isState(BaseState.FINISH) || state.isState(BaseState.LOGOUT) || state.isState(BaseState.PUSH_FINISH);
	}

	public String getStateName() {
		return state.toString();
	}

	public AppConfig getConfig() {
		return config;
	}

	public static PushNotifier getPushManager() {
		// Null while no config is set; init must have run, since getInstance returns null before
		// it.
		return (getInstance().config == null) ? null : getInstance().config.pushClient;
	}
	
	public static NetworkApi getNetworkService() {
		return (getInstance().config == null) ? null : getInstance().config.networkClient;
	}
	
	public void goHome(){
        Intent i= new Intent(Intent.ACTION_MAIN);
        // NEW_TASK lets the start go through the engine's stored context rather than an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        getContext().startActivity(i);	   
    } 
	
	/*判断当前pageid 是否包含于列表中*/
	public boolean matchesConfigCode(int... pageIdList){
    	// Scans from the last entry; an empty list gives false, and a null config throws. Example:
    	// pageId 10011 checked against (10000, 10011) matches at index 1, the first entry checked.
    	boolean pageIdIsMatches = false;
    	for(int i = pageIdList.length -1; i >= 0; i--){
    		if(config.pageId == pageIdList[i]){
    			pageIdIsMatches = true;
    			break;
    		}
    	}
    	
    	return pageIdIsMatches;
    }
}
