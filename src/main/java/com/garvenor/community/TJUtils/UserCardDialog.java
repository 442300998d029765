package com.garvenor.community.TJUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A user's card: shows the user's name. For the signed-in user's own card the name is the
 * session's current one, and it is handed to the listener's onSelected, so that a screen showing
 * an older name of the author can update it. A tap on the card calls onClick and closes it.
 */
public class UserCardDialog extends Dialog implements View.OnClickListener {

    public interface CardListener {
        void onClick(View view);

        /** The card's current name of the user (Base64, as the server sends names). */
        void onSelected(String name);
    }

    private final String userId;
    private CardListener listener;

    public UserCardDialog(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        String name = userId != null && userId.equals(UserSession.userId) ? UserSession.userName : null;
        TextView card = new TextView(getContext());
        card.setGravity(Gravity.CENTER);
        card.setMinHeight(200);
        card.setText(name == null ? "" : new ImageDealUtil().decodeBase64(name));
        card.setOnClickListener(this);
        setContentView(card);
        super.show();
        if (name != null && listener != null) {
            listener.onSelected(name);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
}
