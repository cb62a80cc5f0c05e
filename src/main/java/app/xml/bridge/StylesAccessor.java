/*
 * Wraps one CTStylesImpl as a Function from an Integer index to a style: op 0 returns the style
 * already at that index, and any other op inserts a new style there and returns it.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

/** Indexed member-array accessor around one CT implementation instance. */
public final class StylesAccessor implements Function<Object, Object>
{
public StylesAccessor(CTStylesImpl target, int op) { this.op = op; this.target = target; }

@Override @SuppressWarnings("unchecked")
public Object apply(Object a)
{
    int index = (int) a;
    switch(op) {
    case 0: return target.getStyleArray(index);
    default: return target.insertNewStyle(index);
    }
}

public final int op;
public final CTStylesImpl target;
}
