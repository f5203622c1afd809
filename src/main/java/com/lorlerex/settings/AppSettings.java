/*
 * Keeps app version data and a few stored settings in one shared instance. run reads the build
 * number from the package version name, then compares it with the stored one to detect an upgrade.
 * The SharedPreferences used by the other methods are opened during that first load, so run must
 * be called before them. The uin is read and written through SettingsStore, and the server list is
 * kept as a string set in the preferences.
 */
package com.lorlerex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.network.ServerAddress;
import com.lorlerex.report.ReportLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AppSettings implements Task {
	private static AppSettings instance = null;
    public static String versionName = "1.0.0";
    public static int buildNumber = 9999;
    public static int buildType = 1;
    
	/**
	 * The version the app had before an upgrade. It is 9999 unless checkUpgrade saw an upgrade in
	 * this process, and resetVersion sets it back to 9999.
	 */
	public int currentVersion = 9999;
	private SharedPreferences prefs;
	
	private AppSettings() {
	}
	
	public static AppSettings getInstance() {
		if (null == instance) {
			synchronized (AppSettings.class) {
				if (null == instance) {
					instance = new AppSettings();
				}
			}
		}
		return instance;
	}
	
	@Override
	public void run(TaskStep caller) {
		loadVersionInfo(BaseEngine.getInstance().getContext());
		checkUpgrade();

		if (null != caller)
			caller.complete();
	}

	private void checkUpgrade() {
		AppSettings settings = AppSettings.getInstance();
		// Example: a stored key_now_version of 120 and a build of 130 store key_last_version 120
		// and key_now_version 130, and set currentVersion to 120. On a first install the stored
		// value is 0, so any build number above 0 counts as an upgrade.
		int now = settings.buildNumber;
		int last = settings.getNowVersion();
		if (now > last) {
			saveLastVersion(last);
			saveNowVersion(now);
			currentVersion = last;
		}
	}
	
	private void saveLastVersion(final int version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_last_version", version);
        editor.commit();
    }

    private void saveNowVersion(final int version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_now_version", version);
        editor.commit();
    }

    public int getNowVersion() {
        return prefs.getInt("key_now_version", 0);
    }

    public int getVersion() {
    	return currentVersion;
    }
    
    public void resetVersion() {
		currentVersion = 9999;
    }
    
	public void loadVersionInfo(final Context context) {
		// Runs only while buildNumber still has its default 9999, so a later call neither rereads
		// the package nor reopens prefs.
		if (buildNumber == 9999) {
		    	Context ctx = context;
		    	prefs = ctx.getSharedPreferences("public_settings", Context.MODE_PRIVATE);
		    	PackageManager pm = ctx.getPackageManager();
		    	int flags = PackageManager.GET_META_DATA;
				try {
					PackageInfo info = pm.getPackageInfo(
							ctx.getPackageName(), flags);
		
					int lastDot = info.versionName.lastIndexOf(".");
					versionName = info.versionName.substring(0, lastDot);
					buildNumber = Integer.valueOf(info.versionName.substring(lastDot + 1));
					buildType = 3;
					
				} catch (Exception e) {
					ReportLogger.report(19991, "can't get build number");
				}
		}
	}
	
	public int getUin()
	{
		// prefs only shows that loadVersionInfo has run. The value itself comes from
		// SettingsStore, with 0 when it is missing.
		if (null != prefs)
		{
			return SettingsStore.getInt("key_uin", 0);
		}
		
		return 0;
	}
	
	public void setUin(int uin)
	{
		SettingsStore.putInt("key_uin", uin);
	}

	public ArrayList<ServerAddress> getServerList()
	{		
		Set<String> strings = prefs.getStringSet("key_server_address_set", null);
		if (null != strings && !strings.isEmpty())
		{
			ArrayList<ServerAddress> ret = new ArrayList<ServerAddress>();
			// The set has no fixed order, so the list can come back in any order. A null result
			// means no servers are stored.
			for (String str : strings) {
				ret.add(new ServerAddress(str));
			}
			return ret;
		}
		
		return null;
	}
	
	public void saveServerList(ArrayList<ServerAddress> list)
	{
		// A null or empty list deletes the stored set rather than saving an empty one.
		if (null != list && !list.isEmpty())
		{
			Set<String> strings = new HashSet<String>();
			for (ServerAddress server : list)
			{
				strings.add(server.toString());
			}
			SharedPreferences.Editor editor = prefs.edit();
	        editor.putStringSet("key_server_address_set", strings);
	        editor.commit();
		}
		else
		{					
			SharedPreferences.Editor editor = prefs.edit();
	        editor.remove("key_server_address_set");
	        editor.commit();
		}	
	}
	
	public boolean removeServer(ServerAddress server)
	{
		if (null == server)
			return false;
		
		ArrayList<ServerAddress> list = getServerList();
		if (null == list || list.isEmpty())
			return false;
				
		for (ServerAddress tmp : list)
		{
			if (tmp.host.equals(server.host) && tmp.port == server.port)
			{
				// Returning right after the removal keeps the for-each loop from going on over the
				// changed list. Only the first entry with the same host and port is removed.
				list.remove(tmp);
				saveServerList(list);				
				return true;
			}
		}
		return false;
	}
}
