/*
 * Provokes each of Jackson's mapping failures with a real ObjectMapper on bad JSON. It then calls
 * the factory of the like-named class in this package with the same parser and details, and
 * compares the message, location or carried fields. Jackson's classes are written fully qualified,
 * so the short names always mean this package's classes. Each parser is reused after the failure
 * because it stays where reading stopped, which puts the same location into both messages.
 */
package mapping.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

import java.io.StringWriter;

import org.junit.Test;

/**
 * Each factory gets what a real ObjectMapper reading bad JSON hands its own exception, and the
 * exception it builds says and carries the same.
 */
public class MappingExceptionsTest {
    /**
     * Together with the mapper's FAIL_ON_IGNORED_PROPERTIES, ignoring "secret" turns a "secret"
     * key into an IgnoredPropertyException.
     */
    @JsonIgnoreProperties("secret")
    public static class Item {
        public int count;
        /**
         * Nulls.FAIL makes an explicit null for name fail with an InvalidNullException.
         */
        @JsonSetter(nulls = Nulls.FAIL)
        public String name;
    }

    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
    @JsonSubTypes(@JsonSubTypes.Type(value = Sub.class, name = "sub"))
    public abstract static class Base {
    }

    public static class Sub extends Base {
    }

    /**
     * Abstract and carrying no type information, so the mapper cannot build it and reports an
     * invalid definition.
     */
    public abstract static class Shape {
    }

    public static class Failing {
        /**
         * A throwing constructor makes the mapper wrap the failure in a
         * ValueInstantiationException whose cause says "boom".
         */
        public Failing() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Without this feature an ignored property is skipped silently, and the "secret" case would
     * not fail.
     */
    private final ObjectMapper mapper = new ObjectMapper().enable(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES);

