/*
 * Integration tests that start a local SOAP server once per class and call every operation through
 * a single shared proxy. The server runs on the loopback address with users loaded from
 * stubs/users.txt. The server, root URL and proxy are static and set up in @BeforeClass, so all
 * test methods share one user store. Tests that change data register their own distinct user
 * names. This keeps them from disturbing the loaded users and lets them run in any order, provided
 * each name is registered only once per run.
 */
package com.ralverio.security.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ralverio.security.authentication.standin.AuthenticationStandIn;

/** The remote operations, called through the proxy and the locator against the stand-in. */
public class AuthenticationServiceTest {
    private static SimpleAxisServer server;
    private static String root;
    private static AuthenticationPortTypeProxy proxy;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back from the server
        // socket to build the URLs.
        server = AuthenticationStandIn.start(0, "stubs/users.txt");
        root = "http://localhost:" + server.getServerSocket().getLocalPort();
        // The scheme is plain http because SimpleAxisServer serves HTTP; only the path selects the
        // service and port.
        proxy = new AuthenticationPortTypeProxy(root + "/services/Authentication.AuthenticationHttpsSoap11Endpoint");
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    private static void assertUser(String userName, String state, UserResponseDTO response) {
        // The server's message is used as the assertion message, so an unexpected ERROR shows its
        // reason.
        assertEquals(response.getMessage(), "OK", response.getCode());
        assertEquals(userName, response.getUserName());
        assertEquals(state, response.getState());
    }

    private static void assertError(String message, UserResponseDTO response) {
        // Code and message are compared as one string so that a mismatch shows both.
        assertEquals("ERROR " + message, response.getCode() + " " + response.getMessage());
    }

    /**
     * Registers an external user whose document type, document number and email are all derived
     * from the user name, and returns the service's answer for checking.
     */
    private static UserResponseDTO register(String userName, String password) throws RemoteException {
        InfoAuthextDTO info = new InfoAuthextDTO();
        info.setUserName(userName);
        info.setPassword(password);
        info.setDocumentType("PA");
        info.setDocument("P-" + userName);
        info.setEmail(userName + "@example.org");
        return proxy.createInfAuthentication(info);
    }

    @Test
    public void getVersion() throws Exception {
        assertEquals("Authentication stand-in 1.0", proxy.getVersion());
    }

    @Test
    public void authenticateChecksUserPasswordAndState() throws Exception {
        // Expects a password differing only in case, an unknown name, and a user whose state is
        // not ACTIVE to each produce their own ERROR message.
        assertEquals("Juan Perez", proxy.authenticate("jperez", "Secreto1").getName());
        assertError("Wrong password", proxy.authenticate("jperez", "secreto1"));
        assertError("Unknown user", proxy.authenticate("nobody", "Secreto1"));
        assertError("User not active: INACTIVE", proxy.authenticate("lruiz", "Ruiz#77"));
    }

    @Test
    public void authenticateUser() throws Exception {
        assertUser("jperez", "ACTIVE", proxy.authenticateUser("jperez", "Secreto1"));
        // A null password is still sent, and the server is expected to refuse it as wrong.
        assertError("Wrong password", proxy.authenticateUser("jperez", null));
    }

    @Test
    public void authenticateMobileFindsTheUserByDocument() throws Exception {
        assertUser("jperez", "ACTIVE", proxy.authenticateMobile("CC", "1010101010", "Secreto1"));
        // The same document number under another document type must not match; the lookup needs
        // both values.
        assertError("Unknown user", proxy.authenticateMobile("CE", "1010101010", "Secreto1"));
    }

    @Test
    public void getUserAndGetUserByDocument() throws Exception {
        assertUser("lruiz", "INACTIVE", proxy.getUser("lruiz"));
        assertError("Unknown user", proxy.getUser("nobody"));
        assertUser("lruiz", "INACTIVE", proxy.getUserByDocument("CE", "E303030"));
    }

    @Test
    public void getUserBasic() throws Exception {
        assertEquals("jperez@example.com", proxy.getUserBasic("jperez").getEmail());
        // Unlike getUser, an unknown name yields null rather than an ERROR object.
        assertNull(proxy.getUserBasic("nobody"));
    }

