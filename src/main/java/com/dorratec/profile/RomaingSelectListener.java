/*
 * Applies a pick from the Romaing list: closes the dialog, stores the adapter's Details item as
 * the selection, and shows its title on the row, or the default text when the title is empty.
 */
package com.dorratec.profile;

import android.view.View;
import android.widget.AdapterView;

import com.lorlerex.network.proto.Details;

class RomaingSelectListener implements AdapterView.OnItemClickListener
{
    final ProfileEditInfoView owner;

    RomaingSelectListener( ProfileEditInfoView profileEditInfoView )
    {
        this.owner = profileEditInfoView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        owner.romaingDialog.dismiss();
        owner.selectedRomaing = ((Details)parent.getAdapter().getItem(position));
        owner.setRomaingStr( owner.selectedRomaing );
    }
    
}
