/*
 * Carries, with a mismatched-input failure, the Java type that was being resolved and the type id
 * that could not be matched to it.
 */
package mapping.exceptions;

import com.fasterxml.jackson.core.JsonParser;

import com.fasterxml.jackson.databind.JavaType;

public class InvalidTypeIdException extends MismatchedInputException
{
    /**
     * Both the type and the id are stored exactly as given, null included.
     */
    protected final JavaType type;
    protected final String typeId;

    public InvalidTypeIdException(JsonParser p, String msg, JavaType type, String typeId) {
        super(p, msg);
        this.type = type;
        this.typeId = typeId;
    }

    /**
     * Only forwards to the constructor, adding no checks or defaults.
     */
    public static InvalidTypeIdException create(JsonParser p, String msg, JavaType type, String typeId) {
        return new InvalidTypeIdException(p, msg, type, typeId);
    }
}
