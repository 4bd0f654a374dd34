/*
 * Bean returned by getSecretQuestion, carrying a result code and message along with the user name
 * and the secret question. The binding stub registers it for Axis bean serialization, so the
 * response is read through its no-argument constructor and get/set pairs.
 */
package com.ralverio.security.authentication;

public class UserQuestionResponseDTO implements java.io.Serializable {
    private String code;
    private String message;
    private String userName;
    private String question;

    public UserQuestionResponseDTO() {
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
