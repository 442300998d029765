package com.garvenor.community.main.Ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garvenor.community.R;
import com.welrodor.xcommon.GlobalConfig;

/**
 * FAQ tab of the help screen: the server's page of common questions. The root view is inflated
 * and loaded once and kept, as the tutorials tab keeps its list.
 */
public class QuestionFragment extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_question, null);
			WebView webView = (WebView) rootView.findViewById(R.id.wv_question);
			webView.loadUrl(GlobalConfig.serverUrl + "help/question.html");
		}
		return rootView;
	}
}
