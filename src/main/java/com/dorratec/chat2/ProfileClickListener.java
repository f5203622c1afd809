/*
 * Opens the profile page for the bound user, passing the user's code as a string and null for the
 * other three arguments.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.profile.ProfilePage;
import com.lorlerex.network.proto.Profile2;

class ProfileClickListener implements android.view.View.OnClickListener {
    final MessageItemView owner;
    final Profile2 user;

    ProfileClickListener(MessageItemView c, Profile2  o){
    	owner = c;
    	user = o;
    }

    @Override
    public void onClick(View view){
        ProfilePage.open((new StringBuilder()).append("").append(user.getCode()).toString(), null, null, null);
    }
}
