/*
 * Typed view of picture data, with height, width and url read as strings.
 */
package com.dorratec.user;

import com.libs.facebook.model.GraphObject;

public interface MyGraphAvatarData extends GraphObject {
    String getHeight();
    String getWidth();
    String getUrl();
}
