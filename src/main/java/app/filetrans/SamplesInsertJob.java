/*
 * Coroutine body that inserts its captured FileEntity through the database's FileDao and completes
 * with Unit without suspending. create binds a copy of the captured view model and entity to a new
 * continuation, and invoke runs that copy at once. The insert therefore happens on whatever
 * dispatcher the caller launched the job on.
 */
package app.filetrans;

import app.core.FileEntity;
import com.easy.all.language.translate.db.dao.FileDao;

import app.floating.CallbackDispatcher;
import androidx.room.util.DBUtil;

import com.easy.all.language.translate.db.DatabaseDB;
import com.easy.all.language.translate.db.DatabaseDB_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class SamplesInsertJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SampleViewModel viewModel;
   public final FileEntity dao;

   public SamplesInsertJob(SampleViewModel viewModel, FileEntity dao, Continuation $completion) {
      super(2, $completion);
      this.viewModel = viewModel;
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      List uris = SampleViewModel.sampleUris;
      // The DAO is fetched from the shared database instance on each run rather than being held by
      // the job.
      FileDao phraseDao = DatabaseDB.migrations.getInstance().getPhraseDao();
      // getClass() throws NullPointerException on a null DAO or entity, so a missing value fails
      // here before any write.
      phraseDao.getClass();
      FileEntity entry = this.dao;
      entry.getClass();
      // Runs the insert inside a write transaction on the database
      CallbackDispatcher block = new CallbackDispatcher(10, phraseDao, entry);
      Long res = phraseDao.insert(entry);
      // Unboxing the returned row id throws if insert returned null; the id itself is discarded.
      res.longValue();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SamplesInsertJob(this.viewModel, this.dao, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SamplesInsertJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
