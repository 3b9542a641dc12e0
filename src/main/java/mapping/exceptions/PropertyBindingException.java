/*
 * Adds three things to a mismatched-input failure: the class being bound, the property name that
 * caused it and the ids of the properties that class does know. Subclasses pass all three through
 * the constructor. getMessageSuffix turns the known ids into a quoted, comma-separated list, crops
 * the list once it grows long, and keeps the result so later calls reuse it.
 */
package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;

import java.util.Collection;
import java.util.Iterator;

import com.fasterxml.jackson.core.JsonParser;

/**
 * Base exception that can expose the list of known properties of the target type.
 */
public abstract class PropertyBindingException extends MismatchedInputException
{
    /**
     * Cache of the text built by getMessageSuffix(). It is null until the first call, and null again after
     * deserialization.
     */
    protected transient String description;

    protected final Class<?> beanClass;
    
    protected final String propertyName;

    /**
     * Ids of known properties; may be `null`
     */
    protected final Collection<Object> knownProperties;

    /**
     * The parser, message and location go to the parent. The class, name and ids are stored as
     * given, null included.
     */
    protected PropertyBindingException(JsonParser ctxt, String msg, JsonLocation loc,
                                       Class<?> referringClass, String propName, Collection<Object> propertyIds)
    {
        super(ctxt, msg, loc);
        beanClass = referringClass;
        propertyName = propName;
        knownProperties = propertyIds;
    }

    /**
     * Lists the known properties; the text is built once and then reused.
     */
    @Override
    public String getMessageSuffix() {
        String sugg = description;
        // With knownProperties null, nothing is built and null is returned rather than an empty
        // string.
        if (sugg == null && knownProperties != null) {
            // The capacity of 100 is only a starting size, and the builder grows past it as
            // needed.
            StringBuilder sb = new StringBuilder(100);
            final int len = knownProperties.size();
            // An empty collection takes the else branch and yields " (0 known properties: ])".
            if (len == 1) {
                sb.append(" (one known property: \"");
                sb.append(String.valueOf(knownProperties.iterator().next()));
                sb.append('"');
            } else {
                // With three ids a, b and c this builds " (3 known properties: "a", "b", "c"])".
                sb.append(" (").append(len).append(" known properties: ");
                for (Iterator<Object> it = knownProperties.iterator(); it.hasNext();) {
                    sb.append('"');
                    sb.append(String.valueOf(it.next()));
                    sb.append('"');
                    // The length check runs after each whole name, so the text can pass 1000
                    // characters by one name plus the marker.
                    if (sb.length() > 1000) { // let's crop overly long 
                        sb.append(" [truncated]");
                        break;
                    }
                    if (it.hasNext()) {
                        sb.append(", ");
                    }
                }
            }
            // Every form ends with "])". A single id x gives " (one known property: "x"])".
            sugg = sb.append("])").toString();
            // Only built text is cached, so with knownProperties null the check runs again on
            // every call and still returns null.
            description = sugg;
        }
        return sugg;
    }
}
