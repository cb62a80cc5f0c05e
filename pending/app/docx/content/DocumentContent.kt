/*
 * Models a block of Word document content as an ordered child list and serves it either as plain
 * text or as a function scope. The two XML constructors walk the direct child elements of a
 * content control's inline or block body and wrap each element they recognise. Elements they don't
 * recognise are dropped. toText flattens Paragraph, Table, ContentControl and Run children into a
 * string, recursing into nested controls. The list-based constructor instead holds function
 * definitions, which resolve and resolveDefault search by name through findFunction.
 */
package app.docx.content

import functions.FunctionDefinition
import functions.FunctionMatcher
import functions.FunctionScope
import functions.DuplicateFunctionException
import functions.UndefinedFunctionException
import functions.FunctionKind

import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.XmlObject
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtCell
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtContentBlock
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtContentRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc

class DocumentContent : FunctionScope {

    /**
     * Selects the toString behaviour: 0 marks document content rendered by toText, and other
     * values, such as 3 for function lists, fall back to the default object string.
     */
    @JvmField
    val kind: Int
    /**
     * Holds Paragraph, Table, ContentControl and Run objects for kind 0, or function definitions
     * for kind 3; reading it on a kind-2 instance throws until something assigns it.
     */
    lateinit var children: ArrayList<Any>

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 leaves the children unset.
        if (kind != 2) {
            children = ArrayList()
        }
    }


    /**
     * Wraps the children of an inline content control body: w:r elements become Run objects tied
     * to the given control, nested inline controls become ContentControl objects, and everything
     * else is skipped. A null body yields an empty kind-0 list.
     */
    constructor(control: CTSdtContentRun?, context: ContentContext, contentControl: ContentControl) {
        kind = 0
        children = ArrayList()
        if (control != null) {
            val cursor: XmlCursor = control.newCursor()
            // use closes the cursor even when a child constructor throws.
            cursor.use {
                // Selects only direct child elements, visited in document order, so the list keeps
                // the XML order.
                cursor.selectPath("./*")

                while (cursor.toNextSelection()) {
                    val child: XmlObject =cursor.getObject()

                    if (child is CTR) {
                        children.add(Run(child, contentControl))
                    } else if (child is CTSdtRun) {
                        children.add(ContentControl(child, context))
                    }
                }
            }
        }
    }

    /**
     * Performs the same walk for a block-level body, which may hold paragraphs, tables, nested
     * block controls and bare runs; runs are tied to the given control.
     */
    constructor(content: CTSdtContentBlock?, context: ContentContext, contentControl: ContentControl) {
        kind = 0
        children = ArrayList()
        if (content != null) {
            val cursor: XmlCursor = content.newCursor()
            cursor.use {
                cursor.selectPath("./*")

                while (cursor.toNextSelection()) {
                    val child: XmlObject =cursor.getObject()

                    if (child is CTP) {
                        children.add(Paragraph(child, context))
                    } else if (child is CTTbl) {
                        children.add(Table(child, context))
                    } else if (child is CTSdtBlock) {
                        children.add(ContentControl(child, context))
                    }  else if (child is CTR) {
                        children.add(Run(child, contentControl))
                    }
                }
            }
        }
    }

    /**
     * Adopts the given list as-is without copying, so later changes to that list show up in
     * lookups.
     */
    constructor(functions: ArrayList<Any>) {
        this.children = functions
        this.kind = 3
    }

    /**
     * Keeps the children whose name equals the requested one and for which the matcher returns
     * FunctionKind.DEFAULT. Every child is cast to FunctionDefinition, so the list must hold only
     * definitions. No match gives null, one match gives that definition, and two or more throw
     * DuplicateFunctionException naming the first.
     */
    fun findFunction(name: String, match: (FunctionDefinition) -> Any?): FunctionDefinition? {
        val matchingFunctions: List<Any> = children.filter {
            (it as FunctionDefinition).name == name && match.invoke(it) == FunctionKind.DEFAULT
        }

        return when (matchingFunctions.size) {
            0 -> null
            1 -> matchingFunctions[0] as FunctionDefinition
            else -> throw DuplicateFunctionException("Function ${matchingFunctions[0]} declared multiple times.", null)
        }
    }

    /**
     * A duplicate found with mode 2 throws at once instead of falling through to mode 3, and
     * UndefinedFunctionException is raised only when both modes return null.
     */
    override fun resolveDefault(name: String, args: ArrayList<Any>): FunctionDefinition {
        // The second matcher mode is only tried when the first finds nothing.
        findFunction(name, match = FunctionMatcher(args, 2))?.let {
            return it
        }

        findFunction(name, match = FunctionMatcher(args, 3))?.let { found ->
            return found
        }

        throw UndefinedFunctionException(name, args)
    }

    /**
     * Runs the same two-step lookup as resolveDefault but with matcher modes 0 and 1; a duplicate
     * in either step ends the lookup with DuplicateFunctionException.
     */
    override fun resolve(name: String, args: ArrayList<Any>): FunctionDefinition {
        findFunction(name, match = FunctionMatcher(args, 0))?.let {
            return it
        }

        findFunction(name, match = FunctionMatcher(args, 1))?.let { found ->
            return found
        }

        throw UndefinedFunctionException(name, args = args)
    }

    /**
     * Concatenates the children in order and adds a newline after a child only while the flag is
     * set and that child is not the last one. Runs clear the flag, so [Paragraph "Hi", Run "x",
     * Paragraph "Yo"] gives "Hi", a newline, then "xYo".
     */
    fun toText(): String{
        val builder: StringBuilder = StringBuilder()
        // The flag carries over to children of other types, so an unrecognised child after a
        // paragraph still gets a newline unless it is last.
        var paragraphReached = false

        for (i in children.indices) {
            val child: Any = children[i]

            if (child is Paragraph) {
                paragraphReached = true

                for(run in child.runs) {
                    builder.append(run)
                }
            } else if (child is Table) {
                paragraphReached = true

                // Each row renders as its cells joined by tabs plus a trailing newline; cells a
                // and b give a, tab, b, newline. The table's own separator newline follows if the
                // table is not the last child.
                for (row in child.rows) {
                    // Rebuilds cell wrappers from the row XML, keeping plain cells and
                    // content-control cells in document order.
                    var cells: ArrayList<Any> = ArrayList()
                    var cursor: XmlCursor = row.xml.newCursor()
                    cursor.use {
                        cursor.selectPath("./*")

                        while (cursor.toNextSelection()) {
                            var next: XmlObject = cursor.getObject()

                            if (next is CTTc) {
                                cells.add(TableCell(next, row.table.context))
                            } else if (next is CTSdtCell) {
                                cells.add(SdtCell(next, row.table.context))

                            }
                        }
                    }

                    for (i2 in cells.indices)  {
                        val currentCell = cells[i2]

                        if (currentCell is TableCell) {
                            val cellBuilder: StringBuilder = StringBuilder(64)

                            // Tells appendPart which part is the last one in the cell.
                            for (j in 0 until currentCell.parts.size) {
                                TableCell.appendPart(cellBuilder, currentCell.parts[j], isLast = j == currentCell.parts.size - 1)
                            }

                            builder.append(cellBuilder.toString())
                        } else if (currentCell is SdtCell) {
                            builder.append(currentCell.part.text)
                        }

                        if (i2 < cells.size - 1) {
                            builder.append("\t")
                        }
                    }

                    builder.append('\n')
                }
            } else if (child is ContentControl) {
                // Nested controls render recursively through the toText of their own content.
                builder.append(child.content.toText())
                paragraphReached = true
            } else if (child is Run) {
                builder.append(child)
                // Runs continue the current line, so no newline follows them even when more
                // children remain.
                paragraphReached = false
            }

            if (paragraphReached && i < children.size - 1) {
                builder.append("\n")
            }
        }

        return builder.toString()
    }

    /**
     * Only kind 0 renders as text.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> toText()
            else -> super.toString()
        }
    }
}
