/*
 * Mismatch exception that also keeps the input value that could not be converted to the target
 * type.
 */
package mapping.exceptions;


import com.fasterxml.jackson.core.JsonParser;

public class InvalidFormatException extends MismatchedInputException
{
    /**
     * The offending value, stored exactly as received, null included.
     */
    protected final Object value;
    
    /**
     * targetType goes to the superclass, and only value is kept in this class.
     */
    public InvalidFormatException(JsonParser p, String msg, Object val, Class<?> targetType) {
        super(p, msg, targetType);
        value = val;
    }

    /**
     * Static factory that does the same as calling the public constructor.
     */
    public static InvalidFormatException create(JsonParser p, String msg,
                                                   Object value, Class<?> targetType) {
        return new InvalidFormatException(p, msg, value, targetType);
    }
}
