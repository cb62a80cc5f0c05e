/*
 * Lite protobuf builder that passes the message it gets to GeneratedMessageLite.Builder and adds
 * nothing else.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoMessageI extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ProtoMessageI(GeneratedMessageLite message) {
        super(message);
    }
}