    @Test
    public void getSecretQuestion() throws Exception {
        assertEquals("Name of your first pet?", proxy.getSecretQuestion("jperez").getQuestion());
        // An unknown name yields a response with code ERROR rather than null.
        assertEquals("ERROR", proxy.getSecretQuestion("nobody").getCode());
    }

    @Test
    public void rememberPasswordNamesTheEmailAddress() throws Exception {
        assertTrue(proxy.rememberPassword("mgomez").getMessage().contains("mgomez@example.com"));
        assertError("Unknown user", proxy.rememberPassword("nobody"));
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() throws Exception {
        // A user of its own keeps the password change away from the users loaded from the file.
        register("password.ext", "old");
        assertError("Wrong password", proxy.changePassword("password.ext", "wrong", "new"));
        assertUser("password.ext", "ACTIVE", proxy.changePassword("password.ext", "old", "new"));
        // After the change, the old password must be refused and the new one accepted.
        assertError("Wrong password", proxy.authenticate("password.ext", "old"));
        assertUser("password.ext", "ACTIVE", proxy.authenticate("password.ext", "new"));
    }

    @Test
    public void changeUserStatusDecidesWhoCanAuthenticate() throws Exception {
        register("status.ext", "pw");
        // Any state other than ACTIVE is expected to block authentication, and setting ACTIVE
        // again restores it.
        assertUser("status.ext", "BLOCKED", proxy.changeUserStatus("status.ext", "BLOCKED"));
        assertError("User not active: BLOCKED", proxy.authenticate("status.ext", "pw"));
        proxy.changeUserStatus("status.ext", "ACTIVE");
        assertUser("status.ext", "ACTIVE", proxy.authenticate("status.ext", "pw"));
    }

    @Test
    public void internalAndExternalUsers() throws Exception {
        register("kind.ext", "pw");
        assertTrue(proxy.isInternalUser("jperez") && proxy.isExternalUser("kind.ext"));
        // Registered users count as external and loaded ones as internal, while an unknown name is
        // neither.
        assertFalse(proxy.isExternalUser("jperez") || proxy.isInternalUser("kind.ext") || proxy.isInternalUser("nobody"));
    }

    @Test
    public void createInfAuthenticationRegistersAnActiveExternalUser() throws Exception {
        assertUser("new.ext", "ACTIVE", register("new.ext", "pw1"));
        assertUser("new.ext", "ACTIVE", proxy.authenticateMobile("PA", "P-new.ext", "pw1"));
        // A name that is already taken is refused, and a blank password counts as missing.
        assertError("User name already taken", register("jperez", "pw"));
        assertError("userName and password are required", register("empty.ext", ""));
    }

    @Test
    public void usersRegisteredListsByPrefixWithoutPasswords() throws Exception {
        register("list.a", "pw");
        register("list.b", "pw");
        // The prefix matches only the two users registered here. They are expected back in
        // registration order, with no password filled in.
        InfoAuthextDTO[] listed = proxy.usersRegistered("list.");
        assertEquals(2, listed.length);
        assertEquals("list.b@example.org", listed[1].getEmail());
        assertNull(listed[0].getPassword());
    }

    @Test
    public void locatorBuiltFromTheServiceWsdl() throws Exception {
        // The locator is built from the WSDL served under /axis/services, then its HTTP port is
        // pointed explicitly at the path the proxy uses.
        AuthenticationLocator locator = new AuthenticationLocator(root + "/axis/services/Authentication?wsdl", new QName("http://authentication.security.ralverio.com/", "Authentication"));
        locator.setEndpointAddress("AuthenticationHttpSoap11Endpoint", root + "/services/Authentication.AuthenticationHttpSoap11Endpoint");
        assertEquals("Authentication stand-in 1.0", locator.getAuthenticationHttpSoap11Endpoint().getVersion());
    }

    @Test
    public void unreachableEndpointGivesRemoteException() throws Exception {
        // Binding and then closing a socket leaves a port that is most likely unused, so the
        // connection is refused and Axis reports it as a RemoteException.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertThrows(RemoteException.class, () -> new AuthenticationPortTypeProxy("http://localhost:" + closed.getLocalPort() + "/x").getVersion());
    }
}
