/*
 * Unit tests of AuthenticationLocator and AuthenticationPortTypeProxy that only build stubs and
 * read their settings, so no server or network is needed. Each port is checked through assertPort,
 * which reads the endpoint address property and port name that Axis keeps on the Stub. JUnit
 * creates a new test instance per method, so each test gets its own locator field. Changes made
 * through setEndpointAddress or the WSDD service name therefore cannot leak into other tests.
 */
package com.ralverio.security.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.net.URL;
import java.rmi.Remote;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Stub;
import org.apache.axis.configuration.BasicClientConfig;
import org.junit.Test;

/** Locator and proxy behaviour that needs no server. */
public class AuthenticationLocatorTest {
    private static final String NS = "http://authentication.security.ralverio.com/";
    /**
     * Local names of the two ports. Stubs are expected to carry them as QNames without a
     * namespace, while getPorts and getPort use them qualified with NS.
     */
    private static final String HTTPS = "AuthenticationHttpsSoap11Endpoint";
    private static final String HTTP = "AuthenticationHttpSoap11Endpoint";
    private final AuthenticationLocator locator = new AuthenticationLocator();

    /**
     * Casts the port to the Axis Stub, so a port of any other class fails with ClassCastException.
     */
    private static void assertPort(String address, QName portName, Object port) {
        assertEquals(address, ((Stub) port)._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
        assertEquals(portName, ((Stub) port).getPortName());
    }

    @Test
    public void portStubsFromStoredAddressUrlInterfaceAndPortName() throws Exception {
        // The no-argument getters are expected to use the stored addresses. The URL overload keeps
        // the HTTP port name but uses the given address. getPort with only the interface, or with
        // a null port name, falls back to the HTTPS port.
        String https = locator.getAuthenticationHttpsSoap11EndpointAddress();
        assertPort(https, new QName(HTTPS), locator.getAuthenticationHttpsSoap11Endpoint());
        assertPort(locator.getAuthenticationHttpSoap11EndpointAddress(), new QName(HTTP), locator.getAuthenticationHttpSoap11Endpoint());
        assertPort("http://localhost:8080/a", new QName(HTTP), locator.getAuthenticationHttpSoap11Endpoint(new URL("http://localhost:8080/a")));
        assertPort(https, new QName(HTTPS), locator.getPort(AuthenticationPortType.class));
        assertPort(https, new QName(HTTPS), locator.getPort((QName) null, AuthenticationPortType.class));
        assertPort(locator.getAuthenticationHttpSoap11EndpointAddress(), new QName(HTTP), locator.getPort(new QName(NS, HTTP), AuthenticationPortType.class));
    }

    @Test
    public void getPortRelabelsUnknownPortNamesAndRejectsOtherInterfaces() throws Exception {
        QName other = new QName(NS, "OtherPort");
        // An unknown port name is expected to still get the HTTPS address, with the stub labelled
        // by that name. Any interface other than AuthenticationPortType is expected to fail with
        // ServiceException.
        assertPort(locator.getAuthenticationHttpsSoap11EndpointAddress(), other, locator.getPort(other, AuthenticationPortType.class));
        assertThrows(ServiceException.class, () -> locator.getPort(Remote.class));
        assertThrows(ServiceException.class, () -> locator.getPort(other, Runnable.class));
    }

    @Test
    public void setEndpointAddressMovesTheNextStub() throws Exception {
        // Both the string and the QName form of a port name are accepted.
        locator.setEndpointAddress(HTTPS, "http://localhost:9001/s");
        locator.setEndpointAddress(new QName(NS, HTTP), "http://localhost:9002/s");
        assertPort("http://localhost:9001/s", new QName(HTTPS), locator.getAuthenticationHttpsSoap11Endpoint());
        assertPort("http://localhost:9002/s", new QName(HTTP), locator.getAuthenticationHttpSoap11Endpoint());
        // Port names are matched case-sensitively, so the same name with a lowercase first letter
        // is rejected.
        assertThrows(ServiceException.class, () -> locator.setEndpointAddress("authenticationHttpsSoap11Endpoint", "http://localhost:9003/s"));
        // An unparsable address is stored without error and only fails when the next stub is built
        // from it.
        locator.setEndpointAddress(HTTPS, "not a url");
        assertThrows(ServiceException.class, () -> locator.getAuthenticationHttpsSoap11Endpoint());
    }

    @Test
    public void wsddServiceNameRenamesTheNextStubsPort() throws Exception {
        // The configured name is expected to become the port name of the next HTTPS stub.
        locator.setAuthenticationHttpsSoap11EndpointWSDDServiceName("SecurePort");
        assertEquals(new QName("SecurePort"), ((Stub) locator.getPort(AuthenticationPortType.class)).getPortName());
    }

    @Test
    public void describesServiceNameAndBothPorts() {
        // Both the service QName and the port QNames carry NS. The ports are collected into a set
        // so that iterator order does not matter.
        assertEquals(new QName(NS, "Authentication"), locator.getServiceName());
        Set<Object> ports = new HashSet<Object>();
        for (Iterator it = locator.getPorts(); it.hasNext();) {
            ports.add(it.next());
        }
        assertEquals(new HashSet<Object>(Arrays.asList(new QName(NS, HTTPS), new QName(NS, HTTP))), ports);
    }

    @Test
    public void locatorFromEngineConfigurationBuildsStubsOnThatEngine() throws Exception {
        // BasicClientConfig is a client-side Axis engine configuration. The locator is expected to
        // run on an engine with that exact config and to be the service of the stubs it builds.
        EngineConfiguration config = new BasicClientConfig();
        AuthenticationLocator configured = new AuthenticationLocator(config);
        assertSame(config, configured.getEngine().getConfig());
        assertSame(configured, ((Stub) configured.getAuthenticationHttpsSoap11Endpoint())._getService());
    }

    @Test
    public void proxyReportsAndAppliesItsEndpoint() {
        // The proxy's endpoint is expected on the HTTPS-port stub, and setEndpoint moves it. A
        // proxy built without arguments reports the locator's stored HTTPS address.
        AuthenticationPortTypeProxy proxy = new AuthenticationPortTypeProxy("http://localhost:9004/s");
        assertEquals("http://localhost:9004/s", proxy.getEndpoint());
        assertPort("http://localhost:9004/s", new QName(HTTPS), proxy.getAuthenticationPortType());
        proxy.setEndpoint("http://localhost:9005/s");
        assertEquals("http://localhost:9005/s", proxy.getEndpoint());
        assertPort("http://localhost:9005/s", new QName(HTTPS), proxy.getAuthenticationPortType());
        assertEquals(locator.getAuthenticationHttpsSoap11EndpointAddress(), new AuthenticationPortTypeProxy().getEndpoint());
    }
}
