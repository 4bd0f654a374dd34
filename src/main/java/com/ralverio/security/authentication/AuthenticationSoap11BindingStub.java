/*
 * Client side of the Authentication port type over Axis 1: each public operation passes its name,
 * return class and parameter names to invoke, which builds a fresh Call from the settings held by
 * the Axis Stub base class. The call is configured as SOAP 1.1, wrapped style and literal use. The
 * four DTO classes are registered as Axis beans under names derived from NAMESPACE. The response
 * is converted to the declared return class. Stub state such as endpoint, credentials, timeout,
 * port name, properties and headers is read on every call, so changes to it affect the next
 * operation.
 */
package com.ralverio.security.authentication;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP 1.1 document/literal wrapped binding of AuthenticationPortType. Every operation sends an
 * element named after the operation, with one child a parameter, and reads the one return value
 * of the response.
 */
public class AuthenticationSoap11BindingStub extends Stub implements com.ralverio.security.authentication.AuthenticationPortType {
    /**
     * Used for the operation element, every parameter element and every bean type name, so
     * changing it changes all three at once.
     */
    private static final String NAMESPACE = "http://authentication.security.ralverio.com/";

    // The beans travel as {NAMESPACE}SimpleClassName.
    private static final Class[] BEANS = {
        com.ralverio.security.authentication.UserResponseDTO.class,
        com.ralverio.security.authentication.UserQuestionResponseDTO.class,
        com.ralverio.security.authentication.UserBasicDTO.class,
        com.ralverio.security.authentication.InfoAuthextDTO.class
    };

    /**
     * Only stores the service and endpoint; nothing is sent until an operation runs, so an
     * unreachable endpoint shows up only then.
     */
    public AuthenticationSoap11BindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // With no service given, an Axis client Service with its default engine configuration is
        // created, since _createCall needs one.
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Maps a Java class to the XML type the call declares. String and boolean map to the XSD
     * types, and any other class maps to NAMESPACE plus its simple name. An array takes its
     * component's name, so InfoAuthextDTO[] yields the same QName as InfoAuthextDTO.
     */
    private static QName xmlType(Class type) {
        if (type == String.class) {
            return Constants.XSD_STRING;
        }
        if (type == boolean.class) {
            return Constants.XSD_BOOLEAN;
        }
        return new QName(NAMESPACE, (type.isArray() ? type.getComponentType() : type).getSimpleName());
    }

    /**
     * Builds a Call from what this stub holds, invokes the operation and converts its return value
     * to returnType. Faults and transport failures come out as the AxisFault that Axis throws.
     */
    @SuppressWarnings("unchecked")
    private <T> T invoke(String operation, Class<T> returnType, String[] parameterNames, Object... arguments) throws RemoteException {
        // A new Call per operation keeps parameters and the return type added below from piling up
        // across calls.
        Call _call;
        try {
            _call = super._createCall();
        } catch (ServiceException e) {
            // ServiceException is not a RemoteException, so it is wrapped to fit the operations'
            // throws clauses.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        // Each setting held on the stub is copied only when set; otherwise the call keeps Axis's
        // own default.
        if (super.cachedUsername != null) {
            _call.setUsername(super.cachedUsername);
        }
        if (super.cachedPassword != null) {
            _call.setPassword(super.cachedPassword);
        }
        if (super.cachedEndpoint != null) {
            _call.setTargetEndpointAddress(super.cachedEndpoint);
        }
        if (super.cachedTimeout != null) {
            _call.setTimeout(super.cachedTimeout);
        }
        if (super.cachedPortName != null) {
            _call.setPortName(super.cachedPortName);
        }
        // Literal: no xsi:type attributes, unless a property set on the stub says otherwise.
        _call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        // This copy runs after the SEND_TYPE_ATTR default, which is what lets a stub property of
        // that name replace it; every key is cast to String.
        for (Object key : super.cachedProperties.keySet()) {
            _call.setProperty((String) key, super.cachedProperties.get(key));
        }
        // Literal: the bean mappings must go to the type mapping without an encoding style.
        _call.setEncodingStyle(null);
        // Each bean gets a serializer and deserializer under the QName from xmlType. A response
        // element typed as NAMESPACE plus UserResponseDTO is therefore read back as a
        // UserResponseDTO.
        for (int i = 0; i < BEANS.length; i++) {
            QName qname = xmlType(BEANS[i]);
            _call.registerTypeMapping(BEANS[i], qname, new BeanSerializerFactory(BEANS[i], qname), new BeanDeserializerFactory(BEANS[i], qname));
        }
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationStyle(Style.WRAPPED);
        _call.setOperationUse(Use.LITERAL);
        _call.setOperationName(new QName(NAMESPACE, operation));
        // Parameter names and arguments are paired by position, so both arrays must be the same
        // length. Each XML type comes from the argument's runtime class, and a null argument is
        // declared as xsd:string. For example, authenticate declares userName and password as two
        // xsd:string IN parameters.
        for (int i = 0; i < parameterNames.length; i++) {
            Class type = arguments[i] == null ? String.class : arguments[i].getClass();
            _call.addParameter(new QName(NAMESPACE, parameterNames[i]), xmlType(type), type, ParameterMode.IN);
        }
        // For usersRegistered this passes the InfoAuthextDTO QName together with the Java class
        // InfoAuthextDTO[].
        _call.setReturnType(xmlType(returnType), returnType);
        // Adds any SOAP headers that were set on the stub through setHeader.
        setRequestHeaders(_call);
        Object _resp = _call.invoke(arguments);
        // A missing return value gives null. Otherwise JavaUtils.convert adapts the deserialized
        // object to returnType.
        return _resp == null ? null : (T) JavaUtils.convert(_resp, returnType);
    }

    /**
     * Each operation below supplies only its name, its return class and its parameter names in
     * argument order; invoke does the rest.
     */
    public com.ralverio.security.authentication.UserResponseDTO getUserByDocument(String documentType, String document) throws RemoteException {
        return invoke("getUserByDocument", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"documentType", "document"}, documentType, document);
    }

