package mapping.exceptions;

import t1.j_2;

public class ConstructorValueException extends MismatchedInputException
{
    /**
     * The offending value, stored exactly as received, null included.
     */
    protected final Object value;
    
    public ConstructorValueException(j_2 p, String msg, Object val, Class<?> targetType) {
        super(p, msg, targetType);
        value = val;
    }

    public static ConstructorValueException create(j_2 p, String msg,
                                                   Object value, Class<?> targetType) {
        return new ConstructorValueException(p, msg, value, targetType);
    }
}
