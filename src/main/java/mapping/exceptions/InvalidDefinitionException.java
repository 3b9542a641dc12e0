/*
 * Exception carrying the Jackson type whose definition could not be used, built through from
 * factories that take either a generator or a parser context. Each context comes in two forms: a
 * bean description with an optional property, or a bare JavaType.
 */
package mapping.exceptions;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

/**
 * Records the type involved. When built from a bean description, it also keeps that description and the
 * BeanPropertyDefinition argument, both transient, so after serialization only type is left.
 */
public class InvalidDefinitionException extends JsonMappingException
{
    /**
     * Type involved; taken from the bean description when one is given.
     */
    protected final JavaType type;

    /**
     * Transient, so it is lost when the exception is serialized, and code reading it after
     * deserialization gets null.
     */
    protected transient BeanDescription beanDesc;
    
    /**
     * Also transient, and it may be null even when beanDesc is set, since the factories pass prop
     * unchecked.
     */
    protected transient BeanPropertyDefinition property;

    /**
     * Generator-side form, in which the generator and message go to JsonMappingException and the
     * rest stays here.
     */
    protected InvalidDefinitionException(JsonGenerator ctxt, String msg, BeanDescription bean,
            BeanPropertyDefinition prop) {
        super(ctxt, msg);
        // type is derived from bean.getType(). With a null bean it stays null even when a property
        // is given.
        type = (bean == null) ? null : bean.getType();
        beanDesc = bean;
        property = prop;
    }

    /**
     * Type-only construction: beanDesc and property are always null here.
     */
    protected InvalidDefinitionException(JsonGenerator ctxt, String msg, JavaType t) {
        super(ctxt, msg);
        type = t;
        beanDesc = null;
        property = null;
    }
    
    /**
     * Parser-side twin of the bean constructor, with the same rule that a null bean leaves type
     * null.
     */
    protected InvalidDefinitionException(JsonParser ctxt, String msg, BeanDescription bean,
            BeanPropertyDefinition prop) {
        super(ctxt, msg);
        type = (bean == null) ? null : bean.getType();
        beanDesc = bean;
        property = prop;
    }

    /**
     * Parser-side twin of the type-only constructor, and a null t leaves no type recorded.
     */
    protected InvalidDefinitionException(JsonParser ctxt, String msg, JavaType t) {
        super(ctxt, msg);
        type = t;
        beanDesc = null;
        property = null;
    }

    /**
     * The factory pairs differ only in the context class handed to the superclass.
     */
    public static InvalidDefinitionException from(JsonGenerator ctxt,
            String msg, BeanDescription bean, BeanPropertyDefinition prop) {
        // The constructors are protected, so outside this package and its subclasses instances
        // come only through from.
        return new InvalidDefinitionException(ctxt, msg, bean, prop);
    }

    public static InvalidDefinitionException from(JsonGenerator ctxt, String msg, JavaType type) {
        return new InvalidDefinitionException(ctxt, msg, type);
    }

    public static InvalidDefinitionException from(JsonParser ctxt,
            String msg, BeanDescription bean, BeanPropertyDefinition prop) {
        return new InvalidDefinitionException(ctxt, msg, bean, prop);
    }

    public static InvalidDefinitionException from(JsonParser ctxt,
            String msg, JavaType type) {
        return new InvalidDefinitionException(ctxt, msg, type);
    }
}
