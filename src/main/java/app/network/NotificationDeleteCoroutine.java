package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.pelnolia.ecommerce.viewmodel.NotificationViewModel$delete$1",
        f = "NotificationViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NotificationDeleteCoroutine extends SuspendLambda implements Function2 {
    public final NotificationViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object continuation) {
        NotificationDeleteCoroutine coroutine = new NotificationDeleteCoroutine(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        NotificationViewModel.getDatabase(this.viewModel).notificationDao().deleteAll();
        this.viewModel.deleteResult.postValue(Boolean.TRUE);
        return Unit.a;
    }

    public NotificationDeleteCoroutine(NotificationViewModel viewModel, Continuation<? super NotificationDeleteCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NotificationDeleteCoroutine(this.viewModel, (Continuation) completion);
    }
}
