/*
 * Lite protobuf builder that passes the message it gets to GeneratedMessageLite.Builder and adds
 * nothing else.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoMessageD extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ProtoMessageD(GeneratedMessageLite message) {
        super(message);
    }
}
