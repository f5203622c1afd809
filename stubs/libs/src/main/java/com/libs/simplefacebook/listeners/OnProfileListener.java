package com.libs.simplefacebook.listeners;

import com.libs.simplefacebook.entities.Profile;

/**
 * Stands in for Simple Facebook's profile callback.
 */
public abstract class OnProfileListener extends OnActionListener<Profile> {
}
