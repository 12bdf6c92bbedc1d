/*
 * Mutable holder for a user's profile details, exposed both as public fields and through getters
 * and setters, so either route reaches the same value. It carries no Gson annotations. name is
 * stored apart from firstName and lastName, and nothing keeps them in step: setting only the parts
 * leaves getName() null.
 */
package app.model;

public class Details {
    public String name;
    public String email;
    public String socialId;
    public String firstName;
    public String lastName;
    public String profilePhoto;


    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
