/*
 * Receives the Facebook Graph profile for the register screen. It builds a display name, an e-mail
 * and a profile picture address, then hands them to the fragment's account filler. The Facebook id
 * is stored on the fragment first, because the picture address is built from that stored field.
 */
package app.ui.fragments;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookProfileCallback
implements GraphRequest.GraphJSONObjectCallback {
   public final RegisterFragment fragment;

   @Override
   public final void onCompleted(JSONObject json, GraphResponse graphResponse) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      try {
         // A missing "first_name", "last_name" or "id" key throws JSONException and leaves through
         // the outer catch. In that case fillGoogleAccount is skipped; only "email" has its own
         // fallback.
         String firstName = json == null ? null : json.getString("first_name");
         String lastName = json != null ? json.getString("last_name") : null;
         // The two parts are joined with one space, so "A" and "B" give "A B".
         String name = firstName + ' ' + lastName;
         String email;
         try {
            email = json != null ? json.getString("email") : null;
         }
         catch (JSONException missingEmail) {
            // a profile without an e-mail falls back to an empty one
            email = null;
         }
         if (email == null) {
            email = "";
         }
         String id = json != null ? json.getString("id") : null;
         if (id == null) {
            id = "";
         }
         registerFragment.facebookId = id;
         // The picture address is the Graph API base, the stored id and a normal-size picture
         // query. It is also kept on the fragment in googlePhotoUrl.
         StringBuilder photoUrl = new StringBuilder();
         photoUrl.append("https://graph.facebook.com/");
         photoUrl.append(registerFragment.facebookId);
         photoUrl.append("/picture?type=normal");
         registerFragment.googlePhotoUrl = photoUrl.toString();
         registerFragment.fillGoogleAccount(name, email, registerFragment.googlePhotoUrl);
      }
      catch (JSONException jSONException) {
         // A parse failure is only printed, and the form is left unfilled.
         jSONException.printStackTrace();
      }
   }

   public FacebookProfileCallback(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
