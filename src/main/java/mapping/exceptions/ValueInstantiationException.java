package mapping.exceptions;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

/**
 * Records the type involved. When built from a property, it also keeps that property and the BeanPropertyDefinition
 * argument, both transient, so after serialization only type is left.
 */
public class ValueInstantiationException extends JsonMappingException
{
    /**
     * Type involved; taken from the property when one is given.
     */
    protected final JavaType type;

    protected transient BeanDescription property;
    
    protected transient BeanPropertyDefinition instantiator;

    protected ValueInstantiationException(JsonGenerator ctxt, String msg, BeanDescription prop,
            BeanPropertyDefinition inst) {
        super(ctxt, msg);
        // type is derived from prop.getType(). With a null prop it stays null even when an instantiator
        // is given.
        type = (prop == null) ? null : prop.getType();
        property = prop;
        instantiator = inst;
    }

    /**
     * Type-only construction: property and instantiator are always null here.
     */
    protected ValueInstantiationException(JsonGenerator ctxt, String msg, JavaType t) {
        super(ctxt, msg);
        type = t;
        property = null;
        instantiator = null;
    }
    
    protected ValueInstantiationException(JsonParser ctxt, String msg, BeanDescription prop,
            BeanPropertyDefinition inst) {
        super(ctxt, msg);
        type = (prop == null) ? null : prop.getType();
        property = prop;
        instantiator = inst;
    }

    protected ValueInstantiationException(JsonParser ctxt, String msg, JavaType t) {
        super(ctxt, msg);
        type = t;
        property = null;
        instantiator = null;
    }

    /**
     * The factory pairs differ only in the context class handed to the superclass.
     */
    public static ValueInstantiationException createForInstance(JsonGenerator ctxt,
            String msg, BeanDescription prop, BeanPropertyDefinition inst) {
        return new ValueInstantiationException(ctxt, msg, prop, inst);
    }

    public static ValueInstantiationException createForProperty(JsonGenerator ctxt, String msg, JavaType type) {
        return new ValueInstantiationException(ctxt, msg, type);
    }

    public static ValueInstantiationException createForInstanceContext(JsonParser ctxt,
            String msg, BeanDescription prop, BeanPropertyDefinition inst) {
        return new ValueInstantiationException(ctxt, msg, prop, inst);
    }

    public static ValueInstantiationException createForPropertyContext(JsonParser ctxt,
            String msg, JavaType type) {
        return new ValueInstantiationException(ctxt, msg, type);
    }
}
