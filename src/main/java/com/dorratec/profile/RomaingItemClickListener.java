/*
 * Handles taps on the Romaing row: when the user's profile reports isRestricted the picker dialog
 * opens, otherwise a VIP purchase dialog is shown instead.
 */
package com.dorratec.profile;

import com.dorratec.vip.VipPurchaseManager;

import java.util.ArrayList;

class RomaingItemClickListener implements OnInfoItemClickListener
{
    final ProfileEditInfoView owner;

    RomaingItemClickListener( ProfileEditInfoView profileEditInfoView )
    {
        this.owner = profileEditInfoView;
    }

    @Override
    public void onInfoItemClick( ProfileEditInfoItem item )
    {
        if( ProfileManager.getInstance().getProfile().isRestricted() )
        {
            owner.showRomaingDialog();
        }
        else
        {
            // The purchase manager is built once and kept on the view, so later taps reuse it and
            // onDetachedFromWindow can dismiss its dialogs.
            if( owner.vipPopup == null )
            {
                ArrayList their_list = new ArrayList();

                their_list.add( Integer.valueOf(2103) );
                their_list.add( Integer.valueOf(2102) );

                owner.vipPopup = new VipPurchaseManager( owner.getContext(), 8, their_list, null );
            }

            owner.vipPopup.showDialog( 2 );
        }
    }
}
