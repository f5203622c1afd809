/*
 * Opens the gender choice dialog when the gender row's content is tapped; the item argument is not
 * used.
 */
package com.dorratec.profile;

class GenderItemClickListener implements OnInfoItemClickListener
{
    final ProfileEditInfoView owner;
    
    GenderItemClickListener( ProfileEditInfoView manageData )
    {
        this.owner = manageData;
    }
    
    @Override
    public void onInfoItemClick( ProfileEditInfoItem item )
    {
        owner.showGenderDialog();
    }
}
