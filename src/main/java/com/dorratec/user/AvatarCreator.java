/*
 * Wraps a Graph response as a typed MyGraphAvatar through GraphObject.cast so its data can be
 * read.
 */
package com.dorratec.user;

import com.libs.facebook.model.GraphObject;

public class AvatarCreator {
    public MyGraphAvatar avatar;

    public static AvatarCreator create(GraphObject json) {
        AvatarCreator result = new AvatarCreator();
        result.avatar = json.cast(MyGraphAvatar.class);
        return result;
    }
}
