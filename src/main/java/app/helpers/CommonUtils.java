/*
 * Static helpers that each wrap a short, fixed run of calls: string and StringBuilder joining,
 * Kotlin Intrinsics null checks before returning a value, view lookup and styling, Bundle, Intent
 * and notification setup, and OkHttp/Retrofit client assembly. The class keeps no state, so every
 * method works only on its arguments. For networking, callers combine newRetrofitBuilder, which
 * sends the base URL through serverBaseUrl, with an OkHttpClient.Builder that has interceptors
 * added, and then call createService, which builds both and creates the service. Many methods take
 * a message string that Intrinsics or Objects uses only to build the exception thrown when the
 * checked value is null.
 */
package app.helpers;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity;
import com.pelnolia.ecommerce.services.MyFirebaseMessagingService;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import app.ecommerce.listener.ViewStateListener;
import app.ui.dialog.EligibleMemberDialog;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.interceptor.AcceptJsonInterceptor;
import app.interceptor.DeliveryAddressInterceptor;
import app.interceptor.MemberAuthInterceptor;
import app.ui.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Aggregated pile of small local helper methods shared across Java files. */
public class CommonUtils {
    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /**
     * The pattern is compiled as a new Kotlin Regex on every call, and each match is replaced:
     * pattern "\\s+", input "a  b" and replacement "-" give "a-b"; in the replacement, "$" and "\"
     * are treated specially as group references and escapes.
     */
    public static String replaceRegex(String pattern, String input, String replacement) {
        return new Regex(pattern).replace(input, replacement);
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The builder is changed in place and its whole content is returned: a builder holding "id=",
     * with 5 and ";", returns "id=5;" and keeps that text afterwards.
     */
    public static String appendIntString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Only the calendar's instant is used, so the formatter's own time zone and locale decide the
     * text, not the calendar's time zone.
     */
    public static String formatDate(Calendar calendar, SimpleDateFormat format, String message) {
        String formatted = format.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Only checkedContext is null-checked; the Intent is built from context, which may be a
     * different object.
     */
    public static Intent newIntentChecked(Context checkedContext, String message, Context context, Class target) {
        Intrinsics.checkNotNullParameter(checkedContext, message);
        return new Intent(context, target);
    }

    /**
     * Arrays.copyOf cuts args to count or pads them with nulls: args {"a","b"} with count 3 and
     * "%s %s %s" gives "a b null", while count 1 with "%s-%s" throws
     * MissingFormatArgumentException.
     */
    public static String formatWithArgs(Object[] args, int count, String format, String message) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }

    /**
     * The locale drives number formatting, so "%.1f" with 1.5 gives "1,5" under a German locale.
     */
    public static String formatArgsLocale(Object[] args, int count, Locale locale, String format, String message) {
        String formatted = String.format(locale, format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderStringInt(String first, int number, String second) {
        return new StringBuilder().append(first).append(number).append(second);
    }

    /**
     * The builder is returned unfinished so the caller can keep appending before calling toString.
     */
    public static StringBuilder newBuilderStringIntStringInt(String first, int firstNumber, String second,
            int secondNumber, String third) {
        return new StringBuilder().append(first).append(firstNumber).append(second).append(secondNumber).append(third);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * The level is set on the passed interceptor, but the returned builder is new and empty, so
     * the interceptor is not attached to it here.
     */
    public static OkHttpClient.Builder addInterceptorToClient(okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, okhttp3.logging.HttpLoggingInterceptor.Level level) {
        loggingInterceptor.setLevel(level);
        return new OkHttpClient.Builder();
    }

    public static okhttp3.logging.HttpLoggingInterceptor.Level bodyLogLevel(Context context) {
        // Builds flagged debuggable log full request and response bodies; any other build logs
        // nothing.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
    }

    public static Retrofit.Builder newRetrofitBuilder(String baseUrl) {
        // Retrofit's baseUrl throws IllegalArgumentException when the resulting URL's path does
        // not end in "/".
        return new Retrofit.Builder().baseUrl(serverBaseUrl(baseUrl));
    }

    /**
     * Every Retrofit client is built through newRetrofitBuilder. When the JVM system property
     * server.url is set (for example http://127.0.0.1:8080), its scheme, host and port replace
     * those of the hard-coded base URL and the base URL's path stays; without it the URL is used
     * as given.
     */
    private static String serverBaseUrl(String baseUrl) {
        String server = System.getProperty("server.url");
        // An empty property is treated the same as an unset one.
        if (server == null || server.isEmpty()) {
            return baseUrl;
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed property value; there is no
        // fallback to the base URL.
        HttpUrl target = HttpUrl.get(server);
        // The base URL's path and query stay the same: a base with scheme https, host H and path
        // /v1/, combined with a property of http, host L and port 8080, gives http, L, 8080 and
        // /v1/; a port equal to the scheme's default is left out of the string.
        return HttpUrl.get(baseUrl).newBuilder().scheme(target.scheme()).host(target.host())
                .port(target.port()).build().toString();
    }

    public static void setErrorFromResource(View view, int resId, EditText editText) {
        // The message comes from the view's context, and setError shows it with the field's
        // default error icon.
        editText.setError(view.getContext().getString(resId));
    }

    public static Intent createExtraIntent(MyFirebaseMessagingService service, Class target, String key,
            String value) {
        // The explicit Intent targets the given class inside the service's own package and carries
        // exactly one string extra.
        Intent intent = new Intent(service, target);
        intent.putExtra(key, value);
        return intent;
    }

    public static void setAppCompatErrorFromResource(View view, int resId, AppCompatEditText editText) {
        editText.setError(view.getContext().getString(resId));
    }

    public static void appendResourceCharString(View view, int resId, StringBuilder builder, char separator,
            String text) {
        // The separator is appended as a character, not as its numeric code.
        builder.append(view.getContext().getString(resId));
        builder.append(separator);
        builder.append(text);
    }

    public static void appendResourceAndSetText(View view, int resId, StringBuilder builder, TextView target) {
        // The builder is changed in place, and the target shows its whole content, including any
        // text appended earlier.
        builder.append(view.getContext().getString(resId));
        target.setText(builder.toString());
    }

    public static void invokeWithContext(View view, String message, LoadingDialog dialog) {
        Context context = view.getContext();
        // The view's context is null-checked before it reaches the dialog.
        Intrinsics.checkNotNullExpressionValue(context, message);
        dialog.show(context);
    }

    public static void logDebugInt(String text, int number, String tag) {
        // The tag goes first in Log.d; the number is appended in decimal after text.
        Log.d(tag, text + number);
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        // For value 10, origin 4, scale 2 and offset 1: (10 - 4) * 2 + 1 = 13.
        return (value - origin) * scale + offset;
    }

    public static void appendThreeAndLogWarning(StringBuilder builder, String first, String second, String third,
            String tag) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        // The logged text stays in the builder after the warning is written.
        Log.w(tag, builder.toString());
    }

    public static float divideAndOffset(float value, float origin, float divisor, float offset) {
        // For value 10, origin 4, divisor 2 and offset 1 the result is 4; because this is float
        // division, a divisor of 0 gives Infinity or NaN rather than an exception.
        return (value - origin) / divisor + offset;
    }

    public static void addDefaultInterceptor(OkHttpClient.Builder builder) {
        // Each call adds a new interceptor instance, so calling it twice adds two; OkHttp runs
        // application interceptors in the order they were added.
        builder.addInterceptor(new DeliveryAddressInterceptor());
    }

    public static View setBackgroundAndFind(View view, int drawableId, TextView target, int viewId) {
        // The drawable is loaded through the view's context, and findViewById returns null when
        // the id is not in the view's subtree.
        target.setBackground(ContextCompat.getDrawable(view.getContext(), drawableId));
        return view.findViewById(viewId);
    }

    public static void addSecondInterceptor(OkHttpClient.Builder builder) {
        // The order of this call relative to addDefaultInterceptor decides which interceptor sees
        // the request first.
        builder.addInterceptor(new MemberAuthInterceptor());
    }

    public static View setBackgroundAndFindAppCompat(View view, int drawableId, AppCompatTextView target,
            int viewId) {
        target.setBackground(ContextCompat.getDrawable(view.getContext(), drawableId));
        return view.findViewById(viewId);
    }

    public static boolean textEquals(AppCompatEditText e, String s) {
        // A null Editable turns into the string "null", so that text, not an empty string, is
        // compared with s; a null s matches nothing.
        return Intrinsics.areEqual(String.valueOf(e.getText()), s);
    }

    public static View configureAndFind(TextView checkedView, String message, TextView target, boolean first,
            boolean second, int value, View root, int viewId) {
        // The null check covers checkedView, while the visibility state is applied to target, and
        // value is passed through unchanged.
        Intrinsics.checkNotNullExpressionValue(checkedView, message);
        ViewStateListener.ViewExtensionsKt.setVisibilityState$default(target, first, second, value);
        return root.findViewById(viewId);
    }

    public static Bundle newBundleString(String key, String value) {
        // Each call returns a new Bundle holding exactly one string entry.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static View appendTextAndGetView(AppCompatEditText editText, StringBuilder builder,
            SendOtpEcommerceActivity activity, int viewId) {
        // The field's current text is appended to the builder, which the caller still owns, before
        // the view is looked up through the activity.
        builder.append(editText.getText());
        return activity.findCachedViewById(viewId);
    }

    public static boolean isSuccessfulResponse(Call call, String callMessage, Response response,
            String responseMessage) {
        // The call is only null-checked and is not otherwise used; isSuccessful is true for HTTP
        // codes 200 to 299.
        Intrinsics.checkNotNullParameter(call, callMessage);
        Intrinsics.checkNotNullParameter(response, responseMessage);
        return response.isSuccessful();
    }

    public static View applyStateAndFindDialogView(AppCompatTextView checkedView, String message,
            AppCompatTextView target, boolean first, boolean second, int value, EligibleMemberDialog dialog,
            int viewId) {
        // Same order as configureAndFind, except that the view is looked up through the dialog
        // rather than a root view.
        Intrinsics.checkNotNullExpressionValue(checkedView, message);
        ViewStateListener.ViewExtensionsKt.setVisibilityState$default(target, first, second, value);
        return dialog.findCachedViewById(viewId);
    }

    public static Bundle bundleWithBoolean(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    public static View configureButtonAndFind(MaterialButton checkedButton, String message,
            MaterialButton target, boolean first, boolean second, int value, View root, int viewId) {
        Intrinsics.checkNotNullExpressionValue(checkedButton, message);
        ViewStateListener.ViewExtensionsKt.setVisibilityState$default(target, first, second, value);
        return root.findViewById(viewId);
    }

    /**
     * The checked context and parent are separate arguments from the ones used to inflate.
     */
    public static View inflateView(Context checkedContext, String contextMessage, ViewGroup checkedParent,
            String parentMessage, Context context, int layoutId, ViewGroup parent, boolean attachToRoot,
            String viewMessage) {
        Intrinsics.checkNotNullParameter(checkedContext, contextMessage);
        Intrinsics.checkNotNullParameter(checkedParent, parentMessage);
        // With attachToRoot true and a non-null parent, LayoutInflater returns the parent rather
        // than the new layout's root.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, viewMessage);
        return view;
    }

    public static NotificationCompat.Builder buildNotification(int ringtoneType, NotificationCompat.Builder builder,
            String text, boolean autoCancel, boolean ongoing, String message) {
        // The sound is the system default for ringtoneType; on Android 8 and later the channel's
        // sound takes precedence over the builder's, and ongoing true stops the user from swiping
        // the notification away.
        NotificationCompat.Builder result = builder.setSound(RingtoneManager.getDefaultUri(ringtoneType))
                .setContentText(text).setAutoCancel(autoCancel).setOngoing(ongoing);
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }

    public static View inflateWithInflater(LayoutInflater inflater, String inflaterMessage, int layoutId,
            ViewGroup parent, boolean attachToRoot, String viewMessage) {
        Intrinsics.checkNotNullParameter(inflater, inflaterMessage);
        // The same attachToRoot rule as in inflateView decides which view comes back.
        View view = inflater.inflate(layoutId, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, viewMessage);
        return view;
    }

    /**
     * The list is changed in place before the new GsonBuilder is made, and the list is not passed to it
     * here.
     */
    public static GsonBuilder addOtherItemToList(List list, AcceptJsonHeaderInterceptor interceptor) {
        list.add(interceptor);
        return new GsonBuilder();
    }

    public static GsonBuilder addItemToList(List list, AcceptJsonInterceptor interceptor) {
        // The list is a raw type, so the add is not type-checked; as in addOtherItemToList, the
        // list is not handed to the GsonBuilder.
        list.add(interceptor);
        return new GsonBuilder();
    }

    public static Object configureChannelService(NotificationChannel channel, String description,
            boolean showBadge, MyFirebaseMessagingService service, Class serviceClass) {
        // The channel is only configured here; it is not registered with the system in this
        // method.
        channel.setDescription(description);
        channel.setShowBadge(showBadge);
        // getSystemService(Class) returns null when the class is not a system service type.
        return service.getSystemService(serviceClass);
    }

    public static int lengthPlus(String text, int extra) {
        // String.valueOf turns a null text into "null", so null with extra 2 gives 6.
        return String.valueOf(text).length() + extra;
    }

    public static Object requireSystemService(Context context, String contextMessage, String serviceName,
            String nullMessage) {
        Intrinsics.checkNotNullParameter(context, contextMessage);
        Object systemService = context.getSystemService(serviceName);
        // An unknown service name makes getSystemService return null, so requireNonNull throws
        // NullPointerException with nullMessage.
        Objects.requireNonNull(systemService, nullMessage);
        return systemService;
    }

    public static Object createService(OkHttpClient.Builder clientBuilder, Retrofit.Builder builder,
            String retrofitMessage, Class checkedClass, String classMessage, Class serviceClass) {
        // The OkHttp client is built at this point, so interceptors added to clientBuilder
        // afterwards have no effect on this service.
        Retrofit retrofit = builder.client(clientBuilder.build()).build();
        Intrinsics.checkNotNullExpressionValue(retrofit, retrofitMessage);
        Intrinsics.checkNotNullParameter(checkedClass, classMessage);
        // checkedClass is only null-checked; serviceClass is the one created, and Retrofit throws
        // IllegalArgumentException when it is not an interface.
        return retrofit.create(serviceClass);
    }

    public static String concatFourWithCapacity(int capacity, String first, String second, String third,
            String fourth) {
        // The capacity is only the initial size; the builder grows past it, and a negative value
        // throws NegativeArraySizeException.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String getResourceString(View view, int resId, String message) {
        String string = view.getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, message);
        return string;
    }

    public static String appendRecyclerViewInfo(RecyclerView recyclerView, StringBuilder builder) {
        // Each part is rendered with its toString, so a missing adapter or layout manager appears
        // as "null".
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static String concatStringInt(String a, int b) {
        return a + b;
    }

    public static String concatStringIntString(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatStringIntStringInt(String a, int b, String c, int d) {
        // Evaluation runs left to right as string joining, so the ints are never added: "a", 1,
        // "b", 2 gives "a1b2".
        return a + b + c + d;
    }

    public static String concatStringLong(String a, long b) {
        return a + b;
    }

    public static int combineHash(String text, int addend, int multiplier) {
        // Overflow wraps silently in int arithmetic, and a null text throws NullPointerException.
        return (text.hashCode() + addend) * multiplier;
    }

    public static String concatUri(String a, Uri b) {
        // The Uri is joined through its toString, which is its full string form.
        return a + b;
    }

    public static String concatWithObject(String a, Fragment b, String c) {
        // The fragment contributes its toString text, and a null fragment contributes "null".
        return a + b + c;
    }
}
