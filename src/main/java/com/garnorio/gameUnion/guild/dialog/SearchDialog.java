/*
 * Search dialog with live suggestions. Typing reaches afterTextChanged, which either clears the
 * suggestion list or sends "search.suggest"; SearchSuggestCallback passes the reply to
 * showSuggestions. Submitting, by the search button or the keyboard's search action, or tapping a
 * suggestion puts the term under "q" in the supplied intent and starts it. If the host is one of
 * four search or list activities, it is finished first, so the new screen takes its place. The
 * soft keyboard is toggled 200 ms after creation.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.app.MoreSearchActivity;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

public class SearchDialog extends Dialog implements TextWatcher,
        View.OnClickListener {
    private ImageButton clearButton;
    Intent intent;
    EditText searchEdit;
    /**
     * When false, onCreate registers no text watcher, so no suggestions are requested.
     */
    private boolean textWatchEnabled = true;

    // 搜索建议相关
    private Map<String, String> params;
    /**
     * Built on the first suggestion request and reused after that. params points into its
     * GuildRequest, so later calls only change the values.
     */
    private ParamsRequest request;
    ListView listView;
    DataListAdapter<Map<String, String>> adapter;
    private String bizType;
    private String initialKeyword;
    Activity activity;

    public SearchDialog(Context context, Intent intent, String bizType) {
        super(context, R.style.lion_search_dialog);
        this.intent = intent;
        this.bizType = bizType;
        // The cast throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
    }

    public SearchDialog(Context context, Intent intent, String bizType,
                        String keyword) {
        super(context, R.style.lion_search_dialog);
        this.intent = intent;
        this.bizType = bizType;
        activity = (Activity) context;
        // This text is placed in the search field in onCreate, with the cursor at its end.
        initialKeyword = keyword;
    }

    public SearchDialog(Context context, Intent intent, String bizType,
                        boolean textWatchEnabled) {
        super(context, R.style.lion_search_dialog);
        this.intent = intent;
        this.bizType = bizType;
        activity = (Activity) context;
        this.textWatchEnabled = textWatchEnabled;
    }

    final void submitSearch() {
        // Only a completely empty field is refused with a toast; a single space passes.
        if (searchEdit.getText().toString().equals("")) {
            Toast.makeText(getContext(), getContext().getString(R.string.search_msg),
                    Toast.LENGTH_SHORT).show();
        } else {
            // With a null intent, a non-empty submit does nothing and the dialog stays open.
            if (intent != null) {
                if (activity instanceof SearchAllActivity) {
                    activity.finish();
                } else if (activity instanceof MoreSearchActivity) {
                    activity.finish();
                } else if (activity instanceof MyFriendActivity) {
                    activity.finish();
                } else if (activity instanceof GuildMemberListActivity) {
                    activity.finish();
                }

                // The typed text is sent under the "q" extra of the caller's intent.
                intent.putExtra("q", searchEdit.getText().toString());
                activity.startActivity(intent);
                dismiss();
            }
        }
    }

    void showSuggestions(ArrayList<Map<String, String>> suggestions) {

        // The adapter, divider and item listener are set up once, on the first call after onCreate
        // has found listView.
        if (adapter == null && listView != null) {
            adapter = new SearchTipsAdapter(this);
            listView.setDivider(new ColorDrawable(0xffc0c0c0));
            listView.setDividerHeight(AppUtils.dip2px(getContext(), 0.5f));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SearchItemClickListener(this));
        }
        // A null list clears the old suggestions and hides the list while keeping its space in the
        // layout.
        if (suggestions != null) {
            listView.setVisibility(View.VISIBLE);
            adapter.setData(suggestions);
        } else {
            adapter.clearData();
            listView.setVisibility(View.INVISIBLE);
        }
    }

    private void requestSuggest(String suggest) {
        // 如果没有初始化过请求，初始化之
        if (request == null) {
            // 初始化请求参数
            GuildRequest requestVo = new GuildRequest();
            params = requestVo.getOrCreateParams("search.suggest");
            // 初始化请求对象
            request = BaseHelper.createRequest(getContext(),
                    new SearchSuggestType(this).getType(), new String[]{"search.suggest"});
            request.setParams(requestVo);
            request.setListener(new SearchSuggestCallback(this));
        }
        // 设置请求参数值
        params.put("q", suggest);
        // biz_type is added only when bizType has text. Since bizType does not change, the map
        // keeps the same value across requests.
        if (!TextUtils.isEmpty(bizType)) {
            params.put("biz_type", bizType);
        }
        // 发送请求
        request.loadPage(1);
    }

    // ---------- 文本输入监听器 ----------
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Clearing the text hides the suggestions and the clear button; any other text asks for
        // suggestions and shows the button.
        if (TextUtils.isEmpty(text)) {
            showSuggestions(null);
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            requestSuggest(text);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on R.id.search_content closes the dialog without searching.
        if (id == R.id.search_content) {
            dismiss();
        } else if (id == R.id.clear_txt_btn) {
            // With the watcher registered, this setText re-enters afterTextChanged, which hides
            // the suggestions and the clear button.
            searchEdit.setText("");
            searchEdit.clearFocus();
        } else if (id == R.id.search_btn) {
            submitSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        findViewById(R.id.search_content).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list);
        clearButton = (ImageButton) findViewById(R.id.clear_txt_btn);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // This runs before the watcher is added, so a prefilled keyword requests no suggestions. A
        // null keyword leaves the field empty and the cursor at 0, and "abc" puts the cursor at 3.
        searchEdit.setText(initialKeyword);
        searchEdit.setSelection(initialKeyword == null ? 0 : initialKeyword
                .length());

        clearButton.setOnClickListener(this);
        // When watching is off, the clear button's visibility is never changed by this class.
        if (textWatchEnabled) {
            searchEdit.addTextChangedListener(this);
        }
        findViewById(R.id.search_btn).setOnClickListener(this);

        // 延时弹出软键盘
        Handler handler = new Handler();
        // The keyboard is toggled after 200 ms rather than at once.
        handler.postDelayed(new ShowKeyboardRunnable(this), 200);
    }
}
