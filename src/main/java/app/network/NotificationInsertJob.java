package app.network;

import app.util.ResultUtils;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pelnolia.ecommerce.viewmodel.NotificationViewModel$insert$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class NotificationInsertJob extends SuspendLambda implements Function2 {
    public final NotificationViewModel viewModel;
    public final NotificationEntityVO entity;

    public NotificationInsertJob(NotificationViewModel viewModel, NotificationEntityVO entity, Continuation<? super NotificationInsertJob> completion) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        NotificationInsertJob job = new NotificationInsertJob(this.viewModel, this.entity, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ResultUtils.throwOnFailure(unit);
        // Inserts directly on a fresh copy instead of resuming it, so each invoke writes exactly
        // once.
        NotificationViewModel.getDatabase(job.viewModel).dao().insert(job.entity);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed result, so nothing is written in that case.
        ResultUtils.throwOnFailure(result);
        NotificationViewModel.getDatabase(this.viewModel).dao().insert(this.entity);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NotificationInsertJob(this.viewModel, this.entity, (Continuation) completion);
    }
}
