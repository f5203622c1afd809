/*
 * A tabbed page whose tab types, titles and subtitles come from preference terms. The constructor
 * reads those terms into parallel lists and drops unusable slots. It then builds one
 * RecordListAdapter per remaining slot in a TabPagerView: type 9 lists profile entries, and every
 * other type lists records from the rank-list cache. onOpened registers with PromoManager and
 * ProfileManager, fills the tabs after the first and chooses a start tab and cover; navigateBack
 * unregisters. Change callbacks post Runnables that find tabs by type and rebuild them.
 */
package com.dorratec.feed2;

import android.content.Intent;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.settings.VipWindow;
import com.dorratec.cover.CoverActivity;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.db.helper.GiftStats;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.WindowNavigator;
import com.dorratec.profile.ProfileChangeListener;
import com.dorratec.profile.ProfileManager;

import java.util.ArrayList;
import java.util.List;

public class TabbedListWindow extends BasePage implements PageListener, TabChangeListener, ProfileChangeListener {
    com.lorlerex.ui.tabs.TabPagerView pager = null;
    private ArrayList<String> titles = null;
    private ArrayList<String> subtitles = null;
    /**
     * tabTypes, titles, subtitles, tabs and loaded share indexes, so pager position i maps to
     * index i in each list; findTab, selectTypePage and onPageChosen rely on this.
     */
    ArrayList<Integer> tabTypes = null;
    private ArrayList<RecordListAdapter> tabs = null;
    private ArrayList<Boolean> loaded = null;

    public TabbedListWindow() {
        // loadTabs must run first, because setupPager sizes and types its tabs from the lists that
        // loadTabs fills.
        loadTabs();
        setupPager();
        pageId.id = 57;

        pageData = com.dorratec.main.window.PageWindow.createPageState(pager, 7, com.lorlerex.app.ResourceUtils.getString(R.string.rm), 1, false);
        pageData.last().text = com.lorlerex.app.ResourceUtils.getString(R.string.rn);
    }

    @Override
    public boolean onTitleBtnHold(com.dorratec.main.window.TitleBarButton titleBarButton) {
        // Holding the title button opens VipWindow for this page id before the base handling runs.
        getPageContext().pushPage(new VipWindow(pageId.id));
        return super.onTitleBtnHold(titleBarButton);
    }

    private void loadTabs() {
        List<com.lorlerex.network.proto.Term> terms = com.dorratec.user.UserPreferences.getInstance().loadContactBundle().getItems();
        titles = new ArrayList();
        subtitles = new ArrayList();
        tabTypes = new ArrayList();

        // With no terms, all three lists stay empty and setupPager builds no tabs.
        if (terms != null) {
            // Six null slots, one per possible tab. Each term fills one slot's type, title or
            // subtitle; slot 1 is filled from keys 364 to 366.
            for (int i = 0; i < 6; i++) {
                titles.add(null);
                tabTypes.add(null);
                subtitles.add(null);
            }

            for (com.lorlerex.network.proto.Term term : terms) {
                switch (term.getKey()) {
                    case 328:
                        // Types are parsed with a default of 0, which the cleanup loop below
                        // treats as no tab.
                        tabTypes.set(0, com.lorlerex.util.CheckUtils.parseIntOrDefault(term.getValue(), 0));
                        break;
                    case 329:
                        titles.set(0, term.getValue());
                        break;
                    case 330:
                        tabTypes.set(2, com.lorlerex.util.CheckUtils.parseIntOrDefault(term.getValue(), 0));
                        break;
                    case 331:
                        titles.set(2, term.getValue());
                        break;
                    case 332:
                        tabTypes.set(3, com.lorlerex.util.CheckUtils.parseIntOrDefault(term.getValue(), 0));
                        break;
                    case 333:
                        titles.set(3, term.getValue());
                        break;
                    case 334:
                        tabTypes.set(4, com.lorlerex.util.CheckUtils.parseIntOrDefault(term.getValue(), 0));
                        break;
                    case 335:
                        titles.set(4, term.getValue());
                        break;
                    case 336:
                        tabTypes.set(5, com.lorlerex.util.CheckUtils.parseIntOrDefault(term.getValue(), 0));
                        break;
                    case 337:
                        titles.set(5, term.getValue());
                        break;
                    case 339:
                        subtitles.set(0, term.getValue());
                        break;
                    case 340:
                        subtitles.set(2, term.getValue());
                        break;
                    case 341:
                        subtitles.set(3, term.getValue());
                        break;
                    case 342:
                        subtitles.set(4, term.getValue());
                        break;
                    case 343:
                        subtitles.set(5, term.getValue());
                        break;
                    case 364:
                        tabTypes.set(1, com.lorlerex.util.CheckUtils.parseIntOrDefault(term.getValue(), 0));
                        break;
                    case 365:
                        titles.set(1, term.getValue());
                        break;
                    case 366:
                        subtitles.set(1, term.getValue());
                        break;
                    default:
                        break;
                }
            }

            // Each pass removes one slot from all three lists together: a slot whose type is 0, or
            // failing that one whose type is still null. Example: if only slots 0 and 3 got
            // nonzero types, two entries remain and slot 3 moves to index 1. A kept slot keeps a
            // null title or subtitle if its key was absent.
            while (true) {
                int idx = tabTypes.indexOf(0);
                if (idx >= 0) {
                    tabTypes.remove(idx);
                    titles.remove(idx);
                    subtitles.remove(idx);
                } else {
                    idx = tabTypes.indexOf(null);
                    if (idx < 0) {
                        break;
                    }
                    tabTypes.remove(idx);
                    titles.remove(idx);
                    subtitles.remove(idx);
                }
            }
        }
    }

