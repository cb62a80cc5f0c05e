/*
 * Coroutine body that passes its captured FileEntity to the FileTransClickHandler and finishes
 * with Unit without suspending. create copies both captured fields into a fresh instance bound to
 * the new continuation, and invoke builds that instance and runs invokeSuspend at once, so each
 * launch works on its own copy.
 */
package app.filetrans;

import app.core.FileEntity;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SampleSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileTransClickHandler action;
   public final FileEntity dao;

   public SampleSaveJob(FileTransClickHandler action, FileEntity dao, Continuation $completion) {
      super(2, $completion);
      this.action = action;
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, so the handler is not called after
      // an error.
      ResultKt.throwOnFailure($result);
      this.action.invoke(this.dao);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SampleSaveJob(this.action, this.dao, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SampleSaveJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
