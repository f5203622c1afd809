/*
 * A vertical profile panel inflated from one layout. bindProfile fills the text items and shows or
 * hides the level, hobbies, tags and edit sections. bindGiftsAndPhotos, or updateGifts and
 * updatePhotos called alone, fills the gift item and the horizontal photo strip. Taps and touches
 * go through small listener classes that read infoListener and scrollListener from this view when
 * each event arrives, so those listeners can be set before or after binding. bindProfile must run
 * before updateGifts, which reads the stored profile unless the profile type is 2.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.ui.widget.ProfileHobbyItem;
import com.dorratec.ui.widget.Tag;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.CheckUtils;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.List;

public class ProfileInfoView extends LinearLayout
{
    private ProfileEditInfoItem introItem = null;
    private ProfileEditInfoItem locationItem = null;

    private ProfileGiftItem giftItem = null;

    private View levelDivider = null;
    private SpaTextView levelLabel = null;
    private AccountLevelItem levelItem = null;

    private SpaTextView photosTitle = null;
    private View photosDivider = null;
    private RecyclerView photoList = null;
    private View photosEmptyView = null;

    private SpaTextView hobbiesTitle = null;
    private View hobbiesDivider = null;
    private ProfileHobbyItem hobbyItem = null;

    private SpaTextView nameText = null;
    private SpaTextView signatureText = null;

    private ProfileEditInfoItem salaryItem = null;
    private ProfileEditInfoItem educationItem = null;
    private ProfileEditInfoItem occupationItem = null;
    private ProfileEditInfoItem smokingItem = null;

    private SpaTextView tagsTitle = null;
    private View tagsDivider = null;
    private ProfileHobbyItem tagItem = null;

    private ProfileEditInfoItem aboutMeItem = null;

    private ImageView editIcon = null;
    private SpaTextView editText = null;

    private Profile profile = null;

    /**
     * Package-visible so the click listener classes can read it when an event arrives; while it is
     * null every click does nothing.
     */
    ProfileInfoListener infoListener = null;

    private int profileType = 0;
    private PhotoAdapter photoAdapter = null;

    /**
     * Read by PhotoListTouchListener on each touch of the photo list; while it is null, touch
     * state is not reported.
     */
    OnTouchScrollListener scrollListener = null;

    private int viewerType = 0;

    /**
     * Passed to the gift item and, through PhotoImageView, to every photo image load.
     */
    int pageId = 0;

	public ProfileInfoView(int pageId, Context context) {
        super(context);
        this.pageId = pageId;
        initViews();
	}

    private void initViews()
    {
        // With a non-null root, the two-argument inflate attaches the layout's views to this view,
        // and every findViewById below depends on that.
        LayoutInflater.from(getContext()).inflate(R.layout.ah, this);

        setOrientation(VERTICAL);
        setBackgroundResource(R.color.dd);

        introItem = (ProfileEditInfoItem)findViewById(R.id.ek);
        setInfoItemStyle(introItem);

        locationItem = (ProfileEditInfoItem)findViewById(R.id.el);
        setInfoItemStyle(locationItem);
        // Only the location item gets the highlight style and a click listener, which reports
        // onBasicInfoClicked.
        setHighlight(locationItem, true);
        locationItem.setOnClickListener(new ProfileBasicInfoClickListener(this));

        giftItem = (ProfileGiftItem)findViewById(R.id.em);
        giftItem.setPageId(this.pageId);
        giftItem.setOnItemClickListener(new GiftClickListener(this));

        levelDivider = findViewById(R.id.en);
        levelLabel = (SpaTextView)findViewById(R.id.eo);
        levelItem = (AccountLevelItem)findViewById(R.id.ep);

        photosTitle = (SpaTextView)findViewById(R.id.er);
        photosDivider = findViewById(R.id.eq);

        photoList = (RecyclerView)findViewById(R.id.es);
        photoList.setOnTouchListener(new PhotoListTouchListener(this));

        // horizontal orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        photoList.setLayoutManager(layoutManager);

        // Starts with a null list, which setPhotos turns into an empty one, so the strip has zero
        // items until updatePhotos runs.
        photoAdapter = new PhotoAdapter(this, null, false);
        photoList.setAdapter(photoAdapter);
        photosEmptyView = findViewById(R.id.et);

        hobbiesTitle = (SpaTextView)findViewById(R.id.ev);
        hobbiesDivider = findViewById(R.id.eu);
        hobbyItem = (ProfileHobbyItem)findViewById(R.id.ew);

        tagsTitle = (SpaTextView)findViewById(R.id.ey);
        tagsDivider = findViewById(R.id.ex);
        tagItem = (ProfileHobbyItem)findViewById(R.id.ez);

        nameText = (SpaTextView)findViewById(R.id.f1);
        signatureText = (SpaTextView)findViewById(R.id.f4);

        aboutMeItem = (ProfileEditInfoItem)findViewById(R.id.f_);
        setInfoItemStyle(aboutMeItem);

        educationItem = (ProfileEditInfoItem)findViewById(R.id.f8);
        setInfoItemStyle(educationItem);

        occupationItem = (ProfileEditInfoItem)findViewById(R.id.f6);
        setInfoItemStyle(occupationItem);

        salaryItem = (ProfileEditInfoItem)findViewById(R.id.f9);
        setInfoItemStyle(salaryItem);

        smokingItem = (ProfileEditInfoItem)findViewById(R.id.f7);
        setInfoItemStyle(smokingItem);

        // One listener instance serves both the edit text and the edit icon, so either one reports
        // onEditIconClicked.
        EditIconClickListener editIconClickListener = new EditIconClickListener(this);

        editText = (SpaTextView)findViewById(R.id.fb);
        editText.setOnClickListener(editIconClickListener);

        editIcon = (ImageView)findViewById(R.id.fa);
        editIcon.setOnClickListener(editIconClickListener);

        // getDrawable() must be non-null here, so the layout has to give the icon an image; the
        // filter tints it with R.color.co.
        editIcon.getDrawable().setColorFilter(getResources().getColor(R.color.co), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * When on, the item's background becomes a state drawable built from a transparent
     * ColorDrawable and R.color.dg. The off branch clears the right drawable and the item
     * background but leaves the content layout's background as it is.
     */
    private void setHighlight(ProfileEditInfoItem item, boolean highlight)
    {
        if (highlight)
        {
            item.setContentViewDrawableRight(R.drawable.a0b);
            item.getContentLayout().setBackgroundDrawable(null);

            item.setBackgroundDrawable(ResourceUtils.getStateDrawable(
                    new ColorDrawable(0),
                    new ColorDrawable(getResources().getColor(R.color.dg))));
        }
        else
        {
            item.setContentViewDrawableRight(null);
            item.setBackgroundDrawable(null);
        }
    }

    private void setInfoItemStyle(ProfileEditInfoItem item)
    {
        item.contentView.setBackgroundResource(R.color.de);
    }

    private void setAboutMeStyle(ProfileEditInfoItem item)
    {
        item.getContentLayout().setGravity(Gravity.TOP);

        int paddingTop = getResources().getDimensionPixelSize(R.dimen.gf);
        item.getContentLayout().setPadding(
                item.getContentLayout().getPaddingLeft(),
                paddingTop,
                item.getContentLayout().getPaddingRight(),
                paddingTop);
    }

    /**
     * All three arguments are stored first because the helpers read this.profile, this.profileType
     * and this.viewerType rather than their parameters; levelItem.update, for one, receives the
     * fields. profile must be non-null, since its fields are read directly.
     */
    public void bindProfile(Profile profile, int profileType, int viewerType)
    {
        this.viewerType = viewerType;
        this.profile = profile;
        this.profileType = profileType;

        introItem.setContent(profile.getDisplayLocation());

        updateExtraItem();
        updateAccountLevel(profile, viewerType);

        updateHobbies();
        updateTags();

        nameText.setText(profile.introduction);
        signatureText.setText(profile.type59Value);

        aboutMeItem.setContent(profile.fullName);
        educationItem.setContent(profile.type14Value);
        occupationItem.setContent(profile.type17Value);
        salaryItem.setContent(profile.type15Value);
        smokingItem.setContent(profile.type18Value);

        // Profile type 2 or viewer type 100000 hides both edit controls and gives aboutMeItem a
        // bottom margin of R.dimen.ij. Every other case shows the controls and resets the margin
        // to 0, so rebinding with a different type does not keep the previous margin. The cast
        // requires the parent to give aboutMeItem MarginLayoutParams.
        if (this.profileType == 2 || this.viewerType == 100000)
        {
            ((MarginLayoutParams)aboutMeItem.getLayoutParams()).bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ij);

            editIcon.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }
        else
        {
            ((MarginLayoutParams)aboutMeItem.getLayoutParams()).bottomMargin = 0;

            editIcon.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the divider, label and level item when viewerType equals LoginManager's getUin().
     * Otherwise it shows them, refreshes levelItem from the stored profile and viewer type, and
     * passes null as its click listener.
     */
    private void updateAccountLevel(Profile profile, int viewerType)
    {
        if (viewerType == LoginManager.getInstance().getUin())
        {
            levelDivider.setVisibility(View.GONE);
            levelLabel.setVisibility(View.GONE);
            levelItem.setVisibility(View.GONE);
        }
        else
        {
            levelDivider.setVisibility(View.VISIBLE);
            levelLabel.setVisibility(View.VISIBLE);

            levelItem.setVisibility(View.VISIBLE);
            levelItem.update(this.profile, this.viewerType);
            levelItem.setOnAccountLevelItemClickListener(null);
        }
    }

    /**
     * For any profile type other than 2 the location item is set GONE; for type 2 it shows the
     * text from ProfileManager's getDisplayAge(true).
     */
    private void updateExtraItem()
    {
        if (this.profileType != 2)
        {
            locationItem.setVisibility(View.GONE);
        }
        else
        {
            locationItem.setContent(ProfileManager.getInstance().getDisplayAge(true));
        }
    }

    /**
     * Gifts and photos are updated independently, and each method can also be called alone.
     */
    public void bindGiftsAndPhotos(int gifCount, List<AccountRecord> data, List<ConversationRecord> photos)
    {
        updateGifts(gifCount, data);
        updatePhotos(photos);
    }

    public void updateGifts(int gifCount, List<AccountRecord> data)
    {
        // Shown on every call, whatever gifCount and data hold.
        giftItem.setVisibility(View.VISIBLE);

        String giftGiver = "";

        // This branch never reads profile, so only the other profile types need bindProfile to
        // have run first.
        if (this.profileType == 2)
        {
            giftGiver = getResources().getString(R.string.g9);
        }
        else if (profile.isNotFemale())
        {
            giftGiver = getResources().getString(R.string.g_);
        }
        else
        {
            giftGiver = getResources().getString(R.string.ga);
        }

        giftItem.setData(gifCount, data, giftGiver, new PhotosMoreClickListener(this));
    }

    /**
     * Rebuilds the tag chips from profile.labelList when CheckUtils.isNotEmpty accepts it;
     * otherwise it hides the tags divider, title and item.
     */
    private void updateTags()
    {
        if (CheckUtils.isNotEmpty(profile.labelList))
        {
            tagsDivider.setVisibility(View.VISIBLE);
            tagsTitle.setVisibility(View.VISIBLE);
            tagItem.setVisibility(View.VISIBLE);

            // Old child views and tags are cleared before the loop so a second bindProfile
            // replaces the chips instead of appending to them.
            tagItem.removeAllViews();
            tagItem.clearTags();

            for (String key : profile.labelList)
            {
                // Each tag gets its own GradientDrawable, a plain rectangle filled with
                // R.color.dh, and text color R.color.di.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(getResources().getColor(R.color.dh));

                Tag tag = new Tag(key);
                tag.setDrawable(shape);
                tag.setColor(getResources().getColor(R.color.di));

                tagItem.addTag(tag);
            }

            tagItem.layoutTags();
        }
        else
        {
            tagsDivider.setVisibility(View.GONE);
            tagsTitle.setVisibility(View.GONE);
            tagItem.setVisibility(View.GONE);
        }
    }

    /**
     * Builds chips the same way as updateTags, but from profile.hobbyList, with an explicit
     * null-or-empty check deciding whether the hobbies section is shown.
     */
    private void updateHobbies()
    {
        if (profile.hobbyList != null && !profile.hobbyList.isEmpty())
        {
            hobbiesDivider.setVisibility(View.VISIBLE);
            hobbiesTitle.setVisibility(View.VISIBLE);
            hobbyItem.setVisibility(View.VISIBLE);

            hobbyItem.removeAllViews();
            hobbyItem.clearTags();

            for (String key : profile.hobbyList)
            {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(getResources().getColor(R.color.dh));

                Tag tag = new Tag(key);
                tag.setDrawable(shape);
                tag.setColor(getResources().getColor(R.color.di));

                hobbyItem.addTag(tag);
            }

            hobbyItem.layoutTags();
        }
        else
        {
            hobbiesDivider.setVisibility(View.GONE);
            hobbiesTitle.setVisibility(View.GONE);
            hobbyItem.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty data hides the whole photo section; otherwise the strip shows at most ten
     * photos.
     */
    public void updatePhotos(List<ConversationRecord> data)
    {
        if (data == null || data.isEmpty())
        {
            photosTitle.setVisibility(View.GONE);
            photosDivider.setVisibility(View.GONE);

            photosEmptyView.setVisibility(View.GONE);

            photoList.setVisibility(View.GONE);
        }
        else
        {
            photosTitle.setVisibility(View.VISIBLE);
            photosDivider.setVisibility(View.VISIBLE);

            photoList.setVisibility(View.VISIBLE);

            photosEmptyView.setVisibility(View.GONE);

            // More than ten photos shows the first ten plus a footer item. For example, 12 photos
            // give 11 items with the footer at position 10, and its click reports
            // onPhotoClicked(10). Exactly ten photos give ten items and no footer.
            if (data != null && data.size() > 10)
            {
                photoAdapter.setPhotos(data.subList(0, 10), true);
            }
            else
            {
                photoAdapter.setPhotos(data, false);
            }

            photoAdapter.d();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops touch reports, since
     * PhotoListTouchListener checks for null.
     */
    public void setOnItemViewTouchScrollListener(OnTouchScrollListener listener)
    {
        this.scrollListener = listener;
    }

    /**
     * Replaces any earlier listener; passing null turns every click callback off, as each listener
     * class checks for null first.
     */
    public void setOnProfileInfoViewClickListener(ProfileInfoListener listener)
    {
        this.infoListener = listener;
    }
}
