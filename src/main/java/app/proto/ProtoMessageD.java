package app.proto;

import com.google.protobuf.D2;
import com.google.protobuf.L2_2;
import com.google.protobuf.Q3;

/**
 * Adds no state or behaviour. It only hands the message to the superclass constructor.
 */
public final class ProtoMessageD extends D2 implements Q3 {
    public ProtoMessageD(L2_2 message) {
        super(message);
    }
}
