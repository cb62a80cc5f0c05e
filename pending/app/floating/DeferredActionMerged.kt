/*
 * Runs one of several no-argument library actions on a DeferredAction, chosen by its kind and
 * using its target as the object to work on. Kinds 11 through 18, 20 and 21 each have a branch,
 * and every other kind ends in UnsupportedOperationException. The actions open or build SQLite
 * helpers and statements, attach saved-state support, build serialization descriptors, and reset
 * and reschedule background work. Kind 21 must follow a fixed order: cancel jobs, reset stored
 * state in a transaction, then schedule again.
 */
package app.floating

// Parked in pending/, out of the build: the kinds R8 merged into DeferredAction that are library
// code nothing in the app reaches (Room shared statement 11, SQLite in-memory open 12 and open
// helper 14, SavedState recreator 13 and handles 17, kotlinx.serialization descriptors 15, 16, 18,
// WorkManager tracking 20 and reschedule 21). DeferredAction throws UnsupportedOperationException
// for them.

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.impl.WorkDatabase_Impl
import com.facebook.applinks.DescriptorBuilder
import app.db.SharedStatement
import app.serial.ObjectSerializer
import app.serial.PolySerializer
import app.serial.descriptors.ContextDescriptor
import app.serial.descriptors.Descriptor
import app.serial.descriptors.DescriptorImpl
import app.serial.descriptors.ObjectKind
import app.serial.descriptors.OpenKind
import app.serial.internal.DescriptorUtils
import app.sqlite.DatabaseConfig
import app.sqlite.SqliteOpenHelper
import app.state.StateOwner
import app.state.StateRecreator
import app.work.ConnectionOpener
import app.work.ResetStatement
import app.util4.WorkDataAdapter
import app.work.impl.SchedulerRunner
import app.work.impl.WorkCancellation
import app.work.impl.WorkerCallback
import app.work.jobs.JobSchedulers
import app.work.jobs.SystemJobs
import app.work.tracker.WorkerTracker
import java.io.File

/**
 * Each branch returns the object it built, or Unit for actions run only for their effect.
 */
internal fun DeferredAction.invokeLibraryKind(): Any? {
        when (kind) {
            11 -> {
                return (target as SharedStatement).createStatement()
            }

            12 -> {
                // Opens the connection under the ":memory:" name.
                return (target as ConnectionOpener).open(":memory:")
            }

            13 -> {
                val owner = target as StateOwner
                // Adds a StateRecreator as an observer of the owner's lifecycle.
                owner.lifecycle.addObserver(StateRecreator(owner))
                return Unit
            }

            14 -> {
                val config = target as DatabaseConfig
                val helper: SQLiteOpenHelper
                // The helper gets an absolute path under the no-backup files directory only when a
                // name exists and the config asks for it. Otherwise it gets the name as given,
                // which may be null.
                if (config.name != null && config.useNoBackupDirectory) {
                    val context = config.context
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, config.name).absolutePath
                    helper = SqliteOpenHelper(
                        config.context,
                        absolutePath,
                        WorkDataAdapter(20),
                        config.callback,
                        config.allowDataLoss
                    )
                } else {
                    helper = SqliteOpenHelper(
                        config.context,
                        config.name,
                        WorkDataAdapter(20),
                        config.callback,
                        config.allowDataLoss
                    )
                }
                // Write-ahead logging is set from the config after the helper is built, the same
                // way on both paths.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }

            15 -> {
                val kind = OpenKind
                val typeParameters = arrayOf<Descriptor>()
                val serializer = target as PolySerializer
                // Builds the polymorphic descriptor without type parameters, then wraps it with
                // the serializer's base class in a ContextDescriptor.
                val descriptor = DescriptorBuilder.build(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    typeParameters,
                    LambdaDispatcher(serializer, 18)
                )
                val baseClass = serializer.baseClass
                return ContextDescriptor(descriptor, baseClass)
            }

            16 -> {
                val s = target as DescriptorImpl
                // Computes the hash from the descriptor together with its own type parameters.
                return DescriptorUtils.computeHash(s, s.typeParameters)
            }

            17 -> {
                return SavedStateHandleSupport.getSavedStateHandlesVM(target as ViewModelStoreOwner)
            }

            18 -> {
                val kind = ObjectKind
                val typeParameters = arrayOf<Descriptor>()
                val serializer = target as ObjectSerializer
                return DescriptorBuilder.build(
                    "kotlin.Unit",
                    kind,
                    typeParameters,
                    LambdaDispatcher(serializer, 20)
                )
            }

            20 -> {
                val worker = target as WorkerCallback
                WorkerTracker.track(worker)
                return Unit
            }

            21 -> {
                val worker = target as WorkCancellation
                val context = worker.context
                // On API 34 and above, every job in the context's job schedulers is cancelled
                // first.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulers.forContext(context).cancelAll()
                }

                // Cancel every pending system job before rescheduling
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = SystemJobs.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips the per-job cancellation.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs as List<JobInfo>) {
                        SystemJobs.cancelJob(jobScheduler, info.id)
                    }
                }

                val database = worker.database
                val dao = database.workSpecDao()
                val db = dao.database as WorkDatabase_Impl
                // The main-thread assertion runs before any statement is acquired or any
                // transaction begins.
                db.assertNotMainThread()
                val resetStatement = dao.resetStatement as ResetStatement
                val statement = resetStatement.acquire()
                // The outer finally releases the statement even if the update or transaction
                // fails.
                try {
                    db.beginTransaction()
                    try {
                        // endTransaction sits in a finally block. If the update throws,
                        // setTransactionSuccessful is never reached and the transaction is not
                        // committed.
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    resetStatement.release(statement)
                }
                // Scheduling runs only after the reset has committed, using the worker's
                // configuration, database and schedulers.
                SchedulerRunner.schedule(worker.configuration, database, worker.schedulers)
                return Unit
            }
        }
        // Reached for any kind without a branch above.
        throw UnsupportedOperationException()
}
