package com.libs.simplefacebook.entities;

/**
 * Stands in for Simple Facebook's location of a profile.
 */
public class Location {

    private final String name;

    public Location(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
