/*
 * Edits a nickname. The current value arrives as the "nick" intent extra. The save button posts
 * the trimmed new value as an UpdateNickEvent on the default EventBus and closes the screen.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.UpdateNickEvent;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class EditNickActivity extends BaseActivity {
  @BindView(R.id.title_view)
  TitleView titleView;
  @BindView(R.id.nick_et)
  EditText nickEt;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_nick;
  }

  @Override
  protected void init() {
    titleView.setRight("保存", (v) -> {
      String nick=nickEt.getText().toString().trim();
      // Blank or whitespace-only input shows a prompt and keeps the screen open.
      if(TextUtils.isEmpty(nick)){
        ToastUtil.showToast(mContext,"请输入昵称");
        return;
      }
      EventBus.getDefault().post(new UpdateNickEvent(nick));
      finish();
    });

    String nick=getIntent().getStringExtra("nick");
    nickEt.setText(nick);
    // Needs a non-null "nick" extra; the cursor is placed after the last character.
    nickEt.setSelection(nick.length());
  }
}
