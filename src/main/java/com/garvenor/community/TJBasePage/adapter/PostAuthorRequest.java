/*
 * Volley POST request that sends an author rename as form parameters, taking every value from the
 * owning ThemeReplyAdapter's fields.
 */
package com.garvenor.community.TJBasePage.adapter;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PostAuthorRequest extends StringRequest {
   final ThemeReplyAdapter adapter;

   PostAuthorRequest(ThemeReplyAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
           super(method, url, listener, errorListener);
           this.adapter = adapter;
   }

   @Override
   protected Map<String, String> getParams() throws AuthFailureError {
           Map<String, String> params = new HashMap<String, String>();
           params.put("authorityKey", "YOUR_AUTHORITY_KEY");
           params.put("userID", adapter.authorId);
           params.put("userName", adapter.authorName);
           params.put("topicID", adapter.topicId);
           params.put("themeID", adapter.themeId);
           params.put("postID", adapter.postId);
           return params;
   }
}
