package mapping.exceptions;

import c2.j_2;
import c2.l_2;

import k2.r_2;

/**
 * Records the type involved. When built from a property, it also keeps that property and the r_2
 * argument, both transient, so after serialization only type is left.
 */
public class ValueInstantiationException extends l_2
{
    /**
     * Type involved; taken from the property when one is given.
     */
    protected final j_2 type;

    protected transient c2.c_2 property;
    
    protected transient r_2 instantiator;

    protected ValueInstantiationException(t1.g_2 ctxt, String msg, c2.c_2 prop,
            r_2 inst) {
        super(ctxt, msg);
        // type is derived from prop.y(). With a null prop it stays null even when an instantiator
        // is given.
        type = (prop == null) ? null : prop.y();
        property = prop;
        instantiator = inst;
    }

    /**
     * Type-only construction: property and instantiator are always null here.
     */
    protected ValueInstantiationException(t1.g_2 ctxt, String msg, j_2 t) {
        super(ctxt, msg);
        type = t;
        property = null;
        instantiator = null;
    }
    
    protected ValueInstantiationException(t1.j_2 ctxt, String msg, c2.c_2 prop,
            r_2 inst) {
        super(ctxt, msg);
        type = (prop == null) ? null : prop.y();
        property = prop;
        instantiator = inst;
    }

    protected ValueInstantiationException(t1.j_2 ctxt, String msg, j_2 t) {
        super(ctxt, msg);
        type = t;
        property = null;
        instantiator = null;
    }

    /**
     * The factory pairs differ only in the context class handed to the superclass.
     */
    public static ValueInstantiationException createForInstance(t1.g_2 ctxt,
            String msg, c2.c_2 prop, r_2 inst) {
        return new ValueInstantiationException(ctxt, msg, prop, inst);
    }

    public static ValueInstantiationException createForProperty(t1.g_2 ctxt, String msg, j_2 type) {
        return new ValueInstantiationException(ctxt, msg, type);
    }

    public static ValueInstantiationException createForInstanceContext(t1.j_2 ctxt,
            String msg, c2.c_2 prop, r_2 inst) {
        return new ValueInstantiationException(ctxt, msg, prop, inst);
    }

    public static ValueInstantiationException createForPropertyContext(t1.j_2 ctxt,
            String msg, j_2 type) {
        return new ValueInstantiationException(ctxt, msg, type);
    }
}
