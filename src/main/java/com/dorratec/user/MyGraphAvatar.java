/*
 * Typed view of the picture response, whose data object holds the picture details.
 */
package com.dorratec.user;

import com.libs.facebook.model.GraphObject;

interface MyGraphAvatar extends GraphObject {
    MyGraphAvatarData getData();
}
