/*
 * Runs one of sixteen numbered actions, or a classpath scan for any other number, against a single
 * target object. The caller fixes the target and a mode number at construction, and each call to
 * invoke picks a branch by mode, casts the target to the type that branch expects and either
 * returns a value or returns Unit after a side effect. The branches share no state with each
 * other. The fallback branch collects the class loader's file directories and its manifest-bearing
 * jars, parsing each jar's zip directory into an archive file system.
 */
package app.runtime2

// Parked in pending/, out of the build: the SwitchTask modes that are library code, not the app's
// (okio classpath resource file system, Room open, DivKit, OkHttp handshake, BouncyCastle, WorkManager
// cancel), and mode 2, whose LocalizedContextWrapper/LocalizedResources pair the app now does in
// LocalizedContextWrapper itself. Nothing in the app creates these modes; SwitchTask now throws for them.

import android.view.ViewGroup
import archive.ArchiveEntry
import archive.ClasspathFileSystem
import archive.EntryFilter
import archive.ZipFiles
import callbacks.SwitchAction
import com.google.firebase.messaging.l_2
import connection.TlsConnection
import database.ComponentHolder
import database.DatabaseTask
import dbhelper.DatabaseHelper
import dialog.AppDialog
import events.EventPayload
import files.ArchiveFileSystem
import files.FileSystems
import filestore.FileStore
import inject.ValueProvider
import items.ItemHolder
import keys.CompositeKey
import app.ui3.LocalizedContextWrapper
import localization.LocalizedResources
import logging.ErrorLogger
import paths.PathFactory
import pending.PendingAction
import recipients.HSSRecipientInfo
import recycler.RecyclerContainer
import recycler.RecyclerFocusDelegate
import screen.ScreenAction
import screen.ScreenController
import sqlite.OpenCounter
import storage.StorageAccess
import app.util4.WorkDataAdapter
import app.ads2.StatusBarUtils
import work.WorkCancellation
import zip.EndRecord
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * The target's real type must match what the chosen mode casts it to; a mismatch surfaces as a
 * ClassCastException from invoke, not at construction.
 */
class SwitchTaskMerged(@JvmField val target: Any, @JvmField val mode: Int) : Function0<Any?> {

