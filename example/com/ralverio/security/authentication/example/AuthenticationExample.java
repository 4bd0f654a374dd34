/*
 * Command-line client that takes an endpoint, a user name and a password, and through one
 * AuthenticationPortTypeProxy prints the service version, the result of authenticating that user
 * and the user's name and email.
 */
package com.ralverio.security.authentication.example;

import com.ralverio.security.authentication.AuthenticationPortTypeProxy;
import com.ralverio.security.authentication.UserBasicDTO;
import com.ralverio.security.authentication.UserResponseDTO;

/**
 * Calls the Authentication service at the given endpoint: its version, an authentication and the
 * user's basic data.
 */
public class AuthenticationExample {
    public static void main(String[] args) throws Exception {
        // Any other argument count prints the usage line and exits with status 2 before args[0] to
        // args[2] are read.
        if (args.length != 3) {
            System.err.println("Usage: AuthenticationExample <endpoint> <userName> <password>");
            System.exit(2);
        }
        AuthenticationPortTypeProxy proxy = new AuthenticationPortTypeProxy(args[0]);
        System.out.println("Version: " + proxy.getVersion());
        // The code and message are printed whether authentication succeeded or not; no result ends
        // the run early.
        UserResponseDTO response = proxy.authenticate(args[1], args[2]);
        System.out.println("authenticate: " + response.getCode() + " " + response.getMessage());
        UserBasicDTO user = proxy.getUserBasic(args[1]);
        // A null from getUserBasic is reported as an unknown user instead of being dereferenced.
        if (user == null) {
            System.out.println("Unknown user " + args[1]);
        } else {
            System.out.println("User: " + user.getName() + " <" + user.getEmail() + ">");
        }
    }
}
