package mapping.exceptions;

import c2.j_2;
import c2.l_2;

public class WrappedValueException extends l_2
{
    /**
     * Type involved in the failure
     */
    protected final j_2 type;

    /**
     * The cause t goes to the superclass so the original failure stays attached.
     */
    protected WrappedValueException(t1.j_2 ctxt, String msg, j_2 type, Throwable t) {
        super(ctxt, msg, t);
        this.type = type;
    }

    public static WrappedValueException wrap(t1.j_2 ctxt, String msg, j_2 type, Throwable t) {
        return new WrappedValueException(ctxt, msg, type, t);
    }
}
