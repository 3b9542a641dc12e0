/*
 * Exception for a failure to create a value of a given type, holding that JavaType and the cause.
 * The constructor is protected, so callers get instances through wrap.
 */
package mapping.exceptions;

import com.fasterxml.jackson.core.JsonParser;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

public class ValueInstantiationException extends JsonMappingException
{
    /**
     * Type involved in the failure
     */
    protected final JavaType type;

    protected ValueInstantiationException(JsonParser ctxt, String msg, JavaType type, Throwable t) {
        super(ctxt, msg, t);
        this.type = type;
    }

    /**
     * Only builds the exception; the caller decides whether to throw it.
     */
    public static ValueInstantiationException wrap(JsonParser ctxt, String msg, JavaType type, Throwable t) {
        return new ValueInstantiationException(ctxt, msg, type, t);
    }
}
