/*
 * Lite protobuf builder that forwards its message to GeneratedMessageLite.Builder and implements
 * ProtoMessageOrBuilder.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessageF extends GeneratedMessageLite.Builder implements ProtoMessageOrBuilder {
    public ProtoMessageF(GeneratedMessageLite message) {
        super(message);
    }
}
