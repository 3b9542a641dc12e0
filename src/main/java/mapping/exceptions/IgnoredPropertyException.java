package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;

import java.util.Collection;

import com.fasterxml.jackson.core.JsonParser;

/**
 * Exception indicating that an ignored property was encountered while
 * the mapper is configured not to allow this.
 */
public class IgnoredPropertyException extends PropertyBindingException
{
    public IgnoredPropertyException(JsonParser ctxt, String msg, JsonLocation loc,
            Class<?> referringClass, String propName, Collection<Object> propertyIds) {
        super(ctxt, msg, loc, referringClass, propName, propertyIds);
    }

    /**
     * Creates the exception for an ignored property of the given referrer.
     * 
     * @param ctxt Parser in use, providing the location
     * @param referrer Object or class in which the property was referenced
     * @param propertyName Name of the ignored property
     * @param propertyIds Ids of the known properties, if any
     *
     * @return Instance of exception created
     */
    public static IgnoredPropertyException ofIgnoredField(JsonParser ctxt,
            Object referrer, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class referrer is used as is, and any other referrer gives its runtime class. A null
        // referrer throws NullPointerException here.
        Class<?> refdClass = (referrer instanceof Class<?>) ?
                (Class<?>) referrer : referrer.getClass();
        String msg = String.format(
                "Ignored field \"%s\" (class %s) encountered; mapper configured not to allow this",
                propertyName, refdClass.getName());
        // The location argument is read from ctxt when the factory runs. The property ids are
        // passed on unchanged and only turned into text later, in getMessageSuffix().
        IgnoredPropertyException e = new IgnoredPropertyException(ctxt, msg,
                ctxt.getCurrentLocation(), refdClass, propertyName, propertyIds);
        e.prependPath(referrer, propertyName);
        return e;
    }
}
