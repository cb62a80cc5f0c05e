package app.proto;

import com.google.protobuf.Q3;

/**
 * Declares no members of its own. Everything comes from Q3.
 */
public interface ProtoMessageOrBuilder extends Q3 {}
