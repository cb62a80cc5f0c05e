/*
 * Fills a lookup table once, when the class is loaded, so a switch can index it by a
 * MethodToInvoke ordinal instead of using the enum constant directly.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

/**
 * Maps each MethodToInvoke constant's ordinal to a fixed case number 1 to 7, so switches keep working if the
 * enum's order changes.
 */
public abstract class ProtoSwitchMapA {
    /**
     * The size comes from values() at load time, so each ordinal of the running enum has a slot.
     * Any slot that no block below fills keeps Java's default 0, which matches none of the case
     * numbers 1 to 7.
     */
    public static final int[] $SwitchMap$com$google$protobuf$K2_2 = new int[MethodToInvoke.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the running library raises
        // NoSuchFieldError for that entry alone and the rest are still filled. For example, if
        // GET_PARSER had ordinal 0 at run time, slot 0 would hold 5.
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
