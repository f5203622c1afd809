/*
 * Screen section for editing discovery preferences: ethnicity and religion tag lists, an 18–80 age
 * range, wanted genders and a Romaing choice. The constructor builds the widgets in createViews
 * and then fills them from the stored feature bundle in loadProfile, which decodes numbered groups
 * and terms. Listener classes in the package write back into its package-private fields
 * (manChecked, womanChecked, selectedRomaing, the dialogs) and call its final methods.
 * buildProfileData encodes the current widget state back into a ListResponse2 with the same
 * numbers, and onDetachedFromWindow closes any dialogs it opened.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.recommend.GenderChoiceView;
import com.dorratec.recommend.RomaingView;
import com.dorratec.setting.SettingItem;
import com.dorratec.setting.SettingItemView;
import com.dorratec.ui.dialog.BaseDialog;
import com.dorratec.ui.widget.RangeSeekView;
import com.dorratec.user.UserPreferences;
import com.dorratec.vip.VipPurchaseManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Details;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.PageSpan;
import com.lorlerex.network.proto.Term;
import com.lorlerex.ui.DialogBuilder;
import com.lorlerex.util.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ProfileEditInfoView extends ScrollView implements  View.OnClickListener
{
    /**
     * Gender wants are stored as 1 for selected and 0 for not; both start at 1, and
     * buildProfileData sends them unchanged as groups 103 and 104.
     */
    int manChecked = 1;
    int womanChecked = 1;

    /**
     * Hold the selected display strings; buildProfileData turns each back into its index in the
     * matching string array, so an entry is saved only if it matches an array item, ignoring case.
     */
    private ArrayList<String> ethnicityList = new ArrayList();
    private ArrayList<String> religionList = new ArrayList();
    private ProfileEditInfoHobbyItem ethnicityItem = null;
    private ProfileEditInfoHobbyItem religionItem = null;

    RangeSeekView ageRangeView = null;
    ProfileEditInfoItem genderItem = null;
    private ProfileEditInfoItem romaingItem = null;
    /**
     * Last loaded or built bundle; buildProfileData returns it as a cache unless asked to rebuild.
     */
    private ListResponse2 profileData = null;
    private Dialog genderDialog = null;
    GenderChoiceView genderView = null;
    Dialog romaingDialog = null;
    /**
     * Current Romaing selection; loadProfile replaces it with a new Details, and
     * RomaingSelectListener replaces it with the tapped adapter item.
     */
    Details selectedRomaing = null;
    VipPurchaseManager vipPopup = null;
    private LinearLayout container = null;

    private ProfileActionListener listener = null;

    public ProfileEditInfoView(Context context)
    {
        super(context);

        // A ScrollView holds a single direct child, so all rows go into this vertical
        // LinearLayout.
        this.container = new LinearLayout( getContext() );

        addView( this.container );
        this.container.setOrientation( LinearLayout.VERTICAL );

        setBackgroundColor( getResources().getColor(R.color.eu) );
        // createViews must run first, because loadProfile writes into the tag items, age view,
        // gender row and Romaing row that it creates.
        createViews();
        loadProfile();
    }

    public void setDiscoveryPreferencesViewClickListener( ProfileActionListener actionListener )
    {
        this.listener = actionListener;
    }

    private void loadProfile( )
    {
        // Defaults used when groups 101 or 102 are absent. If the bundle or its group list is
        // null, nothing after the new empty selection is set and the widgets keep their built-in
        // state.
        int minAge = 18;
        int maxAge = 80;
        this.selectedRomaing = new Details();

        this.profileData = UserPreferences.getInstance().loadFeatureBundle();

        if( (this.profileData != null) && (this.profileData.getGroups() != null) )
        {
            // Romaing values (groups 117 and 118, term 111) are applied only when this flag is
            // set; the sign flags 124 and 125 are still read but then ignored.
            boolean profileFlag = ProfileManager.getInstance().hasProfileFlag();
            Iterator iterator = this.profileData.getGroups().iterator();
            String[] hobbys;
            PageSpan groupitem;

            hobbys = ResourceUtils.getStringArray(R.array.g);
            String[] religions = ResourceUtils.getStringArray(R.array.i);
            // stays 1 while no gender preference has been loaded
            int genderMissing = 1;
            // sign flags for the roaming code and rank, set to 1 when the stored value is negative
            int codeNegative = 0;
            int rankNegative = 0;
            // The group index decides the field: 101/102 ages, 103/104 gender wants, 117/118
            // Romaing code and rank, 124/125 their sign flags, and 119/120 an index into the
            // ethnicity or religion string array whose text is appended to the list.
            while( iterator.hasNext() )
            {
                groupitem = (PageSpan)iterator.next();
                switch( groupitem.getIndex() )
                {
                    default:
                        continue;
                    case 101:
                        int minValue = groupitem.getCount();
                        minAge = minValue;
                        continue;
                    case 102:
                        int maxValue = groupitem.getCount();
                        maxAge = maxValue;
                        continue;
                    case 103:
                        int manValue = groupitem.getCount();
                        this.manChecked = manValue;
                        genderMissing = 0;
                        continue;
                    case 104:
                        int womanValue = groupitem.getCount();
                        this.womanChecked = womanValue;
                        genderMissing = 0;
                        continue;
                    case 117:
                        if( profileFlag )
                        {
                            this.selectedRomaing.setCode( groupitem.getCount() );
                        }
                        continue;
                    case 118:
                        if( profileFlag )
                        {
                            this.selectedRomaing.setRank( groupitem.getCount() );
                        }
                        continue;
                    case 124:
                        codeNegative = groupitem.getCount();
                        continue;
                    case 125:
                        rankNegative = groupitem.getCount();
                        continue;
                    case 119:
                        // The stored count is used directly as an index into the resource array.
                        String ethnicity = hobbys[ groupitem.getCount() ];
                        ethnicityList.add( ethnicity );
                        continue;
                    case 120:
                        String religion = religions[ groupitem.getCount() ];
                        religionList.add( religion );
                }
            }

            // Only a flag of exactly 1 negates; e.g. groups 117=5 and 124=1 give code -5, undoing
            // the split made in buildProfileData.
            if( profileFlag && codeNegative == 1 )
            {
                this.selectedRomaing.setCode( -this.selectedRomaing.getCode() );
            }
            if( profileFlag && rankNegative == 1 )
            {
                this.selectedRomaing.setRank( -this.selectedRomaing.getRank() );
            }

            // Falls back when no gender group arrived or both were 0: a profile gender of "M"
            // selects only women and "F" only men. Any other gender value leaves the fields as
            // they are, e.g. both still 1 when no gender group was loaded.
            if( genderMissing != 0 || manChecked == 0 && womanChecked == 0 )
            {
                if( "M".equals(ProfileManager.getInstance().getProfile().gender) )
                {
                    this.manChecked = 0;
                    this.womanChecked = 1;
                }
                else if( "F".equals(ProfileManager.getInstance().getProfile().gender) )
                {
                    this.manChecked = 1;
                    this.womanChecked = 0;
                }
            }

            // Only term key 111, the Romaing title, is read; other keys are skipped.
            Iterator termiterator = this.profileData.getItems().iterator();
            while( termiterator.hasNext() )
            {
                Term paramitem = (Term)termiterator.next();
                switch( paramitem.getKey() )
                {
                    case 111:
                        if( profileFlag )
                        {
                            this.selectedRomaing.setTitle( paramitem.getValue() );
                        }
                        break;
                }
            }

            this.ethnicityItem.setHobbys( this.ethnicityList, true );
            this.religionItem.setHobbys(this.religionList, true);
            setRomaingStr( this.selectedRomaing );
            // setAgeRange maps a stored maximum of 100 onto the slider's top stop of 80.
            setAgeRange( minAge, maxAge );
            this.genderItem.setContent( describeGender( this.manChecked, this.womanChecked ) );
        }
    }
    
    /**
     * Dismisses the Romaing, gender and VIP dialogs so none stays on screen after this view leaves
     * the window; each is touched only if it was created.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if( this.romaingDialog != null )
        {
            this.romaingDialog.dismiss();
        }
        if( this.genderDialog != null )
        {
            this.genderDialog.dismiss();
        }
        if( this.vipPopup != null )
        {
            this.vipPopup.dismissDialogs();
        }
    }

    /**
     * Adds rows top to bottom: header, ethnicity tags, header, religion tags, header, age range,
     * divider, gender row, a header in its own colour, then the Romaing row.
     */
    private void createViews()
    {
        this.container.addView( new SettingItemView(getContext(), SettingItem.createHeader(getResources().getString(R.string.kr))) );

        this.ethnicityItem = new ProfileEditInfoHobbyItem( getContext() );
        ethnicityItem.setOnClickListener( this );

        this.styleHobbyItem( this.ethnicityItem );
        // -1 and -2 are the LayoutParams MATCH_PARENT and WRAP_CONTENT: full width, height taken
        // from the content.
        this.container.addView(this.ethnicityItem, new LinearLayout.LayoutParams(-1, -2));

        this.container.addView( new SettingItemView(getContext(), SettingItem.createHeader(getResources().getString(R.string.ks))) );
        this.religionItem = new ProfileEditInfoHobbyItem( getContext() );

        this.styleHobbyItem( this.religionItem );
        this.religionItem.setOnClickListener(this);
        this.container.addView( this.religionItem, new LinearLayout.LayoutParams(-1, -2));

        this.container.addView(new SettingItemView(getContext(), SettingItem.createHeader(getResources().getString(R.string.sf))));
        addAgeRange();

        this.addDivider();
        this.addGenderItem();

        SettingItem header = SettingItem.createHeader(getResources().getString(R.string.jp));
        header.textColor = ResourceUtils.getColor(R.color.b0);
        this.container.addView(new SettingItemView(getContext(), header));

        this.addRomaingItem();
    }

    /**
     * Applies the shared look to both tag items: title hidden (8 is View.GONE), hint text size,
     * colour and height, and tag height, text size and gaps, all from resources.
     */
    private void styleHobbyItem( ProfileEditInfoHobbyItem item )
    {
        item.setTitleVisibility(8);
        item.setHintTextSize( ResourceUtils.getDimensionPixelSize(R.dimen.iv) );
        item.setHintTextColor( ResourceUtils.getColor(R.color.dt) );
        item.setHintViewHeight( ResourceUtils.getDimensionPixelSize(R.dimen.it) );
        item.setHint( R.string.kc );
        item.getHobbyItem().setTagHeight( ResourceUtils.getDimensionPixelSize(R.dimen.h6) );
        item.getHobbyItem().setTagTextSize( ResourceUtils.getDimensionPixelSize(R.dimen.h5) );
        item.getHobbyItem().setTagHorizontalGap( ResourceUtils.getDimensionPixelSize(R.dimen.h8) );
        item.getHobbyItem().setTagVerticalGap( ResourceUtils.getDimensionPixelSize(R.dimen.h9) );
    }

    /**
     * The FrameLayout's left and top padding inset an inner bar whose height comes from
     * R.dimen.bq, so the bar shows indented over the frame's background.
     */
    private void addDivider()
    {
        FrameLayout divider = new FrameLayout( getContext() );

        divider.setBackgroundResource( R.color.dp );
        divider.setPadding(
            ResourceUtils.getDimensionPixelSize(R.dimen.iy),
            ResourceUtils.getDimensionPixelSize( R.dimen.m_ ),
            0,
            0
        );

        this.container.addView( divider, new LinearLayout.LayoutParams(-1, -2) );

        View bar = new View( getContext() );
        bar.setBackgroundResource(R.color.dq);
        divider.addView( bar, new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.bq)) );
    }

    private void addRomaingItem()
    {
        this.romaingItem = new ProfileEditInfoItem( getContext() );
        this.romaingItem.setLayoutParams(
            new LinearLayout.LayoutParams(
                -1,
                getResources().getDimensionPixelSize(R.dimen.it)
            )
        );

        this.romaingItem.setTitle( ResourceUtils.getString(R.string.ku) );
        // Taps on the row content go to RomaingItemClickListener, which opens either the picker or
        // a VIP purchase dialog.
        this.romaingItem.setOnContentClickListener( new RomaingItemClickListener(this) );

        this.container.addView( this.romaingItem );
    }

    /**
     * Builds a new dialog on each call and replaces romaingDialog, which the cancel and select
     * listeners then dismiss.
     */
    final void showRomaingDialog( )
    {
        this.romaingDialog = new BaseDialog(
            AppContext.getInstance().getActivity(),
            R.style.t
        );

        RomaingView romaingView = new RomaingView( getContext() );
        romaingView.setOnCancelClickListener( new RomaingCancelClickListener(this) );

        romaingView.getListView().setOnItemClickListener( new RomaingSelectListener(this) );

        this.romaingDialog.setContentView( romaingView, new ViewGroup.LayoutParams(-1, -1) );
        this.romaingDialog.show();
    }

    /**
     * Shows the Romaing title, or the kv string when details is null or its title is empty, as
     * happens after loadProfile when no title was stored.
     */
    final void setRomaingStr( Details details )
    {
        if( (details == null) || (TextUtils.isEmpty(details.getTitle())) )
        {
            this.romaingItem.setContent( getResources().getString(R.string.kv) );
        }
        else
        {
            this.romaingItem.setContent( details.getTitle() );
        }
    }

    private void setAgeRange( int minage, int maxage )
    {
        this.ageRangeView.setLeftValue( minage );
        // a stored maximum of 100 stands for the open-ended "80+" range
        if( maxage == 100 )
        {
            this.ageRangeView.setRightValue( 80 );
        }
        else
        {
            this.ageRangeView.setRightValue( maxage );
        }
    }

    private void addAgeRange()
    {
        this.ageRangeView = new RangeSeekView( getContext() );

        this.ageRangeView.setBackgroundResource( R.color.dp );
        // The left label width is set by measuring the text "80", a two-digit value like every age
        // the 18–80 slider can show.
        this.ageRangeView.setLeftValueTextWidth(
            UiUtils.measureTextWidth(
                "80",
                this.ageRangeView.getLeftValueText().getPaint(),
                (int) this.ageRangeView.getLeftValueText().getTextSize()
            )
        );

        this.ageRangeView.setMinValueName( ResourceUtils.getString(R.string.k_) );
        this.ageRangeView.setMaxValueName( ResourceUtils.getString(R.string.ka) );
        // The slider runs from 18 to 80; 80 is the top stop that means "80+", shown that way by
        // updateAgeText and sent as 100 by buildProfileData.
        this.ageRangeView.getRangeSeekBar().setMaxValue( 80 );
        this.ageRangeView.getRangeSeekBar().setMinValue( 18 );
        this.ageRangeView.getRangeSeekBar().setMinSubValue( 10 );
        // AgeRangeChangeListener calls updateAgeText with the truncated thumb values on each range
        // change of this bar.
        this.ageRangeView.setOnRangeSeekBarChangeListener( new AgeRangeChangeListener(this) );

        int barexcursion = getResources().getDimensionPixelSize(R.dimen.me);
        this.ageRangeView.setBarVerticalExcursion( barexcursion );

        this.container.addView( this.ageRangeView );
    }

    private void addGenderItem()
    {
        this.genderItem = new ProfileEditInfoItem( getContext() );
        this.genderItem.setLayoutParams(
            new LinearLayout.LayoutParams(
                -1,
                getResources().getDimensionPixelSize(R.dimen.it)
            )
        );
        this.genderItem.setTitle( ResourceUtils.getString(R.string.kd) );
        this.genderItem.setOnContentClickListener( new GenderItemClickListener(this) );

        this.container.addView( this.genderItem );
    }

    /**
     * Reuses one GenderChoiceView and one dialog across calls but resets the checkboxes from the
     * fields each time, so closing without confirming drops any toggles; only the positive button,
     * through GenderConfirmClickListener, writes them back.
     */
    final void showGenderDialog()
    {
        if( this.genderView == null )
        {
            this.genderView = new GenderChoiceView( getContext() );
        }
        this.genderView.setManChecked( this.manChecked == 1 );
        this.genderView.setWomanChecked( this.womanChecked == 1 );

        if( this.genderDialog == null )
        {
            this.genderDialog = new DialogBuilder( getContext() )
                    .setTitle(R.string.kd)
                    .setCustomView(this.genderView)
                    .setPositiveButton(R.string.bc, new GenderConfirmClickListener(this) )
                    .setNegativeButton(R.string.bh, null)
                    .create();
        }
        this.genderDialog.show();
    }

    /**
     * e.g. 1 and 1 gives the ke and kf strings joined by " & ", 1 and 0 gives only the ke string,
     * and 0 and 0 returns null, which callers pass on to setContent as is.
     */
    final String describeGender( int manChecked, int womanChecked )
    {
        if( (manChecked == 1) && (womanChecked == 1) )
        {
            return getResources().getString(R.string.ke) + " & " + getResources().getString(R.string.kf);
        }
        if( manChecked == 1 )
        {
            return  getResources().getString(R.string.ke);
        }
        if( womanChecked == 1 )
        {
            return  getResources().getString(R.string.kf);
        }

        return null;
    }

    /**
     * The right label gets a "+" at the top stop, e.g. thumbs at 25 and 80 display as "25" and
     * "80+".
     */
    final void updateAgeText( int leftvalue, int rightvalue )
    {
        this.ageRangeView.setLeftValueText( String.valueOf(leftvalue) );
        if( rightvalue == 80 )
        {
            this.ageRangeView.setRightValueText( String.valueOf(rightvalue) + "+" );
        }
        else
        {
            this.ageRangeView.setRightValueText( String.valueOf(rightvalue) );
        }
    }

    /**
     * Returns the cached profileData unless it is null or forceRebuild is true; after loadProfile
     * the cache is the stored bundle, so the current widget state is encoded only on a rebuild,
     * which then replaces the cache.
     */
    public ListResponse2 buildProfileData( boolean forceRebuild )
    {
        if( (this.profileData == null) || (forceRebuild) )
        {
            ListResponse2 data = new ListResponse2();
            String[] ethnicityArray = ResourceUtils.getStringArray(R.array.g);
            String[] religionArray = ResourceUtils.getStringArray(R.array.i);

            // Each name is matched case-insensitively against the resource array and the first
            // matching index is sent as group 119; a name with no match adds nothing, and
            // duplicates add one group each.
            if( ethnicityList != null )
            {
                for( int i=0; i<ethnicityList.size(); i++ )
                {
                    String ethnicity = ethnicityList.get(i);

                    for( int j=0; j<ethnicityArray.length; j++ )
                    {
                        if( ethnicity.equalsIgnoreCase( ethnicityArray[j] ) )
                        {
                            addIntParam( data, 119, j );
                            break;
                        }
                    }
                }
            }
            if( religionList != null )
            {
                for( int i=0; i<religionList.size(); i++ )
                {
                    String religion = this.religionList.get(i);

                    for( int j = 0; j < religionArray.length; j++ )
                    {
                        if( religion.equalsIgnoreCase(religionArray[j]) )
                        {
                            addIntParam( data, 120, j);
                            break;
                        }
                    }
                }
            }

            // Thumb values are truncated to ints, and a right value of 80 is sent as 100, e.g. a
            // 25–80 range gives 101=25 and 102=100.
            int minAge;
            int maxAge;
            minAge = (int)ageRangeView.getLeftValue();
            maxAge = (int)ageRangeView.getRightValue();
            if( maxAge == 80 )
            {
                maxAge = 100;
            }

            addIntParam( data, 101, minAge );
            addIntParam( data, 102, maxAge );
            addIntParam( data, 103, manChecked );
            addIntParam( data, 104, womanChecked );

            // Romaing groups are written only with the profile flag and a non-empty title, so a
            // selection without a title is not saved.
            if( (ProfileManager.getInstance().hasProfileFlag()) && (this.selectedRomaing != null) && (!TextUtils.isEmpty(this.selectedRomaing.getTitle())) )
            {
                addStringParam( data, 111, this.selectedRomaing.getTitle() );

                // e.g. code -7 and rank 3 give 124=1, 117=7, 125=0 and 118=3, which loadProfile
                // turns back into -7 and 3.
                int rank = this.selectedRomaing.getRank();
                int code = this.selectedRomaing.getCode();

                // 124 and 125 carry the signs, 117 and 118 the absolute values
                if( code < 0 )
                {
                    addIntParam( data, 124, 1 );
                }
                else
                {
                    addIntParam( data, 124, 0);
                }
                addIntParam( data, 117, Math.abs(code) );

                if( rank < 0 )
                {
                    addIntParam( data, 125, 1 );
                }
                else
                {
                    addIntParam( data, 125, 0 );
                }

                addIntParam( data, 118, Math.abs(rank) );
            }

            this.profileData = data;
        }

        return this.profileData;
    }

    /**
     * Returns the view's own list, so changes made through it show up in the next rebuild of
     * buildProfileData.
     */
    public ArrayList<String> getEthnicityList()
    {
        return this.ethnicityList;
    }

    /**
     * The view keeps the passed list itself and redraws the tags from it; buildProfileData later
     * encodes whatever that list holds.
     */
    public void setEthnicityList( ArrayList<String> list )
    {
        this.ethnicityList = list;
        this.ethnicityItem.setHobbys( list, true );
    }

    public ArrayList<String> getReligionList()
    {
        return this.religionList;
    }

    public void setReligionList( ArrayList<String> list )
    {
        this.religionList = list;
        this.religionItem.setHobbys( this.religionList, true );
    }

    /**
     * Appends one PageSpan group with the given index and count; loadProfile reads groups back by
     * the same index.
     */
    private void addIntParam( ListResponse2 profileData, int index, int count )
    {
        PageSpan span = new PageSpan();

        span.setIndex( index );
        span.setCount( count );
        profileData.addGroups( span );
    }

    private void addStringParam( ListResponse2 data, int key, String value )
    {
        // A null value adds no term, so the bundle simply lacks that key.
        if( value != null )
        {
            Term term = new Term();

            term.setKey( key );
            term.setValue( value );
            data.addItems( term );
        }
    }

    @Override
    public void onClick( View view )
    {
        // Ethnicity taps call onEditRequested and religion taps onSettingsRequested; with no
        // listener set, taps do nothing.
        if( view == this.ethnicityItem ) // ethnicity
        {
            if( this.listener != null )
            {
                this.listener.onEditRequested();
            }
        }
        else if( view == this.religionItem ) // religion
        {
            if( this.listener != null )
            {
                this.listener.onSettingsRequested();
            }
        }
    }
}
