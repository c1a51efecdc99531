/*
 * Shows a product's HTML description in a WebView. onCreateView inflates the layout and parses a
 * ProductDetailResponseBody from the "DATA_JSON" argument. It wraps the description in a style
 * block whose font depends on the stored language preference, then loads the result into the
 * WebView. The WebView is hidden while loading and shown afterwards. The inflated root is kept in
 * the view field and returned; cachedViews is emptied in clearViews and onDestroyView.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;

import app.base2.BaseFragment;
import app.helpers.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDescriptionFragment extends BaseFragment {
    /**
     * Set to 0 in the static initializer.
     */
    public static final int DEFAULT_FLAG;
    public View view;
    /**
     * Insertion-ordered map; this class only clears it and never adds entries.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void clearViews() {
        this.cachedViews.clear();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String dataRaw;
        String description;
        this.view = CommonUtils.inflateWithInflater(inflater, "inflater", R.layout.fragment_product_description, container, false, "inflater.inflate(R.layou…iption, container, false)");
        Bundle arguments = getArguments();
        if (arguments == null) {
            dataRaw = null;
        } else {
            dataRaw = arguments.getString("DATA_JSON");
        }
        // The condition holds only when dataRaw is non-null and non-empty. Without data, the
        // inflated layout is returned as is, and the WebView keeps its layout-default state.
        if ((dataRaw == null || dataRaw.length() == 0 ? 1 : 0) == 0) {
            Bundle arguments2 = getArguments();
            // The same argument is read again, so jsonString equals dataRaw.
            String jsonString = arguments2 == null ? null : arguments2.getString("DATA_JSON");
            Gson gson = new Gson();
            // Gson maps the JSON onto ProductDetailResponseBody; malformed JSON makes fromJson
            // throw.
            ProductDetailResponseBody body = gson.fromJson(jsonString, ProductDetailResponseBody.class);
            View v = this.view;
            if (v == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            // The WebView stays hidden until the content has been loaded and reloaded below.
            v.findViewById(R.id.webView).setVisibility(View.GONE);
            View v2 = this.view;
            if (v2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            WebView webView = (WebView) v2.findViewById(R.id.webView);
            String description2 = body.getDescription();
            // Throws if the description is null, so a body without a description fails here.
            Intrinsics.checkNotNullParameter(description2, "html");
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase = description2.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // The checks ignore case. A <body> tag is added only when none is present, and a
            // closing tag only when no "</body" appears. For example, "<p>Hi</p>" becomes
            // "<body><p>Hi</p></body>", while "<BODY>x</BODY>" is left unchanged.
            boolean z = !kotlin.text.StringsKt.contains(lowerCase, "<body>", false);
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase2 = description2.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
            boolean z2 = !kotlin.text.StringsKt.contains(lowerCase2, "</body", false);
            ProOneApp instance = ProOneApp.getInstance();
            Intrinsics.checkNotNullParameter(instance, "context");
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
            // The language comes from default SharedPreferences under "language_key", defaulting
            // to "en". An unset key or "en" picks the poppins font; any other value picks
            // pyidaungsu.
            if (Intrinsics.areEqual(defaultSharedPreferences.getString("language_key", "en"), "en")) {
                // The builder starts with the CSS, so the style block comes before the body. The
                // font is loaded from the app's res/font through the android_res file URL.
                StringBuilder newBuilder = CommonUtils.newBuilder("<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: CustomFont;" +
                "src: url(\"file:///android_res/font/poppins.ttf\")" +
                "}" +
                "body {" +
                "font-family: CustomFont;" +
                "font-size: 13px;" +
                "color:black;" +
                "}" +
                "</style>");
                StringBuilder sb = new StringBuilder();
                sb.append(z ? "<body>" : "");
                sb.append(description2);
                sb.append(z2 ? "</body>" : "");
                newBuilder.append(sb.toString());
                description = newBuilder.toString();
            } else {
                StringBuilder newBuilder2 = CommonUtils.newBuilder("<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: CustomFont;" +
                "src: url(\"file:///android_res/font/pyidaungsu.ttf\")" +
                "}" +
                "body {" +
                "font-family: CustomFont;" +
                "font-size: 13px;" +
                "color:black;" +
                "}" +
                "</style>");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(z ? "<body>" : "");
                sb2.append(description2);
                sb2.append(z2 ? "</body>" : "");
                newBuilder2.append(sb2.toString());
                description = newBuilder2.toString();
            }
            // The content is loaded as UTF-8 HTML with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
            View v3 = this.view;
            if (v3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            ((WebView) v3.findViewById(R.id.webView)).reload();
            View v4 = this.view;
            if (v4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            // The WebView becomes visible only after the content has been loaded and reloaded.
            v4.findViewById(R.id.webView).setVisibility(View.VISIBLE);
        }
        // Returns the root inflated at the start of the method.
        View view2 = this.view;
        if (view2 != null) {
            return view2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.cachedViews.clear();
    }
}
