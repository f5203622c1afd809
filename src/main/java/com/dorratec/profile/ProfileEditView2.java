/*
 * A scrolling profile editor that fills a photo gallery and labelled info items from a Profile.
 * Taps either open pickers and option dialogs here or are passed on as numeric codes to a
 * ProfileInfoItemClickListener. On submit the items are copied back into the same Profile. A clone
 * of the profile and the head paths taken at construction form the baseline, and getSubmitProfile
 * returns null when nothing differs from it. The package-visible items, picker and profile are
 * written directly by the small listener classes the dialogs call back, and activeDialog holds the
 * last dialog shown so detaching can dismiss it.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.ui.widget.MultipleImageView;
import com.dorratec.ui.widget.OnBadgeActionListener;
import com.dorratec.ui.widget.SpinnerPairLayout;
import com.dorratec.utils.DialogUtil;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.DatePickerDialog;
import com.lorlerex.ui.DialogBuilder;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.util.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileEditView2 extends ScrollView
    implements ViewClickListener, OnInfoItemClickListener, OnBadgeActionListener
{

    public ProfileEditView2(int pageId, Context context, Profile profile)
    {
        super(context);
        infoClickListener = null;
        regionPicker = null;
        activeDialog = null;
        originalProfile = null;
        originalHeadPath = null;
        originalThirdHeadPaths = null;
        editSecondHead = null;
        editThirdHead = null;
        this.pageId = 0;
        this.pageId = pageId;
        this.profile = profile;
        // The clone and both head path snapshots are the baseline for isProfileUnchanged, and they
        // are taken before initViews binds the items.
        originalProfile = (Profile)profile.clone();
        originalHeadPath = ProfileManager.getInstance().getSecondHeadPath();
        originalThirdHeadPaths = ProfileManager.getInstance().getHeadPaths();
        initViews();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Only the most recently shown dialog is dismissed, because every show method overwrites
        // activeDialog.
        if(activeDialog != null)
            activeDialog.dismiss();
    }

    private void initViews()
    {
        // The layout is inflated into this ScrollView first, because the findViewById lookups
        // below need it.
        LayoutInflater.from(getContext()).inflate(R.layout.ad, this);
        LayoutParams layoutparams = new LayoutParams(-1, -1);
        setBackgroundColor(ResourceUtils.getColor(2131034274));
        setLayoutParams(layoutparams);
        imageGallery = (MultipleImageView)findViewById(R.id.dt);
        imageGallery.setPageId(pageId);
        imageGallery.setOnImageClickListener(this);
        aboutMeItem = (ProfileEditInfoItem)findViewById(R.id.du);
        aboutMyMatchItem = (ProfileEditInfoItem)findViewById(R.id.dv);
        educationItem = (ProfileEditInfoItem)findViewById(R.id.dx);
        hometownItem = (ProfileEditInfoItem)findViewById(R.id.dy);
        birthdayItem = (ProfileEditInfoItem)findViewById(R.id.e1);
        careerItem = (ProfileEditInfoItem)findViewById(R.id.dw);
        regionItem = (ProfileEditInfoItem)findViewById(R.id.e2);
        lifestyleItem = (ProfileEditInfoItem)findViewById(R.id.dz);
        // The first string of the same array that showOptionDialog uses for this item is
        // registered as the item's invalid content; drinking below does the same with array j.
        lifestyleItem.setInvalidContent(getResources().getStringArray(R.array.h)[0]);
        drinkingItem = (ProfileEditInfoItem)findViewById(R.id.e0);
        drinkingItem.setInvalidContent(getResources().getStringArray(R.array.j)[0]);
        hobbiesItem = (ProfileEditInfoHobbyItem)findViewById(R.id.e4);
        languagesItem = (ProfileEditInfoHobbyItem)findViewById(R.id.e3);
        // bindProfile runs last, once every item field has been looked up.
        bindProfile();
    }

    public void setAboutMe(String s)
    {
        aboutMeItem.setContent(s);
    }

    public void setAboutMyMatch(String s)
    {
        aboutMyMatchItem.setContent(s);
    }

    public void setCareer(String s)
    {
        careerItem.setContent(s);
    }

    public String getAboutMe()
    {
        return aboutMeItem.getContent();
    }

    public String getAboutMyMatch()
    {
        return aboutMyMatchItem.getContent();
    }

    public String getCareer()
    {
        return careerItem.getContent();
    }

    public String getEducation()
    {
        return educationItem.getContent();
    }

    public void setEducation(String s)
    {
        educationItem.setContent(s);
    }

    private void bindProfile()
    {
        // The gallery is filled from every stored head path held by ProfileManager, not from the
        // profile object.
        List list = ProfileManager.getInstance().getAllHeadPaths();
        imageGallery.setImagePaths(list);
        aboutMeItem.setContent(profile.introduction);
        aboutMyMatchItem.setContent(profile.type59Value);
        educationItem.setContent(profile.type14Value);
        // The hometown item shows the gender code converted by fromGenderCode; getSubmitProfile
        // converts it back with toGenderCode.
        hometownItem.setContent(Profile.fromGenderCode(profile.gender));
        birthdayItem.setContent(profile.formatBirthday("-"));
        // The shared type holder is reset to -1 when type43Value is empty; otherwise it is updated
        // from the profile's flags.
        if(TextUtils.isEmpty(profile.type43Value))
            ProfileTypeHolder.getInstance().setType(-1);
        else
            ProfileTypeHolder.getInstance().updateTypeFromFlags(profile.flags, true);
        careerItem.setContent(profile.type15Value);
        // First and last names are joined with combineNames, the same way
        // ProfileRegionConfirmListener writes them after a region pick.
        regionItem.setContent(Profile.combineNames(profile.getFirstName(), profile.getLastName()));
        lifestyleItem.setContent(profile.type17Value);
        drinkingItem.setContent(profile.type18Value);
        hobbiesItem.setHobbys(profile.hobbyList, true);
        languagesItem.setHobbys(profile.languageList, true);
        // Hobby click listeners are set here as well as in setOnInfoItemClickListener, so hobby
        // taps reach onViewClick before any info listener is set.
        hobbiesItem.setOnHobbyClickListener(this);
        languagesItem.setOnHobbyClickListener(this);
    }

    public ArrayList<String> getAllHobbys()
    {
        return hobbiesItem.getHobbys();
    }

    public ArrayList<String> getAllLanguages()
    {
        return languagesItem.getHobbys();
    }

    /**
     * Splits the gallery paths: the first becomes editSecondHead and the rest go into
     * editThirdHead. Non-local paths are also written into the profile, the first as
     * defaultSignature and the rest as favoriteList. For example, [remote A, local B, remote C,
     * ""] gives editSecondHead A, editThirdHead [B, C], defaultSignature A and favoriteList [C].
     */
    private void collectImagePaths()
    {
        // With an empty gallery, nothing is touched, so the edit fields keep their previous
        // values, which are null before the first call.
        if(!imageGallery.getImagePaths().isEmpty())
        {
            if(editThirdHead == null)
                editThirdHead = new ArrayList();
            editThirdHead.clear();
            List<String> list = imageGallery.getImagePaths();
            int i = list.size();
            ArrayList arraylist = new ArrayList();
            // The loop stops at the first null or empty path, so entries after a gap are dropped.
            for(int j = 0; j < i && !TextUtils.isEmpty((CharSequence)list.get(j)); j++)
                if(j == 0)
                {
                    editSecondHead = (String)list.get(0);
                    if(!FileUtils.isLocalPath((String)list.get(0)))
                        profile.defaultSignature = (String)list.get(0);
                } else
                {
                    editThirdHead.add(list.get(j));
                    if(!FileUtils.isLocalPath((String)list.get(j)))
                        arraylist.add(list.get(j));
                }

            // favoriteList is replaced even when it is empty; for example, a gallery holding one
            // path gives an empty list.
            profile.favoriteList = arraylist;
        }
    }

    /**
     * Writes every item back into the live profile, then gathers the image paths, and returns that
     * same profile or null when nothing differs from the baseline. Birthday is not read from the
     * item here because ProfileDateSetListener writes it straight into profile.
     */
    public Profile getSubmitProfile()
    {
        profile.introduction = aboutMeItem.getContent();
        profile.type59Value = aboutMyMatchItem.getContent();
        profile.type15Value = careerItem.getContent();
        profile.type14Value = educationItem.getContent();
        profile.gender = Profile.toGenderCode(hometownItem.getContent());
        profile.type17Value = lifestyleItem.getContent();
        profile.type18Value = drinkingItem.getContent();
        if(profile.languageList != null)
            profile.languageList.clear();
        profile.languageList = languagesItem.getHobbys();
        profile.fullName = regionItem.getContent();
        if(profile.hobbyList != null)
            profile.hobbyList.clear();
        profile.hobbyList = hobbiesItem.getHobbys();
        // This must run before isProfileUnchanged, since it sets editSecondHead and editThirdHead,
        // which that check compares.
        collectImagePaths();
        Profile profile1 = profile;
        if(isProfileUnchanged(profile))
            profile1 = null;
        return profile1;
    }

    public String getEditSecondHead()
    {
        return editSecondHead;
    }

    public List<String> getEditThirdHead()
    {
        return editThirdHead;
    }

    /**
     * Returns true only when the nine string fields, the language and hobby lists, the second head
     * path and the remaining head paths all match the baseline; any single difference gives false.
     */
    private boolean isProfileUnchanged(Profile profile1)
    {
        boolean flag;
        if(FormatUtils.stringEquals(originalProfile.introduction, profile1.introduction) && FormatUtils.stringEquals(originalProfile.type59Value, profile1.type59Value) && FormatUtils.stringEquals(originalProfile.birthday, profile1.birthday) && FormatUtils.stringEquals(originalProfile.type15Value, profile1.type15Value) && FormatUtils.stringEquals(originalProfile.type14Value, profile1.type14Value) && FormatUtils.stringEquals(originalProfile.gender, profile1.gender) && FormatUtils.stringEquals(originalProfile.type17Value, profile1.type17Value) && FormatUtils.stringEquals(originalProfile.type18Value, profile1.type18Value) && FormatUtils.stringEquals(originalProfile.fullName, profile1.fullName))
        {
            // Null original language and hobby lists are treated as empty for the list comparison.
            if(originalProfile.languageList == null)
                originalProfile.languageList = new ArrayList();
            if(originalProfile.hobbyList == null)
                originalProfile.hobbyList = new ArrayList();
            if(FormatUtils.listEquals(originalProfile.languageList, profile1.languageList) && FormatUtils.listEquals(originalProfile.hobbyList, profile1.hobbyList) && FormatUtils.stringEquals(originalHeadPath, editSecondHead) && FormatUtils.listEquals(originalThirdHeadPaths, editThirdHead))
            {
                flag = true;
                return flag;
            }
        }
        flag = false;
        return flag;
    }

    /**
     * Returns the gallery paths not found among the stored head paths, in gallery order, stopping
     * at the first null. For example, stored [A, B] and gallery [A, X, null, Y] give [X].
     */
    public List<String> getNewLocalHeadPath()
    {
        List list = ProfileManager.getInstance().getAllHeadPaths();
        List list1 = imageGallery.getImagePaths();
        ArrayList arraylist = new ArrayList();
        Iterator iterator = list1.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            String s = (String)iterator.next();
            if(s == null)
                break;
            if(s != null && !list.contains(s))
                arraylist.add(s);
        } while(true);
        return arraylist;
    }

    @Override
    public void onViewClick(View view)
    {
        // Hobby and language items are forwarded as codes 9 and 4; other views, or a missing
        // listener, do nothing.
        if(infoClickListener != null)
        {
            if(view == hobbiesItem)
                infoClickListener.onInfoItemClick(9);
            else
            if(view == languagesItem)
                infoClickListener.onInfoItemClick(4);
        }
    }

    /**
     * After this call, content taps on every text item reach onInfoItemClick, which ignores them
     * while the listener is null.
     */
    public void setOnInfoItemClickListener(ProfileInfoItemClickListener profileinfoitemclicklistener)
    {
        infoClickListener = profileinfoitemclicklistener;
        aboutMeItem.setOnContentClickListener(this);
        aboutMyMatchItem.setOnContentClickListener(this);
        educationItem.setOnContentClickListener(this);
        hometownItem.setOnContentClickListener(this);
        birthdayItem.setOnContentClickListener(this);
        careerItem.setOnContentClickListener(this);
        regionItem.setOnContentClickListener(this);
        lifestyleItem.setOnContentClickListener(this);
        drinkingItem.setOnContentClickListener(this);
        hobbiesItem.setOnHobbyClickListener(this);
        languagesItem.setOnHobbyClickListener(this);
    }

    @Override
    public void onInfoItemClick(ProfileEditInfoItem profileeditinfoitem)
    {
        // Text items are forwarded as codes: about me 2, match 3, education 12, career 5.
        // Hometown, lifestyle and drinking open option dialogs with type codes 10, 7 and 8, which
        // ProfileOptionClickListener switches on. Birthday and region open pickers here.
        if(infoClickListener != null)
        {
            if(profileeditinfoitem == aboutMeItem)
                infoClickListener.onInfoItemClick(2);
            else
            if(profileeditinfoitem == aboutMyMatchItem)
                infoClickListener.onInfoItemClick(3);
            else
            if(profileeditinfoitem == educationItem)
                infoClickListener.onInfoItemClick(12);
            else
            if(profileeditinfoitem == hometownItem)
                showOptionDialog(R.string.gj, R.array.k, 10);
            else
            if(profileeditinfoitem == birthdayItem)
                showBirthdayPicker();
            else
            if(profileeditinfoitem == careerItem)
                infoClickListener.onInfoItemClick(5);
            else
            if(profileeditinfoitem == regionItem)
                showRegionPicker();
            else
            if(profileeditinfoitem == lifestyleItem)
                showOptionDialog(R.string.gt, R.array.h, 7);
            else
            if(profileeditinfoitem == drinkingItem)
                showOptionDialog(R.string.gv, R.array.j, 8);
        }
    }

    /**
     * When the item has text, the picker is preset from it with the month made zero-based; for
     * example, 1990-01-05 sets 1990, 0, 5.
     */
    private void showBirthdayPicker()
    {
        DatePickerDialog datepickerdialog = new DatePickerDialog(getContext(), new ProfileDateSetListener(this));
        if(!TextUtils.isEmpty(birthdayItem.getContent()))
        {
            // Expects the three numeric dash-separated parts written by formatBirthday("-") and
            // ProfileDateSetListener.
            String as[] = birthdayItem.getContent().split("-");
            datepickerdialog.setDate(Integer.parseInt(as[0]), Integer.parseInt(as[1]) - 1, Integer.parseInt(as[2]));
        }
        activeDialog = datepickerdialog;
        activeDialog.show();
    }

    private void showOptionDialog(int i, int j, int k)
    {
        // i is the title string, j the option array, which the listener reuses to look up the
        // tapped string, and k the type code it switches on.
        activeDialog = DialogUtil.createSingleButtonDialog(getContext(), i, j, new ProfileOptionClickListener(this, j, k));
        activeDialog.show();
    }

    final void showConfirmDialog(String s)
    {
        // Package-visible so ProfileOptionClickListener can ask for confirmation; the restore
        // listener applies s when its button is pressed.
        activeDialog = DialogUtil.createDialogWithButton(getContext(), R.string.hb, R.string.hc, R.string.b_, R.string.b9, new ProfileContentRestoreListener(this, s));
        activeDialog.show();
    }

    private void showRegionPicker()
    {
        // A new two-spinner picker is built from arrays e and f on each call and kept in
        // regionPicker so ProfileRegionConfirmListener can read both sides.
        regionPicker = new SpinnerPairLayout(getContext(), R.array.e, R.array.f);
        regionPicker.setLeftInvalidContent(getResources().getStringArray(R.array.e)[0]);
        regionPicker.setRightInvalidContent(null);
        regionPicker.setLeftContent(profile.getFirstName());
        regionPicker.setRightContent(profile.getLastName());
        DialogBuilder dialogbuilder = (new DialogBuilder(getContext())).setTitle(R.string.gp).setCustomView(regionPicker);
        int i = R.string.bc;
        android.content.DialogInterface.OnClickListener onclicklistener = new ProfileRegionConfirmListener(this);
        // The confirm listener is attached to the negative button labelled bc, while the positive
        // button bh has no listener.
        activeDialog = dialogbuilder.setNegativeButton(i, onclicklistener).setPositiveButton(R.string.bh, null).create();
        activeDialog.show();
    }

    public void setCurrentChoooseUserHeadPath(Uri uri)
    {
        try
        {
            // An OutOfMemoryError while loading the chosen image goes to the app's handler instead
            // of propagating.
            imageGallery.setChooseImageUri(uri);
        }
        catch(OutOfMemoryError error)
        {
            AppContext.getInstance().handleOutOfMemory(error);
        }
    }

    public void setHobbies(ArrayList<String> arraylist)
    {
        // A null list is ignored and the current hobbies stay.
        if(arraylist != null)
            hobbiesItem.setHobbys(arraylist, true);
    }

    public void setLanguages(ArrayList<String> arraylist)
    {
        if(arraylist != null)
            languagesItem.setHobbys(arraylist, true);
    }

    public boolean isGalleryAnimating()
    {
        return imageGallery.isAnimating();
    }

    @Override
    public void onBadgeAction(BadgeImageView badgeimageview, int i)
    {
        // Every badge action is forwarded as code 0, whatever the badge or action.
        if(infoClickListener != null)
            infoClickListener.onInfoItemClick(0);
    }

    private ProfileInfoItemClickListener infoClickListener;
    private ProfileEditInfoItem aboutMeItem;
    private ProfileEditInfoItem aboutMyMatchItem;
    /**
     * Items without private are written directly by the dialog listener classes in this package.
     */
    ProfileEditInfoItem birthdayItem;
    private ProfileEditInfoItem careerItem;
    private ProfileEditInfoItem educationItem;
    ProfileEditInfoItem drinkingItem;
    ProfileEditInfoItem hometownItem;
    ProfileEditInfoItem lifestyleItem;
    ProfileEditInfoItem regionItem;
    private MultipleImageView imageGallery;
    private ProfileEditInfoHobbyItem hobbiesItem;
    private ProfileEditInfoHobbyItem languagesItem;
    /**
     * Stays null until showRegionPicker first runs.
     */
    SpinnerPairLayout regionPicker;
    Profile profile;
    /**
     * Holds the last dialog shown, so it can be dismissed on detach.
     */
    private Dialog activeDialog;
    /**
     * Baseline clone used by isProfileUnchanged; its null lists become empty lists there.
     */
    private Profile originalProfile;
    private String originalHeadPath;
    private List<String> originalThirdHeadPaths;
    /**
     * Null until collectImagePaths sees a non-empty gallery.
     */
    private String editSecondHead;
    private List<String> editThirdHead;
    private int pageId;
}
