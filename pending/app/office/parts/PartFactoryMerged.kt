/*
 * Creates Apache POI document parts by kind through three paths. init(PackagePart) loads an
 * existing part and parses its XML stream. init(parent, source) builds a part tied to a parent
 * part. init() makes a new part with a fresh empty XML root. Each path chooses by kind and sends
 * any value it does not list to its own else branch. The window-insets listener passes insets
 * through untouched.
 */
package app.office.parts

// Parked in pending/, out of the build: the POI part constructors R8 merged into PartFactory, which
// nothing in the app reaches. The billing check and the window-insets listener stay in PartFactory.kt.

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingResult
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.microsoft.schemas.office.office.STConnectType
import com.microsoft.schemas.office.office.ShapelayoutDocument
import com.microsoft.schemas.vml.CTGroup
import com.microsoft.schemas.vml.STExt
import com.microsoft.schemas.vml.STStrokeJoinStyle
import org.apache.poi.ooxml.POIXMLDocumentPart
import org.apache.poi.ooxml.POIXMLRelation
import org.apache.poi.ooxml.POIXMLTypeLoader
import org.apache.poi.openxml4j.opc.PackagePart
import org.apache.poi.schemas.vmldrawing.XmlDocument
import org.apache.poi.xssf.model.MapInfo
import org.apache.poi.xssf.model.SingleXmlCells
import org.apache.poi.xssf.usermodel.XSSFDrawing
import org.apache.poi.xssf.usermodel.XSSFPivotCacheRecords
import org.apache.poi.xssf.usermodel.XSSFTable
import org.apache.poi.xssf.usermodel.XSSFVMLDrawing
import org.apache.poi.xwpf.usermodel.XWPFNumbering
import org.apache.poi.xwpf.usermodel.XWPFSettings
import org.apache.poi.xwpf.usermodel.XWPFTheme
import org.apache.xmlbeans.XmlException
import org.apache.xmlbeans.XmlOptions
import org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeStyleSheet
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTDrawing
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalse
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMapInfo
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheRecords
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCells
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable
import org.openxmlformats.schemas.spreadsheetml.x2006.main.SingleXmlCellsDocument
import org.openxmlformats.schemas.spreadsheetml.x2006.main.TableDocument
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSettings
import java.io.IOException
import java.util.ArrayList

/**
 * kind is fixed per instance and read by every init overload. The same value can produce different
 * parts in different overloads.
 */
