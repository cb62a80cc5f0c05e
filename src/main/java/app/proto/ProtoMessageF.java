package app.proto;

import com.google.protobuf.D2;
import com.google.protobuf.L2_2;

/**
 * Adds no state or behaviour. It only hands the message to the superclass constructor.
 */
public final class ProtoMessageF extends D2 implements ProtoMessageOrBuilder {
    public ProtoMessageF(L2_2 message) {
        super(message);
    }
}
