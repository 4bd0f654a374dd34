/*
 * Bean returned by most operations of the binding stub: authentication, user lookups, password and
 * state changes, and registration. It carries a result code and message alongside the user's user
 * name, display name, document type and number, and state. The example client prints the code and
 * message, and the tests expect OK or ERROR in the code. Axis fills it element by element through
 * the no-argument constructor and setters.
 */
package com.ralverio.security.authentication;

public class UserResponseDTO implements java.io.Serializable {
    private String code;
    private String message;
    private String userName;
    private String name;
    private String documentType;
    private String document;
    private String state;

    public UserResponseDTO() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
