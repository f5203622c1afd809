package com.libs.simplefacebook.listeners;

import com.libs.simplefacebook.entities.Photo;

import java.util.List;

/**
 * Stands in for Simple Facebook's photos callback.
 */
public abstract class OnPhotosListener extends OnActionListener<List<Photo>> {
}
