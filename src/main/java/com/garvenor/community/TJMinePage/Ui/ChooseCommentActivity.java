/*
 * Shows badges with unread-comment counts for three categories on the user's comment page.
 * onCreate sends a request for new comments, whose listener stores them locally. On every resume,
 * showCounts reads counts from the local table through countComments. showCounts is
 * package-visible, so other classes in this package can refresh the badges again.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.MyCommentDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyComment;

import java.util.List;

public class ChooseCommentActivity extends Activity {

	private RelativeLayout copyNextLayout, likeNextLayout, replyNextLayout;
	private ImageView backButton;
	private MyCommentDao commentDao;
	private TextView copyNextText, likeNextText, replyNextText;
	private RequestQueue requestQueue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosecomment);
		
		initViews();
		setListeners();
		// The queue is built before requestMyComments, which adds to it at once.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		requestMyComments();
	}

	// Fetches the messages left since the last visit; they are stored and counted on arrival
	private void requestMyComments() {
		MyCommentResponseListener listener = new MyCommentResponseListener(this);
		// One object handles both success and error for this request.
		StringRequest request = new MyCommentRequest(Request.Method.POST, UserSession.myCommentUrl, listener, listener);
		request.setTag("getmycomment");
		requestQueue.add(request);
	}

	private void initViews() {
		copyNextLayout = (RelativeLayout) findViewById(R.id.rlayout_choosecomment_copynext);
		likeNextLayout = (RelativeLayout) findViewById(R.id.rlayout_choosecomment_likenext);
		replyNextLayout = (RelativeLayout) findViewById(R.id.rlayout_choosecomment_replynext);
		copyNextText = (TextView) findViewById(R.id.tv_choosecomment_copynext);
		likeNextText = (TextView) findViewById(R.id.tv_choosecomment_likenext);
		replyNextText = (TextView) findViewById(R.id.tv_choosecomment_replynext);
		backButton = (ImageView) findViewById(R.id.img_choosecomment_back);
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new ChooseCommentBackClickListener(this));
		replyNextLayout.setOnClickListener(new CommentTypeTwoClickListener(this));
		likeNextLayout.setOnClickListener(new CommentTypeOneClickListener(this));
		copyNextLayout.setOnClickListener(new CommentTypeThreeClickListener(this));
	}
	
	// Counts the current user's unread comments of the given type
	private int countComments(int type) {
		commentDao = new MyCommentDao(this);
		// parseInt throws NumberFormatException if the session user id is null or not a whole
		// number. Only rows with status 0 and the given type count.
		String sql = "Select * from tbl_mycomment where muserID = "
				+ Integer.parseInt(UserSession.userId) + " and status = 0 and type =" + type;
		List<MyComment> articles = commentDao.query(sql);
		commentDao.close();
		// An empty result gives 0, which hides the matching badge.
		return articles.size();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The counts are recomputed each time the screen comes back, so they reflect rows marked
		// or stored while it was hidden.
		showCounts();
	}

	/**
	 * Each countComments call opens a DAO, runs a query and closes it again. A refresh in which
	 * every badge is non-zero runs eight queries.
	 */
	final void showCounts() {
		if(countComments(1) != 0){
			likeNextText.setVisibility(View.VISIBLE);
			likeNextText.setText(countComments(1) + "");
		}else{
			likeNextText.setVisibility(View.GONE);
		}
		
		if(countComments(3) != 0){
			copyNextText.setVisibility(View.VISIBLE);
			copyNextText.setText(countComments(3) + "");
		}else{
			copyNextText.setVisibility(View.GONE);
		}
		
		// The reply badge sums types 2 and 4; with 3 and 1 unread rows it shows "4".
		if(countComments(2) + countComments(4)  != 0){
			replyNextText.setVisibility(View.VISIBLE);
			replyNextText.setText((countComments(2) + countComments(4)) + "");
		}else{
			replyNextText.setVisibility(View.GONE);
		}
	}
}
