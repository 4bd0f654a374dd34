/*
 * Bean holding a user's registration data: user name, name, document type and number, email and
 * password. It is the argument of createInfAuthentication and the element type of the array
 * returned by usersRegistered. The binding stub maps it with Axis bean serializers, which work
 * through the get/set pairs, each property becoming a child element of that name.
 */
package com.ralverio.security.authentication;

public class InfoAuthextDTO implements java.io.Serializable {
    private String userName;
    private String name;
    private String documentType;
    private String document;
    private String email;
    private String password;

    /**
     * The bean deserializer needs this constructor to create an empty instance before filling it
     * through the setters.
     */
    public InfoAuthextDTO() {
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

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
