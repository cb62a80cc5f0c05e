package app.support;

import app.filetrans.FileTransController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryingContinuation extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final LanguageMap owner;
   public FileTransController repo;

   public RetryingContinuation(LanguageMap owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resumed value is kept here for fetch to read. fetch gets null arguments because its
      // state travels in this continuation.
      this.result = result;
      // The sign bit tells the owner's state machine that this is a resumed call
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.fetch(null, null, null, this);
   }
}
