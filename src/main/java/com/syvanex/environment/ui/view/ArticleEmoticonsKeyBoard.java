/*
 * Comment input bar built from an inflated layout: a text field, an emoji grid and a send button.
 * The emoji images come from resource names collected into EMOJIS once, when the class loads, and
 * tapping one inserts its character at the cursor. Send trims the text, shows a toast and stops on
 * empty input or a logged-out user, and otherwise passes the text and current user to send().
 * Afterwards it clears the field, hides the grid and hides the keyboard. Subclasses may replace
 * send(); the base version broadcasts a LocalCommentEvent.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jke.netlibrary.net.utils.ToastUtil;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CommentBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LocalCommentEvent;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论输入框：输入行、发送按钮和表情面板，发送时发出LocalCommentEvent
 */
public class ArticleEmoticonsKeyBoard extends LinearLayout {
    /**
     * Shared by every instance and filled in the static block below, in whatever order getFields()
     * returns, which Java does not fix.
     */
    private static final List<String> EMOJIS = new ArrayList<>();

    static {
        for (Field field : com.sj.emoji.R.mipmap.class.getFields()) {
            EMOJIS.add(field.getName());
        }
    }

    private EditText inputEt;
    protected View barLayout;
    private RecyclerView emojiRv;

    public ArticleEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_emoticons_keyboard, this);
        barLayout = findViewById(R.id.kb_bar);
        inputEt = findViewById(R.id.kb_input);
        emojiRv = findViewById(R.id.kb_emoji_rv);
        // Eight emojis per row.
        emojiRv.setLayoutManager(new GridLayoutManager(context, 8));
        BaseQuickAdapter<String, BaseViewHolder> emojiAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoji, EMOJIS) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.emoji_img);
                // Turns the stored name back into a resource id by looking it up as a mipmap in
                // the app package; a name with no match gives 0.
                imageView.setImageResource(mContext.getResources().getIdentifier(item, "mipmap", mContext.getPackageName()));
            }
        };
        // 表情名如emoji_0x1f604，0x后为字符码点
        emojiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops the first eight characters and reads the rest as hexadecimal: "emoji_0x1f604"
            // becomes "1f604", then 0x1F604, which toChars turns into two UTF-16 chars because it
            // is above 0xFFFF.
            String emoji = new String(Character.toChars(Integer.parseInt(EMOJIS.get(position).substring(8), 16)));
            // getSelectionStart() is -1 when the field has no selection, so Math.max inserts at
            // the start instead of using a negative index.
            inputEt.getText().insert(Math.max(inputEt.getSelectionStart(), 0), emoji);
        });
        emojiRv.setAdapter(emojiAdapter);
        // Hides the soft keyboard before toggling the grid, so the keyboard and the grid are not
        // both open.
        findViewById(R.id.kb_emoji).setOnClickListener(v -> {
            Utils.hideSoftInput(inputEt);
            emojiRv.setVisibility(emojiRv.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        findViewById(R.id.kb_send).setOnClickListener(v -> {
            String text = inputEt.getText().toString().trim();
            // The empty check runs before the login check, so a logged-out user with an empty
            // field sees the empty-input toast.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(getContext(), "请输入内容");
                return;
            }
            if (!Utils.isLogin(getContext())) {
                ToastUtil.showToast(getContext(), "请先登录");
                return;
            }
            // The user info is read only after isLogin has passed.
            send(text, App.get().getUserInfo().getUser());
            // Field, grid and keyboard are reset right after send() returns, whether or not an
            // override actually sent anything.
            inputEt.setText("");
            emojiRv.setVisibility(GONE);
            Utils.hideSoftInput(inputEt);
        });
    }

    /**
     * Builds a CommentBean from the text, the user's id, nick and avatar, and the time from
     * TimeUtil, then posts it on the default EventBus.
     */
    protected void send(String text, UserInfoBean.UserBean user) {
        EventBus.getDefault().post(new LocalCommentEvent(new CommentBean(text, user.getUserId(), user.getNickName(),
                user.getAvatar(), TimeUtil.getCurrentTimeHMS())));
    }
}
