/*
 * Reports a null read for a property that does not accept one, naming the property and, when it is
 * given, its type.
 */
package mapping.exceptions;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.util.ClassUtil;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyName;

public class InvalidNullException extends MismatchedInputException
{
    /**
     * May be null, and the message then says <UNKNOWN>.
     */
    protected final PropertyName property;

    protected InvalidNullException(DeserializationContext ctxt, String msg,
            PropertyName p) {
        // The superclass gets ctxt.getParser() rather than ctxt, so ctxt must not be null.
        super(ctxt.getParser(), msg);
        property = p;
    }

    public static InvalidNullException ofNullProperty(DeserializationContext ctxt,
            PropertyName p, JavaType targetType)
    {
        // With p null, the message reads Invalid `null` value encountered for property <UNKNOWN>,
        // and with a name it carries that name quoted.
        String msg = String.format("Invalid `null` value encountered for property %s",
                ClassUtil.quotedOr(p, "<UNKNOWN>"));
        InvalidNullException e = new InvalidNullException(ctxt, msg, p);
        // targetType is optional; when null, the expected type stays unset.
        if (targetType != null) {
            e.withType(targetType);
        }
        return e;
    }
}
