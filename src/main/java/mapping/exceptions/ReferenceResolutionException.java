package mapping.exceptions;

import c2.j_2;

public class ReferenceResolutionException extends MismatchedInputException
{
    /**
     * Both the type and the id are stored exactly as given, null included.
     */
    protected final j_2 type;
    protected final String objectId;

    public ReferenceResolutionException(t1.j_2 p, String msg, j_2 type, String objectId) {
        super(p, msg);
        this.type = type;
        this.objectId = objectId;
    }

    public static ReferenceResolutionException create(t1.j_2 p, String msg, j_2 type, String objectId) {
        return new ReferenceResolutionException(p, msg, type, objectId);
    }
}
