package com.libs.simplefacebook;

/**
 * Stands in for Simple Facebook's permissions. The stand-in's login grants them all, so none is
 * ever declined.
 */
public enum Permission {
    PUBLIC_PROFILE,
    EMAIL,
    USER_BIRTHDAY,
    USER_PHOTOS,
    USER_LOCATION,
    USER_ABOUT_ME,
    USER_WORK_HISTORY,
    USER_RELIGION_POLITICS,
    PUBLISH_ACTION;

    /** Whether a declined permission was a read or a publish permission. */
    public enum Type {
        READ,
        PUBLISH
    }
}