class PartFactoryMerged(val kind: Int) : POIXMLRelation.NoArgConstructor, POIXMLRelation.PackagePartConstructor, OnApplyWindowInsetsListener, POIXMLRelation.ParentPartConstructor {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Returns the insets exactly as received, applying none.
        return insets
    }


    /**
     * Loads an existing part. For kinds 1, 10 and 12, an XmlException becomes an IOException that
     * carries only its message. In every branch, use closes the part's stream even when parsing
     * fails.
     */
    override fun init(source: PackagePart): POIXMLDocumentPart {
        when (kind) {
            1 -> {
                val pivotCachePart = XSSFPivotCacheRecords(null, source)
                source.inputStream.use { inputStream ->
                    try {
                        val options = XmlOptions(POIXMLTypeLoader.DEFAULT_XML_OPTIONS)
                        // A null document-element replacement lets the stream's root element parse
                        // straight into CTPivotCacheRecords, with no document wrapper type.
                        options.setLoadReplaceDocumentElement(null)
                        pivotCachePart.C = CTPivotCacheRecords.Factory.parse(inputStream, options)
                    } catch (e: XmlException) {
                        throw IOException(e.localizedMessage)
                    }
                }
                return pivotCachePart
            }
            2 -> return Ad.h_2(source)
            4 -> {
                val drawingPart = XSSFDrawing(null, source)
                // Unlike kinds 1, 10 and 12, an XmlException from this parse is not converted into
                // IOException.
                val options2 = XmlOptions(POIXMLTypeLoader.DEFAULT_XML_OPTIONS)
                options2.setLoadReplaceDocumentElement(null)
                source.inputStream.use { inputStream ->
                    drawingPart.C = CTDrawing.Factory.parse(inputStream, options2)
                }
                return drawingPart
            }
            6 -> return Bd.f_2(source)
            8 -> {
                val binaryPart = MapInfo(null, source)
                // MapInfo reads its own content from the stream.
                source.inputStream.use { inputStream ->
                    binaryPart.readFrom(inputStream)
                }
                return binaryPart
            }
            10 -> {
                val singleCellsPart = SingleXmlCells(null, source)
                source.inputStream.use { inputStream ->
                    try {
                        // Parses into the document wrapper, then keeps only its child element.
                        singleCellsPart.C = SingleXmlCellsDocument.Factory.parse(inputStream, POIXMLTypeLoader.DEFAULT_XML_OPTIONS).singleXmlCells
                    } catch (e: XmlException) {
                        throw IOException(e.localizedMessage)
                    }
                }
                return singleCellsPart
            }
            12 -> {
                val tablePart = XSSFTable(null, source)
                source.inputStream.use { inputStream ->
                    try {
                        tablePart.C = TableDocument.Factory.parse(inputStream, POIXMLTypeLoader.DEFAULT_XML_OPTIONS).table
                    } catch (e: XmlException) {
                        throw IOException(e.localizedMessage)
                    }
                }
                return tablePart
            }
            18 -> return Gd.m_2(source)
            20 -> return Gd.w_2(null, source)
            // Settings are built straight from the package part; any reading happens inside its
            // constructor.
            22 -> return XWPFSettings(null, source)
            else -> return Gd.G_2(source)
        }
    }

    override fun init(parent: POIXMLDocumentPart, source: PackagePart): POIXMLDocumentPart {
        // Kind 26 and every other kind go to different helpers; both get the parent as well as the
        // source part.
        return when (kind) {
            26 -> Gd.s_2(parent, source)
            else -> Gd.p_2(parent, source)
        }
    }

    /**
     * Creates a new, empty part; each branch gives the part a freshly created root instead of
     * parsing.
     */
    override fun init(): POIXMLDocumentPart {
        val part: POIXMLDocumentPart
        when (kind) {
            0 -> return Ad.h_2()
            3 -> {
                val drawingPart = XSSFDrawing()
                drawingPart.C = CTDrawing.Factory.newInstance()
                part = drawingPart
            }
            5 -> {
                // New drawing with a default shape layout and the text box shape type
                val page = XSSFVMLDrawing()
                page.D = 1024
                // Builds an empty xml root, then appends a shape layout whose idmap data is "1",
                // followed by the text-box shape type. Each comes from its own temporary document,
                // and cursors are closed after copying.
                XmlDocument.Factory.newInstance().also { doc -> page.C = doc }.addNewXml().newCursor().use { cursor ->
                    val shapeLayoutDocument = ShapelayoutDocument.Factory.newInstance()
                    val shapeLayout = shapeLayoutDocument.addNewShapelayout()
                    shapeLayout.ext = STExt.EDIT
                    val idMap = shapeLayout.addNewIdmap()
                    idMap.ext = STExt.EDIT
                    idMap.data = "1"
                    // Moving to the end token before each copy appends at the end of the root, so
                    // the shape layout comes first and the shape type second.
                    cursor.toEndToken()
                    shapeLayoutDocument.newCursor().use { layoutCursor ->
                        layoutCursor.copyXmlContents(cursor)
                    }
                    val group = CTGroup.Factory.newInstance()
                    val shapetype = group.addNewShapetype()
                    shapetype.id = "_x0000_t202"
                    shapetype.coordsize = "21600,21600"
                    shapetype.spt = 202f
                    shapetype.path2 = "m,l,21600r21600,l21600,xe"
                    shapetype.addNewStroke().joinstyle = STStrokeJoinStyle.MITER
                    val path = shapetype.addNewPath()
                    path.gradientshapeok = STTrueFalse.T
                    path.connecttype = STConnectType.RECT
                    cursor.toEndToken()
                    // copyXmlContents copies only the group's children, so the shape type lands
                    // directly under the root without a group element.
                    group.newCursor().use { groupCursor ->
                        groupCursor.copyXmlContents(cursor)
                    }
                }
                part = page
            }
            7 -> {
                val mapInfoPart = MapInfo()
                mapInfoPart.C = CTMapInfo.Factory.newInstance()
                part = mapInfoPart
            }
            9 -> {
                val singleCellsPart = SingleXmlCells()
                singleCellsPart.C = CTSingleXmlCells.Factory.newInstance()
                part = singleCellsPart
            }
            11 -> {
                val tablePart = XSSFTable()
                tablePart.C = CTTable.Factory.newInstance()
                part = tablePart
            }
            16 -> {
                // Starts with empty lists, so the new part holds no entries.
                val listPart = XWPFNumbering()
                listPart.C = ArrayList()
                listPart.D = ArrayList()
                listPart.C = ArrayList()
                listPart.D = ArrayList()
                return listPart
            }
            17 -> return Gd.m_2()
            19 -> return Gd.w_2()
            21 -> {
                val settingsPart = XWPFSettings()
                settingsPart.C = CTSettings.Factory.newInstance()
                return settingsPart
            }
            23 -> return Gd.G_2()
            25 -> return Gd.s_2()
            27 -> {
                val styleSheetPart = XWPFTheme()
                styleSheetPart.C = CTOfficeStyleSheet.Factory.newInstance()
                part = styleSheetPart
            }
            else -> return Gd.p_2()
        }
        return part
    }
}
