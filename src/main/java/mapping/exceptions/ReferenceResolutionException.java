package mapping.exceptions;

import com.fasterxml.jackson.core.JsonParser;

import com.fasterxml.jackson.databind.JavaType;

public class ReferenceResolutionException extends MismatchedInputException
{
    /**
     * Both the type and the id are stored exactly as given, null included.
     */
    protected final JavaType type;
    protected final String objectId;

    public ReferenceResolutionException(JsonParser p, String msg, JavaType type, String objectId) {
        super(p, msg);
        this.type = type;
        this.objectId = objectId;
    }

    public static ReferenceResolutionException create(JsonParser p, String msg, JavaType type, String objectId) {
        return new ReferenceResolutionException(p, msg, type, objectId);
    }
}
