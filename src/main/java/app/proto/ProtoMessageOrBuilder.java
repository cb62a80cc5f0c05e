package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members of its own. Everything comes from MessageLiteOrBuilder.
 */
public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {}
