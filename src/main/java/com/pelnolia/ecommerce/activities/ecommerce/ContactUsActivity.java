/*
 * onCreate wires the toolbar, three buttons and the link list, makes the activity the listener of
 * a ProfileViewModel, shows the loading dialog and enqueues one request. The reply is handled in
 * onContactUs and failures in the four handlers below it; every one of them first dismisses that
 * dialog. onContactUs sets the public fields hotlineNumbers, email and webUrl, which stay null
 * until then, and gives the adapter a new list of social links followed by the extra links.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsEditionalVO;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsHotlineVO;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsSocialVO;
import com.pelnolia.ecommerce.models.ecommerce.SocialType;
import com.pelnolia.ecommerce.network.response.ecommerce.ContactUsResponse;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.ecommerce.listener.ContactUsListener;
import app.network.callback.ProfileViewModel;
import app.ui.LoadingDialog;
import app.ui.adapter.ContactUsAdapter;
import app.ui.listeners.ContactUsCloseListener;
import app.ui.listeners.ContactUsDialListener;
import app.ui.listeners.ContactUsEmailListener;
import app.ui.listeners.ContactUsWebListener;

/**
 * Contact-us screen: loads the shop's hot-line numbers, e-mail, web site and social links from
 * ecommerce/contactUsForCustomer, lists the links and dials, mails or opens them on tap.
 */