    private void setupPager() {
        int count = titles.size();
        pager = new com.lorlerex.ui.tabs.TabPagerView(getActivityContext(), true, false);
        pager.setBackgroundResource(R.color.dp);
        pager.setIndicatorColor(com.lorlerex.app.ResourceUtils.getColor(R.color.b0));
        pager.setTabStyle(com.lorlerex.app.ResourceUtils.getColor(R.color.fq), com.lorlerex.app.ResourceUtils.getColor(R.color.b0), com.lorlerex.app.ResourceUtils.getColor(R.color.fr), null);
        pager.setBadgeStyle(com.lorlerex.app.ResourceUtils.getColor(R.color.az), com.lorlerex.app.ResourceUtils.getColor(R.color.b0));

        tabs = new ArrayList();
        loaded = new ArrayList();
        ListRefreshListener refreshListener = new ListRefreshListener(this);

        // Every tab starts unloaded. Only type 9 gets entries now; the others start with null
        // items.
        for (int i = 0; i < count; i++) {
            loaded.add(false);
            int type = tabTypes.get(i).intValue();
            RecordListAdapter tab;
            if (type == 9) {
                // Type 9 tabs take no refresh listener. All other types share one
                // ListRefreshListener and handle clicks through ActionListener.
                tab = new RecordListAdapter(pageId.id, getActivityContext(), titles.get(i), 9, ProfileManager.getInstance().getProfile().getHeightValue(), ProfileManager.getInstance().getProfile().getWeightValue(), subtitles.get(i), buildProfileList(), new ProfileClickListener(this));
            } else {
                tab = new RecordListAdapter(pageId.id, getActivityContext(), titles.get(i), type, ProfileManager.getInstance().getProfile().getHeightValue(), ProfileManager.getInstance().getProfile().getWeightValue(), subtitles.get(i), null, new ActionListener(this), refreshListener);
            }
            tabs.add(tab);
        }
        pager.addTabs(tabs);
    }

    void onTabAction(int tabType) {
        // Types 11 and 13 open the page for this page id, 12 and 14 push VipWindow, and any other
        // type does nothing; StatusUserRow groups the same types for its subtext colour.
        switch (tabType) {
            case 11:
            case 13:
                WindowNavigator.openPageById(pageId.id);
                break;
            case 12:
            case 14:
                getPageContext().pushPage(new VipWindow(pageId.id));
                break;
            default:
                break;
        }
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // Listeners are added here and removed in navigateBack; each onOpened adds them again.
        PromoManager.getInstance().addListener(this);
        PromoManager.getInstance().addStateListener(this);
        ProfileManager.getInstance().addListener(this);

        int count = tabs.size();
        // Starts at index 1, so the tab at index 0 keeps the items it got in setupPager.
        for (int i = 1; i < count; i++) {
            tabs.get(i).setItems(buildItems(tabTypes.get(i).intValue()));
        }

        pager.setOnPageChangeListener(new PageChangeListener(this));

        // A newest promo total above 0 opens the type-16 tab with the primary cover; otherwise the
        // page opens the type-9 tab with the secondary cover. In both cases a due first-entry
        // cover is shown instead.
        if (PromoManager.getInstance().getNewest().total > 0) {
            selectTypePage(16);
            if (!showPendingCover()) {
                showPrimaryCover();
            }
        } else {
            selectTypePage(9);
            if (!showPendingCover()) {
                showSecondaryCover();
            }
        }
    }

