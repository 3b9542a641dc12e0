package mapping.exceptions;

import c2.j_2;
import c2.w_2;

public class NullValueException extends MismatchedInputException
{
    protected final w_2 property;

    protected NullValueException(c2.g_2 ctxt, String msg,
            w_2 p) {
        // The superclass gets ctxt.P() rather than ctxt, so ctxt must not be null.
        super(ctxt.P(), msg);
        property = p;
    }

    public static NullValueException ofNullProperty(c2.g_2 ctxt,
            w_2 p, j_2 targetType)
    {
        String msg = String.format("Invalid `null` value encountered for property %s",
                t2.h_2.b0(p, "<UNKNOWN>"));
        NullValueException e = new NullValueException(ctxt, msg, p);
        // targetType is optional; when null, the expected type stays unset.
        if (targetType != null) {
            e.withType(targetType);
        }
        return e;
    }
}
