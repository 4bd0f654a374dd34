/*
 * Stand-in for the Authentication service, which can't be had here: an in-memory user store served
 * by Axis's SimpleAxisServer with authentication.wsdd. Not part of the library.
 */
package com.ralverio.security.authentication.standin;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

import com.ralverio.security.authentication.InfoAuthextDTO;
import com.ralverio.security.authentication.UserBasicDTO;
import com.ralverio.security.authentication.UserQuestionResponseDTO;
import com.ralverio.security.authentication.UserResponseDTO;

public class AuthenticationStandIn implements com.ralverio.security.authentication.AuthenticationPortType {
    private static final String ACTIVE = "ACTIVE";

    private static class User {
        String userName, password, name, documentType, document, email, state, question;
        boolean external;

        User(String... fields) {
            userName = fields[0];
            password = fields[1];
            name = fields[2];
            documentType = fields[3];
            document = fields[4];
            email = fields[5];
            state = fields[6];
            question = fields[7];
        }
    }

    // One store for the whole server, filled by start: Axis creates the service object itself
    // (scope application), and its synchronized methods guard the store.
    private static final Map<String, User> USERS = new LinkedHashMap<String, User>();

    /**
     * Loads the users file (userName;password;name;documentType;document;email;state;question a
     * line, # for comments) and serves the stand-in on the loopback address at port (0: a free one).
     */
    public static SimpleAxisServer start(int port, String usersFile) throws Exception {
        USERS.clear();
        for (String line : Files.readAllLines(Paths.get(usersFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(";", -1);
            USERS.put(fields[0], new User(fields));
        }
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(AuthenticationStandIn.class.getResourceAsStream("authentication.wsdd")));
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        server.start();
        return server;
    }

    /** Arguments: port, users file. */
    public static void main(String[] args) throws Exception {
        SimpleAxisServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Authentication stand-in on port " + server.getServerSocket().getLocalPort());
    }

    private static UserResponseDTO answer(String code, String message, User user) {
        UserResponseDTO response = new UserResponseDTO();
        response.setCode(code);
        response.setMessage(message);
        if (user != null) {
            response.setUserName(user.userName);
            response.setName(user.name);
            response.setDocumentType(user.documentType);
            response.setDocument(user.document);
            response.setState(user.state);
        }
        return response;
    }

    private static UserResponseDTO error(String message) {
        return answer("ERROR", message, null);
    }

    private static User byDocument(String documentType, String document) {
        for (User user : USERS.values()) {
            if (documentType != null && documentType.equals(user.documentType) && document != null && document.equals(user.document)) {
                return user;
            }
        }
        return null;
    }

    /** Unknown user or wrong password: the answer that says so; else null. */
    private static UserResponseDTO refused(User user, String password) {
        if (user == null) {
            return error("Unknown user");
        }
        return user.password.equals(password) ? null : error("Wrong password");
    }

    private static UserResponseDTO login(User user, String password) {
        UserResponseDTO refusal = refused(user, password);
        if (refusal != null) {
            return refusal;
        }
        if (!ACTIVE.equals(user.state)) {
            return error("User not active: " + user.state);
        }
        return answer("OK", "Authenticated", user);
    }

    private static UserResponseDTO found(User user) {
        return user == null ? error("Unknown user") : answer("OK", "User found", user);
    }

    public String getVersion() {
        return "Authentication stand-in 1.0";
    }

    public synchronized UserResponseDTO authenticate(String userName, String password) {
        return login(USERS.get(userName), password);
    }

    public synchronized UserResponseDTO authenticateUser(String userName, String password) {
        return login(USERS.get(userName), password);
    }

    public synchronized UserResponseDTO authenticateMobile(String documentType, String document, String password) {
        return login(byDocument(documentType, document), password);
    }

    public synchronized UserResponseDTO getUser(String userName) {
        return found(USERS.get(userName));
    }

    public synchronized UserResponseDTO getUserByDocument(String documentType, String document) {
        return found(byDocument(documentType, document));
    }

    public synchronized UserBasicDTO getUserBasic(String userName) {
        User user = USERS.get(userName);
        if (user == null) {
            return null;
        }
        UserBasicDTO basic = new UserBasicDTO();
        basic.setUserName(user.userName);
        basic.setName(user.name);
        basic.setEmail(user.email);
        return basic;
    }

    public synchronized UserQuestionResponseDTO getSecretQuestion(String userName) {
        User user = USERS.get(userName);
        UserQuestionResponseDTO response = new UserQuestionResponseDTO();
        response.setUserName(userName);
        response.setCode(user == null ? "ERROR" : "OK");
        response.setMessage(user == null ? "Unknown user" : "Secret question found");
        response.setQuestion(user == null ? null : user.question);
        return response;
    }

    public synchronized UserResponseDTO rememberPassword(String userName) {
        User user = USERS.get(userName);
        return user == null ? error("Unknown user") : answer("OK", "Password reminder sent to " + user.email, user);
    }

    public synchronized UserResponseDTO changePassword(String userName, String password, String newPassword) {
        User user = USERS.get(userName);
        UserResponseDTO refusal = refused(user, password);
        if (refusal != null) {
            return refusal;
        }
        user.password = newPassword;
        return answer("OK", "Password changed", user);
    }

    public synchronized UserResponseDTO changeUserStatus(String userName, String state) {
        User user = USERS.get(userName);
        if (user == null) {
            return error("Unknown user");
        }
        user.state = state;
        return answer("OK", "State changed to " + state, user);
    }

    public synchronized boolean isInternalUser(String userName) {
        return USERS.containsKey(userName) && !USERS.get(userName).external;
    }

    public synchronized boolean isExternalUser(String userName) {
        return USERS.containsKey(userName) && USERS.get(userName).external;
    }

    public synchronized UserResponseDTO createInfAuthentication(InfoAuthextDTO infoAuthext) {
        if (infoAuthext == null || isEmpty(infoAuthext.getUserName()) || isEmpty(infoAuthext.getPassword())) {
            return error("userName and password are required");
        }
        if (USERS.containsKey(infoAuthext.getUserName())) {
            return error("User name already taken");
        }
        User user = new User(infoAuthext.getUserName(), infoAuthext.getPassword(), infoAuthext.getName(), infoAuthext.getDocumentType(), infoAuthext.getDocument(), infoAuthext.getEmail(), ACTIVE, null);
        user.external = true;
        USERS.put(user.userName, user);
        return answer("OK", "User registered", user);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public synchronized InfoAuthextDTO[] usersRegistered(String userName) {
        List<InfoAuthextDTO> registered = new ArrayList<InfoAuthextDTO>();
        for (User user : USERS.values()) {
            if (user.external && user.userName.startsWith(userName == null ? "" : userName)) {
                InfoAuthextDTO info = new InfoAuthextDTO();
                info.setUserName(user.userName);
                info.setName(user.name);
                info.setDocumentType(user.documentType);
                info.setDocument(user.document);
                info.setEmail(user.email);
                registered.add(info);
            }
        }
        return registered.toArray(new InfoAuthextDTO[0]);
    }
}
