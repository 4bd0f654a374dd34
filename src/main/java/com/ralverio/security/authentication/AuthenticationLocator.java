/*
 * Builds client stubs for the authentication service's two SOAP 1.1 ports on top of the Axis
 * client Service. Each port keeps a mutable address string and a WSDD port name. The no-argument
 * getters parse the address into a URL and pass it to the URL overloads, which create an
 * AuthenticationSoap11BindingStub tied to this locator and stamp it with the port name. The
 * generic getPort methods and setEndpointAddress reach the same per-port fields by interface or by
 * port name, so an address set here is used by every stub created afterwards.
 */
package com.ralverio.security.authentication;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class AuthenticationLocator extends Service implements com.ralverio.security.authentication.Authentication {

    /**
     * Uses the default Axis engine setup; each port starts at its field's initial address.
     */
    public AuthenticationLocator() {
    }


    /**
     * Passes an explicit Axis engine configuration to the base Service; port addresses still start
     * from the field defaults.
     */
    public AuthenticationLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Lets the base Service load a WSDL from the given location for the named service; a load
     * failure surfaces as ServiceException.
     */
    public AuthenticationLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for AuthenticationHttpsSoap11Endpoint
    private String AuthenticationHttpsSoap11Endpoint_address = "https://auth-service.example/services/Authentication.AuthenticationHttpsSoap11Endpoint";

    public String getAuthenticationHttpsSoap11EndpointAddress() {
        return AuthenticationHttpsSoap11Endpoint_address;
    }

    // The WSDD service name defaults to the port name.
    private String AuthenticationHttpsSoap11EndpointWSDDServiceName = "AuthenticationHttpsSoap11Endpoint";

    /**
     * Read each time a stub is built, so a renamed port only affects stubs created after the
     * change.
     */
    public String getAuthenticationHttpsSoap11EndpointWSDDServiceName() {
        return AuthenticationHttpsSoap11EndpointWSDDServiceName;
    }

    public void setAuthenticationHttpsSoap11EndpointWSDDServiceName(String name) {
        AuthenticationHttpsSoap11EndpointWSDDServiceName = name;
    }

    /**
     * The address is parsed on every call, so a value set through the setter or setEndpointAddress
     * takes effect on the next call; a malformed string is wrapped in ServiceException rather than
     * returned as null.
     */
    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpsSoap11Endpoint() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(AuthenticationHttpsSoap11Endpoint_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getAuthenticationHttpsSoap11Endpoint(endpoint);
    }

    /**
     * The stub is bound to this locator, which it receives as its service. If the stub constructor
     * raises AxisFault, this returns null instead of throwing, so callers must check the result.
     */
    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpsSoap11Endpoint(URL portAddress) throws ServiceException {
        try {
            com.ralverio.security.authentication.AuthenticationSoap11BindingStub _stub = new com.ralverio.security.authentication.AuthenticationSoap11BindingStub(portAddress, this);
            _stub.setPortName(getAuthenticationHttpsSoap11EndpointWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * No validation here; a bad address is only detected when the next stub is requested and the
     * string is parsed.
     */
    public void setAuthenticationHttpsSoap11EndpointEndpointAddress(String address) {
        AuthenticationHttpsSoap11Endpoint_address = address;
    }

    // Use to get a proxy class for AuthenticationHttpSoap11Endpoint
    private String AuthenticationHttpSoap11Endpoint_address = "https://auth-service.example/services/Authentication.AuthenticationHttpSoap11Endpoint";

    public String getAuthenticationHttpSoap11EndpointAddress() {
        return AuthenticationHttpSoap11Endpoint_address;
    }

    // The WSDD service name defaults to the port name.
    private String AuthenticationHttpSoap11EndpointWSDDServiceName = "AuthenticationHttpSoap11Endpoint";

    public String getAuthenticationHttpSoap11EndpointWSDDServiceName() {
        return AuthenticationHttpSoap11EndpointWSDDServiceName;
    }

    public void setAuthenticationHttpSoap11EndpointWSDDServiceName(String name) {
        AuthenticationHttpSoap11EndpointWSDDServiceName = name;
    }

    /**
     * Same flow as the HTTPS getter, reading this port's own address field.
     */
    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpSoap11Endpoint() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(AuthenticationHttpSoap11Endpoint_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getAuthenticationHttpSoap11Endpoint(endpoint);
    }

    /**
     * Builds the same stub class as the HTTPS port, differing only in the address and the port
     * name stamped on it.
     */
    public com.ralverio.security.authentication.AuthenticationPortType getAuthenticationHttpSoap11Endpoint(URL portAddress) throws ServiceException {
        try {
            com.ralverio.security.authentication.AuthenticationSoap11BindingStub _stub = new com.ralverio.security.authentication.AuthenticationSoap11BindingStub(portAddress, this);
            _stub.setPortName(getAuthenticationHttpSoap11EndpointWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setAuthenticationHttpSoap11EndpointEndpointAddress(String address) {
        AuthenticationHttpSoap11Endpoint_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // isAssignableFrom is true for AuthenticationPortType itself and for any of its
            // supertypes, so passing Remote.class also matches. A null argument makes this call
            // throw NullPointerException, which the catch below turns into ServiceException.
            if (com.ralverio.security.authentication.AuthenticationPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                // Any interface that matches gets an HTTPS-address stub. An unparsable address
                // throws MalformedURLException, which is wrapped by the Throwable catch.
                com.ralverio.security.authentication.AuthenticationSoap11BindingStub _stub = new com.ralverio.security.authentication.AuthenticationSoap11BindingStub(new URL(AuthenticationHttpsSoap11Endpoint_address), this);
                _stub.setPortName(getAuthenticationHttpsSoap11EndpointWSDDServiceName());
                return _stub;
            }
            // Tests the same condition as the first branch, so the earlier return is taken
            // whenever this one would match.
            if (com.ralverio.security.authentication.AuthenticationPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                com.ralverio.security.authentication.AuthenticationSoap11BindingStub _stub = new com.ralverio.security.authentication.AuthenticationSoap11BindingStub(new URL(AuthenticationHttpSoap11Endpoint_address), this);
                _stub.setPortName(getAuthenticationHttpSoap11EndpointWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached only when the interface matched neither branch; the message names the class, or
        // says "null".
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // A null port name falls back to choosing purely by interface.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        } else {
            String inputPortName = portName.getLocalPart();
            // Only the local part is compared, so a QName in any namespace with this local name
            // selects the HTTPS port.
            if ("AuthenticationHttpsSoap11Endpoint".equals(inputPortName)) {
                return getAuthenticationHttpsSoap11Endpoint();
            }
            if ("AuthenticationHttpSoap11Endpoint".equals(inputPortName)) {
                return getAuthenticationHttpSoap11Endpoint();
            } else {
                // For an unrecognized port name the stub comes from the interface lookup and is
                // then renamed to the full QName passed in. If the interface does not match,
                // getPort throws before the cast.
                Remote _stub = getPort(serviceEndpointInterface);
                ((Stub) _stub).setPortName(portName);
                return _stub;
            }
        }
    }

    public QName getServiceName() {
        // A new QName is built per call; equality depends on the namespace and local part, not on
        // identity.
        return new QName("http://authentication.security.ralverio.com/", "Authentication");
    }

    /**
     * Null until getPorts is first called; it then holds the two port QNames.
     */
    private HashSet ports = null;

    /**
     * Fills the set on first use and returns a fresh iterator over the same set on every later
     * call.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://authentication.security.ralverio.com/", "AuthenticationHttpsSoap11Endpoint"));
            ports.add(new QName("http://authentication.security.ralverio.com/", "AuthenticationHttpSoap11Endpoint"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        // Port names must match exactly, case included. Any other name, or null, reaches the
        // exception branch.
        if ("AuthenticationHttpsSoap11Endpoint".equals(portName)) {
            setAuthenticationHttpsSoap11EndpointEndpointAddress(address);
        } else if ("AuthenticationHttpSoap11Endpoint".equals(portName)) {
            setAuthenticationHttpSoap11EndpointEndpointAddress(address);
        } else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Forwards only the local part, dropping the namespace; a null QName throws
        // NullPointerException before any lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
