/*
 * Forwards age slider moves to ProfileEditInfoView so the range labels follow the thumbs; events
 * from any other seek bar are ignored.
 */
package com.dorratec.profile;

import com.dorratec.ui.widget.OnRangeChangeListener;
import com.dorratec.ui.widget.RangeSeekBar;

class AgeRangeChangeListener implements OnRangeChangeListener
{
    final ProfileEditInfoView owner;

    AgeRangeChangeListener( ProfileEditInfoView manageData )
    {
        this.owner = manageData;
    }

    @Override
    public void onRangeChanged( RangeSeekBar rangeseekbar, double leftvalue, double rightvalue )
    {
        // The casts truncate toward zero, so a thumb reported at 24.9 is shown as 24.
        int i = (int) leftvalue;
        int j = (int) rightvalue;

        if( rangeseekbar == owner.ageRangeView.getRangeSeekBar() )
        {
            owner.updateAgeText( i, j );
        }
    }
}