public final class ContactUsActivity extends BaseActivity
        implements app.ecommerce.callback.ContactUsCallback, ContactUsListener {

    public static final int INITIAL_VALUE = 0;

    /** The number the call button dials (the first hot-line); null until the reply arrives. */
    public String hotlineNumbers;
    /**
     * Taken from the social block of the reply; while null, the e-mail label shows empty text.
     */
    public String email;
    /**
     * Taken from the social block like email; while null, the website label shows empty text.
     */
    public String webUrl;

    public ProfileViewModel viewModel;
    public ContactUsAdapter adapter;
    /**
     * One dialog serves the whole screen: it is shown once in onCreate and dismissed by each reply
     * handler and again in onDestroy.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Carries no extras, and onCreate reads none.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ContactUsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.contact_us));
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ContactUsCloseListener(this));
        ((MaterialButton) findViewById(R.id.btn_call)).setOnClickListener(new ContactUsDialListener(this));
        ((MaterialButton) findViewById(R.id.btn_email)).setOnClickListener(new ContactUsEmailListener(this));
        ((MaterialButton) findViewById(R.id.btn_website)).setOnClickListener(new ContactUsWebListener(this));
        // The activity is passed as both arguments, the second as the ContactUsListener whose
        // onContactItemClick handles taps on a link.
        adapter = new ContactUsAdapter(this, this);
        RecyclerView recyclerView = findViewById(R.id.rv_contact_us);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // The listener is set before the request is enqueued on the next lines, so it is in place
        // whatever the reply brings.
        viewModel.listener = this;
        loadingDialog.getDialog(this);
        viewModel.api.ecommerceContactUs().enqueue(new app.network.callback.ContactUsCallback(viewModel));
        logScreenView("Contact Us", this);
    }

    @Override
    public void onContactUs(String tag, ContactUsResponse response) {
        loadingDialog.dismiss();
        List<String> numbers = new ArrayList<>();
        // A missing list leaves numbers empty, and blank phone numbers are dropped, so the label
        // never shows an empty entry between commas.
        if (response.getHotlineNumbers() != null) {
            for (ContactUsHotlineVO hotline : response.getHotlineNumbers()) {
                if (!TextUtils.isEmpty(hotline.getPhoneNo())) {
                    numbers.add(hotline.getPhoneNo());
                }
            }
        }
        // Only the first number is kept for the call button: with numbers "0911" and "0922" it
        // gets "0911" and the label reads "0911, 0922"; with none it gets null and the label is
        // empty.
        hotlineNumbers = numbers.isEmpty() ? null : numbers.get(0);
        ((TextView) findViewById(R.id.tv_hotline)).setText(TextUtils.join(", ", numbers));

        // Items are built in a fixed order: the social links in the order of the calls below, then
        // the extra links from the server.
        List<ContactUsItemVO> items = new ArrayList<>();
        ContactUsSocialVO social = response.getSocialLink();
        // Without a social block, email and webUrl keep the values of an earlier reply, or null on
        // the first one.
        if (social != null) {
            email = social.getEmail();
            webUrl = social.getWebsiteUrl();
            addLink(items, "Facebook", social.getFacebookUrl(), SocialType.FACEBOOK);
            addLink(items, "Messenger", social.getMessengerUrl(), SocialType.MESSENGER);
            addLink(items, "Instagram", social.getInstagramUrl(), SocialType.INSTAGRAM);
            addLink(items, "YouTube", social.getYouTubeUrl(), SocialType.YOUTUBE);
            addLink(items, "Viber", social.getViberUrl(), SocialType.VIBER);
            addLink(items, "WeChat", social.getWeChatUrl(), SocialType.WECHAT);
            addLink(items, "Line", social.getLineUrl(), SocialType.LINE);
        }
        ((TextView) findViewById(R.id.tv_email)).setText(email == null ? "" : email);
        ((TextView) findViewById(R.id.tv_website)).setText(webUrl == null ? "" : webUrl);
        // Extra links keep the server's id and are flagged as extra links; their colour is set
        // only when the server sends one, otherwise the item keeps its own default.
        if (response.getEditionalContactUsLink() != null) {
            for (ContactUsEditionalVO link : response.getEditionalContactUsLink()) {
                ContactUsItemVO item = new ContactUsItemVO();
                item.setEditionalLink(true);
                item.setId(link.getId());
                item.setName(link.getTitle());
                item.setUrl(link.getUrl());
                item.setImg_url(link.getImagePath());
                if (!TextUtils.isEmpty(link.getColorCode())) {
                    item.setColor(link.getColorCode());
                }
                items.add(item);
            }
        }
        // The adapter gets the whole list again, so a second reply replaces the rows instead of
        // adding to them.
        adapter.setItems(items);
    }

    /**
     * Links with an empty URL are skipped, and the id is the item's position plus one. With only
     * Instagram and Viber present, they get ids 1 and 2. All social links share one colour, and
     * Facebook and Messenger share one icon.
     */
    private void addLink(List<ContactUsItemVO> items, String name, String url, SocialType type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ContactUsItemVO item = new ContactUsItemVO();
        item.setId(items.size() + 1);
        item.setName(name);
        item.setUrl(url);
        item.setSocialType(type);
        item.setColor("#1565C0");
        item.setImg(type == SocialType.FACEBOOK || type == SocialType.MESSENGER ? R.drawable.ic_fb_like : R.drawable.icon_social_profile);
        items.add(item);
    }

    /** Opens the tapped link in whatever app handles it. */
    @Override
    public void onContactItemClick(ContactUsItemVO contactUs) {
        // A null item or one without a URL does nothing.
        if (contactUs == null || TextUtils.isEmpty(contactUs.getUrl())) {
            return;
        }
        try {
            // When no installed app handles the URL, a short toast shows the exception's message;
            // String.valueOf turns a null message into the text "null".
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUs.getUrl())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        showMessageDialog(msg);
    }

    @Override
    public void showError(String msg, int errorCode) {
        loadingDialog.dismiss();
        showErrorDialog(msg);
    }

    @Override
    public void showNetworkError() {
        loadingDialog.dismiss();
        showAlertDialog(getString(R.string.no_active_connection), getString(R.string.no_internet));
    }

    /**
     * A failed request is answered with the logout dialog, not a plain message.
     */
    @Override
    public void onRequestFailed(String message) {
        loadingDialog.dismiss();
        showLogoutDialog(getSupportFragmentManager(), message);
    }

    @Override
    public void onDestroy() {
        // Dismissing here covers a screen closed while the request is still running.
        super.onDestroy();
        loadingDialog.dismiss();
    }
}
