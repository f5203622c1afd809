/*
 * Keeps only the id and the type, nothing else from the library's album.
 */
package com.libs.simplefacebook.entities;

/**
 * Stands in for Simple Facebook's photo album.
 */
public class Album {

    private final String id;
    private final String type;

    public Album(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