    public com.ralverio.security.authentication.UserResponseDTO getUser(String userName) throws RemoteException {
        return invoke("getUser", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"userName"}, userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO authenticate(String userName, String password) throws RemoteException {
        return invoke("authenticate", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"userName", "password"}, userName, password);
    }

    public String getVersion() throws RemoteException {
        return invoke("getVersion", String.class, new String[0]);
    }

    public com.ralverio.security.authentication.UserResponseDTO createInfAuthentication(com.ralverio.security.authentication.InfoAuthextDTO infoAuthext) throws RemoteException {
        return invoke("createInfAuthentication", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"infoAuthext"}, infoAuthext);
    }

    public com.ralverio.security.authentication.UserQuestionResponseDTO getSecretQuestion(String userName) throws RemoteException {
        return invoke("getSecretQuestion", com.ralverio.security.authentication.UserQuestionResponseDTO.class, new String[] {"userName"}, userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO rememberPassword(String userName) throws RemoteException {
        return invoke("rememberPassword", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"userName"}, userName);
    }

    public com.ralverio.security.authentication.UserBasicDTO getUserBasic(String userName) throws RemoteException {
        return invoke("getUserBasic", com.ralverio.security.authentication.UserBasicDTO.class, new String[] {"userName"}, userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO authenticateUser(String userName, String password) throws RemoteException {
        return invoke("authenticateUser", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"userName", "password"}, userName, password);
    }

    /**
     * Here T is inferred as Boolean, and the result is unboxed to boolean on return.
     */
    public boolean isInternalUser(String userName) throws RemoteException {
        return invoke("isInternalUser", boolean.class, new String[] {"userName"}, userName);
    }

    public com.ralverio.security.authentication.InfoAuthextDTO[] usersRegistered(String userName) throws RemoteException {
        return invoke("usersRegistered", com.ralverio.security.authentication.InfoAuthextDTO[].class, new String[] {"userName"}, userName);
    }

    public boolean isExternalUser(String userName) throws RemoteException {
        return invoke("isExternalUser", boolean.class, new String[] {"userName"}, userName);
    }

    public com.ralverio.security.authentication.UserResponseDTO changePassword(String userName, String password, String newPassword) throws RemoteException {
        return invoke("changePassword", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"userName", "password", "newPassword"}, userName, password, newPassword);
    }

    public com.ralverio.security.authentication.UserResponseDTO changeUserStatus(String userName, String state) throws RemoteException {
        return invoke("changeUserStatus", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"userName", "state"}, userName, state);
    }

    public com.ralverio.security.authentication.UserResponseDTO authenticateMobile(String documentType, String document, String password) throws RemoteException {
        return invoke("authenticateMobile", com.ralverio.security.authentication.UserResponseDTO.class, new String[] {"documentType", "document", "password"}, documentType, document, password);
    }
}
