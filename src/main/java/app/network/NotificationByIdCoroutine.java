package app.network;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.List;

import l.Unit;
import l.p.Continuation;
import l.p.CoroutineContext;
import l.p.j.a.DebugMetadata;
import l.p.j.a.SuspendLambda;
import l.r.a.Function2;
import l.r.b.ObjectRef;
import m.a.Job;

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
        i.h.a.a.t0(result);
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
