package com.libs.socialauth;

/**
 * Stands in for SocialAuth's error; the stand-in never fails, so it makes none.
 */
public class SocialAuthError extends Exception {
}
