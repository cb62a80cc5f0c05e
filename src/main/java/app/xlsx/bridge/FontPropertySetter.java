/*
 * Writes a caller-supplied element to a given index in one of a font's repeated property lists.
 * The operation code fixed at construction chooses the list. accept unboxes its first argument as
 * the index, casts its second to the element type that list holds, then calls the matching setter.
 * Numbering differs from the sibling classes: bold is 5 here, 4 in the remover and size supplier,
 * and 10 and 11 in the function.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontFamily;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontPropertySetter implements BiConsumer {
    // Selects which indexed setter of the font is called.
    public final int operation;
    /**
     * Font whose lists are written; it is set once and never replaced.
     */
    public final CTFontImpl font;

    /**
     * The code is not validated, so any value below 0 or above 13 ends up writing the shadow list.
     */
    public FontPropertySetter(CTFontImpl font, int operation) {
        this.operation = operation;
        this.font = font;
    }

    @Override
    public final void accept(Object o, Object o1) {
        int operation = this.operation;
        // The index is unboxed before the value is cast, so a null index fails first, with
        // NullPointerException.
        int i = (Integer) o;
        switch (operation) {
            // Italic, condense, bold, strike, outline, extend and shadow all take the same boolean
            // property type. For those codes the cast cannot catch a wrong code, because only the
            // code decides which list changes.
            case 0:
                {
                    // The cast throws ClassCastException for a value of another type before the
                    // font is modified.
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setIArray(i, property);
                    return;
                }
            case 1:
                {
                    // Size has its own element type, so passing a boolean property with code 1
                    // fails at this cast rather than writing anything.
                    CTFontSize size = (CTFontSize) o1;
                    font.setSzArray(i, size);
                    return;
                }
            case 2:
                {
                    // Underline uses its own property type, unlike the other style flags, so a
                    // boolean property is rejected here.
                    CTUnderlineProperty property = (CTUnderlineProperty) o1;
                    font.setUArray(i, property);
                    return;
                }
            case 3:
                {
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setCondenseArray(i, property);
                    return;
                }
            case 4:
                {
                    // Name takes the font-name type; a string or other object fails the cast.
                    CTFontName name = (CTFontName) o1;
                    font.setNameArray(i, name);
                    return;
                }
            case 5:
                {
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setBArray(i, property);
                    return;
                }
            case 6:
                {
                    // Color takes the color element type, which no other code in this switch
                    // accepts.
                    CTColor color = (CTColor) o1;
                    font.setColorArray(i, color);
                    return;
                }
            case 7:
                {
                    CTFontScheme scheme = (CTFontScheme) o1;
                    font.setSchemeArray(i, scheme);
                    return;
                }
            case 8:
                {
                    CTFontFamily family = (CTFontFamily) o1;
                    font.setFamilyArray(i, family);
                    return;
                }
            case 9:
                {
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setStrikeArray(i, property);
                    return;
                }
            case 10:
                {
                    // Vertical alignment has a dedicated property type, so the cast guards this
                    // case against values meant for other lists.
                    CTVerticalAlignFontProperty property = (CTVerticalAlignFontProperty) o1;
                    font.setVertAlignArray(i, property);
                    return;
                }
            case 11:
                {
                    // Charset takes an integer property rather than a boolean one, which is the
                    // only such case here.
                    CTIntProperty property = (CTIntProperty) o1;
                    font.setCharsetArray(i, property);
                    return;
                }
            case 12:
                {
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setOutlineArray(i, property);
                    return;
                }
            case 13:
                {
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setExtendArray(i, property);
                    return;
                }
            // Code 14 and every unlisted code land here and write the shadow list.
            default:
                {
                    CTBooleanProperty property = (CTBooleanProperty) o1;
                    font.setShadowArray(i, property);
                    return;
                }
        }
    }
}
