/*
 * Reports a JSON field that the target class neither maps nor marks as ignorable. The factory
 * takes the class from the referrer and formats the message from the field and class names. It
 * builds the exception at the parser's current location and then calls prependPath with the
 * referrer and field name, so the error also records where in the input it arose.
 */
package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;

import java.util.Collection;

import com.fasterxml.jackson.core.JsonParser;

/**
 * Exception thrown when encountering an unrecognized field
 * that is not marked as ignorable.
 */
public class UnrecognizedPropertyException extends PropertyBindingException
{
    public UnrecognizedPropertyException(JsonParser ctxt, String msg, JsonLocation loc,
            Class<?> referringClass, String propName, Collection<Object> propertyIds) {
        super(ctxt, msg, loc, referringClass, propName, propertyIds);
    }

    /**
     * Creates the exception for an unrecognized property of the given referrer.
     */
    public static UnrecognizedPropertyException ofUnrecognizedField(JsonParser ctxt,
            Object referrer, String propertyName, Collection<Object> propertyIds)
    {
        // A Class referrer is used directly, and instances give their runtime class. A null
        // referrer throws NullPointerException.
        Class<?> refdClass = (referrer instanceof Class<?>) ?
                (Class<?>) referrer : referrer.getClass();
        // For field "age" on class a.B the message reads: Unrecognized field "age" (class a.B),
        // not marked as ignorable.
        String msg = String.format("Unrecognized field \"%s\" (class %s), not marked as ignorable",
                propertyName, refdClass.getName());
        UnrecognizedPropertyException e = new UnrecognizedPropertyException(ctxt, msg,
                ctxt.getCurrentLocation(), refdClass, propertyName, propertyIds);
        // The exception is created with ctxt.getCurrentLocation() as its location before it is returned.
        e.prependPath(referrer, propertyName);
        return e;
    }
}
