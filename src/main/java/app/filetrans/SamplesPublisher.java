package app.filetrans;

import androidx.lifecycle.K_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.Continuation2;

import app.result.ResultUtils;

public final class SamplesPublisher extends rb.h_2 implements Function2 {
   public final SampleViewModel viewModel;
   public final List samples;

   public SamplesPublisher(SampleViewModel viewModel, List samples, Continuation2 $completion) {
      super(2, $completion);
      this.viewModel = viewModel;
      this.samples = samples;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
      // Rethrows a failure passed in as the resume value before the list is touched.
      ResultUtils.throwOnFailure($result);
      K_2 liveData = this.viewModel.samples;
      // The captured list goes to the view model's samples holder unchanged; nothing here
      // suspends, so this completes on the first call.
      liveData.h(this.samples);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 $completion) {
      return new SamplesPublisher(this.viewModel, this.samples, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Copies the job for the given completion and runs it straight away.
      return ((SamplesPublisher)this.create((Lb.E_2)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