    /** Reads the JSON and returns the parser, left where the mapper failed, with the failure. */
    private <T extends JsonMappingException> T read(JsonParser p, Class<?> type, Class<T> thrown) throws Exception {
        // A JsonMappingException of a subtype other than thrown fails the cast with a
        // ClassCastException; exceptions of any other kind pass straight through.
        try {
            mapper.readValue(p, type);
        } catch (JsonMappingException e) {
            return thrown.cast(e);
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void factoriesBuildTheMessagesAndKnownPropertiesOfTheMappersExceptions() throws Exception {
        // "extra" is neither declared nor ignored, so the mapper reports it as unrecognized.
        JsonParser p = mapper.createParser("{\"count\":1,\"extra\":2}");
        com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException unrecognized = read(p, Item.class, com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException.class);
        assertEquals(unrecognized.getMessage(), UnrecognizedPropertyException.ofUnrecognizedField(
                p, Item.class, "extra", unrecognized.getKnownPropertyIds()).getMessage());

        p = mapper.createParser("{\"secret\":1}");
        com.fasterxml.jackson.databind.exc.IgnoredPropertyException ignored = read(p, Item.class, com.fasterxml.jackson.databind.exc.IgnoredPropertyException.class);
        assertEquals(ignored.getMessage(), IgnoredPropertyException.ofIgnoredField(
                p, new Item(), "secret", ignored.getKnownPropertyIds()).getMessage());

        p = mapper.createParser("{\"name\":null}");
        com.fasterxml.jackson.databind.exc.InvalidNullException invalidNull = read(p, Item.class, com.fasterxml.jackson.databind.exc.InvalidNullException.class);
        // The factory needs a deserialization context, so one is built from the mapper's default
        // context with its config and the same parser, and no injectable values.
        InvalidNullException nullValue = InvalidNullException.ofNullProperty(
                ((DefaultDeserializationContext) mapper.getDeserializationContext())
                        .createInstance(mapper.getDeserializationConfig(), p, null),
                invalidNull.getPropertyName(), mapper.constructType(String.class));
        assertEquals(invalidNull.getOriginalMessage(), nullValue.getOriginalMessage());
        assertEquals(invalidNull.getLocation().toString(), nullValue.getLocation().toString());
        // Checked by identity: the PropertyName taken from Jackson's exception must be kept as the
        // very same object.
        assertSame(invalidNull.getPropertyName(), nullValue.property);
        assertEquals(invalidNull.getTargetType(), nullValue.targetType);
    }

    @Test
    public void factoriesCarryTheTypeValueAndCauseOfTheMappersExceptions() throws Exception {
        // An array where a bean is expected fails as mismatched input.
        JsonParser p = mapper.createParser("[1]");
        com.fasterxml.jackson.databind.exc.MismatchedInputException mismatched =
                read(p, Item.class, com.fasterxml.jackson.databind.exc.MismatchedInputException.class);
        String msg = mismatched.getOriginalMessage();
        // The class factory, given Jackson's original message, must rebuild the full message,
        // location included.
        assertEquals(mismatched.getMessage(), MismatchedInputException.createFromClass(p, Item.class, msg).getMessage());
        assertEquals(Item.class, MismatchedInputException.createFromType(p, mapper.constructType(Item.class), msg).targetType);
        // withType replaces the target type, so an exception built for Base ends up with Item.
        assertEquals(Item.class, MismatchedInputException.createFromClass(p, Base.class, msg)
                .withType(mapper.constructType(Item.class)).targetType);

        p = mapper.createParser("{\"count\":\"many\"}");
        // "many" cannot become the int count, and Jackson's exception supplies both the rejected
        // value and the int target type.
        com.fasterxml.jackson.databind.exc.InvalidFormatException format = read(p, Item.class, com.fasterxml.jackson.databind.exc.InvalidFormatException.class);
        InvalidFormatException value = InvalidFormatException.create(
                p, format.getOriginalMessage(), format.getValue(), format.getTargetType());
        assertEquals("many", value.value);
        assertEquals(int.class, value.targetType);

        p = mapper.createParser("{\"@type\":\"other\"}");
        com.fasterxml.jackson.databind.exc.InvalidTypeIdException typeId = read(p, Base.class, com.fasterxml.jackson.databind.exc.InvalidTypeIdException.class);
        InvalidTypeIdException reference = InvalidTypeIdException.create(
                p, typeId.getOriginalMessage(), typeId.getBaseType(), typeId.getTypeId());
        assertEquals(Base.class, reference.type.getRawClass());
        assertEquals("other", reference.typeId);

        p = mapper.createParser("{}");
        // The type Jackson reports for Shape is kept to check that each factory passes a given
        // type through unchanged.
        JavaType shape = read(p, Shape.class, com.fasterxml.jackson.databind.exc.InvalidDefinitionException.class).getType();
        BeanDescription item = mapper.getDeserializationConfig().introspect(mapper.constructType(Item.class));
        // The first property the description finds. It is compared by identity, so which property
        // it is does not matter.
        BeanPropertyDefinition count = item.findProperties().get(0);
        JsonGenerator g = mapper.createGenerator(new StringWriter());
        // Built from a bean description and a property, the exception takes its type from the
        // description, which is Item.
        InvalidDefinitionException forInstance = InvalidDefinitionException.from(g, "m", item, count);
        assertEquals(Item.class, forInstance.type.getRawClass());
        assertSame(count, forInstance.property);
        assertSame(item, InvalidDefinitionException.from(p, "m", item, count).beanDesc);
        assertSame(shape, InvalidDefinitionException.from(g, "m", shape).type);
        assertSame(shape, InvalidDefinitionException.from(p, "m", shape).type);

        p = mapper.createParser("{}");
        com.fasterxml.jackson.databind.exc.ValueInstantiationException failed =
                read(p, Failing.class, com.fasterxml.jackson.databind.exc.ValueInstantiationException.class);
        ValueInstantiationException wrapped = ValueInstantiationException.wrap(p, failed.getOriginalMessage(), failed.getType(), failed.getCause());
        // The cause passed in is kept, so its "boom" message comes through.
        assertEquals("boom", wrapped.getCause().getMessage());
        assertEquals(Failing.class, wrapped.type.getRawClass());
        // Wrapping with the original message and the same parser must yield Jackson's full
        // message.
        assertEquals(failed.getMessage(), wrapped.getMessage());
    }
}
