/*
 * Full-screen dialog hosting a GiftPanelView, kept as one static instance that obtain reuses while
 * the top activity stays the same and rebuilds when it changes. Each obtain call refreshes uin,
 * listener and type; show then reports the type, fills the panel with cached entries, asks
 * DataSyncManager for config and profiles, registers this dialog for sync updates and loads the
 * cover image. Sync callbacks refresh the panel while the dialog is showing, and dismiss
 * unregisters from DataSyncManager.
 */
package com.dorratec.feed2;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.settings.SyncStateListener;
import com.lorlerex.network.proto.Ints;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.MessageHandler;

import java.io.File;
import java.util.List;

public class PromoDialog extends Dialog implements SyncStateListener {
    /**
     * Created from whichever activity is on top at the obtain() call and replaced when that
     * activity changes.
     */
    private static PromoDialog instance = null;
    GiftPanelView content = null;
    /**
     * Kept as an int here but handed to the panel as its decimal string.
     */
    int uin = 0;
    GiftSendListener listener = null;
    Dialog dialog = null;
    int type = 0;
    private final Context owner;

    private PromoDialog(Context con) {
        super(con, R.style.d);
        owner = con;
        initView();
        setOnKeyListener(new BackKeyListener(this));
    }

    private void initView() {
        // Runs from the constructor, when uin is still 0, so the panel first gets "0"; obtain
        // calls setUin right afterwards with the real value.
        content = new GiftPanelView(uin + "", getContext(),
                new GiftSendCallback(this));
        setContentView(content);

        Window window = getWindow();
        window.setWindowAnimations(-1);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度全屏
        params.width = DeviceInfo.getScreenWidth();
        // Full width and the screen height minus the status bar; for example 1920 - 72 gives a
        // 1848 px tall window.
        params.height = DeviceInfo.getScreenHeight()
                - DeviceInfo.getStatusBarHeight();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        ReportLogger.report(60, 10706,
                Ints.toText(type));
        content.show();
        // Uses the same entries kind that onStateChanged reloads, so the initial list and later
        // updates come from one source.
        content.setGoods(PromoManager.getInstance().getEntries(2020));
        DataSyncManager.getInstance().requestConfig();
        DataSyncManager.getInstance().requestProfiles();
        // Paired with removeListener in dismiss and in obtain when the instance is replaced.
        DataSyncManager.getInstance().addListener(this);

        // Runs before super.show so a cover already cached on disk is set before the dialog
        // appears.
        loadCover();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here keeps onStateChanged and onRefresh from reaching a dialog that is no
        // longer shown.
        DataSyncManager.getInstance().removeListener(this);
    }

    public void setUin(int uin) {
        this.uin = uin;
        content.setUin(uin + "");
    }

    final void bindListener() {
        // Hides the panel with GiftDismissAnimatorListener attached to the hide animation.
        content.hide(new GiftDismissAnimatorListener(this));
    }

    @Override
    public void onStateChanged(boolean changed) {
        // Ignored unless something changed and the dialog is on screen; a null or empty reload
        // leaves the panel's current list untouched.
        if (changed && isShowing()) {
            final List<BookRecord> goods = PromoManager.getInstance()
                    .getEntries(2020);
            if (goods != null && !goods.isEmpty()) {
                MessageHandler.post2(new GiftListUpdateTask(this, goods));
            }
        }
    }

    @Override
    public void onRefresh() {
        if (content != null) {
            content.post(new GiftPanelRefreshTask(this));
        }
    }

    /**
     * getCachedFile returns a path only when the image file already exists; otherwise it returns
     * null, starts a background download and GiftImageCallback is notified later, so the panel
     * image may arrive after show.
     */
    final void loadCover() {
        final ContactRecord profile = DataSyncManager.getInstance()
                .getLatestProfile();
        if (profile != null) {
            String path = PromoManager.getInstance().getCachedFile(
                    profile.getCountry(), new GiftImageCallback(this));
            if (!TextUtils.isEmpty(path)) {
                content.setGiftImage(Uri.fromFile(new File(path)));
            }
        }
    }

    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static PromoDialog obtain(final int uin, GiftSendListener listener,
            int type) {
        Context activity = AppContext.getInstance().getActivity();
        // A new activity on top means the old dialog belongs to a different window, so it is
        // unregistered from sync updates and a fresh dialog is built for the current activity.
        if (instance == null || instance.owner != activity) {
            if (instance != null) {
                DataSyncManager.getInstance().removeListener(instance);
            }
            instance = new PromoDialog(activity);
        }
        // These are overwritten on every call, including when the existing instance is reused.
        instance.setUin(uin);
        instance.setListener(listener);
        instance.setType(type);
        return instance;
    }
}
