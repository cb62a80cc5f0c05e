/*
 * Maps an integer kind to one array type and, for a given size, returns a new array of that type,
 * so one class can serve as many array constructors wherever an IntFunction is taken. Most kinds
 * first read a static field of a schema implementation class and then allocate. Kinds 6 and 7
 * instead return whatever SOAPArrayType.c or SOAPArrayType.a gives. Because the interface is used
 * raw, apply returns Object, and callers must cast the result to the array type their kind
 * implies.
 */
package app.xlsx.bridge;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.IntFunction;

import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlNonNegativeInteger;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.soap.SOAPArrayType;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

/** Creates typed arrays of the requested size, chosen by kind. */
public final class ArrayFactory implements IntFunction {
    /**
     * Cases exist for 0 to 28; every other value, negatives included, takes the default.
     */
    public final int kind;

    public ArrayFactory(int kind) { this.kind = kind; }

    /**
     * Different kinds can give the same result: 8, 9, 12, 18 and 27 all give STTrueFalseBlank.Enum
     * arrays. A negative size makes each new-array case throw NegativeArraySizeException.
     */
    @Override
    public Object apply(int size) {
        // the static field reads make sure the owning class is initialised first
        switch (kind) {
            // The local named ignored only holds the read and is never used afterwards; the braces
            // give each case its own copy of that name.
            case 0: { int ignored = CTCfRuleImpl.n; return new String[size]; }
            case 1: { int ignored = CTCfRuleImpl.n; return new STFormula[size]; }
            case 2: { int ignored = CTProtectedRangeImpl.n; return new String[size]; }
            case 3: { int ignored = CTProtectedRangeImpl.n; return new XmlString[size]; }
            case 4: { int ignored = DownloadedSchemaEntryImpl.n; return new XmlAnyURI[size]; }
            case 5: { int ignored = DownloadedSchemaEntryImpl.n; return new String[size]; }
            // No field read and no allocation happen in this class for these two kinds.
            case 6: return SOAPArrayType.c(size);
            case 7: return SOAPArrayType.a(size);
            case 8: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank.Enum[size]; }
            case 9: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank.Enum[size]; }
            case 10: { int ignored = CTClientDataImpl.n; return new XmlString[size]; }
            case 11: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank[size]; }
            case 12: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank.Enum[size]; }
            // Example: kind 13 with size 4 gives a BigInteger array of four nulls.
            case 13: { int ignored = CTClientDataImpl.n; return new BigInteger[size]; }
            case 14: { int ignored = CTClientDataImpl.n; return new XmlNonNegativeInteger[size]; }
            case 15: { int ignored = CTClientDataImpl.n; return new XmlInteger[size]; }
            case 16: { int ignored = CTClientDataImpl.n; return new XmlString[size]; }
            case 17: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank[size]; }
            case 18: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank.Enum[size]; }
            case 19: { int ignored = CTClientDataImpl.n; return new BigInteger[size]; }
            case 20: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank[size]; }
            case 21: { int ignored = CTClientDataImpl.n; return new XmlInteger[size]; }
            case 22: { int ignored = CTClientDataImpl.n; return new BigInteger[size]; }
            case 23: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank[size]; }
            case 24: { int ignored = CTClientDataImpl.n; return new String[size]; }
            case 25: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank[size]; }
            case 26: { int ignored = CTClientDataImpl.n; return new XmlInteger[size]; }
            case 27: { int ignored = CTClientDataImpl.n; return new STTrueFalseBlank.Enum[size]; }
            case 28: { int ignored = CTClientDataImpl.n; return new XmlString[size]; }
            // A mistyped kind lands here and yields an XmlNonNegativeInteger array rather than an
            // error.
            default: { int ignored = CTClientDataImpl.n; return new XmlNonNegativeInteger[size]; }
        }
    }
}
