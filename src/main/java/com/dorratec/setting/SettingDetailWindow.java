/*
 * Settings page whose content depends on the constructor type: 8 builds the notification view, 4
 * the about list, 21 the options list, and any other type a help web page. Row taps are dispatched
 * by item type to push new instances of this page, open chat, share, open the app store, confirm
 * logout, or fetch settings. At most one fetch runs at a time through pendingRequest, which the
 * response handler or the cancel listener clears. navigateBack closes the open dialog and, for
 * type 8, submits changed notification settings.
 */
package com.dorratec.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.WindowNavigator;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.profile.ProfileManager;
import com.dorratec.utils.DialogUtil;
import com.dorratec.web.HelpWebView;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.proto.ProfileInfo;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.UiUtils;

public class SettingDetailWindow extends BasePage
    implements SettingItemClickListener
{

    /**
     * Non-null while a settings fetch is in flight; RequestCancelListener and
     * SettingRequestCallback clear it.
     */
    MsgPacket pendingRequest;
    /**
     * Holds the last dialog shown; each new dialog overwrites it, so dismissDialog closes only
     * that one.
     */
    Dialog dialog;
    /**
     * Kept so navigateBack knows whether the notification view must be submitted.
     */
    private int type;

    // lets the request callback reach the private showMessage
    static void showMessageFor(SettingDetailWindow window, String s, String s1, String s2)
    {
        window.showMessage(s, s1, s2);
    }

    public SettingDetailWindow(int i)
    {
        pendingRequest = null;
        dialog = null;
        type = i;
        // Example: type 21 gets page id 44 and the options list; types 5, 6 and 7 fall to default
        // with page id 26 and a help page.
        switch (i)
        {
        default:
            pageId.id = 26;
            showDetail(i);
            break;
        case 8: // '\b'
            pageId.id = 18;
            showNotificationView();
            break;

        case 4: // '\004'
            pageId.id = 19;
            showAboutView();
            break;

        case 21: // '\025'
            pageId.id = 44;
            showOptionsView();
            break;
        }
    }

    public void refreshPage()
    {
        setParam(2, (byte)1);
    }

    private void showNotificationView()
    {
        pageData = PageWindow.createPageState(new SettingNotificationView(getActivityContext()), 2, getResources2().getString(R.string.j2), 0, true);
    }

    /**
     * Row item types 8, 4, 7, 0, 19 and 22 match the cases handled in onItemClick.
     */
    private void showOptionsView()
    {
        SettingView settingview = new SettingView(getActivityContext());
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createSpacer()), null);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.j2), 0, 8)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.jc), 0, 4)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.jj), 0, 7)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.iz), 0, 0)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.j0), 0, 19)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.k3), 8, 22)), this);
        pageData = PageWindow.createPageState(settingview, 2, getResources2().getString(R.string.k4), 0, true);
    }

    private void showAboutView()
    {
        SettingView settingview = new SettingView(getActivityContext());
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.jh), 0, 5)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.ji), 0, 6)), this);
        String s = (new StringBuilder()).append("Version ").append(AppSettings.versionName).append(" (Build").append(AppSettings.buildNumber).append(")").toString();
        // Tapping this version row (type 1) runs requestData.
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(s, 0, 1)), this);
        settingview.addItem(new SettingItemView(getActivityContext(), SettingItem.createItem(getResources2().getString(R.string.jf), 8, 3)), this);
        pageData = PageWindow.createPageState(settingview, 2, getResources2().getString(R.string.jc), 0, true);
    }

    @SuppressLint("SetJavaScriptEnabled")
	private void showDetail(int i)
    {
        // Title defaults to the jh string, and a type other than 5, 6 or 7 leaves the web view
        // without a loaded page.
        int titleRes = R.string.jh;
        HelpWebView helpView = new HelpWebView(getActivityContext());
        switch (i)
        {
        case 5:
            helpView.loadPage(getResources2().getString(R.string.jk));
            break;
        case 6:
            helpView.loadPage(getResources2().getString(R.string.jl));
            titleRes = R.string.ji;
            break;
        case 7:
            helpView.loadPage(getResources2().getString(R.string.jm));
            titleRes = R.string.jj;
            break;
        default:
            break;
        }
        pageData = PageWindow.createPageState(helpView, 2, getResources2().getString(titleRes), 0, true);
    }

    /**
     * Types 5, 6 and 7 push a new instance that lands in showDetail; 4 and 8 push the about and
     * notification pages; other types are ignored.
     */
    public void onItemClick(SettingItemView settingitemview)
    {
        Object obj = (SettingItem)settingitemview.getTag();
        switch (((SettingItem) (obj)).itemType)
        {
        default:
            break;

        case 22: 
            UiUtils.openAppStoreDefault((Activity)getActivityContext());
            break;

        case 19: 
            UiUtils.shareWithFile((Activity)getActivityContext(), getResources2().getString(R.string.ax), (String)null, getResources2().getString(R.string.j1), (String)null);
            break;

        case 8: 
            getPageContext().pushPage(new SettingDetailWindow(8));
            break;

        case 0: 
            WindowNavigator.openDefaultChat();
            break;

        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
            getPageContext().pushPage(new SettingDetailWindow(((SettingItem) (obj)).itemType));
            break;

        case 3: // '\003'
            showLogoutConfirm();
            break;

        case 1: // '\001'
            requestData();
            break;

        case 4: // '\004'
            getPageContext().pushPage(new SettingDetailWindow(4));
            break;
        }
    }

    private void requestData()
    {
        // The guard keeps repeated taps from stacking requests while one is pending.
        if (pendingRequest == null)
        {
            // The cancel listener is attached so backing out of the progress dialog releases the
            // pending request.
            dialog = DialogUtil.createProgressDialog(getActivityContext(), -1, new RequestCancelListener(this));
            pendingRequest = RequestSender.sendGetSettings(new SettingRequestCallback(this, new ProfileInfo()));
            if (pendingRequest != null)
            {
                NetworkManager.getInstance().sendRequest(pendingRequest);
            }
            dialog.show();
        }
    }

    private void showMessage(String s, String s1, String s2)
    {
        dialog = DialogUtil.createPhoneDialog((Activity)getActivityContext(), s, s1, s2);
        dialog.show();
    }

    final void showErrorDialog()
    {
        dialog = DialogUtil.createOneButtonDialog(getActivityContext(), R.string.jz, -1, null);
        dialog.show();
    }

    private void showLogoutConfirm()
    {
        // The confirm dialog's click listener receives this window; the dialog is shown only if
        // one was created.
        dialog = DialogUtil.createResourceConfirmDialog(getActivityContext(), R.string.bf, R.string.jo, R.string.bh, R.string.jf, null, new ConfirmClickListener(this));
        if (dialog != null)
        {
            dialog.show();
        }
    }

    public Bundle navigateBack()
    {
        // Closing the dialog first keeps it from outliving the page.
        dismissDialog();
        if (type == 8)
        {
            PageList pagelist = ((SettingNotificationView)pageData.view).getNotificationInfo();
            // Only a non-null list from the notification view is submitted.
            if (pagelist != null)
            {
                ProfileManager.getInstance().submitUserInfo(pagelist, null, false, null);
            }
        }
        return super.navigateBack();
    }

    private void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
