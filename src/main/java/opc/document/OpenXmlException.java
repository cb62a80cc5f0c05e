package opc.document;

/**
 * Exception that is thrown when low level OOXML problems occur,
 * like an invalid file structure.
 */
public final class OpenXmlException extends RuntimeException {
    /**
     * Unchecked, so it passes through methods that declare only IOException, such as
     * PropertiesPackage.write and load.
     */
    public OpenXmlException() {
        super();
    }

    /**
     * Creates an exception instance with an arbitrary String detailed message
     * @param string detail message
     */
    public OpenXmlException(String string) {
        super(string);
    }

    /**
     * Creates an exception instance with an arbitrary String detailed message
     * and wrapping another exception's information.
     *
     * @param msg detail message
     * @param e   cause
     */
    public OpenXmlException(String msg, Throwable e) {
        super(msg, e);
    }

    public OpenXmlException(Throwable cause) {
        super(cause);
    }
}
