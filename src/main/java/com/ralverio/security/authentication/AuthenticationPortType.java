/*
 * Remote interface listing the authentication service's operations as the client sees them. The
 * operations cover lookups by user name or by document type and number, several credential checks,
 * including one that takes a document instead of a user name, and password, secret-question and
 * status changes. They also cover creating and listing external authentication records, and checks
 * on whether a user is internal or external. Every method declares RemoteException, so transport
 * and service faults reach the caller as that checked exception.
 */
package com.ralverio.security.authentication;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AuthenticationPortType extends Remote {
    public com.ralverio.security.authentication.UserResponseDTO getUserByDocument(String documentType, String document) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO getUser(String userName) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO authenticate(String userName, String password) throws RemoteException;

    public String getVersion() throws RemoteException;

    /**
     * Takes a whole InfoAuthextDTO and answers with the same UserResponseDTO type that the lookup
     * and login calls use.
     */
    public com.ralverio.security.authentication.UserResponseDTO createInfAuthentication(com.ralverio.security.authentication.InfoAuthextDTO infoAuthext) throws RemoteException;

    public com.ralverio.security.authentication.UserQuestionResponseDTO getSecretQuestion(String userName) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO rememberPassword(String userName) throws RemoteException;

    public com.ralverio.security.authentication.UserBasicDTO getUserBasic(String userName) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO authenticateUser(String userName, String password) throws RemoteException;

    public boolean isInternalUser(String userName) throws RemoteException;

    /**
     * The only operation that returns an array: zero or more InfoAuthextDTO records for the given
     * user name.
     */
    public com.ralverio.security.authentication.InfoAuthextDTO[] usersRegistered(String userName) throws RemoteException;

    public boolean isExternalUser(String userName) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO changePassword(String userName, String password, String newPassword) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO changeUserStatus(String userName, String state) throws RemoteException;

    public com.ralverio.security.authentication.UserResponseDTO authenticateMobile(String documentType, String document, String password) throws RemoteException;
}
