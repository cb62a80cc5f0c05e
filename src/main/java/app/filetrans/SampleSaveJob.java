package app.filetrans;

import app.core.FileEntity;

import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.Continuation2;

public final class SampleSaveJob extends rb.h_2 implements Function2 {
   public final FileTransClickHandler action;
   public final FileEntity dao;

   public SampleSaveJob(FileTransClickHandler action, FileEntity dao, Continuation2 $completion) {
      super(2, $completion);
      this.action = action;
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      // The body has no suspension point, so the action runs exactly once and the job finishes in
      // one pass.
      this.action.invoke(this.dao);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 $completion) {
      return new SampleSaveJob(this.action, this.dao, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call builds a fresh job through create, so the captured action and entity carry over
      // while the completion changes.
      return ((SampleSaveJob)this.create((Lb.E_2)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
