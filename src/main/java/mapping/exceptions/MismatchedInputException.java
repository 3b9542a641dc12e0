package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.util.ClassUtil;

import com.fasterxml.jackson.databind.JsonMappingException;

import com.fasterxml.jackson.core.JsonParser;

public class MismatchedInputException extends JsonMappingException
{
    /**
     * Type that was expected
     */
    protected Class<?> targetType;

    /**
     * The null is cast so overload resolution picks the JavaType constructor. A bare null would be
     * ambiguous among the three three-argument constructors.
     */
    protected MismatchedInputException(JsonParser p, String msg) {
        this(p, msg, (JavaType) null);
    }

    protected MismatchedInputException(JsonParser p, String msg, JavaType targetType) {
        super(p, msg);
        this.targetType = ClassUtil.rawClass(targetType);
    }

    protected MismatchedInputException(JsonParser p, String msg, Class<?> targetType) {
        super(p, msg);
        this.targetType = targetType;
    }

    /**
     * Location-based construction leaves targetType null.
     */
    protected MismatchedInputException(JsonParser p, String msg, JsonLocation loc) {
        super(p, msg, loc);
    }

    /**
     * Creates the exception for the given expected type.
     * Construction alone does not cause an exception to be thrown.
     */
    public static MismatchedInputException createFromType(JsonParser p, JavaType targetType, String msg) {
        return new MismatchedInputException(p, msg, targetType);
    }

    /**
     * Creates the exception for the given expected class.
     * Construction alone does not cause an exception to be thrown.
     */
    public static MismatchedInputException createFromClass(JsonParser p, Class<?> targetClass, String msg) {
        return new MismatchedInputException(p, msg, targetClass);
    }

    /**
     * Overwrites any expected class set at construction. t must be non-null, and this is returned
     * for chaining.
     */
    public MismatchedInputException withType(JavaType t) {
        targetType = t.getRawClass();
        return this;
    }
}