    private boolean showPendingCover() {
        boolean pending = false;
        // The flag is cleared before the cover shows, so this cover appears at most once and later
        // opens fall through to the normal cover.
        if (com.dorratec.user.UserPreferences.getInstance().isFirstEnterRoseRank()) {
            com.dorratec.user.UserPreferences.getInstance().setFirstEnterRoseRank(false);
            com.dorratec.cover.CoverActivity.showPromotionCover(this, R.drawable.xy, null, 0);
            pending = true;
        }
        return pending;
    }

    private void selectTypePage(int tabType) {
        int index = tabTypes.indexOf(tabType);
        if (index >= 0) {
            pager.setCurrentItem(index);
        }
    }

    private int currentType() {
        // Gives 0 when there are no tabs, since getCurrentItem is then out of range.
        if (tabTypes.isEmpty()) {
            return 0;
        }
        return tabTypes.get(pager.getCurrentItem()).intValue();
    }

    private void showPrimaryCover() {
        // Skipped while another cover is showing, so PromoManager state is cleared only when a
        // banner can be shown.
        if (!CoverActivity.isCoverShowing()) {
            showBanner(PromoManager.getInstance().getNewest());
            PromoManager.getInstance().clearSecond();
        }
    }

    final void showSecondaryCover() {
        if (!CoverActivity.isCoverShowing()) {
            // Mirrors showPrimaryCover, but shows the oldest stats and calls clearFirst instead of
            // clearSecond.
            showBanner(PromoManager.getInstance().getOldest());
            PromoManager.getInstance().clearFirst();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Integer.MAX_VALUE default means an intent without a type extra never matches 6. On a
        // match, the cover for the current tab type is shown again.
        if (requestCode == 5 && data != null && data.getIntExtra("type", Integer.MAX_VALUE) == 6) {
            if (currentType() == 16) {
                showPrimaryCover();
            } else if (currentType() == 9) {
                showSecondaryCover();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showBanner(GiftStats stats) {
        // Null stats or a total below 1 show nothing. Example: a total of 3 uses the qo string
        // formatted with 3, and a total of 1 uses qp. Either text goes to showGiftCover with the
        // stats' topGiftId.
        if (stats != null && stats.total >= 1) {
            String desc = null;
            if (stats.total > 1) {
                desc = com.lorlerex.app.ResourceUtils.getFormattedString(R.string.qo, stats.total);
            } else if (stats.total == 1) {
                desc = com.lorlerex.app.ResourceUtils.getString(R.string.qp);
            }
            CoverActivity.showGiftCover(R.drawable.xt, stats.topGiftId, desc, false);
        }
    }

    final void onPageChosen(int position) {
        if (position < tabTypes.size()) {
            refreshPage();
            int tabType = tabTypes.get(position).intValue();
            if (tabType == 9) {
                // Type 9 only schedules the secondary cover 200 ms later and returns, so it never
                // sets its loaded flag.
                pager.postDelayed(new DelayedCoverTask(this), 200);
                return;
            }
            RecordListAdapter tab = findTab(tabType);
            // A tab that was never chosen before, or whose data is empty, is marked loaded and has
            // k called on its list view; a loaded tab with data is left alone.
            if ((tab != null && tab.isDataEmpty()) || !loaded.get(position).booleanValue()) {
                loaded.set(position, true);
                tab.getListView().k();
            }
        }
    }

    @Override
    public Bundle navigateBack() {
        PromoManager.getInstance().removeListener(this);
        PromoManager.getInstance().removeStateListener(this);
        ProfileManager.getInstance().removeListener(this);
        return super.navigateBack();
    }

    @Override
    public void refreshPage() {
        // Only whether the first tab is current matters: index 0 passes 1 to setParam, and any
        // other index passes 0.
        if (pager.getCurrentItem() == 0) {
            setParam(1, (byte) 0);
        } else {
            setParam(0, (byte) 0);
        }
    }

    @Override
    public void onStateChanged(boolean added) {
        // Both change callbacks hand the work to MessageHandler.post2 instead of touching adapters
        // here; the posted task finds its tab by type when it runs.
        com.lorlerex.util.MessageHandler.post2(new RefreshTask(this, added));
    }

    @Override
    public void onChanged(int type, boolean reload, boolean extra) {
        com.lorlerex.util.MessageHandler.post2(new ReloadPageTask(this, type, reload));
    }


    final RecordListAdapter findTab(int tabType) {
        // With duplicate types the first matching tab wins; a type with no tab returns null.
        int index = tabTypes.indexOf(tabType);
        if (index >= 0) {
            return tabs.get(index);
        }
        return null;
    }

    @Override
    public void onReset() {
        // Acts only while this window is the top page. It shows the current promo banner, calls
        // clearThird, and posts a reload of the type-9 tab if one exists.
        if (getPageContext().getTopPage() == this) {
            showBanner(PromoManager.getInstance().getCurrent());
            PromoManager.getInstance().clearThird();
            RecordListAdapter profileTab = findTab(9);
            if (profileTab != null) {
                com.lorlerex.util.MessageHandler.post2(new LoadListTask(this, profileTab));
            }
        }
    }

    @Override
    public void onEnter(BasePage fromPage, Bundle state) {
        onReset();
        super.onEnter(fromPage, state);
    }

    @Override
    public void onProfileChanged() {
        RecordListAdapter profileTab = findTab(9);
        if (profileTab != null) {
            com.lorlerex.util.MessageHandler.post2(new GiftRefreshTask(this, profileTab));
        }
    }

    final List<com.dorratec.db.generated.ChatSettingEntity> buildProfileList() {
        List<com.dorratec.db.generated.ChatSettingEntity> gifts = com.dorratec.db.helper.GiftCache.getInstance().loadAllGifts(com.lorlerex.locate.user.LoginManager.getInstance().getUin() + "");
        // A null result becomes an empty list. An empty list then gets a single revision-3
        // placeholder, so the list below the header is never empty.
        if (gifts == null) {
            gifts = new ArrayList();
        }
        if (gifts.isEmpty()) {
            com.dorratec.db.generated.ChatSettingEntity upgradeEntry = new com.dorratec.db.generated.ChatSettingEntity();
            upgradeEntry.setRevision(3);
            gifts.add(upgradeEntry);
        }
        com.dorratec.db.generated.ChatSettingEntity headerEntry = new com.dorratec.db.generated.ChatSettingEntity();
        headerEntry.setRevision(1);
        // A revision-1 entry always goes first. Example: 5 loaded gifts return 6 entries, and none
        // loaded returns the header plus the placeholder.
        gifts.add(0, headerEntry);
        return gifts;
    }

    public List<com.dorratec.db.generated.SyncRecord> buildItems(int tabType) {
        List<com.dorratec.db.generated.SyncRecord> items = com.dorratec.db.helper.GiftRankListCache.getInstance().loadRankList(tabType, -1);

        // A null list becomes empty, and an empty list gets one retryCount-2 entry. Rank types 11
        // to 14 with data go through the insertion below instead.
        if (items == null) {
            items = new ArrayList();
        }
        if (items.isEmpty()) {
            com.dorratec.db.generated.SyncRecord emptyEntry = new com.dorratec.db.generated.SyncRecord();
            emptyEntry.setRetryCount(2);
            items.add(emptyEntry);
        } else if (tabType == 12 || tabType == 14 || tabType == 11 || tabType == 13) {
            int size = items.size();
            // Finds the first record with priority 4. If it sits at index 2 or later, a
            // retryCount-1 entry is inserted right after it; for example, index 3 puts the new
            // entry at index 4. At index 0 or 1 nothing is inserted. The loop stops either way, so
            // the fixed size is never stale.
            for (int i = 0; i < size; i++) {
                if (items.get(i).getPriority() != null && items.get(i).getPriority() == 4) {
                    if (i >= 2) {
                        com.dorratec.db.generated.SyncRecord specialEntry = new com.dorratec.db.generated.SyncRecord();
                        specialEntry.setRetryCount(1);
                        items.add(i + 1, specialEntry);
                        break;
                    }
                    break;
                }
            }
        }
        // Type 16 always gets a retryCount-3 header and a retryCount-4 footer, even around the
        // empty-case entry, which gives three entries when the cache had none.
        if (tabType == 16) {
            com.dorratec.db.generated.SyncRecord headerEntry = new com.dorratec.db.generated.SyncRecord();
            headerEntry.setRetryCount(3);
            items.add(0, headerEntry);
            com.dorratec.db.generated.SyncRecord footerEntry = new com.dorratec.db.generated.SyncRecord();
            footerEntry.setRetryCount(4);
            items.add(footerEntry);
        }
        return items;
    }

    /**
     * Empty: the window takes no action on this callback.
     */
    @Override
    public void onLoaded(List<AccountRecord> list) {
    }

}
