/*
 * Built here straight from its ten values through a public constructor; the library's profile is
 * filled from a Graph answer and has more fields.
 */
package com.libs.simplefacebook.entities;

import java.util.List;

/**
 * Stands in for Simple Facebook's user profile. Dates are MM/dd/yyyy; a field the user left empty
 * is null.
 */
public class Profile {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String gender;
    private final String birthday;
    private final Location location;
    private final String bio;
    private final List<Work> work;
    private final String religion;

    public Profile(String id, String firstName, String lastName, String email, String gender,
                   String birthday, Location location, String bio, List<Work> work, String religion) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
        this.location = location;
        this.bio = bio;
        this.work = work;
        this.religion = religion;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public Location getLocation() {
        return location;
    }

    public String getBio() {
        return bio;
    }

    public List<Work> getWork() {
        return work;
    }

    public String getReligion() {
        return religion;
    }
}
