package mapping.exceptions;

import c2.l_2;

import t1.j_2;

public class MismatchedInputException extends l_2
{
    /**
     * Type that was expected
     */
    protected Class<?> targetType;

    /**
     * The null is cast so overload resolution picks the c2.j_2 constructor. A bare null would be
     * ambiguous among the three three-argument constructors.
     */
    protected MismatchedInputException(j_2 p, String msg) {
        this(p, msg, (c2.j_2) null);
    }

    protected MismatchedInputException(j_2 p, String msg, c2.j_2 targetType) {
        super(p, msg);
        this.targetType = t2.h_2.c0(targetType);
    }

    protected MismatchedInputException(j_2 p, String msg, Class<?> targetType) {
        super(p, msg);
        this.targetType = targetType;
    }

    /**
     * Location-based construction leaves targetType null.
     */
    protected MismatchedInputException(j_2 p, String msg, t1.h_2 loc) {
        super(p, msg, loc);
    }

    /**
     * Creates the exception for the given expected type.
     * Construction alone does not cause an exception to be thrown.
     */
    public static MismatchedInputException createFromType(j_2 p, c2.j_2 targetType, String msg) {
        return new MismatchedInputException(p, msg, targetType);
    }

    /**
     * Creates the exception for the given expected class.
     * Construction alone does not cause an exception to be thrown.
     */
    public static MismatchedInputException createFromClass(j_2 p, Class<?> targetClass, String msg) {
        return new MismatchedInputException(p, msg, targetClass);
    }

    /**
     * Overwrites any expected class set at construction. t must be non-null, and this is returned
     * for chaining.
     */
    public MismatchedInputException withType(c2.j_2 t) {
        targetType = t.q();
        return this;
    }
}
