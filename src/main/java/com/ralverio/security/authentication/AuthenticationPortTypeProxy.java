/*
 * Wraps a lazily created AuthenticationPortType, obtained from a new AuthenticationLocator's HTTPS
 * port. The wrapper lets callers override or read the endpoint address through the stub's standard
 * JAX-RPC endpoint property. The _endpoint field and the wrapped port are the shared state:
 * initialization either pushes a caller's endpoint into the stub or copies the stub's own address
 * back into _endpoint. Every service method first retries initialization if the port is still
 * null, then forwards its arguments unchanged and returns the remote result as is.
 */
package com.ralverio.security.authentication;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class AuthenticationPortTypeProxy implements com.ralverio.security.authentication.AuthenticationPortType {
    /**
     * Holds the caller's override, or the address read back from the stub; it stays null if no
     * endpoint was given and initialization failed.
     */
    private String _endpoint = null;
    /**
     * Null until a locator successfully returns a stub; each forwarding method checks it and
     * retries initialization.
     */
    private com.ralverio.security.authentication.AuthenticationPortType authenticationPortType = null;

    /**
     * Uses the locator's built-in HTTPS address and records it in _endpoint when the stub is
     * created.
     */
    public AuthenticationPortTypeProxy() {
        this._initAuthenticationPortTypeProxy();
    }

    /**
     * The endpoint is stored before initialization, so the stub is created with the override
     * already applied.
     */
    public AuthenticationPortTypeProxy(String endpoint) {
        this._endpoint = endpoint;
        this._initAuthenticationPortTypeProxy();
    }

    /**
     * A new locator is created on every attempt, so settings made on an earlier locator do not
     * carry over.
     */
    private void _initAuthenticationPortTypeProxy() {
        // A ServiceException, such as one from an unparsable default address, is swallowed and
        // leaves the port null; the locator can also return null when stub creation raises
        // AxisFault.
        try {
            this.authenticationPortType = (new com.ralverio.security.authentication.AuthenticationLocator()).getAuthenticationHttpsSoap11Endpoint();
            if (this.authenticationPortType != null) {
                // With an override, the stub's address is replaced. Without one, the stub's own
                // address is copied back so getEndpoint reports the address actually in use.
                if (this._endpoint != null) {
                    ((Stub) this.authenticationPortType)._setProperty("javax.xml.rpc.service.endpoint.address", this._endpoint);
                } else {
                    this._endpoint = (String) ((Stub) this.authenticationPortType)._getProperty("javax.xml.rpc.service.endpoint.address");
                }
            }
        } catch (ServiceException e) {
        }

    }

    /**
     * Returns the stored value even if no stub exists yet.
     */
    public String getEndpoint() {
        return this._endpoint;
    }

    /**
     * The value is always stored. If no stub exists yet, the next lazy initialization applies it,
     * because _endpoint is then non-null.
     */
    public void setEndpoint(String endpoint) {
        this._endpoint = endpoint;
        if (this.authenticationPortType != null) {
            ((Stub) this.authenticationPortType)._setProperty("javax.xml.rpc.service.endpoint.address", this._endpoint);
        }

    }

    /**
     * Gives direct access to the wrapped stub, retrying initialization once if needed; it may
     * still return null.
     */
    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationPortType() {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType;
    }

    /**
     * Same pattern as every method below: one initialization retry, then direct delegation. If the
     * port is still null, the call throws NullPointerException rather than RemoteException.
     */
    public com.ralverio.security.authentication.UserResponseDTO getUserByDocument(String documentType, String document) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.getUserByDocument(documentType, document);
    }

    public com.ralverio.security.authentication.UserResponseDTO getUser(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.getUser(userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO authenticate(String userName, String password) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.authenticate(userName, password);
    }

    public String getVersion() throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.getVersion();
    }

    /**
     * The DTO is handed over as is; the proxy neither copies nor checks it.
     */
    public com.ralverio.security.authentication.UserResponseDTO createInfAuthentication(com.ralverio.security.authentication.InfoAuthextDTO infoAuthext) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.createInfAuthentication(infoAuthext);
    }

    public com.ralverio.security.authentication.UserQuestionResponseDTO getSecretQuestion(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.getSecretQuestion(userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO rememberPassword(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.rememberPassword(userName);
    }

    public com.ralverio.security.authentication.UserBasicDTO getUserBasic(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.getUserBasic(userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO authenticateUser(String userName, String password) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.authenticateUser(userName, password);
    }

    public boolean isInternalUser(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.isInternalUser(userName);
    }

    /**
     * The array comes straight from the wrapped port, with no copying or null replacement.
     */
    public com.ralverio.security.authentication.InfoAuthextDTO[] usersRegistered(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.usersRegistered(userName);
    }

    public boolean isExternalUser(String userName) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.isExternalUser(userName);
    }

    /**
     * Both the current and the new password are passed through unchanged; any check on them
     * happens behind the wrapped port.
     */
    public com.ralverio.security.authentication.UserResponseDTO changePassword(String userName, String password, String newPassword) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.changePassword(userName, password, newPassword);
    }

    public com.ralverio.security.authentication.UserResponseDTO changeUserStatus(String userName, String state) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.changeUserStatus(userName, state);
    }

    /**
     * Document type, document and password are forwarded in the same order that the interface
     * declares them.
     */
    public com.ralverio.security.authentication.UserResponseDTO authenticateMobile(String documentType, String document, String password) throws RemoteException {
        if (this.authenticationPortType == null) {
            this._initAuthenticationPortTypeProxy();
        }

        return this.authenticationPortType.authenticateMobile(documentType, document, password);
    }
}