    /**
     * Each call repeats the branch's work, so calling twice refreshes, dismisses or opens twice;
     * nothing here remembers an earlier call.
     */
    override fun invoke(): Any? {
        when (mode) {
            // Wraps the target in a new SwitchAction with selector 1 without running anything on
            // it.
            0 -> return SwitchAction(target as FavoriteFailureJob, 1)

            // Reads the provider's current value and returns that holder's component, so each call
            // sees whatever the provider yields at that moment.
            1 -> return ((target as ValueProvider).get() as ComponentHolder).component

            // Builds LocalizedResources over the wrapper's superclass resources, reached through
            // the static accessor rather than the wrapper's own getResources.
            2 -> return LocalizedResources(LocalizedContextWrapper.accessSuperResources(target as LocalizedContextWrapper))

            3 -> {
                (target as ScreenController).refresh()
                return Unit
            }

            4 -> {
                (target as ScreenAction).invoke()
                return Unit
            }

            5 -> {
                (target as AppDialog).dismiss()
                return Unit
            }

            6 -> {
                // The task's access object and its counter are both cast, so this mode relies on
                // StorageAccess and OpenCounter being the concrete types behind those fields.
                val access = (target as DatabaseTask).access as StorageAccess
                val counter = access.counter as OpenCounter

                // Opens the database and records the calling thread as a user of it.
                val database = synchronized(counter) {
                    // Assigning the database, bumping the count and registering the thread happen
                    // under the counter's lock, so another thread using the same counter sees all
                    // three changes or none.
                    counter.database = (counter.helper as DatabaseHelper).writableDatabase
                    // The count goes up by one per call, even when the same thread opens again.
                    counter.openCount++
                    (counter.threads as LinkedHashSet<Thread>).add(Thread.currentThread())
                    counter.database as android.database.sqlite.SQLiteDatabase
                }

                // The work itself runs after the lock is released, so other threads can open the
                // same counter while this one uses the database.
                return access.runWith(database)
            }

            7 -> {
                val key = target as CompositeKey
                val qualifier = key.qualifier
                // Joins prefix, an optional qualifier and index with '#', for example prefix "a",
                // qualifier "b", index 3 gives "a#b#3", while an empty qualifier gives "a#3".
                return StringBuilder().append(key.prefix)
                    .append(if (qualifier.length > 0) "#" + qualifier else "")
                    .append('#').append(key.index).toString()
            }

            8 -> {
                (target as PendingAction).invoke()
                return Unit
            }

            // Returns a fresh MD5 digest, or logs the failure through the adapter's error logger
            // and returns null, so callers must handle null.
            9 -> return try {
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                ((target as WorkDataAdapter).errorLogger as ErrorLogger)
                    .logError(IllegalStateException("Storage cannot work with templates!", e))
                null
            }

            10 -> return (target as ItemHolder).content

            // Returns null when the container has no RecyclerView yet; otherwise the view is set
            // to focus its children before itself and a focus delegate is built around it and the
            // container.
            11 -> {
                var delegate: RecyclerFocusDelegate? = null
                val container = target as RecyclerContainer
                val recyclerView = container.recyclerView
                if (recyclerView != null) {
                    recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    delegate = RecyclerFocusDelegate(recyclerView, container)
                }
                return delegate
            }

            12 -> {
                // Removal happens under the store's shared lock, so it cannot interleave with
                // other code that locks the same object; a path that was not present leaves the
                // set unchanged.
                synchronized(FileStore.activeFilesLock) {
                    FileStore.activeFiles.remove((target as File).absolutePath)
                }
                return Unit
            }

            // Each peer certificate is cast to X509Certificate, so a certificate of another type
            // fails the whole call.
            13 -> return ((target as TlsConnection).handshake!!.peerCertificates() as Iterable<*>).map { it as X509Certificate }

            // Returns an array of nulls as long as the payload array; only the length of the input
            // is used.
            14 -> return arrayOfNulls<HSSRecipientInfo>((target as Array<EventPayload>).size)

            15 -> {
                val workCancellation = target as WorkCancellation
                val workDatabase = workCancellation.workDatabase
                // The transaction body is built from the database and the cancellation object, so
                // its steps commit or roll back together.
                workDatabase.runInTransaction(l_2(25, workDatabase, workCancellation))
                return Unit
            }

            else -> {
                // Collects classpath roots: plain directories and the jar files holding a manifest.
                val classLoader = target as ClassLoader
                // Only URLs with the file protocol become roots, paired with the system file
                // system; other protocols returned for the empty name are dropped.
                val fileRoots = classLoader.getResources("").toList().mapNotNull { url ->
                    when {
                        url.protocol == "file" -> FileSystems.SYSTEM to PathFactory.fromFile(File(url.toURI()))
                        else -> null
                    }
                }
                // Each manifest URL stands for one jar; URLs that are not jar:file: or lack a '!'
                // separator are skipped instead of failing the scan.
                val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url ->
                    val location = url.toString()
                    if (!location.startsWith("jar:file:")) {
                        return@mapNotNull null
                    }
                    val separatorIndex = location.lastIndexOf("!")
                    if (separatorIndex == -1) {
                        return@mapNotNull null
                    }
                    // Taking characters 4 up to the last '!' drops the "jar:" prefix and the entry
                    // path, so "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" yields the file URI
                    // "file:/x/a.jar".
                    val zipPath = PathFactory.fromFile(File(URI.create(location.substring(4, separatorIndex))))
                    val fileSystem = FileSystems.SYSTEM
                    val predicate = EntryFilter.DEFAULT
                    // The handle is closed when the block ends, after the whole directory has been
                    // read and the archive object built.
                    val archive = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                        // The file has to start with a local file header.
                        StatusBarUtils.buffer(fileHandle.source(0L)).use { header ->
                            val signature = header.readIntLe()
                            // A file whose first four bytes equal the end-record signature is
                            // reported as an empty zip, and any other mismatch as not a zip, with
                            // both values in the message.
                            if (signature != 67324752) {
                                if (signature == 101010256) {
                                    throw IOException("unsupported zip: empty")
                                }
                                throw IOException(
                                    "not a zip: expected " + ZipFiles.toHexString(67324752) +
                                        " but was " + ZipFiles.toHexString(signature)
                                )
                            }
                        }

                        // Scans backwards for the end of central directory record.
                        var scanOffset = fileHandle.size() - 22
                        // A file too short to hold the fixed part of an end record, for example 10
                        // bytes giving an offset of -12, is rejected before any scanning.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The backward scan covers at most 65536 positions, so for a 1000-byte
                        // file the start is 978 and the floor is max(978 - 65536, 0) = 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: EndRecord
                        var commentByteCount: Int
                        // Each step opens a fresh source one byte earlier and reads four bytes;
                        // the first position whose little-endian int matches ends the loop, so the
                        // last such record in the file wins.
                        while (true) {
                            val source = StatusBarUtils.buffer(fileHandle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // An archive whose entry counts differ or whose disk numbers
                                    // are not zero is rejected as spanned before its offsets are
                                    // trusted.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Four bytes between the entry counts and the directory offset
                                    // are skipped unread.
                                    source.skip(4L)
                                    // The offset is read as an unsigned 32-bit value so large
                                    // offsets do not turn negative.
                                    val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = EndRecord(entryCount, directoryOffset, commentByteCount)
                                    // The comment is read and discarded; only its byte count is
                                    // kept, for the zip64 record built below.
                                    source.readString(commentByteCount)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Moving back one byte at a time means a signature value inside the
                            // archive comment is tried before the real one further back.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A zip64 locator right before the record points to the zip64 record.
                        val locatorOffset = scanOffset - 20
                        // The locator is only looked for when its position is past the start of
                        // the file; a match replaces the record read above.
                        if (locatorOffset > 0L) {
                            StatusBarUtils.buffer(fileHandle.source(locatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The locator's total-disk field must be 1 and its disk number
                                    // 0, otherwise the archive counts as spanned.
                                    if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    StatusBarUtils.buffer(fileHandle.source(zip64RecordOffset)).use { zip64Record ->
                                        val signature = zip64Record.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipFiles.toHexString(101075792) +
                                                    " but was " + ZipFiles.toHexString(signature)
                                            )
                                        }
                                        // Twelve bytes after the signature are skipped to reach
                                        // the disk numbers.
                                        zip64Record.skip(12L)
                                        val diskNumber = zip64Record.readIntLe()
                                        val diskWithCentralDirStart = zip64Record.readIntLe()
                                        val entryCount = zip64Record.readLongLe()
                                        if (entryCount != zip64Record.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Eight bytes after the second entry count are skipped to
                                        // reach the 64-bit directory offset.
                                        zip64Record.skip(8L)
                                        val directoryOffset = zip64Record.readLongLe()
                                        // The zip64 values replace entry count and directory
                                        // offset, while the comment length from the plain record
                                        // is carried over.
                                        record = EndRecord(entryCount, directoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }

                        val directoryOffset = record.directoryOffset
                        val entries = ArrayList<ArchiveEntry>()
                        // Entries are read back to back from the directory offset, exactly
                        // entryCount times.
                        StatusBarUtils.buffer(fileHandle.source(directoryOffset)).use { source ->
                            for (entryIndex in 0L until record.entryCount) {
                                val entry = ZipFiles.readEntry(source)
                                // An entry whose local header starts at or after the directory is
                                // rejected, since its data would overlap the directory.
                                if (entry.offset >= directoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries that pass the default filter reach the index, but
                                // every entry is still read so the stream stays aligned.
                                if (predicate(entry)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        // The archive system resolves paths through an index built from the kept
                        // entries and reads bytes through the system file system at zipPath.
                        ArchiveFileSystem(zipPath, fileSystem, ZipFiles.buildIndex(entries))
                    }
                    // Every jar is mounted at the classpath root, so all jars share the same root
                    // path.
                    archive to ClasspathFileSystem.ROOT
                }
                // Jar roots are listed before directory roots, so a lookup that walks this list in
                // order checks jars first.
                return jarRoots + fileRoots
            }
        }
    }

}
