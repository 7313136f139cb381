/*
 * Singleton text-input overlay above the game view. attach builds a translucent full-size layout
 * with a label, an edit field and a confirm button, and adds it hidden to parent; it must run
 * before show, hide or setText. show and hide post ShowInputTask and HideInputTask to the UI
 * thread, so other threads may call them.
 */
package com.ralbero.platform.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbero.platform.EditableText;
import com.ralbero.platform.TextInput;

/**
 * 
 * 实现文本输入监听的完成过程
 * 
 */
public final class TextInputDialog extends TextInput {
	private Activity activity;
	InputMethodManager inputMethodManager = null;
	ViewGroup parent;
	
	// 输入框与覆盖层
	EditText input;
	RelativeLayout layout;

	static TextInputDialog instance;

	public static TextInputDialog getInstance() {
		if (instance == null) instance = new TextInputDialog();
		return instance;
	}

	public void attach(ViewGroup parent, Context context) {
		// context must be an Activity, because show and hide rely on runOnUiThread.
		this.activity = (Activity)context;
		this.parent = parent;

		layout = new RelativeLayout(context);
		input = new InputEditText(this, context);

		// 白色背景
		input.setBackgroundColor(0xFFFFFFFF);

		// 回车触发监听
		input.setOnEditorActionListener(new SubmitActionListener(this));
		// 文字输入监听
		input.addTextChangedListener(new InputTextWatcher(this));

		// 顶层
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 半透明
		layout.setBackgroundColor(0xA0000000);
		// "请输入"字样
		TextView ti = new TextView(context);
		ti.setText("请输入: ");
		ti.setTextColor(0xFFFFFFFF);
		// Ids 1 and 2 are what the BELOW rules reference, placing the input under the label and
		// the button under the input.
		ti.setId(1);
		// 输入栏
		RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		tlp.addRule(RelativeLayout.BELOW, 1);
		layout.addView(ti, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(input, tlp);

		input.setId(2);
		// Keeps the keyboard from switching to a full-screen editor, so the overlay stays visible.
		input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		// "确定"按钮
		Button b = new Button(context);
		b.setBackgroundColor(0xFFFFFFFF);
		b.setText("确定");
		b.setOnClickListener(new ConfirmClickListener(this));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, 2);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0, 5, 0, 0);
		layout.addView(b, lp);
		parent.addView(layout);

		layout.setVisibility(View.GONE);

		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	@Override
	public void show(EditableText prompt, int maxLength) {
		activity.runOnUiThread(new ShowInputTask(this, prompt, maxLength));
	}

	public void setText(String text) {
		// Pushes the text to the prompt first. The setText below also fires InputTextWatcher,
		// which may submit the same text again.
		if (current != null) current.submit(text);
		input.setText(text);
	}
	
	public void hide() {
		activity.runOnUiThread(new HideInputTask(this));
	}
}
