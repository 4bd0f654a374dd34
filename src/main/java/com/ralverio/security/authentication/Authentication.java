/*
 * Declares the client-side service contract for two SOAP 1.1 ports, one named for HTTPS and one
 * for HTTP. Each port offers an address getter and two factories for the same
 * AuthenticationPortType: one with no arguments and one taking an explicit URL. Factories report
 * failure through ServiceException.
 */
package com.ralverio.security.authentication;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface Authentication extends Service {
    public String getAuthenticationHttpsSoap11EndpointAddress();

    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpsSoap11Endpoint() throws ServiceException;

    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpsSoap11Endpoint(URL portAddress) throws ServiceException;

    public String getAuthenticationHttpSoap11EndpointAddress();

    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpSoap11Endpoint() throws ServiceException;

    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpSoap11Endpoint(URL portAddress) throws ServiceException;
}
