/*
 * Builds the main settings list: two switch rows (types 0x11 and 0x12) with footers, a combined
 * row of type 0x15 and a centered hint row of type 2. Switch taps are recorded in two fields and
 * then passed to an outer listener. getMainSettingInfo compares those fields with the stored
 * preference flags and returns either null when nothing changed or the stored PageList with keys
 * 209 and 210 updated or appended. initView resets both switches from the stored flags.
 */
package com.dorratec.setting;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.profile.ProfileManager;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.proto.PageSpan;

public class MainSettingView extends SettingView
    implements android.view.View.OnClickListener, SettingItemClickListener
{

    /**
     * Message switch state, type 0x11 row, stored under key 210.
     */
    private boolean messageSwitchOn;
    /**
     * Notify switch state, type 0x12 row, stored under key 209.
     */
    private boolean notifySwitchOn;
    private SettingItemClickListener itemClickListener;

    public MainSettingView(Context context)
    {
        super(context);
        messageSwitchOn = false;
        notifySwitchOn = false;
        itemClickListener = null;
        // Without a ready profile both switches start off and the stored flags are not read.
        if (ProfileManager.getInstance().isProfileReady())
        {
        	messageSwitchOn = UserPreferences.getInstance().isSecretFlag210();
        	notifySwitchOn = UserPreferences.getInstance().isSecretFlag209();
        }
        SettingItem settingitem = SettingItem.createHeader(getResources().getString(R.string.jp));
        settingitem.textColor = ResourceUtils.getColor(R.color.b0);
        addItem(new SettingItemView(getContext(), settingitem), null);
        // The third argument 0x11 is the item type that onItemClick (case 17) and initView look
        // for.
        addItem(new SettingItemSwitchView(getContext(), SettingItem.createItem(getContext().getResources().getString(R.string.jq), 8, 0x11), messageSwitchOn), this);
        addItem(new SettingItemView(getContext(), SettingItem.createFooter(getResources().getString(R.string.jr))), null);
        addItem(new SettingItemSwitchView(getContext(), SettingItem.createItem(getContext().getResources().getString(R.string.js), 8, 0x12), notifySwitchOn), this);
        addItem(new SettingItemView(getContext(), SettingItem.createFooter(getResources().getString(R.string.jt))), null);
        addItem(new SettingItemView(getContext(), SettingItem.createHeader(getResources().getString(R.string.k1))), null);
        addItem(new SettingItemView(getContext(), SettingItem.createItem((new StringBuilder()).append(getResources().getString(R.string.j2)).append(", ").append(getResources().getString(R.string.jc)).append(", ").append(getResources().getString(R.string.jj)).toString(), 8, 0x15)), this);
        addItem(new SettingItemView(getContext(), SettingItem.createHeader(getResources().getString(R.string.jd))), null);
        SettingItem settingitem1 = SettingItem.createItem(getResources().getString(R.string.je), 8, 2);
        settingitem1.textColor = SettingItem.TEXT_COLOR_HINT;
        // Gravity 17 is Android's CENTER, so this hint row is centered with no left margin.
        settingitem1.gravity = 17;
        settingitem1.leftMargin = 0;
        addItem(new SettingItemView(getContext(), settingitem1), this);
        addItem(new SettingItemView(getContext(), SettingItem.createSpacer()), null);
    }

    public void onClick(View view)
    {
    }

    public void onItemClick(SettingItemView settingitemview)
    {
        // Types 17 and 18 are the 0x11 and 0x12 switch rows; any other type only reaches the outer
        // listener.
        switch (((SettingItem)settingitemview.getTag()).itemType)
        {
        case 17:
        	messageSwitchOn = ((SettingItemSwitchView)settingitemview).isChecked();
        	break;
        case 18:
        	notifySwitchOn = ((SettingItemSwitchView)settingitemview).isChecked();
        	break;
        }
        // Local state is updated first, so an outer listener that calls getMainSettingInfo sees
        // the new switch value.
        if (itemClickListener != null)
        {
            itemClickListener.onItemClick(settingitemview);
        }
    }

    public void setOnSettingItemClickListener(SettingItemClickListener settingitemclicklistener)
    {
    	itemClickListener = settingitemclicklistener;
    }

    public void initView()
    {
        boolean debug = false;
        // Either row may be absent, so each is updated only when found; both fall back to off when
        // no profile is ready.
        SettingItemSwitchView settingitemswitchview = (SettingItemSwitchView)findItemByType(0x11);
        SettingItemSwitchView settingitemswitchview1 = (SettingItemSwitchView)findItemByType(0x12);
        if (settingitemswitchview != null)
        {
            boolean flag2;
            if (ProfileManager.getInstance().isProfileReady())
            {
                flag2 = UserPreferences.getInstance().isSecretFlag210();
            } else
            {
                flag2 = false;
            }
            settingitemswitchview.setChecked(flag2);
        }
        if (settingitemswitchview1 != null)
        {
            boolean flag = debug;
            if (ProfileManager.getInstance().isProfileReady())
            {
                flag = UserPreferences.getInstance().isSecretFlag209();
            }
            settingitemswitchview1.setChecked(flag);
        }
    }

    public PageList getMainSettingInfo()
    {
    	PageList pagelisttemp = null;
    	boolean flag;
        boolean flag1;
    	// Returning null when both switches match the stored flags lets the caller skip a submit.
    	if (notifySwitchOn == UserPreferences.getInstance().isSecretFlag209() && messageSwitchOn == UserPreferences.getInstance().isSecretFlag210())
    	{
    	    return null;
        }

    	// The stored bundle is edited in place; a count of 1 means on and 0 means off.
    	pagelisttemp = UserPreferences.getInstance().loadSecretBundle();
    	 flag = false;
    	 flag1 = false;
        // key 209 holds the notify switch, key 210 the message switch; missing keys are appended
        for (PageSpan pagespan : pagelisttemp.getPagesList())
        {
            switch (pagespan.getIndex())
            {
            case 209:
            	pagespan.setCount(notifySwitchOn?1:0);
                flag1 = true;
                break;

            case 210:
                flag = true;
                pagespan.setCount(messageSwitchOn?1:0);
                break;
            }
        }

        // Example: a bundle holding only span 209 sets flag1 but not flag, so only a span for 210
        // is appended.
        if (!flag1)
        {
            putSetting(pagelisttemp, 209, notifySwitchOn?1:0);
        }
        if (!flag)
        {
            putSetting(pagelisttemp, 210, messageSwitchOn?1:0);
        }
        return pagelisttemp;
    }

    /**
     * Appends a new span without checking for an existing index; callers use it only after the
     * scan found none.
     */
    private void putSetting(PageList pagelist, int i, int j)
    {
        PageSpan pagespan = new PageSpan();
        pagespan.setIndex(i);
        pagespan.setCount(j);
        pagelist.addPages(pagespan);
    }
}
