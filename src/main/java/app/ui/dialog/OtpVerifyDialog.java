/*
 * Builds the OTP dialog's view and hands its close, verify and resend buttons to separate listener
 * objects that each receive this dialog. It links the six one-digit boxes so that focus moves
 * between them. A single CountDownTimer lives in countDownTimer: startCountDown replaces any
 * running one and onDestroyView cancels it, so the ticks stop with the view. The timer callbacks
 * and setResendVisible look the view up through getView on each call and skip their work while it
 * is null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.ecommerce.listener.OtpVerifyListener;
import app.ui.AppUtils;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Six-box OTP entry for changing the phone number or e-mail. Verify hands the joined code to
 * delegate.onOtpEntered (the screen checks it), resend asks the delegate for a new code
 * (onResendOtp) and closes this dialog, since the screen shows a new one for the new code.
 * startCountDown runs the resend timer: the remaining time is shown for 60 seconds, then resend.
 */
public final class OtpVerifyDialog extends BaseDialogFragment {
    /**
     * Cast to Activity for the text watchers, so it must be an Activity or the view setup throws a
     * ClassCastException.
     */
    public final Context context;
    public final OtpVerifyListener delegate;
    public final String phoneNoOrEmail;
    public final boolean isEmail;
    /**
     * Null until startCountDown runs. It is kept after cancel, and calling cancel on it again does
     * no harm.
     */
    public CountDownTimer countDownTimer;

    public OtpVerifyDialog(Context context, OtpVerifyListener delegate, String phoneNoOrEmail, boolean isEmail) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(phoneNoOrEmail, "phoneNoOrEmail");
        this.context = context;
        this.delegate = delegate;
        this.phoneNoOrEmail = phoneNoOrEmail;
        this.isEmail = isEmail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_otp_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.findViewById(R.id.btn_close).setOnClickListener(new OtpVerifyDismissClickListener(this));
        view.findViewById(R.id.btn_verify).setOnClickListener(new OtpSubmitListener(view, this));
        view.findViewById(R.id.btn_resend).setOnClickListener(new ConfirmClickListener(this));
        // isEmail only picks which message is shown, and the number or address goes on the line
        // below it.
        String sent = getString(this.isEmail ? R.string.sent_mail_otp : R.string.sent_phone_otp);
        ((AppCompatTextView) view.findViewById(R.id.tv_dialog_description)).setText(sent + "\n" + this.phoneNoOrEmail);
        // The order here is the box order: the index i given to each watcher and key listener is
        // its position in this list, first to sixth.
        List<EditText> otpFields = Arrays.asList(
                (AppCompatEditText) view.findViewById(R.id.et_first_otp),
                (AppCompatEditText) view.findViewById(R.id.et_second_otp),
                (AppCompatEditText) view.findViewById(R.id.et_third_otp),
                (AppCompatEditText) view.findViewById(R.id.et_fourth_otp),
                (AppCompatEditText) view.findViewById(R.id.et_fifth_otp),
                (AppCompatEditText) view.findViewById(R.id.et_sixth_otp));
        // Each box moves the focus on when filled and back on delete, as on the OTP screen.
        for (int i = 0; i < otpFields.size(); i++) {
            otpFields.get(i).addTextChangedListener(new AppUtils.OtpTextWatcher(i, otpFields, (Activity) this.context));
            otpFields.get(i).setOnKeyListener(new AppUtils.OtpKeyListener(i, otpFields));
        }
    }

    /**
     * Called by the screen right after show(). The resend button stays hidden until the 60 seconds
     * are over; a tick before the view exists only counts.
     */
    public final void startCountDown() {
        // Cancelling first stops a second call from leaving two timers that write the same label.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Does nothing if called before the view exists, so the resend button then keeps its
        // layout state until the timer ends.
        setResendVisible(false);
        // 60000 ms in 1000 ms steps, which gives about sixty ticks before onFinish.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                View view = getView();
                if (view != null) {
                    // Integer division drops the fraction: 59500 ms left gives 59 seconds, shown
                    // as 00:59, and 60000 ms gives 01:00.
                    int totalSeconds = (int) (millisUntilFinished / 1000);
                    ((AppCompatTextView) view.findViewById(R.id.tv_remaining_time)).setText(
                            String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                }
            }

            @Override
            public void onFinish() {
                // Swaps the remaining-time label for the resend button, if the view still exists.
                setResendVisible(true);
            }
        }.start();
    }

    private void setResendVisible(boolean visible) {
        View view = getView();
        if (view != null) {
            // The label and the button always show opposite states: true hides the label and shows
            // resend, and false does the reverse.
            view.findViewById(R.id.tv_remaining_time).setVisibility(visible ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.btn_resend).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is destroyed, so the timer stops with the view instead of
        // ticking on after it.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroyView();
    }
}
