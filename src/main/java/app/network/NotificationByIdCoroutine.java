package app.network;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.Job;

@DebugMetadata(
        c = "com.pelnolia.ecommerce.viewmodel.NotificationViewModel$getById$1",
        f = "NotificationViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NotificationByIdCoroutine extends SuspendLambda implements Function2 {
    public final NotificationViewModel viewModel;
    public final ObjectRef<List<NotificationEntityVO>> $result;
    public final long $notificationId;

    @Override
    public Object invoke(Object scope, Object continuation) {
        NotificationByIdCoroutine coroutine = new NotificationByIdCoroutine(this.viewModel, this.$result, this.$notificationId, (Continuation) continuation);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineContext context = this.viewModel.scope.e();
        int jobKeyId = Job.m_3;
        Job job = context.get(Job.Key.n);
        // only load while the scope's job is still active
        if (job == null ? true : job.a()) {
            this.$result.n = NotificationViewModel.getDatabase(this.viewModel).notificationDao().getById(this.$notificationId);
            this.viewModel.notificationLiveData.postValue(this.$result.n);
        }
        return Unit.a;
    }

    public NotificationByIdCoroutine(NotificationViewModel viewModel, ObjectRef<List<NotificationEntityVO>> result, long notificationId, Continuation<? super NotificationByIdCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.$result = result;
        this.$notificationId = notificationId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NotificationByIdCoroutine(this.viewModel, this.$result, this.$notificationId, (Continuation) completion);
    }
}
