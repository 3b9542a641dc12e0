package mapping.exceptions;


import com.fasterxml.jackson.core.JsonParser;

public class ConstructorValueException extends MismatchedInputException
{
    /**
     * The offending value, stored exactly as received, null included.
     */
    protected final Object value;
    
    public ConstructorValueException(JsonParser p, String msg, Object val, Class<?> targetType) {
        super(p, msg, targetType);
        value = val;
    }

    public static ConstructorValueException create(JsonParser p, String msg,
                                                   Object value, Class<?> targetType) {
        return new ConstructorValueException(p, msg, value, targetType);
    }
}
