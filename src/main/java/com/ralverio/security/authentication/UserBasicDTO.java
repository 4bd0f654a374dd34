/*
 * Bean with a user's user name, display name and email, returned by getUserBasic; the stub's Axis
 * bean mapping fills it through the no-argument constructor and setters.
 */
package com.ralverio.security.authentication;

public class UserBasicDTO implements java.io.Serializable {
    private String userName;
    private String name;
    private String email;

    public UserBasicDTO() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
