/*
 * Packs many unrelated callback and factory roles into one class, with the constructor's kind code
 * choosing the branch that several interface methods take. The document-part reader and factories
 * build POI part objects. The component factory builds a user-agent publisher, an A/B-testing
 * component or one of the shared executors. apply turns a database cursor into backend contexts or
 * serialises a performance metric, while the task callbacks check results or discard them. Methods
 * without a kind switch behave the same for every instance.
 */
package app.docx.content

import opc.document.PropertiesReader
import opc.document.PropertiesFactory
import opc.document.PropertiesMerger
import org.apache.poi.ooxml.POIXMLDocumentPart
import org.apache.poi.openxml4j.opc.PackagePart
import app.callback.Callback
import app.callback.Payload
import eventstore.QueryFunction
import transport.PayloadEncoder
import scheduling.PriorityCodes
import runtime.BackendContext
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.concurrent.UiExecutor
import decisions.Resolver
import outcomes.DecisionInput
import outcomes.Decision
import ordering.Prioritized
import ordering.OrderingDefaults
import com.google.android.gms.tasks.OnFailureListener
import installations.TokenResult
import installations.RegistrationResult
import tasks.TaskOutcomes

import android.database.Cursor
import android.util.Base64

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.v1.PerfMetric

import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

import org.apache.xmlbeans.XmlException

/**
 * kind is fixed at construction and read by apply, create, read, init, onComplete and then to pick
 * their branch.
 */
class TaskDispatcher(@JvmField val kind: Int) : PropertiesReader, PropertiesFactory, PropertiesMerger,
    QueryFunction<Any?, Any?>, PayloadEncoder<Any?, Any?>, OnCompleteListener<Any?>, ComponentFactory<Any?>,
    SuccessContinuation<Any?, Any?>, Resolver, Prioritized, OnFailureListener, ComponentRegistrarProcessor, Callback {

    /**
     * Returns Decision.DEFAULT for any input and any kind.
     */
    override fun resolve(input: DecisionInput): Any? {
        return Decision.DEFAULT
    }

    /**
     * For kind 9 the input must be a Cursor, and each row becomes a BackendContext built from
     * column 1 (name, required), column 2 (priority code) and column 3 (optional Base64 extras).
     * Every other kind treats the input as a PerfMetric and returns its serialised bytes.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            9 -> {
                val cursor = input as Cursor
                val list = ArrayList<Any>()
                // Reads from the cursor's current position to its end.
                while (cursor.moveToNext()) {
                    val backendName = cursor.getString(1)
                        ?: throw NullPointerException("Null backendName")
                    val priority = PriorityCodes.fromValue(cursor.getInt(2))
                    val encodedExtras = cursor.getString(3)
                    // Flag 0 is Base64.DEFAULT; a null column stays null rather than becoming an
                    // empty array.
                    val extras = if (encodedExtras == null) null else Base64.decode(encodedExtras, 0)
                    list.add(BackendContext(backendName, extras, priority))
                }
                list
            }
            else -> (input as PerfMetric).toByteArray()
        }
    }

    /**
     * Passes the registrar's components through unchanged.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    /**
     * Returns the largest possible priority value for every kind.
     */
    override fun priority(): Int {
        // Loads OrderingDefaults; the value itself is unused.
        OrderingDefaults.DEFAULT_ORDER
        return Int.MAX_VALUE
    }

    /**
     * Kind 17 passes the set of all LibraryVersion components, together with the global registrar,
     * to a new DefaultUserAgentPublisher. Kinds 26, 27 and 28 return the executors from
     * ExecutorsRegistrar's a, c and b suppliers in that order. Any unlisted kind gets the
     * main-thread executor.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            17 -> {
                val key = Qualified.unqualified(LibraryVersion::class.java)
                val versions = (container as ComponentContainer).setOf(key)
                // Lazily creates the shared registry under a class lock.
                val registry = GlobalLibraryVersionRegistrar.instance ?: synchronized(GlobalLibraryVersionRegistrar::class.java) {
                    // The second instance check inside the lock keeps two threads from both
                    // creating a registrar.
                    GlobalLibraryVersionRegistrar.instance ?: GlobalLibraryVersionRegistrar(0).also { GlobalLibraryVersionRegistrar.instance = it }
                }
                DefaultUserAgentPublisher(versions, registry)
            }
            18 -> AbtRegistrar.a(container as ComponentContainer)
            26 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            27 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            28 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                // Loads ExecutorsRegistrar before returning the main-thread executor.
                ExecutorsRegistrar.a
                UiExecutor.INSTANCE
            }
        }
    }

    /**
     * Kinds 0, 2 and 6 wrap the package part in OwnedPart, PlainPart or ReadablePart; every other
     * kind builds a CollectionPart whose two entry lists start out empty.
     */
    @Throws(IOException::class, XmlException::class)
    override fun read(source: PackagePart): POIXMLDocumentPart {
        return when (kind) {
            0 -> OwnedPart(null, source)
            2 -> PlainPart(source)
            6 -> ReadablePart(source)
            else -> {
                val part = CollectionPart(null, source)
                part.primaryEntries = ArrayList()
                part.secondaryEntries = ArrayList()
                part
            }
        }
    }

    /**
     * Ignores the payload for every kind.
     */
    override fun handle(payload: Payload) {}

    /**
     * Passes the document part as lastLocation and the package part as camerasStatesLive.
     */
    override fun merge(props: POIXMLDocumentPart, property: PackagePart): POIXMLDocumentPart {
        return CameraStateCallback(lastLocation = props, camerasStatesLive = property)
    }

    /**
     * Swallows the failure; nothing is logged or rethrown.
     */
    override fun onFailure(e: Exception) {}

    /**
     * Creates a part with no package source: PlainPart for kind 1, CameraStateCallback for kind 3,
     * ReadablePart otherwise.
     */
    override fun init(): POIXMLDocumentPart {
        return when (kind) {
            1 -> PlainPart()
            3 -> CameraStateCallback()
            else -> ReadablePart()
        }
    }

    /**
     * Both branches call TaskOutcomes.check, so kind 11 behaves like any other kind.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            11 -> TaskOutcomes.check(task)
            else -> TaskOutcomes.check(task)
        }
    }

    /**
     * Kind 19 expects a TokenResult and every other kind a RegistrationResult; a non-null value of
     * the wrong type throws ClassCastException before the null task is created.
     */
    override fun then(result: Any?): Task<Any?> {
        // The result is only type-checked; the continuation always yields null.
        return when (kind) {
            19 -> {
                result as TokenResult?
                Tasks.forResult(null)
            }
            else -> {
                result as RegistrationResult?
                Tasks.forResult(null)
            }
        }
    }
}
