package com.libs.simplefacebook.entities;

/**
 * Stands in for Simple Facebook's work history entry of a profile.
 */
public class Work {

    private final String description;

    public Work(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
