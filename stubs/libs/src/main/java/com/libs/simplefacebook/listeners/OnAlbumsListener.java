package com.libs.simplefacebook.listeners;

import com.libs.simplefacebook.entities.Album;

import java.util.List;

/**
 * Stands in for Simple Facebook's albums callback.
 */
public abstract class OnAlbumsListener extends OnActionListener<List<Album>> {
}
